/*
 * Drives a paged onboarding flow for one program: it loads the chapters, tracks whether the
 * current page is a chapter intro, a question, the legal page or the success page, keeps the
 * answers given so far and submits them once the last question is answered. All position data
 * lives in one InternalMediatorState flow, and getNextNavRoute and getPreviousNavRoute read it,
 * move it one page and map the internal Route to the OnboardingNavRoute the screens use. The
 * forward step also stores the route of the page after the new one, so the next forward call can
 * return it before moving on. saveAnswers feeds answers into that state and, for the physical
 * profile chapter, into the BMI input. Loading, submission, activation and reset run in
 * GlobalScope on the IO dispatcher and report through the exposed state flows.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.mediator

import a_plugin.Logger2
import com.garrorio.mobile.plugin.mg.mygoals.common.time.CalendarDateTimeUtils
import com.garrorio.mobile.plugin.mg.mygoals.domain.activateProgramUseCase.ActivateProgramUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.deleteOnboardingUseCase.DeleteOnboardingUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.deleteOnboardingUseCase.DeleteOnboardingUseCaseState
import com.garrorio.mobile.plugin.mg.mygoals.domain.getOnboardingChaptersUseCase.GetOnboardingChaptersUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.getOnboardingChaptersUseCase.GetOnboardingUseCaseState
import com.garrorio.mobile.plugin.mg.mygoals.domain.getOnboardingChaptersUseCase.models.UseCaseQuestion
import com.garrorio.mobile.plugin.mg.mygoals.domain.postOnboardingAnswersUseCase.PostOnboardingAnswersUseCase
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.mediator.models.MediatorChapter
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.mediator.models.MediatorOnboardingAnswer
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.mediator.models.MediatorQuestion
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.mediator.models.toMediatorChapter
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.mediator.models.toMediatorOnboardingAnswer
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.mediator.models.toOnboardingAnswer
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.mediator.models.toUseCaseOnboardingAnswer
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.models.ChoiceOnboardingAnswer
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.models.DateOnboardingAnswer
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.models.FreeTextOnboardingAnswer
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.models.OnboardingAnswer
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.models.OnboardingChapter
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.models.OnboardingChapterProgress
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.models.OnboardingProgram
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.models.OnboardingQuestion
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.models.RangeOnboardingAnswer
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.models.toOnboardingProgram
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.navigation.BodyCheckRoute
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.navigation.ChapterFoodPreferenceRoute
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.navigation.ChapterPhysicalProfileRoute
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.navigation.ChapterYourGoalRoute
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.navigation.DateInputRoute
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.navigation.FreeTextRoute
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.navigation.LegalRoute
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.navigation.MultiChoiceRoute
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.navigation.NumberInputRoute
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.navigation.OnboardingNavRoute
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.navigation.SingleChoiceRoute
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.navigation.StepperRoute
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.navigation.SuccessRoute
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.navigation.UnknownRoute
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.bmi.ActivityLevel
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.bmi.BmiInput
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.bmi.Gender
import com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.refresh.ProgramRefreshStore
import com.garrorio.mobile.plugin.template.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.datetime.TimeZone
import kotlinx.datetime.periodUntil
import kotlinx.datetime.toLocalDateTime
import kotlin.time.Clock
import kotlin.time.ExperimentalTime

/**
 * An instance serves a single programId, and resetOnboarding deletes and reloads for that same id.
 * Chapter lookups by index go through the presentation model in _onboardingData and are turned
 * into MediatorChapter views on demand with toMediatorChapter.
 */
