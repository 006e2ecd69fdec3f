/*
 * Holds the process-wide log settings for the Realm Kotlin layer: the sink list, a fixed WARN
 * default and the current level. Static initialisation installs one default sink and pushes the
 * WARNING level for the root category to the native core. It then reads a level back from the core
 * for the category in CoreLogCategory.INSTANCE, stores it in level and registers a native log
 * callback. Because the read-back comes after the initial assignment, level ends up holding what
 * the native side reports, not the Java default.
 */
package unnamed;

import io.realm.kotlin.internal.interop.CoreLogLevel;
import io.realm.kotlin.internal.interop.realmcJNI;
import io.realm.kotlin.log.LogLevel;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class RealmLog {
    /**
     * The static block never adds to this list in place; it builds a copy with the new sink
     * appended and swaps the reference.
     */
    public static ArrayList sinks;

    public static final LogLevel defaultLevel;

    public static LogLevel level;

    public static LogSink logger;

    static {
        LogLock lock = new LogLock();
        sinks = new ArrayList<>();
        defaultLevel = LogLevel.WARN;
        level = defaultLevel;
        // Install the default sink once, replacing the list with a copy that includes it
        synchronized (lock) {
            // The null check on logger keeps the default sink from being appended twice.
            if (RealmLog.logger == null) {
                LogSink logSink = new LogSink();
                int size = sinks.size();
                ArrayList newList = new ArrayList<>(size);
                for (int i = 0; i < size; i++) {
                    newList.add((LogSink) sinks.get(i));
                }
                newList.add(logSink);
                logger = logSink;
                sinks = newList;
            }
        }
        LogLevel initialLevel = defaultLevel;
        LogCategoryGroup.defaultGroup.getClass();
        LogCategoryNode rootCategory = LogCategories.root;
        KotlinIntrinsics.checkNotNullParameter(initialLevel, "level");
        KotlinIntrinsics.checkNotNullParameter(rootCategory, "category");
        String rootPath = rootCategory.path.toString();
        LinkedHashMap levelMap = LogLevelMapping.levels;
        CoreLogLevel coreLevel = CoreLogLevel.RLM_LOG_LEVEL_WARNING;
        KotlinIntrinsics.checkNotNullParameter(rootPath, "category");
        int priority = coreLevel.a();
        int nativeState = NativeInit.value;
        realmcJNI.realm_set_log_level_category(rootPath, priority);
        // Read back the level the native core actually uses
        CoreLogCategory category = CoreLogCategory.INSTANCE;
        KotlinIntrinsics.checkNotNullParameter(category, "category");
        String categoryPath = category.categoryPath.toString();
        KotlinIntrinsics.checkNotNullParameter(categoryPath, "category");
        CoreLevelLookup lookup = CoreLogLevel.c;
        // The core returns the level as an int; it is narrowed to short before CoreLevelLookup
        // maps it to a CoreLogLevel.
        short nativeLevel = (short) realmcJNI.realm_get_log_level_category(categoryPath);
        lookup.getClass();
        level = LogLevelMapping.toLogLevel(CoreLevelLookup.fromValue(nativeLevel));
        realmcJNI.set_log_callback(new AppUtilHub(14));
    }
}
