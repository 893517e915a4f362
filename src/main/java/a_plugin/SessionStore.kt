/*
 * Buffers skips, arguments and node removals or moves, and writes them to writer.operations only
 * when needed. Consecutive removals at one index are merged into one. flushRemovals writes pending
 * skips and arguments through flushPending before its own op, so they stay in order. seekTo moves
 * the recorded position forward only. ensureInserted emits StartRootOp and StartGroupOp, and uses
 * groupStack to avoid emitting the same parent twice. Each emit pushes an op and then fills its
 * int slots, starting at intArgsSize minus that op's offset.
 */
package a_plugin

import java.util.ArrayList

class SessionStore(
    val owner: ComposerImpl,
    var writer: AuthToken,
) {
    /**
     * Set once a root or group start has been written. Together with enabled, it lets StartRootOp
     * be written only once.
     */
    var flushed: Boolean = false
    /**
     * Reader position last written by seekTo.
     */
    var seekPosition: Int = 0
    /**
     * Skips counted while no arguments are pending. flushPending writes them as a single
     * SkipNodesOp.
     */
    var pendingSkipCount: Int = 0
    /**
     * Node count of the merged pending removal or move. Zero means nothing is pending.
     */
    var pendingRemoveCount: Int = 0

    val groupStack: IntStack = IntStack()

    var enabled: Boolean = true
    val pendingArgs: ArrayList<Any?> = ArrayList()
    var pendingRemoveIndex: Int = -1
    var pendingRemoveAux: Int = -1
    /**
     * An index of 0 or more makes flushRemovals emit RemoveNodesOp. -1 selects the move branch,
     * which uses pendingRemoveIndex and pendingRemoveAux.
     */
    var pendingInsertIndex: Int = -1

    // Drops the last pending argument if there is one, otherwise counts one more skip
    fun skipOne() {
        // With pending args [a, b], one call leaves [a]. With no pending args, it adds 1 to the
        // skip count.
        flushRemovals()
        if (pendingArgs.isEmpty()) pendingSkipCount++
        else pendingArgs.removeAt(pendingArgs.size - 1)
    }

    // ──────────────────── flush delayed commands into writer ────────────────────
    fun flushPending() {
        // 1) flush the pending skip count
        if (pendingSkipCount > 0) {
            val w1 = writer.operations
            w1.push(SkipNodesOp.defaultInstance)
            val pos1 = w1.intArgsSize - w1.opCodes[w1.opCodesSize - 1].offset
            // Writes the whole accumulated count into the op's single slot. The reset below keeps
            // it from being written twice.
            w1.intArgs[pos1] = pendingSkipCount
            pendingSkipCount = 0
        }

        // 2) flush the pending arguments
        if (pendingArgs.isNotEmpty()) {
            val w2 = writer.operations

            val size = pendingArgs.size
            // Copies the arguments into an array first, because pendingArgs is cleared and reused
            // afterwards.
            val arr = arrayOfNulls<Any?>(size)
            var i = 0
            while (i < size) {
                arr[i] = pendingArgs[i]
                i++
            }

            w2.push(PushArgsOp.defaultInstance)
            PluginHelpers.pushValue(w2, 0, arr as Array<Any?>)
            pendingArgs.clear()
        }
    }

    // ──────────────────── flush delayed removes ────────────────────
    fun flushRemovals() {
        if (pendingRemoveCount > 0) {
            if (pendingInsertIndex < 0) {
                val aux = pendingRemoveAux
                val idx = pendingRemoveIndex
                flushPending()
                val w = writer.operations
                w.push(MoveNodesOp.defaultInstance)
                // Slots hold index, aux, then count, so idx 4, aux 7 and count 2 are written as
                // [4, 7, 2].
                val pos = w.intArgsSize - w.opCodes[w.opCodesSize - 1].offset
                val buf = w.intArgs
                buf[pos + 1] = aux
                buf[pos] = idx
                buf[pos + 2] = pendingRemoveCount
                pendingRemoveIndex = -1
                pendingRemoveAux = -1
            } else {
                val ins = pendingInsertIndex
                val cnt = pendingRemoveCount
                flushPending()
                val w = writer.operations
                w.push(RemoveNodesOp.defaultInstance)
                val pos = w.intArgsSize - w.opCodes[w.opCodesSize - 1].offset
                val buf = w.intArgs
                // RemoveNodesOp slots hold the index, then the merged count.
                buf[pos] = ins
                buf[pos + 1] = cnt
                pendingInsertIndex = -1
            }
            // Resets the count in both branches, so a second call writes nothing.
            pendingRemoveCount = 0
        }
    }

    // ──────────────────── seek current position to index ────────────────────
    fun seekTo(post: Boolean) {
        // post selects reader.parent, otherwise reader.current. A negative delta is reported as an
        // error, and a zero delta writes nothing. From seekPosition 3 to target 8, it writes
        // SeekOp with 5 and records 8.
        val target = if (post) owner.reader.parent else owner.reader.current
        val delta = target - seekPosition
        if (delta < 0) ComposableSingletons2.reportError("Tried to seek backward")
        if (delta > 0) {
            val w = writer.operations
            w.push(SeekOp.defaultInstance)
            val pos = w.intArgsSize - w.opCodes[w.opCodesSize - 1].offset
            w.intArgs[pos] = delta
            seekPosition = target
        }
    }

    // ──────────────────── ensure group is inserted ────────────────────
    fun ensureInserted() {
        val reader = owner.reader
        // Does nothing while the reader has no groups. A parent equal to the stack top is already
        // started, so nothing is written again.
        if (reader.size > 0) {
            val currentGroup = reader.parent
            // top of the stack, or -2 when it holds nothing
            val top = groupStack.peekOr(-2)
            if (top != currentGroup) {
                if (!flushed && enabled) {
                    seekTo(false)
                    writer.operations.push(StartRootOp.defaultInstance)
                    flushed = true
                }
                // Only a parent index above 0 is pushed and gets a StartGroupOp carrying its
                // groupInfo.
                if (currentGroup > 0) {
                    val info = reader.groupInfo(currentGroup)
                    groupStack.push(currentGroup)
                    seekTo(false)
                    val w = writer.operations
                    w.push(StartGroupOp.defaultInstance)
                    PluginHelpers.pushValue(w, 0, info)
                    flushed = true
                }
            }
        }
    }

    // ──────────────────── remove with range check, merging consecutive removes ────────────────────
    fun removeNodes(index: Int, count: Int) {
        // A count of 0 or less is ignored. removeNodes(5, 2) then removeNodes(5, 3) leave one
        // pending removal of 5 at index 5. A following removeNodes(6, 1) first flushes that
        // removal.
        if (count > 0) {
            if (index < 0) ComposableSingletons2.reportError("Invalid remove index $index")

            if (pendingInsertIndex == index) {
                pendingRemoveCount += count
            } else {
                flushRemovals()
                pendingInsertIndex = index
                pendingRemoveCount = count
            }
        }
    }

    companion object
}
