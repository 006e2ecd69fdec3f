/*
 * Hands out reusable slots from a growable array under the pool's monitor and takes them back,
 * resuming any continuations a freed slot reports. allocateSlot creates the array and individual
 * slots on demand, doubles the array once every slot is counted as allocated, and scans circularly
 * from nextIndex until a slot accepts allocateLocked. freeSlot lowers the count and wakes the
 * waiters.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

abstract class SlotPool {
    var slots: Array<AllocatableSlot?>? = null
    var allocatedCount = 0
    var nextIndex = 0

    fun allocateSlot(): AllocatableSlot {
        var result: AllocatableSlot? = null
        synchronized(this) {
            val slots = slots.let {
                if (it == null) {
                    val array = createSlotArray()
                    slots = array
                    array
                } else if (allocatedCount >= it.size) {
                    val result = arrayOfNulls<AllocatableSlot?>(it.size * 2)
                    it.copyInto(result)
                    result.also {
                        slots =
                            it
                    }
                } else it
            }
            // Scan from the remembered position for a slot that can be taken
            var index = nextIndex
            // The loop ends only when allocateLocked returns true; null entries met on the way are
            // filled with fresh slots.
            do {
                val slot = slots[index].let {
                    it ?: createSlot().also { slots[index] = it }
                }
                if (++index >= slots.size) index = 0
                if (slot.allocateLocked(this)) {
                    result = slot
                    nextIndex = index
                    break
                }
            } while (true)
            allocatedCount++
        }
        return result!!
    }

    abstract fun createSlot(): AllocatableSlot
    abstract fun createSlotArray(): Array<AllocatableSlot?>
    fun freeSlot(slot: AllocatableSlot) {
        val waiters = synchronized(this) {
            allocatedCount--
            if (allocatedCount == 0) nextIndex = 0
            slot.freeLocked(this)
        }
        // Waiters are resumed after the monitor is released, so their code never runs while the
        // pool lock is held.
        for (waiter: Continuation<Unit>? in waiters) {
            waiter?.resume(Unit)
        }
    }
}
