/*
 * Resolves class names through a per-ClassLoader cache, turning lookup failures into
 * Fragment.InstantiationException, and creates Fragments through Fragment.instantiate using a
 * value reached through the held FragmentManager.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public final class tu0 {
    /**
     * Outer map keyed by ClassLoader; each value maps a class name to its Class.
     */
    public static final CacheMap classCache = new CacheMap();
    public final FragmentManager fragmentManager;

    public tu0(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public static Class b(String str, ClassLoader classLoader) throws ClassNotFoundException {
        CacheMap cache = tu0.classCache;
        CacheMap loaderCache = (CacheMap) cache.get(classLoader);
        if (loaderCache == null) {
            loaderCache = new CacheMap();
            cache.put(classLoader, loaderCache);
        }
        Class cls = (Class) loaderCache.get(str);
        if (cls == null) {
            // Passing false loads the class without running its static initializers; a missing
            // name throws before anything is cached.
            cls = Class.forName(str, false, classLoader);
            loaderCache.put(str, cls);
        }
        return cls;
    }

    /**
     * Both failure kinds become Fragment.InstantiationException, which keeps the cause and names
     * the class.
     */
    public static Class loadFragmentClassChecked(String str, ClassLoader classLoader) {
        try {
            return b(str, classLoader);
        } catch (ClassCastException e) {
            throw new Fragment.InstantiationException("Unable to instantiate fragment " + str + ": make sure class is a valid subclass of Fragment", e);
        } catch (ClassNotFoundException e2) {
            throw new Fragment.InstantiationException("Unable to instantiate fragment " + str + ": make sure class name exists", e2);
        }
    }

    public final Fragment a(String str) {
        // No arguments bundle is passed, only the class name.
        return Fragment.instantiate(this.fragmentManager.u.i, str, null);
    }
}