internal class OnboardingMediatorImpl(
    internal val programId: String,
    internal val getOnboardingChaptersUseCase: GetOnboardingChaptersUseCase,
    internal val postOnboardingAnswersUseCase: PostOnboardingAnswersUseCase,
    private val deleteOnboardingUseCase: DeleteOnboardingUseCase,
    internal val activateProgramUseCase: ActivateProgramUseCase,
    internal val onboardingCompletionStore: OnboardingCompletionStore,
    internal val programRefreshStore: ProgramRefreshStore,
) : OnboardingMediator {

    /**
     * Holds the loaded program in presentation form. It stays null until handleSuccess stores it,
     * and lookups of chapters or questions return null or fall back to defaults while it is null.
     */
    private val _onboardingData = MutableStateFlow<OnboardingProgram?>(value = null)

    /**
     * Starts as Loading. handleSuccess sets Ready or Failure, and resetOnboarding sets it back to
     * Loading before reloading.
     */
    internal val _setupState =
        MutableStateFlow<OnboardingMediatorState.Setup>(value = OnboardingMediatorState.Setup.Loading)

    override val setupState: StateFlow<OnboardingMediatorState.Setup> = _setupState.asStateFlow()

    /**
     * Null means no submission result is pending. handleFinishedOnboarding sets Loading,
     * handleSuccess sets Success when everything is already answered, and resetOnboarding sets
     * Failure; resetSubmissionState and rollbackForwardNavigation put it back to null.
     */
    internal val _submissionState =
        MutableStateFlow<OnboardingMediatorState.Submission?>(value = null)

    override val submissionState: StateFlow<OnboardingMediatorState.Submission?> = _submissionState.asStateFlow()

    private val _resetState = MutableStateFlow<OnboardingMediatorState.Reset?>(value = null)

    override val resetState: StateFlow<OnboardingMediatorState.Reset?> = _resetState.asStateFlow()

    /**
     * Holds one snapshot of the navigation position (current route, page id, chapter and its
     * index, the precomputed next route), the saved answers keyed by question id, the BMI input
     * and the finished flag. Navigation steps read one value and write one copy, so these fields
     * change together.
     */
    private val _internalState = MutableStateFlow(
        value = InternalMediatorState(
            currentRoute = Route.Unknown,
        )
    )

    init {
        // Loading starts as soon as the mediator is built. setupState stays Loading until the
        // chapters arrive or fail. GlobalScope ties the job to no lifecycle.
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                collectOnboardingChapters()
            }
        }
    }

    /**
     * True only when the current page is the last question of the last chapter that has questions.
     * Example: chapters with 3, 2 and 0 questions give a last chapter index of 1, so with
     * currentChapterIndex 1 and the page id of that chapter's second question, both checks match.
     * On a chapter intro page the page id is the chapter id, findIndexById returns null and the
     * result is false.
     */
    override fun isLastQuestion(): Boolean {
        val currentInternalState = _internalState.value
        val isLastChapter = currentInternalState.currentChapterIndex == _onboardingData.value
            ?.chapters
            ?.indexOfLast { chapter -> chapter.questions.isNotEmpty() }
        val isLastQuestionInChapter = currentInternalState.currentChapter?.questions?.findIndexById(
            id = currentInternalState.currentPageId.orEmpty()
        ) == currentInternalState
            .currentChapter
            ?.questions
            ?.lastIndex
        return isLastChapter && isLastQuestionInChapter
    }

    override fun saveAnswers(answers: List<OnboardingAnswer>) {
        // putAll with a map grouped by questionId replaces the whole answer list of each question
        // present in answers and leaves other questions alone, so answering a multi-choice
        // question again drops the earlier choices. handleBmiAnswers writes _internalState itself
        // inside this block. When that inner write changes the value, update's compare-and-set
        // fails and the block runs again on the newer state, so the copy it finally returns keeps
        // the BMI values.
        _internalState.update { currentState ->
            val updatedOnboardingAnswers = currentState.onboardingAnswers.toMutableMap().apply {
                putAll(
                    answers.map(OnboardingAnswer::toMediatorOnboardingAnswer)
                        .groupBy(MediatorOnboardingAnswer::questionId),
                )
            }
            // The chapter is matched by a substring of its lowercased id. Any chapter id
            // containing physicalprofile, in any letter case, also routes its answers into the BMI
            // input.
            val currentChapterTag = currentState.currentChapter?.id?.lowercase()
            if (currentChapterTag?.contains(TAG_PHYSICAL_PROFILE) == true) {
                handleBmiAnswers(answers)
            }
            return@update currentState.copy(
                onboardingAnswers = updatedOnboardingAnswers,
            )
        }
        // Answers to the last question start the submission. A second tap on the page before it,
        // still sliding out, saves that page's answers again and must not submit without the last.
        if (isLastQuestion() && answers.any { it.questionId == _internalState.value.currentPageId }) {
            handleFinishedOnboarding()
        }
    }

    /**
     * Returns the route precomputed by the previous step and only then advances, so the value
     * handed back is the page being moved to. Example: on a chapter intro page whose nextRoute is
     * SingleChoiceRoute, the call returns SingleChoiceRoute and leaves currentPageId on that
     * chapter's first question.
     */
    override fun getNextNavRoute(): OnboardingNavRoute? {
        val nextRoute = _internalState.value.nextRoute
        updateStateForwardsNavigation()
        return nextRoute
    }

    /**
     * Lets a screen retry the submission while the last question is shown. The finished flag is
     * set by handleFinishedOnboarding and cleared by rollbackForwardNavigation, and
     * handleFinishedOnboarding still refuses while a submission is Loading or Success.
     */
    override fun submitIfLastQuestionPending() {
        if (isLastQuestion() && _internalState.value.onboardingFinished.not()) {
            handleFinishedOnboarding()
        }
    }

    /**
     * The user navigates back from a paged onboarding.
     *
     * If it is the first chapter, there is no previous page. Therefore [Route.Unknown]
     * is returned within [InternalMediatorState]
     *
     * @return Previous page [OnboardingNavRoute]
     */
    override fun getPreviousNavRoute(): OnboardingNavRoute {
        // After stepping back, currentRoute is either the previous page or Route.Unknown, which
        // getNavRoute maps to UnknownRoute when nothing comes before this page.
        updateStateBackwardsNavigation()
        return getNavRoute(_internalState.value.currentRoute)
    }

    override fun resetSubmissionState() {
        _submissionState.value = null
    }

    /**
     * Deletes the stored onboarding for programId and, on success, reloads it so the flow restarts
     * at the first chapter with questions. Results are reported on setupState and submissionState.
     */
    override fun resetOnboarding() {
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                // Screens watching setupState see Loading for the whole delete and reload.
                _setupState.update { OnboardingMediatorState.Setup.Loading }
                // first with a predicate suspends until the use case emits a non-Loading state,
                // then stops collecting, so only one result is handled.
                val deleteOnboardingUseCaseState = deleteOnboardingUseCase(programId = programId)
                    .first { it !is DeleteOnboardingUseCaseState.Loading }
                when (deleteOnboardingUseCaseState) {
                    DeleteOnboardingUseCaseState.Success -> {
                        // The completion store is cleared before activation and reload.
                        // activateProgram launches its own coroutine and is not awaited, so
                        // activation runs alongside the reload below.
                        onboardingCompletionStore.reset()
                        activateProgram()
                        // re-invoke mediator to start onboarding from the beginning
                        getOnboardingChaptersUseCase.invalidate()
                        val getOnboardingUseCaseState = getOnboardingChaptersUseCase(programId)
                            .first { it !is GetOnboardingUseCaseState.Loading }
                        when (getOnboardingUseCaseState) {
                            is GetOnboardingUseCaseState.Success -> {
                                // handleSuccess rebuilds the navigation position and sets Ready,
                                // or reports Success when every question already has an answer.
                                handleSuccess(getOnboardingUseCaseState)
                            }
                            else -> {
                                // A failed reload, or any other non-Loading result, is reported on
                                // both flows with the generic message resource.
                                _setupState.update {
                                    OnboardingMediatorState.Setup.Failure(
                                        messageResId = R.string.tmde_mobile_mygoals_general_error_generic
                                    )
                                }
                                _submissionState.update {
                                    OnboardingMediatorState.Submission.Failure(
                                        messageResId = R.string.tmde_mobile_mygoals_general_error_generic
                                    )
                                }
                            }
                        }
                    }

                    is DeleteOnboardingUseCaseState.Failure -> {
                        // A delete failure shows the generic message on setupState but passes the
                        // use case's own message to the submission failure.
                        _setupState.update {
                            OnboardingMediatorState.Setup.Failure(
                                messageResId = R.string.tmde_mobile_mygoals_general_error_generic
                            )
                        }
                        _submissionState.update {
                            OnboardingMediatorState.Submission.Failure(
                                message = deleteOnboardingUseCaseState.message
                            )
                        }
                    }

                    // Needed only for an exhaustive when, because first() above never returns a
                    // Loading state.
                    DeleteOnboardingUseCaseState.Loading -> Unit
                }
            }
        }
    }

    /**
     * Finds the current question in the loaded program by the chapter id and page id held in
     * internal state. The result is null while no question of that chapter has the current page
     * id, as on a chapter intro page whose page id is the chapter id.
     */
    override fun getQuestionData(): OnboardingQuestion? = _onboardingData.value
        ?.chapters
        ?.firstOrNull { chapter ->
            chapter.id == _internalState.value.currentChapter?.id
        }
        ?.questions
        ?.firstOrNull { question ->
            question.id == _internalState.value.currentPageId
        }

    /**
     * Returns the presentation chapter matched by id, not the MediatorChapter held in internal
     * state.
     */
    override fun getChapterData(): OnboardingChapter? = _onboardingData.value
        ?.chapters
        ?.firstOrNull { chapter ->
            chapter.id == _internalState.value.currentChapter?.id
        }

    override fun getChapters(): List<OnboardingChapter>? = _onboardingData.value?.chapters

    /**
     * Null when nothing was saved for questionId. Otherwise it returns the answers from the last
     * saveAnswers call that included that question, mapped back to screen models.
     */
    override fun getAnswersForQuestion(questionId: String): List<OnboardingAnswer>? =
        _internalState.value.onboardingAnswers[questionId]?.map(
            MediatorOnboardingAnswer::toOnboardingAnswer
        )

    /**
     * Holds whatever the physical profile answers have filled in so far; fields not yet answered
     * keep their previous values.
     */
    override fun getBmiData(): BmiInput = _internalState.value.bmiData

    /**
     * Any missing piece counts as 0, and pageIndex comes from the current page id, so a chapter
     * intro page also reports 0. Example: five chapters, currentChapterIndex 2, on the third of
     * four questions gives chapterIndex 2, chapterCount 5, pageIndex 2 and pageCount 4.
     * chapterCount includes chapters without questions.
     */
    override fun getChapterProgress(): OnboardingChapterProgress {
        val chapterCount = _onboardingData.value?.chapters?.count() ?: 0
        val currentChapterIndex = _internalState.value.currentChapterIndex ?: 0
        val currentQuestionIndex = _internalState.value.currentChapter?.questions?.findIndexById(
            id = _internalState.value.currentPageId.orEmpty()
        ) ?: 0
        val currentChapterQuestionCount = _internalState.value.currentChapter?.questions?.count() ?: 0
        return OnboardingChapterProgress(
            chapterIndex = currentChapterIndex,
            chapterCount = chapterCount,
            pageIndex = currentQuestionIndex,
            pageCount = currentChapterQuestionCount,
        )
    }

    /**
     * Takes back the finished mark of a submission that failed (the last question stays shown, as
     * the submission never moved the page on) and clears the submission state
     */
    internal fun rollbackForwardNavigation() {
        _internalState.update { it.copy(onboardingFinished = false) }
        _submissionState.value = null
    }

    /**
     * Stores the loaded program and positions the flow. The finished check reads isAnswered from
     * the use-case questions, and an onboarding with no questions at all also counts as finished.
     */
    internal fun handleSuccess(getOnboardingUseCaseState: GetOnboardingUseCaseState.Success)
    {

        val onboardingProgram = getOnboardingUseCaseState.useCaseProgramOnboarding.toOnboardingProgram()
        _onboardingData.update {
            onboardingProgram
        }

        val allQuestions = getOnboardingUseCaseState.useCaseProgramOnboarding.chapters.flatMap { useCaseChapter ->
            useCaseChapter.questions
        }

        // check if onboarding is already finished
        if (allQuestions.isEmpty() || allQuestions.all(
                predicate = UseCaseQuestion::isAnswered,
            )
        ) {
            // In the finished case the position jumps to the success page with no chapter and no
            // next route. onboardingFinished is set, so submitIfLastQuestionPending does nothing,
            // and submission is reported as Success without posting.
            _internalState.value = _internalState.value.copy(
                currentRoute = Route.Ordered.Success,
                currentChapterIndex = null,
                currentChapter = null,
                nextRoute = null,
                currentPageId = "success",
                onboardingFinished = true,
            )
            _submissionState.update { OnboardingMediatorState.Submission.Success }
        } else {
            // indexOfFirst gives -1 when no chapter has questions; takeIf turns that into null and
            // the fallback is chapter 0. Example: question counts 0, 4 and 2 give index 1.
            val firstChapterIndexWithQuestions = _onboardingData.value
                ?.chapters
                ?.indexOfFirst { chapter -> chapter.questions.isNotEmpty() }
                ?.takeIf { index -> index >= 0 } ?: 0
            // A null result here means the program or its chapter list was unavailable, which ends
            // setup with Failure.
            val firstChapter =
                _onboardingData.value?.chapters?.get(index = firstChapterIndexWithQuestions)
                    ?.toMediatorChapter(chapterIndex = firstChapterIndexWithQuestions)

            if (firstChapter == null) {
                _setupState.update {
                    OnboardingMediatorState.Setup.Failure(
                        messageResId = R.string.tmde_mobile_mygoals_general_error_generic
                    )
                }
            } else {
                // The flow opens on the chapter intro page: currentRoute is the chapter route and
                // currentPageId is the chapter id. nextRoute already holds the first question's
                // screen for the first getNextNavRoute call.
                _internalState.value = _internalState.value.copy(
                    currentRoute = firstChapter.chapterRoute,
                    nextRoute = firstChapter.questions
                        ?.firstOrNull()
                        ?.route
                        ?.let(::getNavRoute),
                    currentPageId = firstChapter.id,
                    currentChapter = firstChapter,
                    currentChapterIndex = firstChapterIndexWithQuestions,
                )

                _setupState.update {
                    OnboardingMediatorState.Setup.Ready
                }
            }
        }
    }

    /**
     * Marks the flow finished and posts every saved answer of every question in one request.
     */
    private fun handleFinishedOnboarding() {
        // A running or completed submission makes repeated calls from saveAnswers or
        // submitIfLastQuestionPending return here without posting again.
        if (_submissionState.value is OnboardingMediatorState.Submission.Loading ||
            _submissionState.value is OnboardingMediatorState.Submission.Success
        ) {
            return
        }
        // The flag is set even when no answers were saved. In that case nothing is posted and
        // submissionState stays as it was.
        _internalState.update { it.copy(onboardingFinished = true) }

        // Answers come from all chapters, not only the last one, flattened from the per-question
        // lists.
        val answers =
            _internalState.value.onboardingAnswers.values.flatten().map(
                MediatorOnboardingAnswer::toUseCaseOnboardingAnswer
            )
        if (answers.isNotEmpty()) {
            // Loading is set before the launch, so a second call (Continue or Done pressed twice)
            // returns above: set inside the coroutine, it came too late and the answers went twice.
            _submissionState.update { OnboardingMediatorState.Submission.Loading }
            GlobalScope.launch {
                withContext(Dispatchers.IO) {
                    postAnswersAndCollect(answers)
                }
            }
        }
    }

    /**
     * Returns at once; the caller cannot wait for activation to finish.
     */
    internal fun activateProgram() {
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                activateProgramAndCollect()
            }
        }
    }


    /**
     * Works out the route after the page with id pageId. Special pages are recognised by substring
     * before any question lookup, so a page id containing onboarding, legal or success takes those
     * branches. A chapter intro page, whose page id is the chapter id, reaches its first question
     * only through the onboarding branch; in the else branch getNextRoute finds no question with
     * that id and returns null.
     */
    private fun calculateNextRoute(pageId: String): Route? {
        val currentState = _internalState.value
        return when {
            pageId.contains(other = "onboarding") ->
                currentState.currentChapter?.questions?.firstOrNull()?.route

            // From the legal page, the next page is the current chapter's intro page.
            pageId.contains(other = "legal") ->
                currentState.currentChapter?.chapterRoute

            // Nothing follows the success page.
            pageId.contains(other = "success") -> null

            else -> {
                val chapter = currentState.currentChapter
                // Without a current chapter there is no question list to search, so the result is
                // Unknown rather than null.
                if (chapter != null) getNextRoute(chapter, pageId, currentState) else Route.Unknown
            }
        }
    }

    /**
     * Maps each internal Route one to one onto a screen route. The when has no else branch, so
     * every new Route case must be added here.
     */
    private fun getNavRoute(route: Route): OnboardingNavRoute = when (route) {
        Route.Chapter.ChapterOneYourGoal -> ChapterYourGoalRoute
        Route.Chapter.ChapterThreeFoodProfile -> ChapterFoodPreferenceRoute
        Route.Chapter.ChapterTwoPhysicalProfile -> ChapterPhysicalProfileRoute
        Route.Ordered.Legal -> LegalRoute
        Route.Ordered.BodyCheck -> BodyCheckRoute
        Route.Ordered.Success -> SuccessRoute
        Route.Question.MultiChoice -> MultiChoiceRoute
        Route.Question.SingleChoice -> SingleChoiceRoute
        Route.Question.FreeText -> FreeTextRoute
        Route.Question.NumberInput -> NumberInputRoute
        Route.Question.DateInput -> DateInputRoute
        Route.Question.Stepper -> StepperRoute
        Route.Unknown -> UnknownRoute
    }

    /**
     * Returns the next question in the same chapter, else the intro route of the next chapter that
     * has questions, else Success. The result is null when pageId is not a question of
     * currentChapter. Example: on question index 2 of a chapter with 3 questions, index 3 exceeds
     * lastIndex 2, so the search moves on to later chapters.
     */
    private fun getNextRoute(
        currentChapter: MediatorChapter,
        pageId: String,
        currentState: InternalMediatorState
    ): Route? {
        val currentQuestionIndex = currentChapter.questions?.findIndexById(id = pageId) ?: return null

        return when {
            (currentQuestionIndex + 1) <= currentChapter.questions!!.lastIndex -> {
                // next question in the same chapter
                currentChapter.questions!![currentQuestionIndex + 1].route
            }

            else -> {
                // move to the next chapter
                val currentChapterIndex = currentState.currentChapterIndex ?: 0
                // Chapters with no questions are skipped, so their intro pages are never shown
                // going forward.
                val nextChapterIndexWithQuestions =
                    this.nextChapterIndexWithQuestions(fromIndex = currentChapterIndex)
                when (nextChapterIndexWithQuestions) {
                    null -> {
                        // no further chapter with questions, go to the success screen
                        Route.Ordered.Success
                    }

                    else -> {
                        // got a valid chapter
                        this._onboardingData.value
                            ?.chapters
                            ?.get(index = nextChapterIndexWithQuestions)
                            ?.toMediatorChapter(nextChapterIndexWithQuestions)
                            ?.chapterRoute
                    }
                }
            }
        }
    }

    /**
     * Scans forward, starting after fromIndex. Example: question counts 3, 0 and 2 with fromIndex
     * 0 give 2, and fromIndex -1 starts the scan at chapter 0. When fromIndex is at or past the
     * last index, the range is empty and the result is null.
     */
    private fun nextChapterIndexWithQuestions(fromIndex: Int): Int? {
        val chapters = _onboardingData.value?.chapters ?: return null

        for (i in (fromIndex + 1)..chapters.lastIndex) {
            if (chapters[i].questions.isNotEmpty()) return i
        }
        return null
    }

    /**
     * Mirrors the forward scan: with question counts 3, 0 and 2 and fromIndex 2 it returns 0.
     * fromIndex 0 gives an empty range and null.
     */
    private fun previousChapterIndexWithQuestions(fromIndex: Int): Int? {
        val chapters = _onboardingData.value?.chapters ?: return null
        for (i in (fromIndex - 1) downTo 0) {
            if (chapters[i].questions.isNotEmpty()) return i
        }
        return null
    }

    /**
     * Works out the route before the current one, or null when there is none;
     * updateStateBackwardsNavigation turns null into Route.Unknown.
     */
    private fun calculatePreviousPage(route: Route): Route? {
        val currentState = _internalState.value
        val firstQuestionChapterIndex =
            _onboardingData.value?.chapters?.indexOfFirst { it.questions.isNotEmpty() }?.takeIf { it >= 0 }

        when (route) {
            is Route.Chapter -> {
                // The intro of the first chapter with questions has nothing before it. For any
                // later chapter intro, the previous chapter's last question comes before it.
                if (currentState.currentChapterIndex == firstQuestionChapterIndex) return null
                val previousChapter = getPreviousChapter(currentState)
                return previousChapter?.questions?.lastOrNull()?.route
            }
            is Route.Ordered.Success -> {
                // Going back from the success page only returns to the last question if it is still unanswered
                val lastQuestionChapterIndex =
                    _onboardingData.value?.chapters?.indexOfLast { it.questions.isNotEmpty() }?.takeIf { it >= 0 }
                val lastQuestionRoute = lastQuestionChapterIndex?.let {
                    val lastQuestionChapter = _onboardingData.value?.chapters?.get(it)?.toMediatorChapter(
                        chapterIndex = it
                    )
                    val previousQuestion = lastQuestionChapter?.questions?.lastOrNull()
                    // This return leaves calculatePreviousPage itself, not only the let block.
                    if (previousQuestion?.isAnswered == true) return null
                    previousQuestion?.route
                }
                return lastQuestionRoute
            }

            is Route.Ordered.Legal -> {
                // Nothing is shown before the legal page.
                return null
            }

            else -> {
                // Gives the index of the current page among the current chapter's questions. It is
                // null on an intro page, where the page id is the chapter id.
                val currentPageIndex = currentState.currentChapter?.let { chapter ->
                    chapter.questions?.findIndexById(id = currentState.currentPageId.orEmpty())
                }
                if (currentPageIndex == null &&
                    currentState.currentChapter?.id == currentState.currentPageId
                ) {
                    // Handle the case where we're coming from a chapter page
                    // Get the previous chapter from the internal mediator's state
                    val previousChapter = getPreviousChapter(currentState)
                    // The current page id is looked up among the previous chapter's questions.
                    // When it is not found, the index defaults to 0 and that chapter's first
                    // question is returned.
                    val previousPageIndex = previousChapter?.let { chapter ->
                        chapter.questions?.findIndexById(
                            id = currentState.currentPageId.orEmpty()
                        )
                    }
                    return previousChapter?.questions?.get(index = previousPageIndex?.minus(1) ?: 0)?.route
                }
                return currentPageIndex?.let { validPageIndex ->
                    when {
                        (validPageIndex - 1) <= -1 -> {
                            // Handle scenario when the currentPageIndex is 0, therefore there is no previous question
                            currentState.currentChapter!!.chapterRoute
                        }

                        else -> {
                            // Previous question in the same chapter
                            currentState.currentChapter!!.questions!![validPageIndex - 1].route
                        }
                    }
                }
            }
        }
    }

    /**
     * Moves the position one page forward and precomputes the route after it. The cases are: from
     * a chapter intro to its first question, from a question to the next question, from a
     * chapter's last question to the intro of the next chapter with questions, and from the last
     * question overall to the success page.
     */
    internal fun updateStateForwardsNavigation() {
        val currentState = _internalState.value
        // Prevent forward navigation for a page that is currently in ordered success state
        if (currentState.currentRoute == Route.Ordered.Success) return

        val currentPageId = currentState.currentPageId.orEmpty()
        val nextRoute = calculateNextRoute(pageId = currentPageId)

        // Chapter and index change only when the step enters a new chapter; otherwise the current
        // chapter is carried over.
        var currentChapterIndex = currentState.currentChapterIndex
        var currentChapter: MediatorChapter? = null
        when {
            currentState.currentRoute is Route.Chapter -> {
                currentChapter = currentState.currentChapter
            }

            // On entering a new chapter, the index comes from a fresh forward scan, where a
            // missing index starts at -1 so chapter 0 is included. It falls back to 0 when no
            // later chapter has questions.
            nextRoute is Route.Chapter -> {
                val newCurrentChapterIndex =
                    this.nextChapterIndexWithQuestions(fromIndex = currentState.currentChapterIndex ?: -1)
                currentChapterIndex = newCurrentChapterIndex ?: 0
                currentChapter = this._onboardingData.value?.chapters?.get(index = currentChapterIndex)
                    ?.toMediatorChapter(
                        chapterIndex = currentChapterIndex
                )
            }

            else -> {
                currentChapter = currentState.currentChapter
            }
        }
        // Picks the new page id: the chapter id for an intro page, the first question id when
        // leaving an intro, success for the end page, otherwise the question after the current
        // one. Example: leaving question index 1 picks the id at index 2, or an empty string when
        // there is none.
        val nextPageId = when {
            nextRoute is Route.Chapter -> currentChapter?.id.orEmpty()
            currentState.currentRoute is Route.Chapter -> currentChapter?.questions?.firstOrNull()?.id.orEmpty()
            nextRoute == Route.Ordered.Success -> "success"
            else -> {
                // next route is a question (including chapter first question)
                val currentQuestionIndex = currentChapter?.questions?.findIndexById(
                    id = currentState.currentPageId.orEmpty()
                )
                currentChapter?.questions?.getOrNull(
                    index = (currentQuestionIndex ?: 0) + 1
                )?.id.orEmpty()
            }
        }

        // Right after entering a chapter intro, the route after it is that chapter's first
        // question; in the other cases it is derived from the new page id.
        val nextNextRoute = when {
            currentState.currentRoute !is Route.Chapter && nextRoute is Route.Chapter ->
                currentChapter?.questions?.firstOrNull()?.route
            else -> {
                calculateNextRoute(pageId = nextPageId)
            }
        }
        // currentRoute follows the page id: success maps to Route.Ordered.Success, and a null next
        // route becomes Route.Unknown.
        _internalState.update {
            it.copy(
                currentRoute = when (nextPageId) {
                    "success" -> Route.Ordered.Success
                    else -> nextRoute ?: Route.Unknown
                },
                nextRoute = nextNextRoute?.let(::getNavRoute),
                currentPageId = nextPageId,
                currentChapter = currentChapter,
                currentChapterIndex = currentChapterIndex,
            )
        }
    }

    /**
     * Moves the position one page back. nextRoute is set to the page being left, so a following
     * getNextNavRoute returns to it.
     */
    private fun updateStateBackwardsNavigation() {
        val currentState = _internalState.value
        val currentRoute = currentState.currentRoute
        val nextRoute = calculatePreviousPage(route = currentRoute)

        // With nothing before this page, currentRoute becomes Unknown while the page id, chapter
        // and index stay as they were.
        if (nextRoute == null) {
            _internalState.update {
                it.copy(
                    currentRoute = Route.Unknown,
                    nextRoute = getNavRoute(route = currentRoute),
                )
            }
        } else {
            var currentChapterIndex = _internalState.value.currentChapterIndex
            var newCurrentChapter: MediatorChapter? = null
            var newCurrentPageId: String? = null
            // Going back from a first question to its chapter intro keeps the chapter and index,
            // and the page id becomes the chapter id.
            if (nextRoute is Route.Chapter) {
                currentChapterIndex = _internalState.value.currentChapterIndex
                newCurrentChapter = currentState.currentChapter
                if (newCurrentChapter != null) {
                    newCurrentPageId =
                        newCurrentChapter.id
                }
            } else if (currentRoute is Route.Ordered.Success) {
                // Going back from the success page moves the position to the last question of the
                // last chapter with questions.
                val lastQuestionChapterIndex =
                    _onboardingData.value?.chapters?.indexOfLast { it.questions.isNotEmpty() }?.takeIf { it >= 0 }
                if (lastQuestionChapterIndex != null) {
                    currentChapterIndex = lastQuestionChapterIndex
                    newCurrentChapter = _onboardingData.value?.chapters?.get(
                        index = currentChapterIndex
                    )?.toMediatorChapter(
                        chapterIndex = currentChapterIndex,
                    )
                    newCurrentPageId = newCurrentChapter?.questions?.lastOrNull()?.id
                }
            } else if (currentRoute is Route.Chapter) {
                // Going back from a chapter intro leads to the previous chapter's last question.
                // The page id starts as legal and is kept only when no earlier chapter with
                // questions exists; in that case chapter 0 is loaded with no index.
                val previousChapter = currentState.currentChapterIndex?.let { previousChapterIndexWithQuestions(it) }
                newCurrentPageId = "legal"
                if (previousChapter == null) {
                    currentChapterIndex = null
                    newCurrentChapter = _onboardingData.value?.chapters?.get(index = 0)
                        ?.toMediatorChapter(
                            chapterIndex = 0,
                        )
                } else {
                    currentChapterIndex = previousChapter
                    newCurrentChapter = _onboardingData.value?.chapters?.get(
                        index = previousChapter
                    )?.toMediatorChapter(
                        chapterIndex = previousChapter,
                    )
                    newCurrentPageId = newCurrentChapter?.questions?.lastOrNull()?.id
                }
            } else {
                // Going back from a question stays in the same chapter, and the page id becomes
                // the question at the index before the current one.
                val currentQuestionIndex = currentState.currentChapter?.questions?.findIndexById(
                    id = currentState.currentPageId.orEmpty()
                ) ?: 0
                newCurrentChapter = currentState.currentChapter
                newCurrentPageId = newCurrentChapter?.questions?.getOrNull(currentQuestionIndex - 1)?.id
            }
            // A null chapter from the branches above falls back to the chapter already held.
            _internalState.update {
                it.copy(
                    currentRoute = nextRoute,
                    nextRoute = getNavRoute(route = currentRoute),
                    currentPageId = newCurrentPageId.orEmpty(),
                    currentChapter = newCurrentChapter ?: currentState.currentChapter,
                    currentChapterIndex = currentChapterIndex,
                )
            }
        }
    }

    /**
     * Routes each answer of the physical profile chapter into one BMI field. The choice uses the
     * answer type and, for ranges, substrings of the answer id.
     */
    private fun handleBmiAnswers(
        answers: List<OnboardingAnswer>,
    ) {
        answers.forEach { answer ->
            when (answer) {
                is FreeTextOnboardingAnswer -> Unit

                is ChoiceOnboardingAnswer -> {
                    // A choice that maps to an activity level is stored as such. Any other choice
                    // is read as the sex answer and mapped by toGender.
                    val activityLevel = toActivityLevel(answerValue = answer.selectedChoiceId)
                    if (activityLevel != null) {
                        saveBmiInput(
                            activityLevel = activityLevel,
                        )
                    } else {
                        saveBmiInput(
                            sex = answer.selectedChoiceId
                        )
                    }
                }

                is DateOnboardingAnswer -> {
                    saveBmiInput(
                        birthdate = answer.value,
                    )
                }

                is RangeOnboardingAnswer -> {
                    // Each check is separate and case-insensitive, and ids containing desired are
                    // skipped for weight and height. Example: an id holding weight with value 72.5
                    // sets weightKg to 72.5, while one holding both desired and weight changes
                    // nothing.
                    if (answer.answerId.lowercase().contains("weight") &&
                        answer.answerId.lowercase().contains("desired").not()
                    ) {
                        saveBmiInput(
                            weight = answer.value,
                        )
                    }
                    if (answer.answerId.lowercase().contains("height") &&
                        answer.answerId.lowercase().contains("desired").not()
                    ) {
                        saveBmiInput(
                            height = answer.value,
                        )
                    }
                    if (answer.answerId.lowercase().contains("light")) {
                        // toIntOrNull turns a non-numeric day count into null, which saveBmiInput
                        // ignores.
                        saveBmiInput(lightActivityDays = answer.value.toIntOrNull())
                    }
                    if (answer.answerId.lowercase().contains("intensive")) {
                        saveBmiInput(
                            intenseActivityDays = answer.value.toIntOrNull(),
                        )
                    }
                }
            }
        }
    }

    // Applies only the first given value to the stored BMI input
    @OptIn(ExperimentalTime::class)
    private fun saveBmiInput(
        weight: String? = null,
        height: String? = null,
        birthdate: Long? = null,
        sex: String? = null,
        activityLevel: ActivityLevel? = null,
        lightActivityDays: Int? = null,
        intenseActivityDays: Int? = null,
    ) {
        var bmiData = _internalState.value.bmiData
        // The else-if chain stores one field per call, so callers pass a single argument at a
        // time.
        if (!weight.isNullOrBlank()) {
            bmiData = bmiData.copy(weightKg = weight.toDouble())
        } else if (!height.isNullOrBlank()) {
            bmiData = bmiData.copy(heightCm = height.toInt())
        } else if (birthdate != null) {
            // When toCalendarLocalDate gives null, the call logs and returns before any state is
            // written.
            val birthLocalDate = with(CalendarDateTimeUtils) { birthdate.toCalendarLocalDate() }
            if (birthLocalDate == null) {
                Logger2.log(6, "Failed to parse birthdate: $birthdate", null)
                return
            }
            // Age is the whole number of years between the birth date and today's date in the
            // device's default time zone, so it rises only on the birthday itself: one day before
            // a 30th birthday it is still 29.
            val today = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()).date
            bmiData = bmiData.copy(ageYears = birthLocalDate.periodUntil(today).years)
        } else if (!sex.isNullOrBlank()) {
            bmiData = bmiData.copy(sex = toGender(sex))
        } else if (activityLevel != null) {
            bmiData = bmiData.copy(activityLevel = activityLevel)
        } else if (lightActivityDays != null) {
            bmiData = bmiData.copy(lightActivityDays = lightActivityDays)
        } else if (intenseActivityDays != null) {
            bmiData = bmiData.copy(intenseActivityDays = intenseActivityDays)
        }
        // Writes even when no argument was set; the copy is then equal to the stored state, and
        // the flow does not change.
        _internalState.update { state ->
            state.copy(bmiData = bmiData)
        }
    }

    /**
     * Matches substrings of the lowercased choice id, in order. Null means the choice is not an
     * activity answer.
     */
    private fun toActivityLevel(answerValue: String): ActivityLevel? = when {
        answerValue.lowercase().contains("exclusivelyseated") -> ActivityLevel.ONLY_SEDENTARY
        answerValue.lowercase().contains("predominantlyseated") -> ActivityLevel.MOSTLY_SEDENTARY
        answerValue.lowercase().contains("predominantlywalking") -> ActivityLevel.SOME_EXERCISE
        answerValue.lowercase().contains("choicephysicallydemanding") -> ActivityLevel.VERY_ACTIVE
        else -> null
    }

    /**
     * Returns the nearest earlier chapter that has questions, as a MediatorChapter. A missing
     * index counts as 0, which leaves no earlier chapter and gives null.
     */
    private fun getPreviousChapter(
        currentState: InternalMediatorState,
    ): MediatorChapter? {
        val previousChapterIndex =
            previousChapterIndexWithQuestions(
                fromIndex = currentState.currentChapterIndex ?: 0,
            )
        return previousChapterIndex?.let {
            _onboardingData.value?.chapters?.get(
                index = previousChapterIndex
            )?.toMediatorChapter(
                chapterIndex = previousChapterIndex,
            )
        }
    }

    /**
     * female is tested first because it contains male; otherwise an id with female would map to
     * MALE. Anything matching neither becomes DIVERSE.
     */
    private fun toGender(answerValue: String): Gender = when {
        answerValue.lowercase().contains("female") -> Gender.FEMALE
        answerValue.lowercase().contains("male") -> Gender.MALE
        else -> Gender.DIVERSE
    }

    /**
     * Gives the position of the question with the given id, or null instead of indexOfFirst's -1,
     * so callers can use ?: and ?.let.
     */
    private fun List<MediatorQuestion>.findIndexById(id: String): Int? = this
        .indexOfFirst { question -> question.id == id }.let { if (it == -1) null else it }

    private companion object {

        /**
         * Compared with the lowercased chapter id, so it is written in lower case.
         */
        private const val TAG_PHYSICAL_PROFILE = "physicalprofile"
    }
}
