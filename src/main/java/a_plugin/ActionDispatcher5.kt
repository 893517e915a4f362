/*
 * Runs one of several callback actions, picked by kind, using the two stored callbacks onConfirm
 * and onCancel. Kind 0 passes a legal-screen UI event on to handleUiEvent. Kind 1 compares a
 * node's inset bounds with its parent's bounds to choose a callback. Every other kind confirms
 * first and then closes a sheet unless onCancel says no.
 */
package a_plugin

import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.legal.handleUiEvent
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.legal.LegalUiEvent

/**
 * invoke returns whatever handleUiEvent returns for kind 0, and Unit for all other kinds.
 */
class ActionDispatcher5(val onConfirm: () -> Unit, val onCancel: (() -> Boolean)?, val kind: Int): (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? =
        when(kind){
            0 -> handleUiEvent(onConfirm, onCancel, p1 as LegalUiEvent)
            1 -> {
                val coordinates = p1 as NodeCoordinates
                val parent = coordinates.parentCoordinates()
                val parentBounds = if (parent != null) CoordinateBounds.bounds(parent, true) else null
                val bounds = CoordinateBounds.bounds(coordinates, true)
                // Own bounds shrunk by 50 on every side
                val insetBounds = Bounds(
                    bounds.left - -50.0f,
                    bounds.top - -50.0f,
                    bounds.right + -50.0f,
                    bounds.bottom + -50.0f,
                )
                // Example: own bounds 0,0,200,200 give the inset box 50,50,150,150. onConfirm runs
                // only when a parent exists and its bounds overlap that box. Otherwise onCancel
                // runs, so onCancel must be non-null on that path.
                if (parentBounds != null && parentBounds.overlaps(insetBounds)) {
                    onConfirm.invoke()
                } else {
                    onCancel!!.invoke()
                }
                Unit
            }
            2 ->{
                val sheet = p1 as ClosableSheet
                onConfirm.invoke()
                val onCancel = this.onCancel
                // onConfirm always runs before this check. The sheet closes when onCancel is null
                // or returns true, and stays open when onCancel returns false.
                if (if (onCancel != null) onCancel.invoke() else true) {
                    sheet.close()
                }
                Unit
            }
            else -> {
                val sheet = p1 as ClosableSheet
                onConfirm.invoke()
                val onCancel = this.onCancel
                if (if (onCancel != null) onCancel.invoke() else true) {
                    sheet.close()
                }
                Unit
            }
        }
}
