/*
 * Drives one knowledge nugget screen: it takes the nugget's pages from the overview mediator's
 * state, or fetches them through GetKnowledgeNuggetUseCase when the overview cannot supply them,
 * and exposes the current page, quiz answers and finish flag as a StateFlow. Each forward move
 * queues a progress Entity for every page it leaves behind. Nothing is posted until a close or a
 * finish acknowledgment flushes that queue through PostProgressUseCase. A flush runs one post at a
 * time and keeps its completion callback, so a retry after a failure replays the same close or
 * completion. Close and Completed events go out on a SharedFlow with no replay.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.knowledgenuggets.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import co.touchlab.kermit.Logger

import com.garrorio.mobile.plugin.mg.mygoals.domain.getKnowledgeNuggetUseCase.GetKnowledgeNuggetUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.getKnowledgeNuggetUseCase.model.GetKnowledgeNuggetUseCaseState
import com.garrorio.mobile.plugin.mg.mygoals.domain.postProgressUseCase.PostProgressUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.postProgressUseCase.ProgressUseCaseState
import com.garrorio.mobile.plugin.mg.mygoals.domain.postProgressUseCase.model.Entity
import com.garrorio.mobile.plugin.mg.mygoals.domain.postProgressUseCase.model.EntityType
import com.garrorio.mobile.plugin.mg.mygoals.domain.postProgressUseCase.model.Progress
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.knowledgenuggets.state.KnowledgeNuggetUiEvent
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.knowledgenuggets.state.KnowledgeNuggetUiState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.knowledgenuggets.state.QuizState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.mediator.OverviewMediator
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.mediator.mapper.toKnowledgeNugget
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model.IndividualPage
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model.KnowledgeNugget
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model.KnowledgePage
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model.MultipleChoiceQuiz
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model.SingleChoiceQuiz

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class KnowledgeNuggetViewModel(
    moduleId: String,
    knowledgeNuggetId: String,
    private val overviewMediator: OverviewMediator,
    private val postProgressUseCase: PostProgressUseCase,
    private val getKnowledgeUseCase: GetKnowledgeNuggetUseCase,
) : ViewModel() {

    /**
     * Single source of UI truth; apply and loadKnowledgeNugget replace it whole, which also drops
     * any quiz answers held in it.
     */
    private val _state = MutableStateFlow(
        KnowledgeNuggetUiState()
    )
    val state = _state.asStateFlow()
    /**
     * With no replay and one extra buffer slot dropping the oldest, emit never suspends, and an
     * event sent while nothing collects is lost.
     */
    private val _events = MutableSharedFlow<KnowledgeNuggetUiEvent>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val events = _events.asSharedFlow()
    /**
     * The page list that navigation indexes into; it can differ from state.pages while a fetch is
     * loading.
     */
    private var pages = listOf<IndividualPage>()
    private var programId: String? = null
    private var currentSiteIndex = -1
    /**
     * Entities waiting to be posted, in the order the user moved past their pages; a successful
     * post removes only the prefix it sent.
     */
    private val pendingProgress = mutableListOf<Entity>()
    /**
     * Guards onFinishedAcknowledged: it is set to false whenever the finish page is reached, so
     * acknowledging can emit Completed once per arrival.
     */
    private var completionEmitted = false
    private var modulesRefreshed = false
    /**
     * Completion of the flush in flight or the last failed one, kept so onRetryProgress can run it
     * again.
     */
    private var pendingFlushCompletion: (() -> Unit)? = null
    /**
     * Index of the first quiz page, or -1 when the nugget has none; -1 lets onNavigateToPage skip
     * its quiz scan.
     */
    private var firstQuizIndex = -1

    init {
        viewModelScope.launch {
            // Runs for every overview state the mediator emits, so the same nugget can be rebuilt
            // several times over the ViewModel's life.
            overviewMediator.overviewMediatorState.collect { overviewState ->
                // A reload's Loading holds no program: the nugget waits for its answer (the fallback below, given a
                // module id for the program, failed and replaced the nugget that answer had shown).
                if (overviewState.isLoading) return@collect
                // Walks all phases of the active program for the module, then that module's
                // nuggets for this nugget id.
                val selectedModule = overviewState.activeProgram?.phases
                    ?.flatMap { it.modules }
                    ?.firstOrNull { it.id == moduleId }
                val selectedNugget = selectedModule?.knowledgeNuggets
                    ?.firstOrNull { it.id == knowledgeNuggetId }
                // A failed reload holds no program: the one of the nugget's earlier answer stays (the progress post said
                // "Program not found for this module." until the overview loaded again).
                programId = overviewState.activeProgram?.id ?: programId
                // A nugget shown keeps its page and quiz answers while the overview brings it unchanged or, for a
                // link's nugget, not at all (each answer of a reload built it again from its first page).
                if (pages.isNotEmpty() && (selectedNugget == null || selectedNugget.pages == pages)) return@collect
                // From here the nugget is rebuilt: an empty list when the overview lacks it, which
                // the checks below turn into a fetch.
                pages = selectedNugget?.pages ?: emptyList()
                currentSiteIndex = 0
                firstQuizIndex = pages.indexOfFirst { it is SingleChoiceQuiz || it is MultipleChoiceQuiz }
                // The overview path is used only if the module, the nugget and a first page are
                // all present; a nugget with no pages falls through to the fetch.
                val canUseOverview = selectedModule != null &&
                    selectedNugget != null &&
                    pages.getOrNull(currentSiteIndex) != null
                // When the module is found but no program id is known yet, the let yields null and
                // moduleId is passed as the program id.
                if (canUseOverview) {
                    apply(selectedNugget)
                } else {
                    // A nugget of the overview's module (its pages left out) is its program's; a link's nugget names its program first.
                    loadKnowledgeNugget(selectedModule?.let { programId } ?: moduleId, knowledgeNuggetId)
                }
            }
        }
    }

    /**
     * Resets the UI to the first page of the pages field and clears quiz answers; an empty page
     * list shows the nugget as finished straight away.
     */
    private fun apply(nugget: KnowledgeNugget) {
        val firstPage = pages.getOrNull(0)
        val quizPageIndices = pages.mapIndexedNotNull { index, page ->
            if (page is SingleChoiceQuiz || page is MultipleChoiceQuiz) index else null
        }

        _state.value = KnowledgeNuggetUiState(
            isLoading = false,
            currentPageIndex = 0,
            currentIndividualPage = firstPage,
            pages = pages,
            nuggetTitle = nugget.title,
            isFinished = firstPage == null,
            backgroundImage = nugget.backgroundImage
        )
    }

    /**
     * Launched so callers on any thread can send an event without suspending.
     */
    private fun emitEvent(event: KnowledgeNuggetUiEvent) {
        viewModelScope.launch { _events.emit(event) }
    }

    private fun enqueueProgress(progress: Entity) {
        pendingProgress += progress
    }

    /**
     * Runs onSuccess at once when nothing is queued; otherwise it posts a snapshot of the queue
     * and runs onSuccess only after a post that reported no Failure.
     */
    private fun flushPendingProgress(onSuccess: () -> Unit) {
        if (pendingProgress.isEmpty()) {
            onSuccess()
            return
        }
        // Prevent double-submission if already posting
        if (_state.value.isPostingProgress) return

        pendingFlushCompletion = onSuccess
        _state.update { it.copy(isPostingProgress = true, progressError = null) }
        // Snapshot taken so entities enqueued during the post are neither sent twice nor cleared
        // by this post's success.
        val sent = pendingProgress.toMutableList()
        viewModelScope.launch(Dispatchers.IO) {
            var hasError = false
            val program = programId
            // This early return leaves pendingFlushCompletion set, so a retry once a program id
            // arrives still finishes the close or completion.
            if (program.isNullOrBlank()) {
                _state.update {
                    it.copy(
                        isPostingProgress = false,
                        progressError = "Program not found for this module."
                    )
                }
                return@launch
            }

            val progress = Progress(sent)
            postProgressUseCase(program, progress).collect { state ->
                when (state) {
                    ProgressUseCaseState.Success -> {
                        // Clears on the main thread, where enqueueProgress adds; with 3 queued and
                        // 2 sent, only the first 2 are removed.
                        withContext(Dispatchers.Main) { pendingProgress.subList(0, sent.size).clear() }
                    }

                    is ProgressUseCaseState.Failure -> {
                        hasError = true
                        _state.update {
                            it.copy(
                                isPostingProgress = false,
                                progressError = state.message,
                            )
                        }
                        // Do NOT execute pendingFlushCompletion on failure
                    }

                    ProgressUseCaseState.Loading -> {}
                }
            }

            // A flow that ends without Failure counts as success here, even if it never emitted
            // Success.
            if (!hasError) {
                _state.update {
                    it.copy(
                        isPostingProgress = false,
                        progressError = null
                    )
                }
                val completion = pendingFlushCompletion
                pendingFlushCompletion = null
                // The callback is cleared before it runs, so a later retry cannot replay a
                // completion that already ran.
                completion?.invoke()
            }
        }
    }

    /**
     * The programId parameter shadows the field; callers may pass the module id when no program is
     * known.
     */
    private fun loadKnowledgeNugget(
        programId: String,
        knowledgeNuggetId: String,
    ) {
        viewModelScope.launch {
            _state.value = KnowledgeNuggetUiState(isLoading = true)

            // Only the flow is obtained on IO; it is collected in viewModelScope's context.
            val request = withContext(Dispatchers.IO) {
                getKnowledgeUseCase(
                    id = knowledgeNuggetId,
                    programId = programId,
                )
            }

            request.collect { state ->
                when (state) {

                    GetKnowledgeNuggetUseCaseState.Loading -> {
                        _state.value = KnowledgeNuggetUiState(isLoading = true)
                    }

                    is GetKnowledgeNuggetUseCaseState.Success -> {
                        try {
                            // Mapping can throw, so the pages field and firstQuizIndex are set
                            // only after it succeeds, then apply shows the first page.
                            val mapped = state.knowledgeNugget.toKnowledgeNugget()
                            pages = mapped.pages
                            firstQuizIndex = pages.indexOfFirst { it is SingleChoiceQuiz || it is MultipleChoiceQuiz }
                            apply(mapped)
                        } catch (e: Exception) {
                            Logger.d("Failed to parse knowledge nugget. Error: ${e.localizedMessage}")
                            _state.value = KnowledgeNuggetUiState(
                                isLoading = false,
                                errorMessage = "Failed to load knowledge nugget."
                            )
                        }
                    }

                    is GetKnowledgeNuggetUseCaseState.Failure -> {
                        Logger.d("Failed to load knowledge nugget. Error: ${state.message}")
                        _state.value = KnowledgeNuggetUiState(
                            isLoading = false,
                            errorMessage = state.message
                        )
                    }
                }
            }
        }
    }

    /**
     * Reached when Next is pressed with no current page; clearing completionEmitted lets the
     * finish be acknowledged again.
     */
    private fun markAsFinished() {
        _state.update { it.copy(isFinished = true) }
        completionEmitted = false
    }

    /**
     * Past the last page the index still grows: with 3 pages, Next on index 2 sets index 3, a null
     * page and isFinished.
     */
    private fun moveToNextStep() {
        val nextIndex = state.value.currentPageIndex + 1
        pages.getOrNull(nextIndex)?.let { nextPage ->
            _state.update { it.copy(currentPageIndex = nextIndex, currentIndividualPage = nextPage, isFinished = false) }
        } ?: run {
            _state.update { it.copy(currentPageIndex = nextIndex, currentIndividualPage = null, isFinished = true) }
            completionEmitted = false
        }
    }

    /**
     * Sets modulesRefreshed on the first call only; later calls return at once.
     */
    private fun refreshModulesIfNeeded() {
        if (modulesRefreshed) return
        modulesRefreshed = true
    }

    private fun IndividualPage.toEntityType(): EntityType? = when (this) {
        is KnowledgePage -> EntityType.CONTENT_PAGE
        is SingleChoiceQuiz -> EntityType.SINGLE_CHOICE_QUIZ
        is MultipleChoiceQuiz -> EntityType.MULTIPLE_CHOICE_QUIZ
    }

    /**
     * Queues the current page as done before moving on, so leaving a page with Next counts it as
     * progress.
     */
    private fun advanceWithProgressIfNeeded() {
        val entity = _state.value.currentIndividualPage ?: run {
            markAsFinished()
            return
        }
        val entityType = entity.toEntityType()

        if (entityType == null) {
            moveToNextStep()
            return
        }

        enqueueProgress(Entity(entity.id, entityType))
        moveToNextStep()
    }

    /**
     * A quiz page allows Next only once its QuizState is finished; any other page needs a current
     * page and an unfinished nugget.
     */
    fun canMoveToNext(): Boolean {
        val current = state.value
        val currentPage = current.pages.getOrNull(current.currentPageIndex)
        return if (currentPage != null && (currentPage is MultipleChoiceQuiz || currentPage is SingleChoiceQuiz)) {
            current.quizStates[current.currentPageIndex]?.isFinished == true
        } else {
            current.currentIndividualPage != null && !current.isFinished
        }
    }

    /**
     * Also true on the finish screen, where the page is null but isFinished lets the user step
     * back to the last page.
     */
    fun canMoveToPrevious(): Boolean =
        (state.value.currentIndividualPage != null || state.value.isFinished) && (if (state.value.currentPageIndex > 0) true else currentSiteIndex > 0)

    /**
     * Marks the current page's quiz finished; with no answers recorded the entry is removed and
     * stays absent, so the quiz remains unfinished.
     */
    fun onSubmitQuiz() {
        val current = state.value
        if (current.currentIndividualPage != null) {
            val existing = current.quizStates[current.currentPageIndex]
            if (existing?.isFinished != true) {
                val updated = current.quizStates.toMutableMap().apply {
                    remove(current.currentPageIndex)
                    if (existing != null) {
                        put(current.currentPageIndex, existing.copy(isFinished = true))
                    }
                }
                _state.update { it.copy(quizStates = updated) }
            }
        }
    }

    /**
     * Builds a new QuizState from the answers alone, so an earlier finished flag for that page is
     * not carried over.
     */
    fun onAnswersChanged(pageIndex: Int, indexes: List<Int>) {
        _state.update { current ->
            val updated = QuizState(answerIndexes = indexes)
            val next = current.quizStates.toMutableMap().apply { remove(pageIndex); put(pageIndex, updated) }
            current.copy(quizStates = next)
        }
    }

    fun onNextPage() {
        advanceWithProgressIfNeeded()
    }

    /**
     * At index 0 the target is -1 and nothing changes; from the finish screen at index 3 of 3
     * pages it returns to page 2.
     */
    fun onPreviousPage() {
        val target = state.value.currentPageIndex - 1
        val nextPage = pages.getOrNull(target)
        if (nextPage != null) {
            _state.update {
                it.copy(
                    currentPageIndex = target,
                    currentIndividualPage = nextPage,
                    isFinished = false
                )
            }
        }
    }

    /**
     * isFinished is read before the asynchronous flush, so the Close event reflects the state at
     * the moment close was requested.
     */
    fun onCloseRequested() {
        if (state.value.isPostingProgress) return
        val finished = state.value.isFinished
        flushPendingProgress {
            if (finished) {
                refreshModulesIfNeeded()
            }
            emitEvent(
                KnowledgeNuggetUiEvent.Close(
                    successMessage = "Progress saved",
                    refreshModules = finished
                )
            )
        }
    }

    /** Retry flushing pending progress. */
    fun onRetryProgress() {
        // Reuses the stored close or completion callback; without one, it only posts whatever is
        // queued.
        pendingFlushCompletion?.let { flushPendingProgress(onSuccess = it) }
            ?: flushPendingProgress(onSuccess = {})
    }

    /** Dismiss the progress error and close without retrying. */
    fun onProgressErrorDismissed() {
        // Queued progress stays in pendingProgress; only the error is cleared before closing.
        _state.update { it.copy(progressError = null) }
        emitEvent(KnowledgeNuggetUiEvent.Close(successMessage = "Progress not saved", refreshModules = false))
    }

    /**
     * pages.size is a valid target and means the finish screen; larger or negative values are
     * clamped to 0..size.
     */
    fun onNavigateToPage(targetIndex: Int) {
        val current = state.value
        val clampedIndex = targetIndex.coerceIn(0, pages.size)
        // Forward skip past an unfinished quiz is not allowed
        if (firstQuizIndex >= 0 &&
            (current.currentPageIndex + 1 until clampedIndex).any {
                (pages[it] is SingleChoiceQuiz || pages[it] is MultipleChoiceQuiz) &&
                    current.quizStates[it]?.isFinished != true
            }
        ) return

        // Don't allow leaving an unfinished quiz
        val onQuiz = current.currentIndividualPage is SingleChoiceQuiz ||
            current.currentIndividualPage is MultipleChoiceQuiz
        // Even a direct jump is refused while the page being left is an unfinished quiz and the
        // move is forward.
        val quizIsFinished = current.quizStates[current.currentPageIndex]?.isFinished == true
        if (onQuiz && !quizIsFinished && clampedIndex > current.currentPageIndex) return
        if (clampedIndex == current.currentPageIndex) return

        // Going from index 1 to 4 queues pages 1, 2 and 3; the target page itself is not queued
        // until the user leaves it.
        if (clampedIndex > current.currentPageIndex) {
            // Skip forward — enqueue progress for all pages being skipped, then update state.
            val skipped = pages.subList(
                current.currentPageIndex,
                clampedIndex.coerceAtMost(pages.size),
            )
            skipped.forEach { page ->
                page.toEntityType()?.let { type ->
                    enqueueProgress(Entity(page.id, type))
                }
            }
            val targetPage = pages.getOrNull(clampedIndex)
            // A jump to pages.size ends on the finish screen with a null page.
            val finalIndex = if (targetPage != null) clampedIndex else pages.size
            _state.update {
                it.copy(
                    currentPageIndex = finalIndex,
                    currentIndividualPage = targetPage,
                    isFinished = targetPage == null,
                )
            }
            // Jumping straight to the finish screen clears completionEmitted so the finish can
            // still be acknowledged; landing on a page sets it.
            completionEmitted = targetPage != null
        } else {
            // Backward — step back one page at a time.
            val steps = current.currentPageIndex - clampedIndex
            // Each call reads the state the previous one wrote, so going from 5 to 2 walks back
            // through 4 and 3.
            repeat(steps) { onPreviousPage() }
        }
    }

    /**
     * Posts queued progress first; completionEmitted is set only inside the callback, so a failed
     * post lets a later acknowledgment or retry emit Completed.
     */
    fun onFinishedAcknowledged() {
        if (state.value.isFinished && !completionEmitted) {
            flushPendingProgress {
                completionEmitted = true
                refreshModulesIfNeeded()
                emitEvent(KnowledgeNuggetUiEvent.Completed("Knowledge nugget completed"))
            }
        }
    }
}
