/*
 * Drives the Today screen: one TodayContentState lives in a StateFlow, each day page is filled
 * from GetTodayUseCase, and pager, context menu, move sheet and delete dialog actions become state
 * changes and use-case calls. Page loads run as one coroutine per page and write their result back
 * by index, so a result whose index is gone from the current list is dropped. A silent refresh
 * reloads without swapping in loading pages or raising the load-error flag. Refresh events, the My
 * week topic and successful moves or deletes each trigger one. One-shot toasts go through a
 * buffered channel, while dialog flags and Loading/Success/Error states stay in the view state,
 * and today's tracked meals are mirrored into todayMealsStore.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview

import a_plugin.RatingSourceFactory
import a_plugin.ToastData
import a_plugin.ToastType
import a_plugin.TopicName
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garrorio.mobile.plugin.mg.mygoals.common.time.CalendarDateTimeUtils
import com.garrorio.mobile.plugin.mg.mygoals.domain.flexoptions.postFlexOptionToMyWeekUseCase.PostFlexOptionToMyWeekUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.flexoptions.postFlexOptionToMyWeekUseCase.model.PostMyWeekOptionUseCaseState
import com.garrorio.mobile.plugin.mg.mygoals.domain.flexoptions.postFlexOptionToMyWeekUseCase.model.UseCaseFlexOptionMyWeek
import com.garrorio.mobile.plugin.mg.mygoals.domain.getTodayUseCase.GetTodayUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.getTodayUseCase.GetTodayUseCaseState
import com.garrorio.mobile.plugin.mg.mygoals.domain.getTodayUseCase.model.UseCaseMealTimes
import com.garrorio.mobile.plugin.mg.mygoals.domain.recipeplanning.deletePlannedRecipe.DeletePlannedRecipeUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.recipeplanning.deletePlannedRecipe.model.DeletePlannedRecipeUseCaseState
import com.garrorio.mobile.plugin.mg.mygoals.domain.recipeplanning.updatePlannedRecipeUseCase.UpdatePlannedRecipeUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.recipeplanning.updatePlannedRecipeUseCase.model.UpdatePlannedRecipeUseCaseState
import com.garrorio.mobile.plugin.mg.mygoals.domain.recipeplanning.updatePlannedRecipeUseCase.model.UpdatePlannedRecipe
import com.garrorio.mobile.plugin.mg.mygoals.domain.myweekstate.MyWeekStateContract
import com.garrorio.mobile.plugin.mg.mygoals.domain.refreshevent.RefreshEvent
import com.garrorio.mobile.plugin.mg.mygoals.domain.refreshevent.RefreshEventDispatcher
import com.garrorio.mobile.plugin.mg.mygoals.hostcommunication.messagestate.MyGoalsMessagePublisher
import com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui.MealDeletionState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui.MealTime
import com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui.MealUpdateState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui.ToastState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui.TodayContentState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui.TodayPage
import com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui.toTodayPage
import com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui.todayPagesEmptyState
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * communicationHub is used only for its stateFlow on the My week topic, and messagePublisher only
 * by publishToast.
 */
