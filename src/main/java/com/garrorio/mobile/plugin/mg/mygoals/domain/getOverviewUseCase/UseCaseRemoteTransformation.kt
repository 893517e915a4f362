/*
 * Converts the overview network response into the domain objects the overview use case works with,
 * by copying fields and mapping each data-layer enum to its same-named domain constant. The single
 * public entry point builds a UseCaseOverview and walks down the tree through private extension
 * functions: program to phases, phases to approaches and modules, approaches to tactics and their
 * configs, modules to knowledge nuggets, nuggets to pages, and quizzes to answer options. Image,
 * progress-status and activation-status helpers are reused at several levels. No state is kept,
 * and each list is mapped in order, with weight journal entries the only items that can be
 * dropped.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.getOverviewUseCase

import com.garrorio.mobile.plugin.mg.mygoals.data.overview.models.ActiveProgramDto
import com.garrorio.mobile.plugin.mg.mygoals.data.overview.models.OverviewAnswerOptionDto
import com.garrorio.mobile.plugin.mg.mygoals.data.overview.models.OverviewApproachDto
import com.garrorio.mobile.plugin.mg.mygoals.data.overview.models.OverviewDto
import com.garrorio.mobile.plugin.mg.mygoals.data.overview.models.OverviewImageDto
import com.garrorio.mobile.plugin.mg.mygoals.data.overview.models.OverviewKnowledgeNuggetDto
import com.garrorio.mobile.plugin.mg.mygoals.data.overview.models.OverviewModuleDto
import com.garrorio.mobile.plugin.mg.mygoals.data.overview.models.OverviewPageDto
import com.garrorio.mobile.plugin.mg.mygoals.data.overview.models.OverviewPhaseDto
import com.garrorio.mobile.plugin.mg.mygoals.data.overview.models.OverviewTacticConfigDataDto
import com.garrorio.mobile.plugin.mg.mygoals.data.overview.models.OverviewTacticConfigDto
import com.garrorio.mobile.plugin.mg.mygoals.data.overview.models.OverviewTacticConfigTypeDto
import com.garrorio.mobile.plugin.mg.mygoals.data.overview.models.OverviewTacticDto
import com.garrorio.mobile.plugin.mg.mygoals.data.overview.models.RegenerationIndexDto
import com.garrorio.mobile.plugin.mg.mygoals.data.overview.models.RegenerationTrendPointDto
import com.garrorio.mobile.plugin.mg.mygoals.data.overview.models.WeightBmiDto
import com.garrorio.mobile.plugin.mg.mygoals.data.overview.models.WeightJournalDto
import com.garrorio.mobile.plugin.mg.mygoals.data.overview.models.WeightJournalEntryDto
import com.garrorio.mobile.plugin.mg.mygoals.data.overview.models.enum_.OverviewActivationStatusDto
import com.garrorio.mobile.plugin.mg.mygoals.data.overview.models.enum_.OverviewPageStatusDto
import com.garrorio.mobile.plugin.mg.mygoals.data.overview.models.enum_.OverviewPhaseStatusDto
import com.garrorio.mobile.plugin.mg.mygoals.data.overview.models.enum_.OverviewProgressStatusDto
import com.garrorio.mobile.plugin.mg.mygoals.data.overview.models.enum_.OverviewQuizStatusDto
import com.garrorio.mobile.plugin.mg.mygoals.data.overview.models.enum_.OverviewTacticCategoryDto
import com.garrorio.mobile.plugin.mg.mygoals.data.overview.models.enum_.RegenerationBandDto
import com.garrorio.mobile.plugin.mg.mygoals.data.overview.models.enum_.RegenerationPendingReasonDto
import com.garrorio.mobile.plugin.mg.mygoals.data.overview.models.enum_.RegenerationStateDto
import com.garrorio.mobile.plugin.mg.mygoals.domain.getOverviewUseCase.models.UseCaseAnswerOption
import com.garrorio.mobile.plugin.mg.mygoals.domain.getOverviewUseCase.models.UseCaseOverview
import com.garrorio.mobile.plugin.mg.mygoals.domain.getOverviewUseCase.models.UseCaseOverviewApproach
import com.garrorio.mobile.plugin.mg.mygoals.domain.getOverviewUseCase.models.UseCaseOverviewImage
import com.garrorio.mobile.plugin.mg.mygoals.domain.getOverviewUseCase.models.UseCaseOverviewKnowledgeNugget
import com.garrorio.mobile.plugin.mg.mygoals.domain.getOverviewUseCase.models.UseCaseOverviewModule
import com.garrorio.mobile.plugin.mg.mygoals.domain.getOverviewUseCase.models.UseCaseOverviewPage
import com.garrorio.mobile.plugin.mg.mygoals.domain.getOverviewUseCase.models.UseCaseOverviewPhase
import com.garrorio.mobile.plugin.mg.mygoals.domain.getOverviewUseCase.models.UseCaseOverviewProgram
import com.garrorio.mobile.plugin.mg.mygoals.domain.getOverviewUseCase.models.UseCaseOverviewTactic
import com.garrorio.mobile.plugin.mg.mygoals.domain.getOverviewUseCase.models.UseCaseOverviewTacticConfig
import com.garrorio.mobile.plugin.mg.mygoals.domain.getOverviewUseCase.models.UseCaseOverviewTacticConfigData
import com.garrorio.mobile.plugin.mg.mygoals.domain.getOverviewUseCase.models.UseCaseOverviewTacticConfigType
import com.garrorio.mobile.plugin.mg.mygoals.domain.getOverviewUseCase.models.UseCaseRegenerationIndex
import com.garrorio.mobile.plugin.mg.mygoals.domain.getOverviewUseCase.models.UseCaseRegenerationTrendPoint
import com.garrorio.mobile.plugin.mg.mygoals.domain.getOverviewUseCase.models.UseCaseWeightBmi
import com.garrorio.mobile.plugin.mg.mygoals.domain.getOverviewUseCase.models.UseCaseWeightJournal
import com.garrorio.mobile.plugin.mg.mygoals.domain.getOverviewUseCase.models.UseCaseWeightJournalEntry
import com.garrorio.mobile.plugin.mg.mygoals.domain.getOverviewUseCase.models.enum_.UseCaseOverviewActivationStatus
import com.garrorio.mobile.plugin.mg.mygoals.domain.getOverviewUseCase.models.enum_.UseCaseOverviewPageStatus
import com.garrorio.mobile.plugin.mg.mygoals.domain.getOverviewUseCase.models.enum_.UseCaseOverviewProgressStatus
import com.garrorio.mobile.plugin.mg.mygoals.domain.getOverviewUseCase.models.enum_.UseCaseOverviewQuizStatus
import com.garrorio.mobile.plugin.mg.mygoals.domain.getOverviewUseCase.models.enum_.UseCaseOverviewTacticCategory
import com.garrorio.mobile.plugin.mg.mygoals.domain.getOverviewUseCase.models.enum_.UseCaseRegenerationBand
import com.garrorio.mobile.plugin.mg.mygoals.domain.getOverviewUseCase.models.enum_.UseCaseRegenerationPendingReason
import com.garrorio.mobile.plugin.mg.mygoals.domain.getOverviewUseCase.models.enum_.UseCaseRegenerationState

/**
 * The active program comes in as a separate argument rather than from the overview DTO, so the
 * caller must fetch both before mapping. overallFraction is copied unchanged. A missing weight
 * journal or regeneration index becomes null through the safe calls instead of failing the whole
 * conversion.
 */
