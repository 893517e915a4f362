/*
 * Handles emitted values in one of two modes chosen by mode. Mode 0 keeps a list of events still
 * in progress and launches an update of the color animator with the newest one. Any other mode
 * animates the cic state to the anchor that matches a target value, then sets its current value
 * from the anchor nearest to where it ended. The untyped constructor slots are cast differently in
 * each mode, so callers must pass objects that match the chosen mode.
 */
package a_plugin

import kotlin.math.abs

class SettleCollector(

    private val items: Any,

    private val scope: Any,

    private val target: Any,

    private val mode: Int

) : ValueCollector {

    override suspend fun emit(value: Any?) {

        when (mode) {

            0 -> {

                val event = value as AppEvent

                @Suppress("UNCHECKED_CAST") val list =

                    this.items as ArrayList<Any>

                // Start-type events are added to the list, and end, removal, finish and failure
                // events remove their source. TimestampValue is only ever added.
                when (event) {

                    is PageRequest -> list.add(event)

                    is PressEndEvent -> list.remove(event.source)

                    is ItemAddedEvent -> list.add(event)

                    is ItemRemovedEvent -> list.remove(event.source)

                    is TimestampValue -> list.add(event)

                    is TaskFinished -> list.remove(event.source)

                    is TaskFailed -> list.remove(event.source)

                }

                // The newest remaining event is passed to the animator update, or null once the
                // list is empty.
                val currentEvent = list.lastOrNull() as AppEvent?

                (scope as TaskScope).launchTask(

                    block = InteractionUpdateBlock(target as InteractionColorAnimator, currentEvent, null, 2)

                )

            }

            else -> settleToAnchor(value)

        }

    }

    private suspend fun settleToAnchor(value: Any?) {

        @Suppress("UNCHECKED_CAST") val anchors = value as Map<Float, Any?>

        val sliderState = this.scope as cic

        try {

            // In this mode [items] holds the target value and [target] the animation spec.
            val targetKey =

                anchors.findKeyByValue(this.items)

                    ?: throw IllegalArgumentException("The target value must have an associated anchor.")

            // Animates with the MotionSpec held in target. The finally block still runs if this
            // call or the anchor lookup throws.
            sliderState.animateToOffset(targetKey, this.target as MotionSpec)

        } finally {

            val currentValue = sliderState.state.value()

            // Picks the first anchor within 0.5 of the current value: 9.7 matches an anchor at
            // 10.0, but 9.4 does not. With no match, the value from fallback is used.
            val newTarget =

                anchors.entries.find { abs(it.key - currentValue) < 0.5f }?.value

                    ?: sliderState.fallback.getValue()

            sliderState.updateCurrent(newTarget)

        }

    }

}