internal class TodayContentViewModel(
    private val getTodayUseCase: GetTodayUseCase,
    private val refreshEventDispatcher: RefreshEventDispatcher,
    private val todayMealsStore: TodayMealsStore,
    private val postFlexOptionToMyWeekUseCase: PostFlexOptionToMyWeekUseCase,
    private val updatePlannedRecipeUseCase: UpdatePlannedRecipeUseCase,
    private val deletePlannedRecipeUseCase: DeletePlannedRecipeUseCase,
    private val communicationHub :RatingSourceFactory,
    private val messagePublisher: MyGoalsMessagePublisher,
) : ViewModel() {

    /**
     * Starts with every page loading, so loaders show before the first load in init returns; every
     * change goes through update, so the per-page IO coroutines and user actions do not overwrite
     * each other's changes.
     */
    private val _viewState = MutableStateFlow(
        TodayContentState(
            pages = todayPagesLoadingState(),
        )
    )
    val viewState: StateFlow<TodayContentState> = _viewState.asStateFlow()
    /**
     * BUFFERED lets toasts sent while no one collects wait for the screen; receiveAsFlow hands
     * each toast to one collector only, so it is shown once.
     */
    private val toastEventsChannel = Channel<ToastState>(Channel.BUFFERED)
    val toastEvents: Flow<ToastState> = toastEventsChannel.receiveAsFlow()

    /**
     * The first full load sets the loading pages before the subscriptions start, which is why the
     * My week subscription skips its current value.
     */
    init {
        loadTodayPages()
        subscribeToRefreshEvents()
        subscribeToLoadErrorToasts()
        // Mirrors today's tracked meals into todayMealsStore; distinctUntilChanged skips state
        // changes that leave them equal, such as paging or dialog flags.
        viewModelScope.launch {
            // firstOrNull with orEmpty pushes an empty value when no page is today or today has
            // nothing tracked.
            viewState.map { state -> state.pages.firstOrNull { it.isToday }?.trackedMeal.orEmpty() }
                .distinctUntilChanged()
                .collect(todayMealsStore::update)
        }
    }

    /**
     * Also clears mealUpdateState and mealDeletionState, so after dismissal the move sheet and
     * delete dialog no longer see Success or Error.
     */
    private fun hideToast() {
        _viewState.update {
            it.copy(
                isNotYetImplementedToastVisible = false,
                mealUpdateState = null,
                mealDeletionState = null,
            )
        }
    }

    /**
     * A full load swaps in fresh loading pages and clears isLoadError; a silent refresh keeps the
     * pages on screen and patches them in place as results arrive.
     */
    private fun loadTodayPages(isSilentRefresh: Boolean = false) {
        // For a silent refresh the page list is read once here, so only pages present now are
        // reloaded.
        val pages = if (isSilentRefresh) _viewState.value.pages else todayPagesLoadingState()

        // Clamps the selected index to the new list, e.g. an index of 9 with a lastIndex of 6
        // becomes 6.
        if (!isSilentRefresh) {
            _viewState.update { currentState ->
                currentState.copy(
                    currentPageIndex = currentState.currentPageIndex.coerceAtMost(pages.lastIndex),
                    pages = pages,
                    isLoadError = false,
                )
            }
        }

        // Pages load concurrently, so they finish in any order; first waits for the first emission
        // that is not Loading, so each coroutine applies exactly one result.
        pages.forEachIndexed { pageIndex, page ->
            viewModelScope.launch(Dispatchers.IO) {
                val todayState = getTodayUseCase(page.date.toString())
                    .first { it !is GetTodayUseCaseState.Loading }

                // The state is read again inside update, because other pages and user actions may
                // have changed it since launch; an index outside the current list means the pages
                // were replaced by a shorter list.
                _viewState.update { currentStateInUpdate ->
                    // A silent refresh keeps the shown pages when loading fails.
                    if (pageIndex !in currentStateInUpdate.pages.indices || (isSilentRefresh && todayState is GetTodayUseCaseState.Failure)) {
                        return@update currentStateInUpdate
                    }

                    val updatedPages = currentStateInUpdate.pages.toMutableList()
                    val currentPage = updatedPages[pageIndex]

                    val updatedPage = when (todayState) {
                        is GetTodayUseCaseState.Success -> {
                            // toTodayPage gets the current page as well, so the fetched data is
                            // merged with it.
                            var fetchedPage = todayState.today.toTodayPage(currentPage)

                            // A fasting day with nothing planned shows no main meal slots.
                            if (fetchedPage.isFastingDay && !fetchedPage.hasAnyMealPlanned) {
                                fetchedPage = fetchedPage.copy(mainMealsToShow = emptyList())
                            }

                            // A silent refresh keeps the main slots the user currently sees, such
                            // as ones removed with onRemoveMealTime, instead of resetting them
                            // from the fetched data.
                            if (isSilentRefresh) {
                                fetchedPage.copy(
                                    mainMealsToShow = currentPage.mainMealsToShow,
                                )
                            } else {
                                fetchedPage
                            }
                        }

                        is GetTodayUseCaseState.Failure -> currentPage.copy(isLoading = false, isLoadError = true)
                        is GetTodayUseCaseState.Loading -> currentPage
                    }

                    updatedPages[pageIndex] = updatedPage

                    // A full load recomputes isLoadError from every page, so one failed page
                    // raises it; a silent refresh leaves it alone, so subscribeToLoadErrorToasts
                    // does not fire again.
                    currentStateInUpdate.copy(
                        pages = updatedPages,
                        isLoadError = if (isSilentRefresh) currentStateInUpdate.isLoadError else updatedPages.any { it.isLoadError },
                    )
                }
            }
        }
    }

    /**
     * isNextPageAvailable bounds the step, so repeated calls on the last page change nothing.
     */
    fun onNextPage() {
        _viewState.update { currentState ->
            if (currentState.isNextPageAvailable) {
                currentState.copy(
                    currentPageIndex = currentState.currentPageIndex + 1,
                )
            } else {
                currentState
            }
        }
    }

    /** The screen is shown again: after a day passed with it left open, the pages start at today's date again. */
    fun onStart() {
        // LocalDate.now() uses the device's default zone; a mismatch triggers a full load, so
        // loaders show again and isLoadError is cleared.
        if (_viewState.value.pages.firstOrNull()?.date != LocalDate.now()) loadTodayPages()
    }

    /**
     * Pager indices outside 0 until pagesCount are ignored, e.g. with 3 pages a request for 3
     * leaves the state unchanged.
     */
    fun onPageChanged(page: Int) {
        _viewState.update { currentState ->
            if (page in 0..<currentState.pagesCount) {
                currentState.copy(
                    currentPageIndex = page,
                )
            } else {
                currentState
            }
        }
    }

    fun onPreviousPage() {
        _viewState.update { currentState ->
            if (currentState.isPreviousPageAvailable) {
                currentState.copy(
                    currentPageIndex = currentState.currentPageIndex - 1,
                )
            } else {
                currentState
            }
        }
    }

    fun onChooseFlexOptionSelected(
        id: String,
        mealTime: UseCaseMealTimes,
    ) {
        if (_viewState.value.isAddingFlexOption) return

        // The date is read before launching, so paging during the post does not change the planned
        // day.
        val date = _viewState.value.currentPage.date
        // Set before launching, so the guard above takes a repeated tap until the post is answered.
        _viewState.update { it.copy(choosingFlexOptionId = id) }
        viewModelScope.launch {
            // plannedDay is midnight UTC of that date in epoch millis; a date N days after the
            // epoch gives N × 86_400_000.
            postFlexOptionToMyWeekUseCase(
                UseCaseFlexOptionMyWeek(
                    id = id,
                    mealTime = mealTime.value,
                    plannedDay = date.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli(),
                )
            )
                .collect { state ->
                    when(state) {
                        is PostMyWeekOptionUseCaseState.Failure -> refreshEventDispatcher.dispatch(RefreshEvent.FlexOptionsAdded)
                        PostMyWeekOptionUseCaseState.Loading -> Unit
                        PostMyWeekOptionUseCaseState.Success -> {
                            // On success the slot is added to the page current at that moment and
                            // scrolled to, then listeners are told to refresh.
                            onAddMealTime(mealTime)
                            refreshEventDispatcher.dispatch(RefreshEvent.FlexOptionsAdded)
                        }
                    }
                }
            // Runs only once the use-case flow completes, which releases the guard for the next
            // tap.
            _viewState.update { it.copy(choosingFlexOptionId = null) }
        }
    }

    /**
     * Same pages as the empty state, but marked loading and error-free.
     */
    private fun todayPagesLoadingState(): List<TodayPage> =
        todayPagesEmptyState().map { it.copy(isLoading = true, isLoadError = false) }

    /**
     * Applies transform only to the selected page and does nothing when the index is outside the
     * list, e.g. while the list is empty.
     */
    private fun updateCurrentPage(transform: (TodayPage) -> TodayPage) {
        _viewState.update { currentState ->
            val currentPageIndex = currentState.currentPageIndex
            if (currentPageIndex !in currentState.pages.indices) {
                return@update currentState
            }

            currentState.copy(
                pages = currentState.pages.mapIndexed { index, page ->
                    if (index == currentPageIndex) transform(page) else page
                }
            )
        }
    }

    /**
     * scrollToMealTime is set even when the slot already shows, so picking an existing slot still
     * scrolls to it; onMealTimeScrolled clears it.
     */
    fun onAddMealTime(mealTime: UseCaseMealTimes) {
        _viewState.update { currentState ->
            currentState.copy(
                scrollToMealTime = mealTime,
            )
        }

        val currentAdditionalMealTimes = _viewState.value.currentPage.additionalMealTimesToShow
        // Only appends a slot that is not already listed, so no slot is added twice.
        if (mealTime !in currentAdditionalMealTimes) {
            updateCurrentPage { currentPage ->
                val updatedAdditionalMealTimes = currentPage.additionalMealTimesToShow + mealTime
                currentPage.copy(
                    additionalMealTimesToShow = updatedAdditionalMealTimes,
                )
            }
        }
    }

    /**
     * Takes no value and flips the flag, so each call reverses the previous one.
     */
    fun onBottomSheetVisibilityChanged() {
        _viewState.update { currentState ->
            currentState.copy(
                bottomSheetVisible = !currentState.bottomSheetVisible,
            )
        }
    }

    fun onDeleteRecipe() {
        // Meals in the OTHER slot are not deleted here; a toast flag is raised instead.
        if (_viewState.value.mealTimeForContextMenu == MealTime.OTHER) {
            showNotImplementedYetToast()
            return
        }

        // mealForContextMenu and mealTimeForContextMenu stay set, as onDeleteRecipeConfirmed reads
        // them.
        _viewState.update { currentState ->
            currentState.copy(
                deleteConfirmationVisible = true,
                isMealItemActionSheetVisible = false,
            )
        }
    }

    /**
     * Cancelling clears the selection as well as closing the dialog, so a later confirm finds no
     * meal and returns.
     */
    fun onDeleteRecipeCancelled() {
        _viewState.update { currentState ->
            currentState.copy(
                mealForContextMenu = null,
                mealTimeForContextMenu = null,
                deleteConfirmationVisible = false,
            )
        }
    }

    fun onDeleteRecipeConfirmed() {
        val mealToDelete = _viewState.value.mealForContextMenu ?: return
        // The delete prefers the recipe's id and falls back to the meal's own id.
        val mealId = mealToDelete.recipeId ?: mealToDelete.id
        // ISO_LOCAL_DATE gives the yyyy-MM-dd form.
        val currentDate = _viewState.value.currentPage.date.format(DateTimeFormatter.ISO_LOCAL_DATE)
        val mealTime = _viewState.value.mealTimeForContextMenu ?: return

        // A meal time with no update counterpart ends the call without any state change.
        val mealTimeConverted = mealTime.toUpdateMealTime() ?: return
        // A delete already running holds the dialog (its Remove and Cancel are locked while Loading).
        if (_viewState.value.mealDeletionState is MealDeletionState.Loading) return
        _viewState.update { it.copy(mealDeletionState = MealDeletionState.Loading) }
        viewModelScope.launch(Dispatchers.IO) {
            deletePlannedRecipeUseCase(mealId, currentDate, mealTimeConverted)
                .collect {
                    when(it){
                        is DeletePlannedRecipeUseCaseState.Failure -> {
                            // Error is kept in the state so the dialog can show it, and a toast is
                            // sent as well.
                            _viewState.update { state -> state.copy(mealDeletionState = MealDeletionState.Error) }
                            sendToast(ToastState.RecipeDeletionError)
                        }
                        // Success reloads silently, toasts and closes the dialog in
                        // onRecipeSuccessfullyDeleted.
                        DeletePlannedRecipeUseCaseState.Success -> onRecipeSuccessfullyDeleted()
                        DeletePlannedRecipeUseCaseState.Loading -> Unit
                    }
                }
        }
    }

    fun onMealTimeScrolled() {
        _viewState.update { currentState ->
            currentState.copy(
                scrollToMealTime = null,
            )
        }
    }

    fun onMealUpdate(
        selectedMealTime: MealTime? = null,
        selectedDate: LocalDate? = null,
    ) {
        val mealToUpdate = _viewState.value.mealForContextMenu ?: return
        // Unlike delete, a move needs a recipe id; meals without one are ignored.
        val mealId = mealToUpdate.recipeId ?: return

        // With neither a new slot nor a new date there is nothing to move.
        if (selectedMealTime == null && selectedDate == null) {
            return
        }

        val mealTypeConverted = _viewState.value.mealTimeForContextMenu?.toUpdateMealTime()
        // The target slot defaults to the current one, so a date-only move keeps the slot.
        val selectedMealTypeConverted = selectedMealTime?.toUpdateMealTime() ?: mealTypeConverted

        val oldDate = _viewState.value.currentPage.date.format(DateTimeFormatter.ISO_LOCAL_DATE)
        // The target day defaults to the current page's date, so a slot-only move keeps the day.
        val newDate = (selectedDate ?: _viewState.value.currentPage.date).format(DateTimeFormatter.ISO_LOCAL_DATE)

        // A move already running holds the sheet (its meal times and Save are locked while Loading).
        if (_viewState.value.mealUpdateState is MealUpdateState.Loading) return
        _viewState.update { it.copy(mealUpdateState = MealUpdateState.Loading) }
        viewModelScope.launch(Dispatchers.IO) {
            updatePlannedRecipeUseCase(
                UpdatePlannedRecipe(
                    recipeId = mealId,
                    plannedDay = oldDate,
                    recipeSource = "garrorio",
                    sourceMealTime = mealTypeConverted,
                    targetMealTime = selectedMealTypeConverted,
                    targetPlannedDay = newDate,
                )
            )
                .collect {
                    when (it) {
                        is UpdatePlannedRecipeUseCaseState.Failure -> {
                            // Failure resets the state to null rather than to an error, which
                            // unlocks the sheet so the user can try again.
                            _viewState.update { state -> state.copy(mealUpdateState = null) }
                            sendToast(ToastState.RecipeMoveError)
                        }

                        UpdatePlannedRecipeUseCaseState.Success -> {
                            // A null selectedDate means a slot move; otherwise the toast names the
                            // target date.
                            when (selectedDate) {
                                null -> {
                                    onMealUpdateSuccessful(ToastState.RecipeMoved)
                                }

                                else -> {
                                    // Falls back to the ISO newDate string when the calendar
                                    // formatter gives null.
                                    onMealUpdateSuccessful(ToastState.RecipePlannedDayChanged(with(CalendarDateTimeUtils) { selectedDate.toCalendarUiDateString() } ?: newDate))
                                }
                            }
                        }

                        UpdatePlannedRecipeUseCaseState.Loading -> Unit
                    }
                }
        }
    }

    /**
     * Only hides the picker; the selected meal stays set.
     */
    fun onMoveDatePickerDismissed() {
        _viewState.update {
            it.copy(
                isMoveDatePickerVisible = false,
            )
        }
    }

    fun onMoveToAnotherDay() {
        _viewState.update {
            it.copy(
                isMoveDatePickerVisible = true,
            )
        }
    }

    /**
     * Only hides the sheet; the selected meal stays set, so delete or move can still read it.
     */
    fun onRecipeContextMenuDismissed() {
        _viewState.update { currentState ->
            currentState.copy(
                isMealItemActionSheetVisible = false,
            )
        }
    }

    fun onRecipeContextMenuSelected(recipeId: String) {
        val currentPage = _viewState.value.currentPage
        // The menu reports the meal's id, which is its recipe's id only when the meal has none of its own.
        val breakfastMeal = currentPage.breakfast.find { it.id == recipeId }
        val lunchMeal = currentPage.lunch.find { it.id == recipeId }
        val dinnerMeal = currentPage.dinner.find { it.id == recipeId }
        val otherMeal = currentPage.other.find { it.id == recipeId }

        // Slots are checked in this order, so an id found in both breakfast and lunch resolves to
        // breakfast; an id found nowhere leaves the state unchanged.
        val (meal, mealTimeForContextMenu) = when {
            breakfastMeal != null -> breakfastMeal to MealTime.BREAKFAST
            lunchMeal != null -> lunchMeal to MealTime.LUNCH
            dinnerMeal != null -> dinnerMeal to MealTime.DINNER
            otherMeal != null -> otherMeal to MealTime.OTHER
            else -> return
        }

        _viewState.update { currentState ->
            currentState.copy(
                mealForContextMenu = meal,
                mealTimeForContextMenu = mealTimeForContextMenu,
                isMealItemActionSheetVisible = true,
            )
        }
    }

    /**
     * Removes the slot from both lists; removing a slot that is not listed changes nothing.
     */
    fun onRemoveMealTime(mealTime: UseCaseMealTimes) {
        updateCurrentPage { page ->
            page.copy(
                mainMealsToShow = page.mainMealsToShow - mealTime,
                additionalMealTimesToShow = page.additionalMealTimesToShow - mealTime,
            )
        }
    }

    fun onToastDismissed() {
        hideToast()
    }

    /**
     * Sent to the host through messagePublisher rather than toastEvents, and run in
     * viewModelScope, so it stops if the ViewModel is cleared.
     */
    fun publishToast(message: String, type: ToastType) {
        viewModelScope.launch {
            messagePublisher.onMessage(
                ToastData(
                    message = message,
                    type = type,
                )
            )
        }
    }

    /**
     * The flag stays up until onToastDismissed calls hideToast.
     */
    fun showNotImplementedYetToast() {
        _viewState.update {
            it.copy(
                isNotYetImplementedToastVisible = true,
            )
        }
    }

    /**
     * distinctUntilChanged makes a toast only when isLoadError turns true, not on every state
     * change while it stays true.
     */
    private fun subscribeToLoadErrorToasts() {
        viewModelScope.launch {
            viewState
                .map { state ->
                    state.isLoadError
                }
                .distinctUntilChanged()
                .collect { isLoadError ->
                    if (isLoadError) {
                        sendToast(ToastState.LoadError)
                    }
                }
        }
    }
    
    /**
     * The silent reload is started first, then the toast is sent, then the selection is cleared,
     * the picker closed and Success set for the sheet.
     */
    private fun onMealUpdateSuccessful(toastState: ToastState) {
        loadTodayPages(isSilentRefresh = true)
        sendToast(toastState)
        _viewState.update {
            it.copy(
                mealForContextMenu = null,
                mealTimeForContextMenu = null,
                mealUpdateState = MealUpdateState.Success,
                isMoveDatePickerVisible = false,
            )
        }
    }

    private fun sendToast(toastState: ToastState) {
        // trySend never suspends; if the buffer is full the toast is dropped rather than blocking
        // the caller.
        toastEventsChannel.trySend(toastState)
    }

    /**
     * Mirrors onMealUpdateSuccessful for deletes, and also resets mealUpdateState so a stale move
     * state does not linger.
     */
    private fun onRecipeSuccessfullyDeleted() {
        loadTodayPages(isSilentRefresh = true)
        sendToast(ToastState.RecipeDeleted)
        _viewState.update {
            it.copy(
                mealForContextMenu = null,
                mealTimeForContextMenu = null,
                mealUpdateState = null,
                mealDeletionState = MealDeletionState.Success,
                deleteConfirmationVisible = false,
            )
        }
    }

    private fun subscribeToRefreshEvents() {
        viewModelScope.launch(Dispatchers.IO) {
            // Each event starts its own silent reload; events are not merged, so several events
            // run several loads.
            refreshEventDispatcher.events.collect {
                loadTodayPages(isSilentRefresh = true)
            }
        }
        // The events above never complete, so the My week topic is collected in its own coroutine. Its
        // current value is skipped: init has just loaded the pages.
        viewModelScope.launch(Dispatchers.IO) {
            communicationHub
                .stateFlow(TopicName(MyWeekStateContract.TOPIC_DOMAIN, MyWeekStateContract.TOPIC_NAME), MyWeekStateContract.VERSION)
                .drop(1)
                .collectLatest {
                    // collectLatest cancels only this block, while the page coroutines started by
                    // loadTodayPages run in viewModelScope and keep going.
                    loadTodayPages(isSilentRefresh = true)
                }
        }
    }
}
