package unnamed

import java.util.concurrent.Executor

/*
 * Stand-ins for library internals that AppUtils (a file of the app merged with library code)
 * implements or reads, and that no served package exposes under a stable name: Play services
 * measurement's flag suppliers (obfuscated anew in each build) and two service-lookup marker types.
 * Each flag answers its default, as the flags do before any configuration reaches the device.
 */

interface ConfigValueSource<T> {
    fun resolveValue(): T?
}

interface ServiceLocator {
    fun hasService(clazz: Class<*>?): Boolean
    fun getService(clazz: Class<*>?): Any?
}

interface ObjectMarker

/** Firebase component that wraps the background executor. */
class ExecutorHolder(val executor: Executor)

class Flag<T>(private val value: T) {
    fun get(): T = value
}

class MetricsFlags {
    companion object { @JvmField val enabled = Flag(false) }
}

object MetricsFlagsSupplier { @JvmField val instance = Flag(MetricsFlags()) }

class ClientFlags {
    companion object { @JvmField val enabled = Flag(false) }
}

object ClientFlagsSupplier { @JvmField val instance = Flag(ClientFlags()) }

class SessionFlags {
    companion object { @JvmField val enabled = Flag(false) }
}

object SessionFlagsSupplier { @JvmField val instance = Flag(SessionFlags()) }

class ServiceFlags {
    companion object { @JvmField val enabled = Flag(false) }
}

object ServiceFlagsSupplier { @JvmField val instance = Flag(ServiceFlags()) }

class RemoteConfigValues {
    companion object {
        @JvmField val longSetting = Flag(0L)
        @JvmField val intSetting = Flag(0L)
        @JvmField val otherIntSetting = Flag(0L)
        @JvmField val stringSetting = Flag("")
    }
}

object RemoteConfigSupplier { @JvmField val instance = Flag(RemoteConfigValues()) }
