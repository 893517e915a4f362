package a_plugin

import android.view.HapticFeedbackConstants
import android.view.View
import com.evromex.android.foundation.presentation.extensions.applyLoadingViewSingle
import com.evromex.android.foundation.presentation.extensions.applySchedulersSingle
import com.evromex.android.profile.presentation.membership.profile.ui.ProfileMembershipActivity
import com.garrorio.uicomponents.android.GarrorioButton

/**
 * The kind value decides how first, second and third are cast. A kind of 0 or 1 picks a named
 * branch, and any other value uses the binder branch. Mismatched types throw ClassCastException.
 */
class ClickActionListener(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when(kind){

            0 -> (first as View).let { view ->
                (second as ShoppingListAdapter3).let { adapter ->
                    (third as IngredientItem).let { item ->
                        view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                        // An unset callback makes the click only give haptic feedback.
                        adapter.onItemEdited?.invoke(item)
                    }
                }
            }

            // Only DEFAULT and CANCELLATION_WEBPAGE do anything. Any other value does nothing.
            1 -> (first as CancellationType).let { action ->
                (second as ProfileMembershipActivity).let { act: ProfileMembershipActivity ->
                    (third as GarrorioButton).let { garrorioButton ->
                        when (action) {
                            CancellationType.DEFAULT -> {
                                act.presenter.let { viewModel ->
                                    act.purchaseFlowLauncher.let { purchaseFlowLauncher ->
                                        garrorioButton.context.let { context ->
                                            viewModel.openSubscriptionManagement(
                                                purchaseFlowLauncher,
                                                context
                                            )
                                        }
                                    }
                                }
                            }
                            CancellationType.CANCELLATION_WEBPAGE -> {
                                // The connection must complete before the purchase query starts,
                                // because andThen subscribes to the source only afterwards. The
                                // loading view is tied to the button while the request runs. The
                                // subscription is added to the view model's disposables, so it
                                // ends when those are disposed.
                                act.presenter.let { viewModel ->
                                    garrorioButton.context.let { context ->
                                        (viewModel.billingServiceHolder.value as ApplicationInitializer).let { initializer: ApplicationInitializer ->
                                            initializer.connect().let { connection ->
                                                initializer.buildBillingClient().let { client ->
                                                    BillingCallable(client, initializer)
                                                        .let { callable ->
                                                            SafeObservable(callable)
                                                                .let { source ->
                                                                    connection.andThen(source.map(LambdaDispatcher8.PURCHASE_PRODUCT_READER))
                                                                        .let { single ->
                                                                            single.applySchedulersSingle().let { scheduled ->
                                                                                scheduled.applyLoadingViewSingle(garrorioButton).let { loading ->
                                                                                    io.reactivex.rxjava3.kotlin.b.d(loading, ProfileMembershipCallback(viewModel, 4), ComposeLambda3(10, viewModel, context))
                                                                                        .let { disposable ->
                                                                                            viewModel.disposables.add(disposable)

                                                                                        }
                                                                                }
                                                                            }
                                                                        }
                                                                }
                                                        }
                                                }
                                            }
                                        }
                                    }
                                }

                            }
                        }
                    }
                }
            }
            else -> (first as ButtonClickBinder).let { binder: ButtonClickBinder ->
                (second as GarrorioButton).let { garrorioButton ->
                    (third as FragmentHolder).let { holder ->
                        binder.invoke(garrorioButton, ActionInvoker(holder, 0));
                    }
                }
            }
        }
    }
}
