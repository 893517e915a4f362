/*
 * Passes one slot map to both the SlotMapFunction and the composable lambda that
 * ComposableHostBase receives.
 */
package a_plugin

import androidx.compose.runtime.Composer

class ComposableSlotHost(
  @JvmField
  val slots: Map<Any, Function3<Function2<Composer, Int, Unit>, Composer, Int, Unit>> = DefaultSlotMap(),
) : ComposableHostBase(
  SlotMapFunction(slots, 1),
  ComposableLambda(-1714993007, true, ComposeLambdaDispatcher4(slots, 18)),
)
