/*
 * Runs one of two actions on a NotificationCenterViewModel3, chosen by index. Index 0 subscribes
 * to notification settings combined with the featureToggleNewPermissionsMarkets toggle, routing
 * results to two NotificationsStateUpdater instances; any other index calls updatePermissionState
 * with an empty string and false.
 */
package a_plugin

import com.evromex.android.foundation.presentation.extensions.applySchedulers
import io.reactivex.rxjava3.kotlin.b

class PermissionMarketsSubscriber(val viewModel: NotificationCenterViewModel3, val index: Int) : () -> Unit {

    override fun invoke() {
        when (index) {
            0 -> {
                val disposables = viewModel.disposables
                val previous = viewModel.permissionsDisposable
                // Dropping the previous subscription first means repeated runs do not pile up
                // permission subscriptions in disposables.
                if (previous != null) {
                    disposables.remove(previous)
                }
                val combined = RxObservable.combineLatest(
                    viewModel.notificationSettings.observe(),
                    (viewModel.featureToggles.source as FeatureToggleProvider)
                        .toggle("featureToggleNewPermissionsMarkets").asObservable(),
                    CombineFunctions.permissionsCombiner
                )
                val disposable = b.i(
                    combined.applySchedulers(),
                    NotificationsStateUpdater(viewModel, 0),
                    NotificationsStateUpdater(viewModel, 1)
                )
                // Stored so the next run can remove it.
                viewModel.permissionsDisposable = disposable
                disposables.add(disposable)
            }
            else -> viewModel.updatePermissionState("", false)
        }
    }
}
