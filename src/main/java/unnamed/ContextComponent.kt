package unnamed

/** A component built around a context, as ViewHolderAdapter.get provides it. */
class ContextComponent(@JvmField val context: Any?)
