package unnamed

/**
 * Two chunks joined without copying, left bytes first. A rope is balanced when its length reaches
 * the minimum length for its depth ([minLengthByDepth], Fibonacci numbers).
 */
class RopeChunk(@JvmField val left: ByteChunk, @JvmField val right: ByteChunk) : ByteChunk() {

    @JvmField
    val totalLength: Int = left.size() + right.size()

    private val depth: Int = maxOf(left.treeDepth(), right.treeDepth()) + 1

    override fun size(): Int = totalLength

    override fun treeDepth(): Int = depth

    override fun isBalanced(): Boolean = totalLength >= minLengthByDepth[depth]

    companion object {
        /** 1, 1, 2, 3, 5, … up to the largest below Int.MAX_VALUE, then Int.MAX_VALUE. */
        @JvmField
        val minLengthByDepth: IntArray = run {
            val lengths = ArrayList<Int>()
            var a = 1
            var b = 1
            while (b > 0) {
                lengths.add(b)
                val next = a + b
                a = b
                b = next
            }
            lengths.add(Int.MAX_VALUE)
            lengths.toIntArray()
        }
    }
}
