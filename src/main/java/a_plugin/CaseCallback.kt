/*
 * Bundles four callbacks into one function object, chosen by caseId. Case 0 records a load
 * failure, 1 maps a loaded purchase to UI state and 2 applies a restore validation result. Any
 * other id registers a dispose hook. Each case casts the input to the type it expects without
 * checking, so a mismatched input throws ClassCastException.
 */
package a_plugin

import androidx.compose.runtime.DisposableEffectScope
import kotlinx.coroutines.flow.update
import kotlin.Unit

class CaseCallback(private val viewModel: InAppPurchaseViewModel, private val caseId: Int) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        return when (caseId) {
            0 -> {
                val error = input as Throwable
                // The state becomes the error object whatever it held before.
                viewModel.purchaseState.update { InAppPurchaseErrorState }
                AppLogger.e(error, "In app purchases could not be loaded")
                Unit
            }
            1 -> {
                val purchase = input as InAppPurchase
                viewModel.purchaseState.update {
                    // The mapper's UI state replaces the previous purchase state outright.
                    viewModel.inAppPurchaseMapper.toUiState(purchase)
                }
                Unit
            }
            2 -> {
                val _restoreState = viewModel.`_restoreState`
                val validationStatus = input as ValidationStatus
                when (validationStatus) {
                    ValidationStatus.VALID -> {
                        // Both branches clear the loading flag. Only VALID hides the
                        // no-purchase-found dialog.
                        _restoreState.update { currentState ->
                            currentState.copy(
                                isRestorePurchaseLoading = false,
                                showNoPurchaseFoundDialog = false
                            )
                        }
                        AppLogger.a("Subscription validation completed successfully")
                    }

                    // Every status other than VALID shows the no-purchase-found dialog.
                    ValidationStatus.INVALID,
                    ValidationStatus.NO_INTERNET,
                    ValidationStatus.NOT_AVAILABLE -> {
                        _restoreState.update { currentState ->
                            currentState.copy(
                                isRestorePurchaseLoading = false,
                                showNoPurchaseFoundDialog = true
                            )
                        }
                        AppLogger.a("Subscription validation failed or no subscription available")
                    }
                }
                Unit
            }
            else -> {
                // Returns the DisposableEffectResult from onDispose. viewModel.onDispose then runs
                // when the effect leaves composition or restarts.
                val disposableEffectScope = input as DisposableEffectScope
                disposableEffectScope.onDispose { viewModel.onDispose() }
            }
        }
    }
}
