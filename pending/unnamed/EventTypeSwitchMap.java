/*
 * Lookup table for switching on zzjh, sized to its constant count: ordinal 1 maps to case 1, 3 to
 * 2, 2 to 3 and 0 to 4, and any other slot stays 0.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzjh;

public abstract class EventTypeSwitchMap {
    public static final int[] $SwitchMap$com$google$android$gms$measurement$internal$zzjh = new int[zzjh.values().length];

    static {
        // A NoSuchFieldError in one assignment is swallowed so the remaining slots are still
        // filled.
        try {
            $SwitchMap$com$google$android$gms$measurement$internal$zzjh[1] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$google$android$gms$measurement$internal$zzjh[3] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            $SwitchMap$com$google$android$gms$measurement$internal$zzjh[2] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            $SwitchMap$com$google$android$gms$measurement$internal$zzjh[0] = 4;
        } catch (NoSuchFieldError unused4) {
        }
    }
}
