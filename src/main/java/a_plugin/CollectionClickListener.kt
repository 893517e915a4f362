/*
 * Handles a click on the collection screen by its constructor arg: 0 asks the feature toggle
 * repository whether the collection export flag is on and passes the answer to a fragment
 * callback, while any other value opens the tablet collection list.
 */
package a_plugin

import android.view.View
import com.evromex.android.foundation.presentation.extensions.applySchedulersSingle
import com.evromex.android.myrecipes.presentation.collection.CollectionFragment
import io.reactivex.rxjava3.kotlin.subscribeBy

class CollectionClickListener(
    private val target: CollectionFragment,
    private val arg: Int
): View.OnClickListener {
    override fun onClick(it: View) {
        // Only arg 0 runs the toggle check; every other value, negatives included, takes the else
        // branch.
        when (arg) {
            0 -> {
                with(target.presenter) {
                    val onStateLoadedListener = CollectionFragmentCallback(target, 2)
                    // The subscription goes into the presenter's disposables, with success routed
                    // through CallbackInvoker and errors through ErrorHandler.
                    disposables.add(
                        (isCollectionSharingEnabledUseCase.featureToggleRepository as FeatureToggleRepository)
                            .isFeatureEnabled("featureToggleCollectionExportMarkets")
                            .applySchedulersSingle()
                            .subscribeBy(
                                onError = ErrorHandler(19),
                                onSuccess = CallbackInvoker(onStateLoadedListener, 26)
                            )
                    )
                }
            }
            else -> {
                target.startTabletCollection("COLLECTION_LIST")
            }
        }
    }

}
