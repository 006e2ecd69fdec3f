/*
 * Maps each PreferencesProto Value case ordinal to a switch branch number from 1 to 8; ordinal 6,
 * for instance, goes to branch 3. The array spans every enum value, and any ordinal not set here
 * stays 0.
 */
package unnamed;

import androidx.datastore.preferences.PreferencesProto$Value$ValueCase;

public abstract class PreferencesValueCaseMap {
    public static final int[] $SwitchMap$androidx$datastore$preferences$PreferencesProto$Value$ValueCase;

    static {
        int[] map = new int[PreferencesProto$Value$ValueCase.values().length];
        map[0] = 1;
        map[1] = 2;
        map[6] = 3;
        map[2] = 4;
        map[3] = 5;
        map[4] = 6;
        map[5] = 7;
        map[7] = 8;
        $SwitchMap$androidx$datastore$preferences$PreferencesProto$Value$ValueCase = map;
    }
}
