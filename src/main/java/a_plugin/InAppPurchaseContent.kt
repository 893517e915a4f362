/*
 * Renders the in-app purchase body for the given padding: the type of state picks one content
 * composable, which receives the matching flags and callbacks, and when showRestoreError is set a
 * back handler and a dismissible error popup are added after it. Each state branch runs in its own
 * replace group with a distinct key, so a change of state type swaps the emitted content instead
 * of reusing the old slots. The whole body is skipped when the composer reports nothing to redo.
 */
package a_plugin

import androidx.compose.runtime.Composer
import com.evromex.android.profile.presentation.membership.inapppurchase.ui.LoadingContent
import com.evromex.android.profile.presentation.membership.inapppurchase.ui.NoResultsContent
import com.evromex.android.profile.presentation.membership.inapppurchase.ui.SubscriptionConfirmationContent
import com.evromex.android.profile.presentation.membership.inapppurchase.ui.SubscriptionPanel
import com.garrorio.evromex.R

class InAppPurchaseContent(
    val state: ContentStateBase,
    val isPrimaryEnabled: Boolean,
    val isSecondaryEnabled: Boolean,
    val onPrimaryClick: Function0<Unit>,
    val onSecondaryClick: Function0<Unit>,
    val isActive: Boolean,
    val onSubscribeClick: Function0<Unit>,
    val onRestoreClick: Function0<Unit>,
    val showRestoreError: Boolean,
    val onRestoreErrorDismiss: Function0<Unit>
) : Function3<ButtonShape, Composer, Int, Unit> {
    override operator fun invoke(paddingValues: ButtonShape, composer: Composer, changed: Int) {
        var dirty = changed
        // When the caller has not already reported the padding's status (bits 2 and 4 clear), ask
        // the composer: 4 marks it changed, 2 unchanged.
        if ((changed and 6) == 0) {
            dirty = dirty or if (composer.changed(paddingValues)) 4 else 2
        }
        // The first argument is false only when the masked bits equal 18, meaning padding
        // unchanged (2) plus the caller's 16 bit with the force bit 1 clear; e.g. changed = 16
        // with unchanged padding gives dirty 18, while changed = 0 gives 2 or 4 and so always
        // counts as changed.
        if (composer.shouldExecute((dirty and 19) != 18, dirty and 1)) {
            val state = this.state
            if (state is ContentState2) {
                composer.startReplaceGroup(-1788504290)
                val productState = (this.state as ContentState2).productState
                // Masking with 14 forwards only the padding's change bits to the child.
                SubscriptionPanel(paddingValues, this.isPrimaryEnabled, this.isSecondaryEnabled, this.onPrimaryClick, this.onSecondaryClick, productState, null, composer, dirty and 14)
                composer.endReplaceGroup()
            } else {
                if (state is ConfirmationState) {
                    composer.startReplaceGroup(-1788492252)
                    SubscriptionConfirmationContent(paddingValues, this.isActive, this.onSubscribeClick, null, composer, dirty and 14)
                    composer.endReplaceGroup()
                } else {
                    if (state is LoadingState) {
                        composer.startReplaceGroup(-1788487087)
                        LoadingContent(paddingValues, null, composer, dirty and 14)
                        composer.endReplaceGroup()
                    } else {
                        if (state is PanelState) {
                            composer.startReplaceGroup(-1788485090)
                            // PanelState renders the same panel as ContentState2, only with its
                            // own productState.
                            val productState2 = (this.state as PanelState).productState
                            SubscriptionPanel(paddingValues, this.isPrimaryEnabled, this.isSecondaryEnabled, this.onPrimaryClick, this.onSecondaryClick, productState2, null, composer, dirty and 14)
                            composer.endReplaceGroup()
                        } else {
                            // Any other state type opens and closes an empty group so the group
                            // stack stays balanced, then throws.
                            if (!(state is NoResultsState)) {
                                composer.startReplaceGroup(-1788505174)
                                composer.endReplaceGroup()
                                throw NoWhenBranchMatchedException()
                            }
                            composer.startReplaceGroup(-1788473066)
                            NoResultsContent(paddingValues, this.isActive, this.onRestoreClick, null, composer, dirty and 14)
                            composer.endReplaceGroup()
                        }
                    }
                }
            }
            // Both arms start a group here, and the single endReplaceGroup below closes whichever
            // one was opened.
            if (this.showRestoreError) {
                composer.startReplaceGroup(392097385)
                val onDismiss = this.onRestoreErrorDismiss
                val dismissChanged = composer.changed(onDismiss)
                // Keep the back callback across recompositions unless the dismiss action changes.
                var backCallback = composer.rememberedValue()
                if (dismissChanged || backCallback === Composer.Empty) {
                    backCallback = CallbackLambda(10, onDismiss)
                    composer.updateRememberedValue(backCallback)
                }
                BackHandlerEffect(backCallback as Function0<Unit>, false, 0, composer, 1)
                // The OK button, the popup's own dismissal and the back handler all call the same
                // onDismiss action.
                val okButton = PopUpButton(R.string.tmde_general_button_ok, onDismiss)
                PopUpScreen(
                    PopUpConfiguration2(
                        isDismissible = true,
                        positiveButton = okButton,
                        headline = R.string.tmde_mobile_subscription_restore_error_headline,
                        subline = R.string.tmde_mobile_subscription_restore_error_subline,
                        onDismiss = onDismiss
                    ),
                    composer,
                    0
                )
            } else {
                composer.startReplaceGroup(384180171)
            }
            composer.endReplaceGroup()
        } else {
            // Nothing to redo: the previous output is kept and none of the branches run.
            composer.skipToGroupEnd()
        }
    }
}
