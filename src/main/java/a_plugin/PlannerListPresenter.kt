package a_plugin

import android.content.Context
import android.os.Parcelable
import com.evromex.android.foundation.presentation.extensions.RxExtensions
import java.util.Date

class PlannerListPresenter(
    view: PlannerListView,
    val loadMyWeekListUseCase: LimitedRepositoryHolder,
    val observeLoadRecommendationUseCase: ObserveRecommendationsUseCase,
    val observeProfilePictureUrlUseCase: ObserveProfilePictureUrlUseCase,
    val listMapper: PlannerListMapper,
    val plannerListUiMapper: PlannerListUiMapper,
    val recommendationViewModelMapper: RecommendationViewModelMapper,
    val loadCustomerRecipePrivilegesWrapper: LoadCustomerRecipePrivilegesWrapper,
    val mvpPresenterParams: MvpPresenterParams,
    val isFeatureToggleMyGoalsEnabledUseCase: MgMarketsFeatureToggleUseCase,
    removeRecipeFromMyWeekUseCase: RemoveRecipeFromMyWeekUseCase,
    onRecipeActionImpl: RecipeActionCallback
) : RecipeMyWeekPresenter(view, removeRecipeFromMyWeekUseCase, mvpPresenterParams),
    ActionHandler,
    RecipeActionCallback by onRecipeActionImpl {

    var plannerEntry: PlannerEntry? = null

    val plannerView: PlannerListView = view

    var uiState = PlannerListUiState()

    var isSyncedOnce = false

    val syncRequestListener = SyncResultCallback(4)

    /**
     * Registers for broadcasts and loads without forcing a reload or showing loading. onUnbind
     * removes the same listener.
     */
    override fun onBind() {
        super.onBind()
        mvpPresenterParams.rxBroadcast.listeners.add(this)
        showSelectionState(false, false)
    }

    override fun onUnbind() {
        super.onUnbind()
        mvpPresenterParams.rxBroadcast.listeners.remove(this)
    }

    override fun getDefaultMessage(): String = "weekly_planner"

    override fun showSelectionState(forceReload: Boolean, showLoading: Boolean) {
        val disposables = compositeDisposable
        // Dropping earlier subscriptions stops an older load from delivering results after this
        // one starts.
        disposables.clear()
        val date = Date()
        val profilePictureUrl =
            (observeProfilePictureUrlUseCase as ObserveProfilePictureUrlUseCaseImpl).observe().first()
        val fallback = ErrorFallbackFunction(24)
        // A fallback is attached to the profile picture source before it joins the zip.
        val profilePictureOrFallback = SingleResultMapper(profilePictureUrl, fallback, null)
        val weekEnhancedRepository = loadMyWeekListUseCase.repository
        // The range starts at the current date with its time reset.
        val calendar = CalendarUtils.calendarOf(SetTimeAction(date, 8))
        CalendarUtils.resetTime(calendar)
        val time = calendar.time
        // The end is the reset date moved forward by weeksToLoad weeks. For example, with
        // weeksToLoad 3 it lands three weeks after the reset date.
        val calendar1 = CalendarUtils.calendarOf(SetTimeAction(date, 9))
        CalendarUtils.resetTime(calendar1)
        // 4 is Calendar.WEEK_OF_YEAR
        calendar1.add(4, loadMyWeekListUseCase.weeksToLoad)
        val time1 = calendar1.time
        val repositoryImpl = weekEnhancedRepository as WeekEnhancedRepositoryImpl
        val myWeek = repositoryImpl.fetchRange(time, time1, forceReload)
        // The four sources are combined by PlannerZipper into one result. Errors go to
        // PlannerErrorHandler, and results go to PlannerResultHandler with the request date.
        val zipped = SingleResult.zip(
            profilePictureOrFallback,
            myWeek,
            (loadCustomerRecipePrivilegesWrapper as LoadCustomerRecipePrivilegesWrapperImpl).load(forceReload),
            isFeatureToggleMyGoalsEnabledUseCase.observe().first(),
            PlannerZipper.INSTANCE
        )
        val single = RxExtensions.applySchedulers(zipped)
            .compose(LoadingTransformer(showLoading, this, 12))
        // Added to the composite, so the next call's clear() disposes it.
        disposables.add(
            io.reactivex.rxjava3.kotlin.b.d(
                single,
                PlannerErrorHandler(this, 4),
                PlannerResultHandler(forceReload, this, date, 4)
            )
        )
    }

    fun requestSync(forced: Boolean) {
        Logger.AppLogger.log("trigger planner sync")
        // forced is sent as its string form; the result reaches syncRequestListener.
        logMessage(
            "com.garrorio.evromex.ACTION_TRIGGER_PLANNER_SYNC",
            forced.toString(),
            callback = syncRequestListener
        )
    }

    override fun onBroadcastReceived(
        context: Context?,
        rxBroadcast: RxBroadcast,
        actionId: String,
        parcelable: Parcelable?,
        resultCode: Int?
    ): CompletionSignal {
        // Only the sync-completed action triggers work, run on SchedulerProvider's scheduler.
        // Every other action completes immediately.
        return if (actionId == "com.garrorio.evromex.ACTION_PLANNER_SYNC_COMPLETED") {
            val action = SyncCompletedAction(this, 23)
            PlannerListFlags(action).subscribeOn(SchedulerProvider.scheduler())
        } else {
            CompletedSignal.INSTANCE
        }
    }

    companion object {
        const val defaultFlags = 0
    }
}
