/*
 * Acts as one `Function1` whose behaviour is picked by the `id` given at construction: `invoke`
 * switches on `id`, casts the input to the type that branch expects, and then converts it, pulls
 * out a field, hands it to a helper, logs it, or registers a listener. Branches 14, 15, 18 and 22
 * build new dispatchers with ids 17, 16, 19 and 23 and register them as nested callbacks, so those
 * ids are meant to run as inner listeners. Any id outside 0–28 falls through to the branch that
 * empties the `WorkProgress` table. If the input has the wrong type for the chosen id, the cast
 * throws `ClassCastException`.
 */
package a_plugin

import androidx.compose.material3.`WideNavigationRailKt$WideNavigationRailLayout$1$2`

import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.common.TimePeriod
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.weightjourney.previewTimePeriodNoOp

import io.ktor.websocket.Frame
import io.ktor.websocket.WebSocketDeflateExtension
import io.ktor.websocket.WebSocketExtensionHeader
import io.ktor.websocket.WebSocketExtensionsConfig
import dev.chrisbanes.insetter.InsetterDsl

/**
 * The `id` is fixed at construction and read on every `invoke`, so one instance always runs the
 * same branch.
 */
class CallbackDispatcher(
    @JvmField val id: Int,
) : Function1<Any, Any?> {
    /**
     * Returns `Any?`. Branches that only have side effects return `Unit`, and the others return
     * the converted or extracted value.
     */
    override fun invoke(input: Any): Any? {
        when (this.id) {
            0 -> {
                // Passes the four edges by position in left, top, right, bottom order into a new
                // `RectData`. For example, edges 1, 2, 3, 4 become `RectData(1, 2, 3, 4)`. Id 1
                // does the same in the other direction.
                val offsetRect = input as OffsetRect
                return RectData(
                    offsetRect.left,
                    offsetRect.top,
                    offsetRect.right,
                    offsetRect.bottom,
                )
            }

            1 -> {
                val rectData = input as RectData
                return OffsetRect(
                    rectData.left,
                    rectData.top,
                    rectData.right,
                    rectData.bottom,
                )
            }

            2 -> {
                // Returns only the wrapped `value` and drops the `FloatVector1D` holder.
                return (input as FloatVector1D).value
            }

            3 -> {
                // Both inner calls get the same `AnimationSpecKt.d(300, 0, null, 6)` arguments and
                // the same trailing 2, so editing one without the other makes the two combined
                // parts differ.
                return androidx.compose.animation.a.d(
                    androidx.compose.animation.k.e(
                        AnimationSpecKt.d(
                            300,
                            0,
                            null,
                            6,
                        ),
                        2,
                    ),
                    androidx.compose.animation.k.f(
                        AnimationSpecKt.d(
                            300,
                            0,
                            null,
                            6,
                        ),
                        2,
                    ),
                )
            }

            4 -> {
                val creationExtras = input as CreationExtras
                // The input is only checked by the cast, and a new `EmptyState` is returned on
                // every call.
                return EmptyState()
            }

            5 -> {
                // Only the cast runs here: a non-matching input throws, and a matching one returns
                // `Unit`.
                val placementScope = input as androidx.compose.ui.layout.v.a
                return Unit
            }

            6 -> {
                // Ids 6 to 9 hand off to the Ktor websocket helpers. Id 9 passes the input on
                // without any cast.
                return WebSocketDeflateExtension.Config.a(input as List<*>)
            }

            7 -> {
                return WebSocketDeflateExtension.Config.c(input as Frame)
            }

            8 -> {
                return WebSocketExtensionHeader.a(input as String)
            }

            9 -> {
                return WebSocketExtensionsConfig.a(input)
            }

            10 -> {
                val throwable = input as Throwable
                // Ids 10, 11, 12 and 20 log the throwable with a fixed message and return `Unit`,
                // so the error is consumed here and the caller sees no failure.
                BasePresenter2.DEFAULT.e(throwable, "Error observing tracking preference")
                return Unit
            }

            11 -> {
                val throwable2 = input as Throwable
                BasePresenter2.DEFAULT.e(throwable2, "Error checking if font override is enabled")
                return Unit
            }

            12 -> {
                val throwable3 = input as Throwable
                BasePresenter2.DEFAULT.e(throwable3, "check if accessToken valid failed")
                return Unit
            }

            13 -> {
                return previewTimePeriodNoOp(input as TimePeriod)
            }

            14 -> {
                val insets = input as InsetterDsl
                // Registers a nested dispatcher with id 17 under the constant 647. The pairings
                // are 14→17, 15→16, 18→19 and 22→23, and the inner id decides which `applyOptions`
                // flags are used.
                insets.setListener(
                    647,
                    CallbackDispatcher(
                        17,
                    ),
                )
                return Unit
            }

            15 -> {
                val insets = input as InsetterDsl
                insets.setListener(
                    647,
                    CallbackDispatcher(
                        16,
                    ),
                )
                return Unit
            }

            16 -> {
                // Ids 16, 19 and 23 all call `applyOptions(true, false, 111)`. Changing one of
                // them does not change the others.
                TypeBuilder.applyOptions(
                    input as TypeBuilder,
                    true,
                    false,
                    111,
                )
                return Unit
            }

            17 -> {
                // Id 17 is the only branch that uses `false, false, 95`, and only id 14 reaches
                // it.
                TypeBuilder.applyOptions(
                    input as TypeBuilder,
                    false,
                    false,
                    95,
                )
                return Unit
            }

            18 -> {
                val insets = input as InsetterDsl
                insets.setListener(
                    647,
                    CallbackDispatcher(
                        19,
                    ),
                )
                return Unit
            }

            19 -> {
                TypeBuilder.applyOptions(
                    input as TypeBuilder,
                    true,
                    false,
                    111,
                )
                return Unit
            }

            20 -> {
                val throwable4 = input as Throwable
                BasePresenter2.DEFAULT.e(throwable4, "load whats new data failed")
                return Unit
            }

            21 -> {
                // Delegates to the Compose layout helper and returns whatever it produces.
                return `WideNavigationRailKt$WideNavigationRailLayout$1$2`.b(input as androidx.compose.ui.layout.v.a)
            }

            22 -> {
                val insets = input as InsetterDsl
                insets.setListener(
                    647,
                    CallbackDispatcher(
                        23,
                    ),
                )
                return Unit
            }

            23 -> {
                TypeBuilder.applyOptions(
                    input as TypeBuilder,
                    true,
                    false,
                    111,
                )
                return Unit
            }

            24 -> {
                // Ids 24 to 27 each return one `TupleHolder` component, first through fourth in
                // order.
                return (input as TupleHolder).first
            }

            25 -> {
                return (input as TupleHolder).second
            }

            26 -> {
                return (input as TupleHolder).third
            }

            27 -> {
                return (input as TupleHolder).fourth
            }

            28 -> {
                // Returns the same instance after the type check, so a mismatched input fails here
                // and does not fail later.
                return input as ResultHolder
            }

            else -> {
                // Clears all stored work progress rows.
                val connection = input as SqliteConnection
                // The `DELETE` has no `WHERE`, so a single `step()` removes every row.
                val statement = connection.prepare("DELETE FROM WorkProgress")
                try {
                    statement.step()
                } finally {
                    // Closing in `finally` releases the prepared statement even when `step()`
                    // throws, and the exception still reaches the caller.
                    statement.close()
                }
                return Unit
            }
        }
    }
}
