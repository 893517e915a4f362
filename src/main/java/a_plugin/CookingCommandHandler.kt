/*
 * Handles the results of cooking-activity commands for CookingActivitiesViewModel. The integer
 * given at construction picks the branch, and the single argument is cast to whatever that branch
 * expects. Branch 0 forwards a stop-alert command, and branch 1 deletes an activity and tracks the
 * subscription. Branch 2 maps domain activities into UI items and publishes them, while any other
 * value logs the throwable and flags an error on the current state. An argument of the wrong type
 * for the chosen branch fails with a ClassCastException.
 */
package a_plugin

import com.evromex.android.foundation.presentation.extensions.applyCompletableSchedulers
import com.evromex.android.foundation.presentation.notificationcenter.viewmodel.model.CookingActivityIconUI
import com.garrorio.evromex.R
import io.reactivex.rxjava3.kotlin.subscribeBy

class CookingCommandHandler(
    val active: CookingActivitiesViewModel,
    val mobileHeaderRequest: Int,
) : Function1<Any?, Unit> {
    override fun invoke(json: Any?) {
        when (mobileHeaderRequest) {
            0 -> active.sendStopAlertCommand(json as CookingCenterCommandDetailInfo)
            // The deletion subscription is added to the view model's disposables, so it is
            // disposed together with the view model's other work.
            1 -> {
                val id: Int = json as Int
                val processLastResponse: CookingActivitiesViewModel = active
                val confirm =
                    processLastResponse.deleteCookingActivityUseCase
                        .execute(id)
                        .applyCompletableSchedulers()
                        .subscribeBy(
                            CookingActivityIdCallback(id, 2),
                            CookingActivityViewModelCallback(processLastResponse, id, 1),
                        )
                processLastResponse.disposables.add(confirm)
            }
            2 -> {
                // The second element of the pair is copied into every UI item, so all items share
                // the same value.
                val (list, isEnabled) = json as Pair<List<CookingActivity>, String>
                val processLastResponse: CookingActivitiesViewModel = active
                val mapper: CookingActivityMapper = processLastResponse.mapper
                val items =
                    list.map { activity ->
                        CookingActivityUI(
                            activity.id,
                            activity.title,
                            CookingActivityStatus.fromValue(activity.state?.value),
                            activity.subtitle,
                            activity.startedAt,
                            activity.finishedAt,
                            activity.isActive,
                            activity.details,
                            activity.recipeId,
                            activity.recipeTitle,
                            activity.deviceId,
                            CookingActivityIconUI.fromValue(activity.iconName),
                            // An empty device name falls back to the mapper's default
                            activity.deviceName?.takeIf { it.isNotEmpty() } ?: mapper.defaultDeviceName,
                            activity.message,
                            activity.actionLabel,
                            activity.imageUrl?.let { replaceImageSize(it, "400x333", mapper.imageSize) },
                            isEnabled,
                            activity.actionUrl,
                            activity.deepLink,
                            CookingActivityType.fromValue(activity.type?.value),
                            activity.remainingTime,
                            activity.command,
                        )
                    }
                // The state is replaced by a fresh CookingActivitiesUiState that holds only the
                // mapped items.
                processLastResponse.uiState.updateState(null, CookingActivitiesUiState(items))
            }
            else -> {
                val t: Throwable = json as Throwable
                val active: CookingActivitiesViewModel = this.active
                AppLogger.e(t, "Error while sending command to the device")
                val uiState = active.uiState
                // This is a compare-and-set loop. If another writer changes the state between the
                // read and the set, the set fails and the loop re-reads, so withError is always
                // applied to the latest value and no concurrent update is lost.
                while (true) {
                    val value = uiState.value
                    if (uiState.compareAndSet(
                            value,
                            CookingActivitiesUiState.withError(
                                value as CookingActivitiesUiState,
                                R.string.tmde_mobile_error_default_title,
                            ),
                        )
                    ) {
                        break
                    }
                }
            }
        }
    }
}
