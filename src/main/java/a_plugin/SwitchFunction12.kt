/*
 * Packs several unrelated callbacks into one Function1 class. Each instance stores a target, a
 * flag and a case number. invoke casts the target and the argument to the types its case expects,
 * then passes flag into back handlers, error reporting, a view holder, system-bar styling or
 * result callbacks. If kind does not match the actual types, invoke throws ClassCastException, not
 * the constructor.
 */
package a_plugin

import androidx.activity.compose.`BackHandlerKt$BackHandler$lambda$4$0$$inlined$onStopOrDispose$1`
import androidx.activity.compose.`PredictiveBackHandlerKt$PredictiveBackHandler$lambda$4$0$$inlined$onStopOrDispose$1`
import com.evromex.android.foundation.presentation.served.ServedAdapter
import com.garrorio.evromex.R
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.recipe.onResultReceived
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dailyguidance.ui.notifyWeightChanged
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.knowledgenuggets.ui.applySystemBarsAppearance
import io.ktor.http.c

/**
 * Shared function object; [kind] selects which callback body runs.
 */
class SwitchFunction12(
    val target: Any?,
    val flag: Boolean,
    val kind: Int,
) : Function1<Any?, Any?> {
    /**
     * Takes flag first and the callback second, then delegates with them swapped into
     * primary-constructor order.
     */
    constructor(flag: Boolean, function: Function<*>, kind: Int) : this(function, flag, kind)

    /**
     * Cases 0 to 8 are explicit; every other value, negatives included, runs the else branch.
     */
    override fun invoke(o: Any?): Any? {
        return when (kind) {
            0 -> {
                // Kind 0 updates both the callback's and the state's enabled flag before building
                // the dispose handler it returns.
                val holder = target as BackHandlerHolder
                val scope = o as DisposableEffectScope
                holder.onBackPressedCallback.setEnabled(flag)
                holder.backCallbackState.updateEnabled(flag)
                `BackHandlerKt$BackHandler$lambda$4$0$$inlined$onStopOrDispose$1`(scope, holder)
            }
            1 -> c(target as StringBuilder, flag, o as Byte)
            2 -> {
                // Kind 2 always logs the error; when flag is true it shows a dialog with the
                // throwable, otherwise only the default message.
                val presenter = target as SavedCollectionsPresenter
                val e = o as Throwable
                val host = presenter.errorHost
                Logger.tree.e(e, "Failed to fetch collection")
                if (flag) {
                    ErrorDialogs.showError(e, host, R.string.tmde_mobile_error_default_title)
                } else {
                    ErrorMessages.showDefaultError(host, R.string.tmde_mobile_error_default_title)
                }
                // Cases that call Unit-returning methods return Unit explicitly so that invoke
                // still yields a value.
                Unit
            }
            3 -> {
                (target as ServedAdapter.AnimationViewHolder).onDrawableReady(flag)
                Unit
            }
            4 -> {
                (target as RecipeActionPresenter).handleError(o as Throwable, flag)
                Unit
            }
            5 -> {
                (target as ListPresenter).handleError(o as Throwable, flag)
                Unit
            }
            // target is cast unchecked to a function type, so a function of the wrong shape fails
            // only when it is called.
            6 -> notifyWeightChanged(flag, target as Function1<String, Unit>, o as String)
            7 -> applySystemBarsAppearance(target as SystemBarsController, flag, o as ContentScope)
            8 -> {
                // Kind 8 mirrors kind 0 for predictive back but toggles only the state's handler
                // flag.
                val state = target as PredictiveBackState
                val scope = o as DisposableEffectScope
                state.setHandlerEnabled(flag)
                `PredictiveBackHandlerKt$PredictiveBackHandler$lambda$4$0$$inlined$onStopOrDispose$1`(scope, state)
            }
            else -> onResultReceived(flag, target as Function0<Unit>, o as RecipeCardScope)
        }
    }
}
