/*
 * Process-wide Editable.Factory, created lazily under double-checked locking. The volatile
 * instance field lets readers skip the lock once it is set. The constructor looks up a platform
 * class by name, and newEditable wraps text only when that lookup worked.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.text.Editable;

public final class SingletonEditableFactory extends Editable.Factory {
    public static volatile SingletonEditableFactory instance;
    public static final Object lock = new Object();
    public static Class changeWatcherClass = null;

    @SuppressLint({"PrivateApi"})
    private SingletonEditableFactory() {
        try {
            // The false argument loads the class without running its static initializers. Any
            // failure is swallowed and leaves changeWatcherClass null.
            changeWatcherClass = Class.forName("android.text.DynamicLayout$ChangeWatcher", false, SingletonEditableFactory.class.getClassLoader());
        } catch (Throwable unused) {
        }
    }

    public static Editable.Factory getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new SingletonEditableFactory();
                }
            }
        }
        return instance;
    }

    @Override // android.text.Editable.Factory
    public final Editable newEditable(CharSequence charSequence) {
        Class cls = changeWatcherClass;
        // When no class was found, the plain Editable from the superclass is returned.
        return cls != null ? new WatcherEditable(cls, charSequence) : super.newEditable(charSequence);
    }
}
