/*
 * Type-checked Bundle reads that pass the expected class to the Bundle getters added in API level
 * 33. Calling them on older devices fails, because those getters do not exist there.
 */
package unnamed;

import android.os.Bundle;
import android.util.SparseArray;

import java.io.Serializable;
import java.util.ArrayList;

public abstract class BundleCompat {

    public static <T> T getParcelable(Bundle in, String key, Class<T> clazz) {
        return in.getParcelable(key, clazz);
    }

    public static <T> T[] getParcelableArray(Bundle in, String key, Class<T> clazz) {
        return in.getParcelableArray(key, clazz);
    }

    public static <T> ArrayList<T> getParcelableArrayList(Bundle in, String key, Class<? extends T> clazz) {
        return in.getParcelableArrayList(key, clazz);
    }

    public static <T extends Serializable> T getSerializable(Bundle in, String key, Class<T> clazz) {
        return in.getSerializable(key, clazz);
    }

    /**
     * The result is a SparseArray keyed by int, as stored with putSparseParcelableArray.
     */
    public static <T> SparseArray<T> getSparseParcelableArray(Bundle in, String key, Class<? extends T> clazz) {
        return in.getSparseParcelableArray(key, clazz);
    }
}
