/*
 * Presents the weekly planner list; it registers with the broadcast listeners and loads on bind,
 * and unregisters on unbind. Each load first clears earlier subscriptions. It then zips four
 * sources: the profile picture (empty on error), planned recipes over a range weeksToLoad weeks
 * long, recipe privileges and the My Goals toggle. The zipped result goes to PlannerResultHandler
 * or PlannerErrorHandler. A sync is requested through an action with a text payload, and a
 * sync-completed broadcast is handled on the io scheduler. Taps and menu choices on list items
 * become detail actions, a removal, or a move to another day.
 */
package a_plugin

import android.content.Context
import android.os.Parcelable
import com.evromex.android.foundation.presentation.extensions.applySchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Function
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
    val isFeatureToggleMyGoalsEnabledUseCase: IsFeatureToggleMyGoalsEnabledUseCase,
    removeRecipeFromMyWeekUseCase: RemoveRecipeFromMyWeekUseCase,
    onRecipeActionImpl: AnalyticsTracker3
) : RecipeMyWeekPresenter(view, removeRecipeFromMyWeekUseCase, mvpPresenterParams),
    RecipeActionListener,
    AnalyticsTracker3 by onRecipeActionImpl {

    var plannerEntry: PlannerEntry? = null

    val plannerView: PlannerListView = view

    var uiState = PlannerViewModel()

    var isSyncedOnce = false

    val syncRequestListener = SyncResultCallback(4)

    override fun onBind() {
        super.onBind()
        mvpPresenterParams.rxBroadcast.listeners.add(this)
        // The first load on bind neither forces a reload nor asks for the loading indicator.
        showSelectionState(false, false)
    }

    override fun onUnbind() {
        super.onUnbind()
        mvpPresenterParams.rxBroadcast.listeners.remove(this)
    }

    override fun getDefaultMessage(): String = "weekly_planner"

    override fun showSelectionState(forceReload: Boolean, showLoading: Boolean) {
        val disposables = disposables
        // Clearing first ends any load still running, so only the latest load's result reaches the
        // view.
        disposables.clear()
        val date = Date()
        val profilePictureUrl =
            (observeProfilePictureUrlUseCase as ObserveProfilePictureUrlUseCaseImpl).observeProfilePicture().first(Optional<String>(null))
        val fallback = Function<Throwable, Optional<String>> { Optional(null) }
        // A failed profile picture lookup becomes an empty Optional, so it cannot fail the whole
        // zip.
        val profilePictureOrFallback = profilePictureUrl.onErrorReturn(fallback)
        val weekEnhancedRepository = loadMyWeekListUseCase.repository
        val calendar = CalendarUtils.calendarOf(SetTimeAction(date, 8))
        CalendarUtils.resetTime(calendar)
        val time = calendar.time
        val calendar1 = CalendarUtils.calendarOf(SetTimeAction(date, 9))
        CalendarUtils.resetTime(calendar1)
        // 4 is Calendar.WEEK_OF_YEAR
        calendar1.add(4, loadMyWeekListUseCase.weeksToLoad)
        val time1 = calendar1.time
        val repositoryImpl = weekEnhancedRepository as MyWeekRepositoryImpl
        // forceReload is passed to both the repository range fetch and the privileges load.
        val myWeek = repositoryImpl.fetchRange(time, time1, forceReload)
        // The zip emits only when all four sources succeed. A failure in the week, privileges or
        // toggle source goes to the error handler. The toggle defaults to false if it completes
        // without a value.
        val zipped = Single.zip(
            profilePictureOrFallback,
            myWeek,
            (loadCustomerRecipePrivilegesWrapper as LoadCustomerRecipePrivilegesWrapperImpl).load(forceReload),
            isFeatureToggleMyGoalsEnabledUseCase().first(false),
            PlannerZipper.INSTANCE
        )
        val single = zipped.applySchedulers()
            .compose(LoadingTransformer(showLoading, this, 12))
        // Keeping the subscription in disposables lets the next load or a clear end it.
        disposables.add(
            single.subscribe(
                PlannerResultHandler(forceReload, this, date, 4),
                PlannerErrorHandler(this, 4)
            )
        )
    }

    fun requestSync(forced: Boolean) {
        AppLogger.debug("trigger planner sync")
        // forced is sent as its string form; when it has been sent, syncRequestListener runs.
        runActionWithText(
            "com.garrorio.evromex.ACTION_TRIGGER_PLANNER_SYNC",
            forced.toString(),
            onFinished = syncRequestListener
        )
    }

    override fun handleAction(
        context: Context?,
        rxBroadcast: RxBroadcast,
        actionId: String,
        parcelable: Parcelable?,
        resultCode: Int?
    ): Completable {
        // Any other action id completes at once and does no work.
        return if (actionId == "com.garrorio.evromex.ACTION_PLANNER_SYNC_COMPLETED") {
            val action = SyncCompletedAction(this, 23)
            Completable.fromAction(action).subscribeOn(SchedulerProvider.io())
        } else {
            Completable.complete()
        }
    }

    /** The list is loaded again, as it is when the screen comes back from a recipe or a move. */
    fun reloadData() = showSelectionState(true, false)

    /** The screen's loads, which the screen disposes of when it pauses. */
    val loadedState: io.reactivex.rxjava3.disposables.Disposable? get() = io.reactivex.rxjava3.disposables.Disposable.fromAction { disposables.clear() }

    /** The calendar replaces the list in the planner (its host's calendar navigation). */
    fun onCalendarToggleButtonClick() {
        // The mode change is tracked first. If the view is not a fragment, or its activity is not
        // a CalendarNavigation, nothing else happens.
        trackChangeMode(MyWeekMode.CALENDAR)
        (plannerView as? androidx.fragment.app.Fragment)?.activity.let { it as? shared.CalendarNavigation }?.showCalendar()
    }

    /** The list leaves nothing open for back to close: back goes on to the screen. */
    fun onBackPressed(): Boolean = false

    /** The list's item at [itemId] (its position) was tapped: a recipe opens in its details. */
    fun onPlannerListClicked(itemId: Int, dndAction: Int) {
        // itemId is used as a position in visibleListItems. An out-of-range position or a
        // non-recipe item returns with no action.
        val item = uiState.visibleListItems.getOrNull(itemId) as? RecipeListItem ?: return
        // A recipe without a subtitle opens the standard detail by id, and one with a subtitle
        // opens the customer recipe detail.
        if (item.subtitle == null) {
            runActionWithText("com.garrorio.evromex.ACTION_START_RECIPE_DETAIL", item.id)
        } else {
            runAction("com.garrorio.evromex.ACTION_START_CUSTOMER_RECIPE_DETAIL", com.evromex.android.foundation.presentation.detailinfo.CustomerRecipeDetailInfo(item.id))
        }
    }

    /** A planned recipe's menu: [side] is the action chosen, remove it from its day or move it to another day. */
    fun onContextMenuClicked(item: PlannerListItem, side: String) {
        // The cast requires the view to be a PlannerListFragment, and any other view throws
        // ClassCastException.
        val fragment = plannerView as com.evromex.android.planner.presentation.list.PlannerListFragment
        // A side that matches neither action does nothing.
        when (side) {
            PlannerRecipeActions.REMOVE -> removeRecipeFromDay(item.id, item.tag, item.date)
            PlannerRecipeActions.MOVE -> launchMoveToAnotherDay(item, fragment.activityResultLauncher, fragment.requireContext())
        }
    }

    companion object {
        const val defaultFlags = 0
    }
}
