/*
 * Builds a static table that maps each KotlinClassHeader.Kind position to a case number from 1 to
 * 6, for switch statements over that enum. The array is sized to the enum's constant count, so any
 * slot not written stays 0. Each write sits in its own try block, so a NoSuchFieldError leaves
 * only that slot at 0 and the remaining writes still run.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.load.kotlin.header.KotlinClassHeader;

public abstract class KindSwitchMap {
    public static final int[] $SwitchMap$kotlin$reflect$jvm$internal$impl$load$kotlin$header$KotlinClassHeader$Kind;

    static {
        // Example of the filled table: position 2 holds 1, position 4 holds 2, position 5 holds 3,
        // position 3 holds 4, position 0 holds 5 and position 1 holds 6.
        int[] map = new int[KotlinClassHeader.Kind.values().length];
        try {
            Object ignored = KotlinClassHeader.Kind.c;
            map[2] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            Object ignored = KotlinClassHeader.Kind.c;
            map[4] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            Object ignored = KotlinClassHeader.Kind.c;
            map[5] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            Object ignored = KotlinClassHeader.Kind.c;
            map[3] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            Object ignored = KotlinClassHeader.Kind.c;
            map[0] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            Object ignored = KotlinClassHeader.Kind.c;
            map[1] = 6;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$kotlin$reflect$jvm$internal$impl$load$kotlin$header$KotlinClassHeader$Kind = map;
    }
}
