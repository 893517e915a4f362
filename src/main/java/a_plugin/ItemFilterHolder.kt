/*
 * Wraps a DraggableState built from the initial DismissValue, two callbacks bound to this holder,
 * the shared dismiss animation spec and a confirm check.
 */
package a_plugin

import kotlin.jvm.functions.Function1

class ItemFilterHolder(
    iv: DismissValue,
    switchStream: Function1<DismissValue, Boolean> = DefaultConfirmLambda(6),
) {

    val delegate: DraggableState = DraggableState(
        iv,
        ThresholdCallback(this, 25),
        VelocityCallback(this, 10),
        DismissDefaults.animationSpec,
        switchStream,
    )

    companion object
}
