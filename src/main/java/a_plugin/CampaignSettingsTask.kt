/*
 * Runs one of three settings actions against a SettingsViewModel, chosen by argc when invoked.
 * With 0 it rewrites the view model's state in place. With 1 it zips the campaign feature toggle,
 * the notification authorization check and the general channel status into one Single. With any
 * other value it zips only the last two. Both async branches add their subscription to
 * viewModel.disposables and send results to SettingsResultHandler, passing 1 for the three-value
 * result and 0 for the two-value one.
 */
package a_plugin

import com.evromex.android.foundation.presentation.extensions.applySchedulersSingle
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.Singles
import io.reactivex.rxjava3.kotlin.subscribeBy

class CampaignSettingsTask(
    val viewModel: SettingsViewModel,
    val argc: Int
) : () -> Unit {
    override fun invoke() {
        when (argc) {
            0 -> {
                // Marks every setting item as enabled and clears the loading flag
                val state = viewModel.state
                // Retry loop: compareAndSet succeeds only if no other writer changed the state
                // since current was read, so a concurrent update makes the loop recompute instead
                // of being overwritten.
                while (true) {
                    val current = state.value
                    val items = state.value.items.map { (item, _) -> Pair(item, true) }
                    if (state.compareAndSet(current, NotificationSettingsState(items, false))) {
                        break
                    }
                }
            }
            1 -> {
                val toggles = viewModel.featureToggleRepository
                val campaignToggle = toggles.featureToggles
                    .getToggle("featureToggleCampaignNotificationSettings")
                    .map(ToggleMapper(toggles, 27))
                // fromCallable defers the repository call until subscription, so nothing runs
                // before zip subscribes below.
                val notificationsAuthorized = Single.fromCallable(
                    CallableTask(viewModel.notificationSettingsUseCase.repository, 20)
                )
                val generalChannelEnabled = Single.fromCallable(
                    BoundCallable(9, viewModel.channelStatusUseCase.repository, NotificationChannel.GENERAL)
                )
                // The zipped Single emits once all three sources succeed; an error from any of
                // them goes to LogErrorAction instead. Adding it to disposables ties the
                // subscription's lifetime to that collection.
                viewModel.disposables.add(
                    Singles.zip(campaignToggle, notificationsAuthorized, generalChannelEnabled)
                        .applySchedulersSingle()
                        .subscribeBy(
                            onError = LogErrorAction(26),
                            onSuccess = SettingsResultHandler(viewModel, 1)
                        )
                )
            }
            else -> {
                val notificationsAuthorized = Single.fromCallable(
                    CallableTask(viewModel.notificationSettingsUseCase.repository, 20)
                )
                val generalChannelEnabled = Single.fromCallable(
                    BoundCallable(9, viewModel.channelStatusUseCase.repository, NotificationChannel.GENERAL)
                )
                // These are the same two sources as in branch 1, without the toggle, and they are
                // combined by the call below with error code 25 and handler mode 0 instead of 26
                // and 1.
                viewModel.disposables.add(
                    io.reactivex.rxjava3.kotlin.a.b(notificationsAuthorized, generalChannelEnabled)
                        .applySchedulersSingle()
                        .subscribeBy(
                            onError = LogErrorAction(25),
                            onSuccess = SettingsResultHandler(viewModel, 0)
                        )
                )
            }
        }
    }
}