fun OverviewDto.toUseCaseOverview(activeProgram: ActiveProgramDto) = UseCaseOverview(
    activeProgram = activeProgram.toUseCaseOverviewProgram(),
    overallFraction = this.overallFraction,
    weightJournal = this.weightJournal?.toUseCaseWeightJournal(),
    regenerationIndex = this.regenerationIndex?.toUseCaseRegenerationIndex(),
)

/**
 * This when has no else branch, so adding a constant to OverviewActivationStatusDto stops
 * compilation until a matching branch is written. Every other enum mapper in this file follows the
 * same rule.
 */
private fun OverviewActivationStatusDto.toUseCaseOverviewActivationStatus(): UseCaseOverviewActivationStatus =
    when (this) {
        OverviewActivationStatusDto.ACTIVE -> UseCaseOverviewActivationStatus.ACTIVE
        OverviewActivationStatusDto.INACTIVE -> UseCaseOverviewActivationStatus.INACTIVE
    }

/**
 * This is an overload of the function above, and Kotlin picks between them by receiver type. Only
 * this phase-status source has COMPLETED, so the domain enum holds three values while
 * OverviewActivationStatusDto feeds just two of them.
 */
private fun OverviewPhaseStatusDto.toUseCaseOverviewActivationStatus(): UseCaseOverviewActivationStatus =
    when (this) {
        OverviewPhaseStatusDto.ACTIVE -> UseCaseOverviewActivationStatus.ACTIVE
        OverviewPhaseStatusDto.INACTIVE -> UseCaseOverviewActivationStatus.INACTIVE
        OverviewPhaseStatusDto.COMPLETED -> UseCaseOverviewActivationStatus.COMPLETED
    }

