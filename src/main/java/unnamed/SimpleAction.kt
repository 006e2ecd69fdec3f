package unnamed

/** A menu option with no action of its own (kind 1: the deliver option, offered disabled). */
class SimpleAction(@JvmField val kind: Int) : () -> Unit {
    override fun invoke() {}
}
