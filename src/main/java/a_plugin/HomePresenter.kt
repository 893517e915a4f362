/*
 * Drives the home screen. On bind it runs a stored home action once, then pairs a feature toggle
 * with notification-center data for the view. setCalendarVisible writes the flag straight into the
 * repository and logs the change through an empty Completable. Each subscription passes through
 * applySchedulers and is added to the inherited disposables.
 */
package a_plugin

import com.evromex.android.foundation.presentation.extensions.applySchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.kotlin.subscribeBy
import timber.log.Timber

class HomePresenter(view: ActivityHolder, val validateTokenUseCase: PurchaseRepository, val logoutExecutor: LogoutExecutor, val firebaseTracker: AnalyticsTrackerHolder, val updateIsCalendarVisibleUseCase: WeekCalendarVisibilityHolder, val getHomeActionDataUseCase: GetHomeActionDataUseCase, val loadIsCalendarVisibleUseCase: WeekCalendarVisibleHolder, val loadNotificationCenterDataUseCase: MarketsPermissionsUseCase, val saveLocalNotificationCenterItemUseCase: SaveLocalNotificationCenterItemUseCase, val isForYouEnabledUseCase: FeatureToggleHolder2, val getLocalNotificationItemUseCase: GetLocalNotificationItemUseCase, val isMyWeekEnabledUseCase: FeatureToggleGate, mvpPresenterParams: MvpPresenterParams) : BasePresenter(mvpPresenterParams, view) {
    val homeView: ActivityHolder = view

    fun setCalendarVisible(isCalendarVisible: Boolean) {
        (updateIsCalendarVisibleUseCase.myWeekCalendarVisibleRepository as CalendarVisibilityRepositoryImpl).isCalendarVisible = isCalendarVisible
        // The completable does no work, so onComplete runs right away and only logs the new value.
        val completable = Completable.complete()
        val disposable = completable.applySchedulers()
            .subscribeBy(onError = { Timber.e(it, "setting the calendar visible failed") }, onComplete = { Timber.d("calendar visible: $isCalendarVisible") })
        disposables.add(disposable)
    }

    override fun onBind() {
        super.onBind()
        val homeActionDataUseCase = getHomeActionDataUseCase
        val localDataSource = (homeActionDataUseCase.repository as HomeActionRepositoryImpl).localDataSource as HomeActionLocalDataSource
        // load runs only when the chain is subscribed below, not when the Single is built.
        val single = Single.fromCallable(localDataSource::load)
        // The stored action is taken once: it is removed as it is read.
        val flatMapped = single.flatMap { data -> Completable.fromAction(localDataSource::clear).toSingleDefault(data) }
        // The loaded data goes to HomeActionHandler, and the Completable it returns is what gets
        // subscribed.
        val completable = flatMapped.flatMapCompletable(HomeActionHandler(this, 0))
        val disposable = completable.applySchedulers()
            .subscribeBy(onError = { Timber.e(it, "running the home action failed") }, onComplete = { Timber.d("home action done") })
        val disposables = this.disposables
        disposables.add(disposable)
        // combineLatest emits only after both sources have emitted. It then emits again whenever
        // either source does, pairing the toggle state with the newest count.
        val combined = Observable.combineLatest(
            FeatureToggleStore(isForYouEnabledUseCase.featureToggleRepository).isFeatureEnabled("featureToggleForYouMarkets").toObservable(),
            loadNotificationCenterDataUseCase.invoke(),
            BiFunction { isForYouEnabled: Boolean, count: CountResult -> Pair(isForYouEnabled, count) }
        )
        // The HomeSuccessAction built with 0 takes errors, and the one built with 1 takes each
        // emitted pair.
        disposables.add(combined.applySchedulers()
            .subscribeBy(onError = HomeSuccessAction(this, 0), onNext = HomeSuccessAction(this, 1)))
    }
}