/**
 * Fields are copied one to one. No check is made that the answer options agree on which answer is
 * correct.
 */
private fun OverviewAnswerOptionDto.toUseCaseOverviewAnswerOption(): UseCaseAnswerOption =
    UseCaseAnswerOption(
        answer = this.answer,
        correctAnswer = this.correctAnswer,
        explanation = this.explanation,
    )

/**
 * The approach status is optional, so a missing status becomes null instead of a default. Tactics
 * are mapped in list order, and an empty tactic list gives an empty list.
 */
private fun OverviewApproachDto.toUseCaseOverviewApproach(): UseCaseOverviewApproach =
    UseCaseOverviewApproach(
        approachStatus = this.approachStatus?.toUseCaseOverviewActivationStatus(),
        description = this.description,
        id = this.id,
        startedAt = this.startedAt,
        stoppedAt = this.stoppedAt,
        summary = this.summary,
        tactics = this.tactics.map { it.toUseCaseOverviewTactic() },
        title = this.title,
    )

/**
 * Shared by the program, modules, knowledge nuggets, content pages and quizzes, so a change here
 * affects images at every level.
 */
private fun OverviewImageDto.toUseCaseOverviewImage(): UseCaseOverviewImage =
    UseCaseOverviewImage(
        url = this.url,
        altText = this.altText,
    )

/**
 * The DTO's status field becomes progressStatus in the domain model. Pages go through the
 * polymorphic page mapper, so one nugget can hold a mix of content pages and quizzes in their
 * original order.
 */
private fun OverviewKnowledgeNuggetDto.toUseCaseOverviewKnowledgeNugget(): UseCaseOverviewKnowledgeNugget =
    UseCaseOverviewKnowledgeNugget(
        backgroundImage = this.backgroundImage?.toUseCaseOverviewImage(),
        id = this.id,
        minutesToComplete = this.minutesToComplete,
        pages = this.pages.map { it.toUseCaseOverviewPage() },
        progressStatus = this.status?.toUseCaseOverviewProgressStatus(),
        title = this.title,
    )

/**
 * Knowledge nuggets are mapped eagerly with all their pages, so the whole module subtree is
 * converted in one call.
 */
private fun OverviewModuleDto.toUseCaseOverviewModule(): UseCaseOverviewModule =
    UseCaseOverviewModule(
        completedAt = this.completedAt,
        description = this.description,
        id = this.id,
        image = this.image?.toUseCaseOverviewImage(),
        knowledgeNuggets = this.knowledgeNuggets.map { it.toUseCaseOverviewKnowledgeNugget() },
        minutesToComplete = this.minutesToComplete,
        progressStatus = this.status?.toUseCaseOverviewProgressStatus(),
        title = this.title,
    )

