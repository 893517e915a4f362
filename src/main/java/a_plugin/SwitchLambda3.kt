/*
 * A single Function0 that runs one of eight captured actions, chosen by switchId. Each branch
 * casts the two captures to the types it needs, and a mismatch throws ClassCastException. Branch 2
 * stores the last seen scroll values in the captured ScrollObservation, so each call reacts only
 * to change since the previous call. Branch 4 applies a layer scope block and then copies its
 * shape and clip into the captured node. Branches 5 and 6 return file or preferences objects; the
 * other branches return Unit.
 */
package a_plugin

import android.content.Context
import android.view.KeyEvent
import android.view.MotionEvent
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.AndroidComposeView

class SwitchLambda3(val switchId: Int, val capture1: Any?, val capture2: Any?) : Function0<Any?> {
	override fun invoke(): Any? = when (switchId) {
		0 -> AndroidComposeView.d(capture1 as AndroidComposeView, capture2 as KeyEvent)
		1 -> {
			val cap2 = capture2 as MotionEvent
			val cap1 = capture1 as AndroidComposeView
			AndroidComposeView.c(cap2, cap1)
		}
		2 -> {
			val delegate = capture2 as androidx.compose.ui.platform.j
			val scope = capture1 as ScrollObservation
			val horizontalRange = scope.horizontalRange
			val verticalRange = scope.verticalRange
			val oldHorizontalValue = scope.oldHorizontalValue
			val oldVerticalValue = scope.oldVerticalValue

			// The change is the current horizontal value minus the last one stored. It stays 0
			// when there is no range or no earlier value, as on the first call. For example, old
			// 10 and now 25 gives a dx of 15.
			val dx = if (horizontalRange != null && oldHorizontalValue != null) {
				(horizontalRange.value.invoke() as Number).toFloat() - oldHorizontalValue
			} else {
				0.0F
			}

			val dy = if (verticalRange != null && oldVerticalValue != null) {
				(verticalRange.value.invoke() as Number).toFloat() - oldVerticalValue
			} else {
				0.0F
			}

			// The refresh below runs only if at least one axis moved. The stored old values are
			// updated afterward either way.
			if (dx != 0.0F || dy != 0.0F) {
				val virtualViewId = delegate.B(scope.semanticsNodeId)

				val accessibilityFocused = delegate.s().b(delegate.P) as SemanticsEntry?
				if (accessibilityFocused != null) {
					// If computing bounds throws IllegalStateException, it is caught so the
					// remaining refresh steps still run.
					try {
						delegate.R?.setBoundsInScreen(delegate.k(accessibilityFocused))
					} catch (error: IllegalStateException) {
						// bounds could not be computed; left unchanged
					}
				}

				val focused = delegate.s().b(delegate.Q) as SemanticsEntry?
				if (focused != null) {
					try {
						delegate.S?.setBoundsInScreen(delegate.k(focused))
					} catch (error: IllegalStateException) {
						// bounds could not be computed; left unchanged
					}
				}

				delegate.x.invalidate()

				val entry = delegate.s().b(virtualViewId) as SemanticsEntry?
				val layoutNode = entry?.node?.layoutNode
				if (layoutNode != null) {
					if (horizontalRange != null) {
						delegate.U.i(virtualViewId, horizontalRange)
					}
					if (verticalRange != null) {
						delegate.V.i(virtualViewId, verticalRange)
					}
					delegate.x(layoutNode)
				}
			}

			// Stored after the comparison, so the next call measures from this value. A non-Float
			// result throws ClassCastException here.
			if (horizontalRange != null) {
				scope.oldHorizontalValue = horizontalRange.value.invoke() as Float?
			}

			if (verticalRange != null) {
				scope.oldVerticalValue = verticalRange.value.invoke() as Float?
			}
			Unit
		}
        3 -> {
            val cap1 = capture1 as ListenerHolder
            val cap2 = capture2 as ListenerEvent
            cap1.callback.invoke(cap2)
            Unit
        }
        4 -> {
            val cap1 = capture1 as Function1<LayerScope, *>
            val layerScope = androidx.compose.ui.node.i.v0
            cap1.invoke(layerScope)
            val cap2 = capture2 as androidx.compose.ui.node.i
            val shape = layerScope.shape
            // The shape is compared by reference and the clip by value.
            val needsUpdate = (cap2.i0 !== shape)
            val clip = layerScope.clip
            val needsUpdate2 = (cap2.j0 != clip)
            if ((needsUpdate || needsUpdate2)) {
                cap2.i0 = shape
                cap2.j0 = clip
                // The extra call happens only when k0 was already true and either the clip
                // changed, or clipping is on and the shape changed. On the first run k0 is set
                // only afterward, so this call is skipped.
                if ((cap2.k0 && (needsUpdate2 || (clip && needsUpdate)))) {
                    cap2.T.H()
                }
            }

            cap2.k0 = true
            layerScope.outline = layerScope.shape.createOutline_Pq9zytI(layerScope.size, layerScope.layoutDirection, layerScope.density)
            Unit
        }   
        5 -> {
            val context = capture1 as Context
            val name = (capture2 as PreferenceStoreDelegate).name
            // The store name gets a .preferences_pb suffix, so a store named settings resolves to
            // settings.preferences_pb.
            DataStoreFiles.dataStoreFile(context, name + ".preferences_pb")
        }
        // Opens the named shared preferences with MODE_PRIVATE.
        6 -> (capture1 as Context).getSharedPreferences(capture2 as String, Context.MODE_PRIVATE)
        else -> {
            // Any switchId other than 0 to 6 is taken as the detach case.
            val cap1 = capture1 as AbstractComposeView
            val cap2 = capture2 as ComposeViewAttachListener
            cap1.removeOnAttachStateChangeListener(cap2)
            Unit
        }
    }
}
