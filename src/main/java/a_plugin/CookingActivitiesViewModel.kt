package a_plugin

import com.evromex.android.foundation.presentation.extensions.applySchedulersCompletable
import com.evromex.android.foundation.presentation.extensions.applySchedulersFlowable
import io.reactivex.rxjava3.kotlin.subscribeBy
import kotlinx.coroutines.flow.asStateFlow

class CookingActivitiesViewModel(
    val observeCookingActivitiesUseCase: CookingActivitiesHolder,
    val sendRemoteMonitoringStopAlertCommandUseCase: RemoteMonitoringHolder,
    val deleteCookingActivityUseCase: ItemRemover,
    val notificationManagerCompat: NotificationManagerCompat,
    val cookingActivitiesUiStateMapper: ImageSpec,
    val observeProfilePictureUrlUseCase: ObserveProfilePictureUrlUseCase
) : DisposableViewModel() {

    /**
     * Written here only; observers get the read-only uiState view.
     */
    val _uiState =
        StateFlowFactory.create(CookingActivitiesUIState())
    val uiState = _uiState.asStateFlow()

    fun observeCookingActivities() {
        // These casts require the concrete repository, data source and DAO types; any other
        // implementation fails with ClassCastException.
        val dataSource =
            (observeCookingActivitiesUseCase.repository as CookingActivitiesRepository).dataSource as CookingActivitiesDataSource
        val cookingActivities = (dataSource.dao as CookingActivityDao).observeAll()
            .flatMap(CookingActivityFlatMapFunction(dataSource, 1))
        // combineLatest emits nothing until both sources have emitted once, then pairs each update
        // with the other's latest value.
        val activitiesWithProfilePicture = Flowable.combineLatest(
            cookingActivities,
            (observeProfilePictureUrlUseCase as ObserveProfilePictureUrlUseCaseImpl).observeProfilePicture(),
            ::Pair
        )
        // Kept in disposables so it can be disposed together with the other subscriptions.
        disposables.add(
            activitiesWithProfilePicture
                .applySchedulersFlowable()
                .subscribeBy(
                    onError = CookingActivitiesErrorHandler(0),
                    onNext = CookingActivitiesViewModelCallback(this, 2)
                )
        )
    }

    fun sendStopAlertCommand(cookingCenterCommandDetailInfo: CookingCenterCommandDetailInfo) {
        val deviceDispatchId = cookingCenterCommandDetailInfo.deviceId
        val repository = sendRemoteMonitoringStopAlertCommandUseCase.repository as RemoteMonitoringRepository
        // The stop-alert command is sent only after the device lookup succeeds; a lookup error
        // reaches onError instead.
        val stopAlertCommand = repository.deviceProvider.getDevice()
            .flatMapCompletable(RemoteMonitoringCommandFunction(repository, deviceDispatchId, 2))
        disposables.add(
            stopAlertCommand
                .applySchedulersCompletable()
                .subscribeBy(
                    onError = CookingActivitiesViewModelCallback(this, 3),
                    onComplete = CookingActivityCallback(4)
                )
        )
    }
}
