/*
 * One Function1 that runs one of seven unrelated actions, chosen by caseIndex. Values 0 to 5 pick
 * a fixed case, and any other value picks the last case. The stored payload and amount are cast to
 * whatever the chosen case needs. A mismatched payload or argument type fails with a cast
 * exception only when invoke runs.
 */
package a_plugin

internal class MultiCaseFunction(
    private val amount: Int,
    private val payload: Any?,
    private val caseIndex: Int
) : Function1<Any?, Any?> {

    /**
     * Takes the same values with payload first, so both argument orders build the same object.
     */
    constructor(payload: Any?, amount: Int, caseIndex: Int) : this(amount, payload, caseIndex)

    override fun invoke(p1: Any?): Any? =
        when (caseIndex) {
            0 -> invokeCase1(p1)
            1 -> invokeCase2(p1)
            2 -> invokeCase3(p1)
            3 -> invokeCase4(p1)
            4 -> invokeCase5(p1)
            5 -> invokeCase6(p1)
            else -> invokeCase7(p1)
        }

    private fun invokeCase1(builder: Any?): Unit? {
        // Builds a nullable schema for the element descriptor at index amount and copies each of
        // its entries into the given JSON object builder.
        JsonSchemaGenerator.nullableSchema(
            (payload as kotlinx.serialization.descriptors.SerialDescriptor)
                .getElementDescriptor(amount)
        ).let { schema ->
            (builder as kotlinx.serialization.json.JsonObjectBuilder)
                .let { b ->
                    schema.entries.forEach { e ->
                        b.put(e.key, e.value)
                    }
                }
        }
        return Unit
    }

    private fun invokeCase2(segments: Any?): Unit? {
        (payload as Function2<Int, Int, Any?>)
            .let { f ->
                val sizes = (segments as SizeList).sizes
                // Starting from Int.MIN_VALUE means an empty list leaves max unchanged, and the
                // callback is then skipped. For sizes 3, 7 and 5, f is called with (amount, 7).
                val max = sizes.fold(Int.MIN_VALUE) { acc, next -> maxOf(acc, next.toInt()) }
                if (max != Int.MIN_VALUE) f.invoke(amount, max)
            }
        return Unit
    }

    private fun invokeCase3(target: Any?): Unit? {
        (payload as ScrollingState)
            .layoutProvider
            .let { provider ->
            (target as PlacementTarget)
                .let { p ->
                    val snapshot = StateSnapshot.current()
                    val observer = snapshot?.readObserver()
                    // The handler runs with snapshot read observation suspended. The finally block
                    // restores the previous state even if the handler throws.
                    val previous = StateSnapshot.enterNonObservable(snapshot)
                    try {
                        provider.handle(p, amount)
                    } finally {
                        StateSnapshot.restore(snapshot, previous, observer)
                    }
                }
        }
        return Unit
    }

    private fun invokeCase4(target: Any?): Unit? {
        (payload as LazyItemState)
            .rowEventListener
            .let { listener ->
            (target as PlacementTarget)
                .let { p ->
                    val snapshot = StateSnapshot.current()
                    val observer = snapshot?.readObserver()
                    // Same non-observing wrapper as the scrolling case, here around the row event
                    // listener.
                    val previous = StateSnapshot.enterNonObservable(snapshot)
                    try {
                        listener.handle(p, amount)
                    } finally {
                        StateSnapshot.restore(snapshot, previous, observer)
                    }
                }
        }
        return Unit
    }

    private fun invokeCase5(it: Any?): Unit? {
        (payload as java.util.Date).let { date ->
            (it as java.util.Calendar).let { c ->
                c.time = date
                // Moves the calendar by amount days from the payload date. For example, -1 moves
                // one day back.
                c.add(java.util.Calendar.DAY_OF_WEEK, amount)
            }
        }
        return Unit
    }

    private fun invokeCase6(input: Any?): Any? {
        // The result of a is passed back unchanged.
        return io.ktor.websocket.a(amount, payload as ByteSink, input as ByteArray)
    }

    private fun invokeCase7(list: Any?): Any? {
        val elements = payload as Collection<Any?>
        val target = list as MutableList<Any?>
        val creator = ParcelableList.CREATOR
        // Inserts all payload elements at index amount and returns whether the list changed. An
        // index outside 0..size throws.
        return target.addAll(amount, elements)
    }


}
