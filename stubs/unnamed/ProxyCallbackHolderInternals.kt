package unnamed

import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.function.Supplier

/*
 * Stand-ins for the library internals ProxyCallbackHolder (app callbacks merged with library code)
 * implements or reads, which no served package exposes (package-private, or obfuscated anew in each
 * Play services build): the measurement flag suppliers and their flags, a byte-range copier, a node
 * type of a parsed tree, datatransport's executor module. Each flag answers its default, as flags do
 * before any configuration reaches the device. Nothing in the app calls them.
 */

interface FlagValueSource {
    fun getFlagValue(): Any?
}

interface ByteRangeCopier {
    fun copyByteRange(from: ByteArray, start: Int, end: Int): ByteArray
}

enum class NodeType { NONE }

interface TypedNode {
    fun getType(): NodeType
}

object ExecutorModule {
    @JvmStatic
    fun executor(): Executor = Executors.newSingleThreadExecutor()
}

/** A flag with its default value. */
class FlagDefault<T>(private val default: T) {
    fun getValue(): T = default
}

interface ToggleFlags
class ToggleFlagsImpl : ToggleFlags {
    companion object {
        @JvmField val primaryToggle = FlagDefault(false)
        @JvmField val secondaryToggle = FlagDefault(false)
    }
}
object ToggleFlagsHolder {
    @JvmField val instance: Supplier<ToggleFlags> = Supplier { ToggleFlagsImpl() }
}

class ConfigFlagsImpl {
    companion object {
        @JvmField val textSetting = FlagDefault("")
        @JvmField val numberSetting = FlagDefault(0L)
        @JvmField val labelSetting = FlagDefault("")
    }
}
object SingletonSupplier {
    @JvmField val instance: Supplier<Any> = Supplier { ConfigFlagsImpl() }
}

interface LimitFlags
class LimitFlagsImpl : LimitFlags {
    companion object {
        @JvmField val limitSetting = FlagDefault(0L)
    }
}
object LimitFlagsHolder {
    @JvmField val instance: Supplier<LimitFlags> = Supplier { LimitFlagsImpl() }
}

interface SwitchFlags
class SwitchFlagsImpl : SwitchFlags {
    companion object {
        @JvmField val switchSetting = FlagDefault(false)
    }
}
object SwitchFlagsHolder {
    @JvmField val instance: Supplier<SwitchFlags> = Supplier { SwitchFlagsImpl() }
}

interface OptionFlags
class OptionFlagsImpl : OptionFlags {
    companion object {
        @JvmField val optionSetting = FlagDefault(false)
    }
}
object OptionFlagsHolder {
    @JvmField val instance: Supplier<OptionFlags> = Supplier { OptionFlagsImpl() }
}
