package unnamed

/**
 * A run of bytes that may be a leaf or a RopeChunk joining two others. Rebalancing
 * (ViewHolderAdapter.doBalance) keeps balanced chunks whole and splits the others.
 */
abstract class ByteChunk {
    abstract fun size(): Int

    /** The depth of the chunk's tree: 0 for a leaf. */
    open fun treeDepth(): Int = 0

    /** A leaf is always balanced. */
    open fun isBalanced(): Boolean = true
}