/**
 * The page DTO is dispatched on its runtime subtype. Because this when is an expression with no
 * else, every subtype of OverviewPageDto needs its own branch here, or the code will not compile.
 */
private fun OverviewPageDto.toUseCaseOverviewPage(): UseCaseOverviewPage =
    when (this) {
        is OverviewPageDto.ContentPageDto -> {
            // Unlike most statuses in this file, the page status is used without a safe call, so
            // this branch expects a non-null status. The optional image stays null when absent.
            UseCaseOverviewPage.ContentPage(
                id = id,
                title = title,
                subtitle = subtitle,
                description = description,
                image = image?.toUseCaseOverviewImage(),
                pageStatus = status.toUseCaseOverviewPageStatus(),
            )
        }

        is OverviewPageDto.QuizDto -> {
            // minSelection and maxSelection are passed through without checks, so any limit on how
            // many answers can be picked is left to whoever reads them. Answer options keep their
            // order.
            UseCaseOverviewPage.Quiz(
                id = id,
                question = question,
                quizStatus = status.toUseCaseOverviewQuizStatus(),
                answerOptions = answerOptions.map { it.toUseCaseOverviewAnswerOption() },
                hint = hint,
                image = image?.toUseCaseOverviewImage(),
                minSelection = minSelection,
                maxSelection = maxSelection,
            )
        }
    }

private fun OverviewPageStatusDto.toUseCaseOverviewPageStatus(): UseCaseOverviewPageStatus =
    when (this) {
        OverviewPageStatusDto.VISITED -> UseCaseOverviewPageStatus.VISITED
        OverviewPageStatusDto.NOT_VISITED -> UseCaseOverviewPageStatus.NOT_VISITED
    }

/**
 * Two DTO fields are renamed here: contentStatus becomes progressStatus and phaseStatus becomes
 * activationStatus. Approaches and modules are two separate child lists, and each is converted
 * fully.
 */
private fun OverviewPhaseDto.toUseCaseOverviewPhase(): UseCaseOverviewPhase =
    UseCaseOverviewPhase(
        approaches = this.approaches.map { dto -> dto.toUseCaseOverviewApproach() },
        completedAt = this.completedAt,
        progressStatus = this.contentStatus?.toUseCaseOverviewProgressStatus(),
        description = this.description,
        duration = this.duration,
        id = this.id,
        isCompletable = this.isCompletable,
        modules = this.modules.map { it.toUseCaseOverviewModule() },
        activationStatus = this.phaseStatus?.toUseCaseOverviewActivationStatus(),
        startedAt = this.startedAt,
        stoppedAt = this.stoppedAt,
        title = this.title,
    )

/**
 * Root of the program tree. As with phases, contentStatus becomes progressStatus and programStatus
 * becomes activationStatus. All phases, and everything under them, are converted before the
 * program object is returned.
 */
private fun ActiveProgramDto.toUseCaseOverviewProgram(): UseCaseOverviewProgram =
    UseCaseOverviewProgram(
        completedAt = this.completedAt,
        progressStatus = this.contentStatus?.toUseCaseOverviewProgressStatus(),
        description = this.description,
        id = this.id,
        image = this.image?.toUseCaseOverviewImage(),
        isOnboardingComplete = this.isOnboardingComplete,
        phases = this.phases.map { it.toUseCaseOverviewPhase() },
        activationStatus = this.programStatus?.toUseCaseOverviewActivationStatus(),
        startedAt = this.startedAt,
        stoppedAt = this.stoppedAt,
        summary = this.summary,
        title = this.title,
    )

/**
 * Used for program, phase, module and knowledge nugget progress. Each mapping is a direct name
 * match with no reordering.
 */
