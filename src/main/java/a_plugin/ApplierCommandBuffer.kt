/*
 * Records each NodeApplier call as an int op code in opCodes, with its int arguments inline after
 * it, and puts its object arguments in operands. applyChanges later replays the calls, in the
 * order they were recorded, against a real applier. It reads ints and objects through two separate
 * cursors, so each op must read exactly what its recorder wrote. Both buffers are emptied only
 * after a replay succeeds; any failure is wrapped in ApplierOperationException. current always
 * reports root, because recording never walks the tree.
 */
package a_plugin

/**
 * Records applier operations as op codes and operands so that they can be
 * replayed later on another [NodeApplier].
 */
internal class ApplierCommandBuffer(val root: Any?) : NodeApplier {
    /**
     * Replays the buffer. For example, remove(3, 2) was stored as the ints 2, 3, 2 and put nothing
     * in operands, so replaying it reads 2, then 3 and 2, and dataIndex stays where it was.
     */
    fun applyChanges(applier: NodeApplier, abstractApplier: ComposeContext) {
        val opCodes = this.opCodes
        val opCodesSize = opCodes.size
        // Gathers every node left through up(), in order, so the exception can show the path the
        // replay took.
        val contacts = OperandList()
        var opCodeIndex = 0
        var dataIndex = 0
        try {
            while (opCodeIndex < opCodesSize) {
                when (opCodes.get(opCodeIndex++)) {
                    0 -> {
                        applier.reuse()
                    }

                    1 -> {
                        applier.down(operands.get(dataIndex++))
                    }

                    2 -> {
                        // Arguments are evaluated left to right, so index is read before count,
                        // matching the order in which remove() pushed them.
                        applier.remove(opCodes.get(opCodeIndex++), opCodes.get(opCodeIndex++))
                    }

                    3 -> {
                        applier.move(
                            opCodes.get(opCodeIndex++),
                            opCodes.get(opCodeIndex++),
                            opCodes.get(opCodeIndex++)
                        )
                    }

                    4 -> {
                        applier.clear()
                    }

                    5 -> {
                        applier.insertTopDown(opCodes.get(opCodeIndex++), operands.get(dataIndex++))
                    }

                    6 -> {
                        applier.insertBottomUp(opCodes.get(opCodeIndex++), operands.get(dataIndex++))
                    }

                    7 -> {
                        // apply() stored the effect before the instance, so the block is read
                        // first and the instance second.
                        @Suppress("UNCHECKED_CAST")
                        val block = operands.get(dataIndex++) as Any?.(Any?) -> Unit
                        applier.apply(operands.get(dataIndex++), block)
                    }

                    8 -> {
                        val current = applier.current
                        if (current is LifecycleNode) {
                            // Calls onRelease only when the node was still tracked, so a node is
                            // released once even if the replay walks up from it again.
                            if (abstractApplier.trackedNodes.remove(
                                    current
                                )
                            ) {
                                current.onRelease()
                            }
                        }
                        contacts.add(current)
                        applier.up()
                    }
                }
            }

            // Checks that every stored operand was consumed; if it was not, an op read fewer
            // objects than its recorder added.
            if (dataIndex != operands.size) {
                RuntimeErrors.reportError("Applier operation size mismatch")
            }

            // The buffers are cleared only after a full replay, so a failed replay leaves them
            // intact for the exception.
            operands.clear()
            opCodes.size = 0
        } catch (e: Exception) {
            // The index passed on is the last int read. It points at the op code itself only for
            // ops that take no int arguments.
            throw ApplierOperationException(
                operands,
                contacts,
                opCodes,
                opCodeIndex - 1,
                e
            )
        } finally {
            // Runs whether the replay succeeded or threw.
            applier.onEndChanges()
        }
    }

    override val current: Any? get() = root

    override fun up() {
        opCodes.add(8)
    }

    override fun down(newInstance: Any?) {
        opCodes.add(1)
        operands.add(newInstance)
    }

    override fun insertTopDown(index: kotlin.Int, instance: Any?) {
        opCodes.add(5)
        opCodes.add(index)
        operands.add(instance)
    }

    override fun remove(index: kotlin.Int, count: kotlin.Int) {
        opCodes.add(2)
        opCodes.add(index)
        opCodes.add(count)
    }

    override fun move(from: kotlin.Int, to: kotlin.Int, count: kotlin.Int) {
        opCodes.add(3)
        opCodes.add(from)
        opCodes.add(to)
        opCodes.add(count)
    }

    override fun reuse() {
        opCodes.add(0)
    }

    override fun apply(instance: Any?, effect: Any?.(Any?) -> Unit) {
        opCodes.add(7)
        operands.add(effect)
        operands.add(instance)
    }

    override fun clear() {
        opCodes.add(4)
    }

    override fun insertBottomUp(index: kotlin.Int, instance: Any?) {
        opCodes.add(6)
        opCodes.add(index)
        operands.add(instance)
    }

    /**
     * Holds op codes mixed with their int arguments; operands holds the object arguments in the
     * order they were recorded.
     */
    private val opCodes = IntStack2()
    private val operands = OperandList()
}
