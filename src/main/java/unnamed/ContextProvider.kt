package unnamed

/** Holds the ContextHolder from which ViewHolderAdapter.get builds its ContextComponent. */
class ContextProvider(@JvmField val holder: Any?)