private fun OverviewProgressStatusDto.toUseCaseOverviewProgressStatus(): UseCaseOverviewProgressStatus =
    when (this) {
        OverviewProgressStatusDto.NOT_STARTED -> UseCaseOverviewProgressStatus.NOT_STARTED
        OverviewProgressStatusDto.STARTED -> UseCaseOverviewProgressStatus.STARTED
        OverviewProgressStatusDto.COMPLETED -> UseCaseOverviewProgressStatus.COMPLETED
    }

/**
 * Reached only from quiz pages, where the status is non-null, so there is no null case to handle.
 */
private fun OverviewQuizStatusDto.toUseCaseOverviewQuizStatus(): UseCaseOverviewQuizStatus =
    when (this) {
        OverviewQuizStatusDto.FINISHED_SUCCESSFULLY -> UseCaseOverviewQuizStatus.FINISHED_SUCCESSFULLY
        OverviewQuizStatusDto.NOT_FINISHED_SUCCESSFULLY -> UseCaseOverviewQuizStatus.NOT_FINISHED_SUCCESSFULLY
    }

/**
 * Category and config are optional: a tactic without a config gets null, not an empty config.
 */
private fun OverviewTacticDto.toUseCaseOverviewTactic(): UseCaseOverviewTactic =
    UseCaseOverviewTactic(
        category = this.category?.toUseCaseOverviewTacticCategory(),
        config = this.config?.toUseCaseOverviewTacticConfig(),
        description = this.description,
        iconId = this.iconId,
        id = this.id,
        title = this.title,
    )

private fun OverviewTacticCategoryDto.toUseCaseOverviewTacticCategory(): UseCaseOverviewTacticCategory =
    when (this) {
        OverviewTacticCategoryDto.N_TACTIC -> UseCaseOverviewTacticCategory.N_TACTIC
        OverviewTacticCategoryDto.B_TACTIC -> UseCaseOverviewTacticCategory.B_TACTIC
    }

/**
 * Config data entries are mapped in order. An empty data list gives a config with no entries.
 */
private fun OverviewTacticConfigDto.toUseCaseOverviewTacticConfig(): UseCaseOverviewTacticConfig =
    UseCaseOverviewTacticConfig(
        data = this.data.map { it.toUseCaseOverviewTacticConfigData() },
        title = this.title,
    )

/**
 * All six fields are copied as they are, whatever the type. A CALORIE_RANGE entry can still carry
 * fromTime or weekdays, and no check is made that the values match the type.
 */
private fun OverviewTacticConfigDataDto.toUseCaseOverviewTacticConfigData(): UseCaseOverviewTacticConfigData =
    UseCaseOverviewTacticConfigData(
        maxCalories = this.maxCalories,
        minCalories = this.minCalories,
        fromTime = this.fromTime,
        toTime = this.toTime,
        type = this.type?.toUseCaseOverviewTacticConfigType(),
        weekdays = this.weekdays,
    )

private fun OverviewTacticConfigTypeDto.toUseCaseOverviewTacticConfigType(): UseCaseOverviewTacticConfigType =
    when (this) {
        OverviewTacticConfigTypeDto.CALORIE_RANGE -> UseCaseOverviewTacticConfigType.CALORIE_RANGE
        OverviewTacticConfigTypeDto.WEEKDAY_SELECTION -> UseCaseOverviewTacticConfigType.WEEKDAY_SELECTION
        OverviewTacticConfigTypeDto.TIME_WINDOW -> UseCaseOverviewTacticConfigType.TIME_WINDOW
    }

/**
 * Used only for the optional band of the regeneration index.
 */
private fun RegenerationBandDto.toUseCaseRegenerationBand(): UseCaseRegenerationBand =
    when (this) {
        RegenerationBandDto.DEPLETING -> UseCaseRegenerationBand.DEPLETING
        RegenerationBandDto.RECOVERING -> UseCaseRegenerationBand.RECOVERING
        RegenerationBandDto.REGENERATING -> UseCaseRegenerationBand.REGENERATING
        RegenerationBandDto.RENEWAL -> UseCaseRegenerationBand.RENEWAL
    }

