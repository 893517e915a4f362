package a_plugin

import com.evromex.android.foundation.presentation.extensions.applySchedulersCompletable
import com.evromex.android.foundation.presentation.extensions.applySchedulersObservable
import io.reactivex.rxjava3.core.Completable
import a_plugin.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.subscribeBy

class HomePresenter(view: ActivityHolder, val validateTokenUseCase: PurchaseRepository, val logoutExecutor: ErrorReporter, val firebaseTracker: AnalyticsTrackerHolder, val updateIsCalendarVisibleUseCase: WeekCalendarVisibilityHolder, val getHomeActionDataUseCase: StartupStateProvider, val loadIsCalendarVisibleUseCase: WeekCalendarVisibleHolder, val loadNotificationCenterDataUseCase: MarketsPermissionsUseCase, val saveLocalNotificationCenterItemUseCase: NotificationCenterUseCases, val isForYouEnabledUseCase: FeatureToggleHolder2, val getLocalNotificationItemUseCase: GetLocalNotificationItemUseCase, val isMyWeekEnabledUseCase: FeatureToggleGate, mvpPresenterParams: MvpPresenterParams) : BasePresenter<ActivityHolder>(mvpPresenterParams, view) {
    val homeView: ActivityHolder = view

    fun setCalendarVisible(isCalendarVisible: Boolean) {
        (updateIsCalendarVisibleUseCase.repository as CalendarVisibilityRepositoryImpl).isCalendarVisible = isCalendarVisible
        // The completed Completable only routes the callback through the presenter's schedulers;
        // the write itself has already happened.
        val completable = Completable.complete()
        val disposable = completable.applySchedulersCompletable()
            .subscribeBy(onError = HomeErrorHandler(4), onComplete = CalendarVisibilityCallback(isCalendarVisible, 1))
        disposables.add(disposable)
    }

    override fun onStart() {
        super.onStart()
        val homeActionDataUseCase = getHomeActionDataUseCase
        val localDataSource = (homeActionDataUseCase.repository as HomeActionRepositoryImpl).localDataSource as HomeActionLocalDataSource
        // fromCallable defers the local read until subscription, so it runs on the applied
        // schedulers.
        val single = Single.fromCallable(IndexedCallable(localDataSource, 24))
        val flatMapped = single.flatMap(HomeActionDataMapper(homeActionDataUseCase, 1))
        val completable = flatMapped.flatMapCompletable(HomePresenterMapper(this, 0))
        val disposable = completable.applySchedulersCompletable()
            .subscribeBy(onError = HomeErrorHandler(3), onComplete = HomeCompletionHandler(1))
        val disposables = this.disposables
        disposables.add(disposable)
        // combineLatest waits until both the toggle and the notification data have emitted, then
        // emits again on each change of either.
        val combined = Observable.combineLatest(
            (isForYouEnabledUseCase.featureToggleRepository as FeatureToggleRepositoryImpl).observeToggle("featureToggleForYouMarkets").toObservable(),
            loadNotificationCenterDataUseCase.invoke(),
            StaticLambdas.FOR_YOU_NOTIFICATION_COMBINER
        )
        // Both subscriptions go into the same disposables, so they are released together with the
        // presenter.
        disposables.add(combined.applySchedulersObservable()
            .subscribeBy(onError = HomePresenterCallback(this, 0), onNext = HomePresenterCallback(this, 1)))
    }
}
