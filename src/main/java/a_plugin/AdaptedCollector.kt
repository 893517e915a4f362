/*
 * Dispatches each emitted value by the integer kind: kinds 0 and 1 pass it to a view model's
 * performReduce, kind 2 stores it in an AtomicReference, and any other kind drives a
 * share-receiver activity from a UI state. Both target and value are cast without checks, so a
 * kind paired with the wrong objects throws ClassCastException on first emit. functionDelegate
 * describes the same receiver and method as a function reference, and equals and hashCode rely
 * only on that reference.
 */
package a_plugin

import android.content.Intent
import com.evromex.android.presentation.share.ShareReceiverActivity
import com.evromex.android.presentation.splash.SplashScreenActivity
import com.garrorio.evromex.R
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.internal.AdaptedFunctionReference
import kotlin.jvm.internal.FunctionAdapter

class AdaptedCollector(
    val target: Any,
    val kind: Int,
) : ValueCollector<Any?>, FunctionAdapter {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> (target as RecipeHandoverHealthCheckViewModel).performReduce(value as RecipeHandoverHealthCheckAction)
            1 -> (target as RemoteAccessSettingsViewModel).performReduce(value as RemoteAccessSettingsAction)
            2 -> (target as AtomicReference<Any?>).set(value as CollectedItem)
            else -> {
                // The state decides the branch: primary and secondary states are wrapped in a
                // ShareStateHandler with selector 0 or 1 and run through executeAction.
                val state = value as ShareReceiverUIState
                val activity = target as ShareReceiverActivity
                when (state) {
                    is ShareReceiverPrimaryState -> activity.executeAction(ShareStateHandler(activity, state, 0))
                    is ShareReceiverSecondaryState -> activity.executeAction(ShareStateHandler(activity, state, 1))
                    // On error the user sees the default error title, is sent to the splash
                    // screen, the view model is reset to idle and the activity closes.
                    ShareReceiverErrorState -> {
                        activity.showError(R.string.tmde_mobile_error_default_title)
                        activity.startActivity(
                            Intent(activity, SplashScreenActivity::class.java).apply {
                                // CLEAR_TOP with SINGLE_TOP reuses an existing splash instance and
                                // drops activities above it, and NEW_TASK lets the start happen
                                // outside the current task.
                                addFlags(
                                    Intent.FLAG_ACTIVITY_CLEAR_TOP
                                        or Intent.FLAG_ACTIVITY_SINGLE_TOP
                                        or Intent.FLAG_ACTIVITY_NEW_TASK,
                                )
                            },
                        )
                        val stateHolder = (activity.viewModelLazy.value as ShareReceiverViewModel).state
                        // Retry until the idle state has been swapped in
                        while (true) {
                            val current = stateHolder.value
                            // compareAndSet succeeds only if no other writer changed the value
                            // since it was read; on failure the loop reads again, so idle is
                            // always written over the latest value.
                            if (stateHolder.compareAndSet(current, ShareReceiverIdleState)) {
                                break
                            }
                        }
                        // Finish runs only after the reset, so the activity never closes with the
                        // error state still held.
                        activity.finish()
                    }
                    ShareReceiverIdleState -> Unit
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
    }
    /**
     * Two collectors are equal when their delegates match, which also holds for other
     * FunctionAdapter collectors built over the same receiver and method.
     */
    override fun equals(other: Any?): Boolean = other is ValueCollector<*> && other is FunctionAdapter &&
        functionDelegate == other.functionDelegate
    override fun hashCode(): Int = functionDelegate.hashCode()
    /**
     * A new reference object is built on each access, and its kind mapping mirrors emit's
     * branches, so adding a kind means changing both.
     */
    override val functionDelegate: Function<*> get() = when (kind) {
        0 -> AdaptedFunctionReference(2, target as RecipeHandoverHealthCheckViewModel, RecipeHandoverHealthCheckViewModel::class.java, "performReduce", "performReduce(Lcom/evromex/android/profile/presentation/remoteaccesssettings/RecipeHandoverHealthCheckComponentViewModel\$Action;)V", 4)
        1 -> AdaptedFunctionReference(2, target as RemoteAccessSettingsViewModel, RemoteAccessSettingsViewModel::class.java, "performReduce", "performReduce(Lcom/evromex/android/profile/presentation/remoteaccesssettings/RemoteAccessSettingsMvvmViewModel\$Action;)V", 4)
        2 -> AdaptedFunctionReference(2, target as AtomicReference<Any?>, AtomicReference::class.java, "set", "set(Ljava/lang/Object;)V", 4)
        else -> AdaptedFunctionReference(2, target as ShareReceiverActivity, ShareReceiverActivity::class.java, "handleState", "handleState(Lcom/evromex/android/presentation/share/ShareReceiverUIState;)V", 4)
    }
}
