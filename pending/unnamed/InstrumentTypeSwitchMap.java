/*
 * Holds a lookup table, sized to the number of InstrumentData.Type constants, that a switch over
 * that type reads to pick its case label.
 */
package unnamed;

import com.facebook.internal.instrument.InstrumentData;

public abstract class InstrumentTypeSwitchMap
{
    public static final int[] $SwitchMap$com$facebook$internal$instrument$InstrumentData$Type;

    // Maps enum ordinals to switch case labels
    static {
        // Slots that are not assigned below stay 0, and slot 0 is never assigned, so an ordinal of
        // 0 reads as 0.
        int[] map = new int[InstrumentData.Type.values().length];
        try {
            map[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[3] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[4] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[5] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$facebook$internal$instrument$InstrumentData$Type = map;
    }
}