/**
 * state is converted without a safe call, so the index expects it to be present, while
 * pendingReason and band may be null. The three trend series are all mapped with the same point
 * converter and keep every point, unlike the weight journal series, which drop incomplete entries.
 */
private fun RegenerationIndexDto.toUseCaseRegenerationIndex(): UseCaseRegenerationIndex =
    UseCaseRegenerationIndex(
        state = this.state.toUseCaseRegenerationState(),
        mealsConsumedThisWeek = this.mealsConsumedThisWeek,
        pendingReason = this.pendingReason?.toUseCaseRegenerationPendingReason(),
        value = this.value,
        band = this.band?.toUseCaseRegenerationBand(),
        computedAt = this.computedAt,
        windowWeeks = this.windowWeeks,
        twoWeeks = this.twoWeeks.map { it.toUseCaseRegenerationTrendPoint() },
        sixMonths = this.sixMonths.map { it.toUseCaseRegenerationTrendPoint() },
        twelveMonths = this.twelveMonths.map { it.toUseCaseRegenerationTrendPoint() },
    )

/**
 * Reached only when the index carries a pending reason, so a null reason never gets here.
 */
private fun RegenerationPendingReasonDto.toUseCaseRegenerationPendingReason(): UseCaseRegenerationPendingReason =
    when (this) {
        RegenerationPendingReasonDto.INSUFFICIENT_DATA -> UseCaseRegenerationPendingReason.INSUFFICIENT_DATA
        RegenerationPendingReasonDto.FROZEN_NO_RECENT_LOGS -> UseCaseRegenerationPendingReason.FROZEN_NO_RECENT_LOGS
    }

private fun RegenerationStateDto.toUseCaseRegenerationState(): UseCaseRegenerationState =
    when (this) {
        RegenerationStateDto.PENDING -> UseCaseRegenerationState.PENDING
        RegenerationStateDto.READY -> UseCaseRegenerationState.READY
    }

/**
 * Date and value are copied as they are, with no sorting, so the points keep the order the server
 * sent.
 */
private fun RegenerationTrendPointDto.toUseCaseRegenerationTrendPoint(): UseCaseRegenerationTrendPoint =
    UseCaseRegenerationTrendPoint(
        date = this.date,
        value = this.value,
    )

/**
 * current, max and min are copied without checking that current lies between min and max.
 */
private fun WeightBmiDto.toUseCaseWeightBmi(): UseCaseWeightBmi =
    UseCaseWeightBmi(
        current = this.current,
        max = this.max,
        min = this.min,
    )

/**
 * Each series uses mapNotNull with the entry converter, so entries lacking a weight or a date are
 * dropped silently. For example, a twoWeeks list of three entries where the second has a null date
 * ends up with two entries, first and third, in their original order.
 */
private fun WeightJournalDto.toUseCaseWeightJournal(): UseCaseWeightJournal =
    UseCaseWeightJournal(
        bmi = this.bmi?.toUseCaseWeightBmi(),
        currentWeight = this.currentWeight,
        sixMonths = this.sixMonths.mapNotNull { it.toUseCaseWeightJournalEntry() },
        twelveMonths = this.twelveMonths.mapNotNull { it.toUseCaseWeightJournalEntry() },
        twoWeeks = this.twoWeeks.mapNotNull { it.toUseCaseWeightJournalEntry() },
        weightGoal = this.weightGoal,
    )

/**
 * Each elvis returns null from the whole function before the constructor runs, so a domain entry
 * always has both values. averageWeight is checked first: an entry with averageWeight 72.5 and a
 * null date passes the first check, hits the second and yields null.
 */
private fun WeightJournalEntryDto.toUseCaseWeightJournalEntry(): UseCaseWeightJournalEntry? =
    UseCaseWeightJournalEntry(
        averageWeight = this.averageWeight ?: return@toUseCaseWeightJournalEntry null,
        date = this.date ?: return@toUseCaseWeightJournalEntry null,
    )
