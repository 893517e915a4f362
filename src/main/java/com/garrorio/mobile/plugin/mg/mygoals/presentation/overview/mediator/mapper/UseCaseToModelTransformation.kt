/*
 * Converts domain use-case models for the goals overview and for single nugget and module screens
 * into presentation models. The overview path runs from a program through phases, each phase's
 * approaches and modules, each module's knowledge nuggets, and each nugget's pages, images and
 * answer options. A parallel set of functions does the same for the separate nugget and module
 * use-case types. Required fields that are null throw IllegalArgumentException. In the overview
 * path, failed phases, approaches and modules are caught and logged, then dropped by mapNotNull,
 * so one bad child never fails its parent.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.mediator.mapper

import a_plugin.AppLogger

import com.garrorio.mobile.plugin.mg.mygoals.common.time.DateTimeUtils
import com.garrorio.mobile.plugin.mg.mygoals.domain.getKnowledgeNuggetUseCase.model.UseCaseImage
import com.garrorio.mobile.plugin.mg.mygoals.domain.getKnowledgeNuggetUseCase.model.UseCaseKnowledgeNugget
import com.garrorio.mobile.plugin.mg.mygoals.domain.getKnowledgeNuggetUseCase.model.UseCasePage
import com.garrorio.mobile.plugin.mg.mygoals.domain.getKnowledgeNuggetUseCase.model.UseCasePageStatus
import com.garrorio.mobile.plugin.mg.mygoals.domain.getKnowledgeNuggetUseCase.model.UseCaseProgressStatus
import com.garrorio.mobile.plugin.mg.mygoals.domain.getKnowledgeNuggetUseCase.model.UseCaseQuizStatus
import com.garrorio.mobile.plugin.mg.mygoals.domain.getModuleUseCase.model.UseCaseModule
import com.garrorio.mobile.plugin.mg.mygoals.domain.getModuleUseCase.model.UseCaseModuleImage
import com.garrorio.mobile.plugin.mg.mygoals.domain.getModuleUseCase.model.UseCaseModuleStatus
import com.garrorio.mobile.plugin.mg.mygoals.domain.getOverviewUseCase.models.UseCaseAnswerOption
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
import com.garrorio.mobile.plugin.mg.mygoals.domain.getOverviewUseCase.models.enum_.UseCaseOverviewActivationStatus
import com.garrorio.mobile.plugin.mg.mygoals.domain.getOverviewUseCase.models.enum_.UseCaseOverviewPageStatus
import com.garrorio.mobile.plugin.mg.mygoals.domain.getOverviewUseCase.models.enum_.UseCaseOverviewProgressStatus
import com.garrorio.mobile.plugin.mg.mygoals.domain.getOverviewUseCase.models.enum_.UseCaseOverviewQuizStatus
import com.garrorio.mobile.plugin.mg.mygoals.domain.getOverviewUseCase.models.enum_.UseCaseOverviewTacticCategory
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model.AnswerOption
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model.IndividualPage
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model.KnowledgeNugget
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model.KnowledgePage
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model.Module
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model.MultipleChoiceQuiz
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model.OverviewImage
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model.OverviewPhase
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model.OverviewPhaseApproach
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model.OverviewPhaseTactic
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model.OverviewProgram
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model.OverviewTacticConfig
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model.OverviewTacticConfigData
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model.OverviewTacticConfigType
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model.SingleChoiceQuiz
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model.enum_.OverviewActivationStatus
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model.enum_.OverviewPageStatus
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model.enum_.OverviewProgressStatus
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model.enum_.OverviewQuizStatus
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model.enum_.OverviewTacticCategory

/**
 * Maps activation status one-to-one. Because the when is used as a return expression it must be
 * exhaustive, so a new source constant will not compile until it is mapped here, as with the other
 * enum mappers below.
 */
private fun UseCaseOverviewActivationStatus.toOverviewActivationStatus(): OverviewActivationStatus {
    return when (this) {
        UseCaseOverviewActivationStatus.ACTIVE -> OverviewActivationStatus.ACTIVE
        UseCaseOverviewActivationStatus.INACTIVE -> OverviewActivationStatus.INACTIVE
        UseCaseOverviewActivationStatus.COMPLETED -> OverviewActivationStatus.COMPLETED
    }
}

/**
 * Used for overview nuggets, modules and phases alike, so all three share one target progress
 * enum.
 */
private fun UseCaseOverviewProgressStatus.toOverviewProgressStatus(): OverviewProgressStatus {
    return when (this) {
        UseCaseOverviewProgressStatus.NOT_STARTED -> OverviewProgressStatus.NOT_STARTED
        UseCaseOverviewProgressStatus.STARTED -> OverviewProgressStatus.STARTED
        UseCaseOverviewProgressStatus.COMPLETED -> OverviewProgressStatus.COMPLETED
    }
}

/**
 * Applies only to overview content pages. The detailed page type has its own status enum, mapped
 * further down.
 */
private fun UseCaseOverviewPageStatus.toPageStatus(): OverviewPageStatus {
    return when (this) {
        UseCaseOverviewPageStatus.VISITED -> OverviewPageStatus.VISITED
        UseCaseOverviewPageStatus.NOT_VISITED -> OverviewPageStatus.NOT_VISITED
    }
}

/**
 * Same mapping as the overview progress mapper, but its source is the nugget use case's own
 * progress enum, which is a different type.
 */
private fun UseCaseProgressStatus.toDetailedOverviewProgressStatus(): OverviewProgressStatus {
    return when (this) {
        UseCaseProgressStatus.NOT_STARTED -> OverviewProgressStatus.NOT_STARTED
        UseCaseProgressStatus.STARTED -> OverviewProgressStatus.STARTED
        UseCaseProgressStatus.COMPLETED -> OverviewProgressStatus.COMPLETED
    }
}

/**
 * Only called when a tactic has a category. A null category stays null in the target.
 */
private fun UseCaseOverviewTacticCategory.toOverviewTacticCategory(): OverviewTacticCategory {
    return when (this) {
        UseCaseOverviewTacticCategory.N_TACTIC -> OverviewTacticCategory.N_TACTIC
        UseCaseOverviewTacticCategory.B_TACTIC -> OverviewTacticCategory.B_TACTIC
    }
}

/**
 * Only called when config data carries a type. Otherwise the target type is null.
 */
private fun UseCaseOverviewTacticConfigType.toOverviewTacticConfigType(): OverviewTacticConfigType {
    return when (this) {
        UseCaseOverviewTacticConfigType.CALORIE_RANGE -> OverviewTacticConfigType.CALORIE_RANGE
        UseCaseOverviewTacticConfigType.WEEKDAY_SELECTION -> OverviewTacticConfigType.WEEKDAY_SELECTION
        UseCaseOverviewTacticConfigType.TIME_WINDOW -> OverviewTacticConfigType.TIME_WINDOW
    }
}

/**
 * Quiz result status for overview quiz pages.
 */
private fun UseCaseOverviewQuizStatus.toQuizStatus(): OverviewQuizStatus {
    return when (this) {
        UseCaseOverviewQuizStatus.FINISHED_SUCCESSFULLY -> OverviewQuizStatus.FINISHED_SUCCESSFULLY
        UseCaseOverviewQuizStatus.NOT_FINISHED_SUCCESSFULLY -> OverviewQuizStatus.NOT_FINISHED_SUCCESSFULLY
    }
}

/**
 * Page status for content pages coming from the nugget use case.
 */
private fun UseCasePageStatus.toDetailedPageStatus(): OverviewPageStatus {
    return when (this) {
        UseCasePageStatus.VISITED -> OverviewPageStatus.VISITED
        UseCasePageStatus.NOT_VISITED -> OverviewPageStatus.NOT_VISITED
    }
}

/**
 * Quiz result status for quiz pages coming from the nugget use case.
 */
private fun UseCaseQuizStatus.toDetailedQuizStatus(): OverviewQuizStatus {
    return when (this) {
        UseCaseQuizStatus.FINISHED_SUCCESSFULLY -> OverviewQuizStatus.FINISHED_SUCCESSFULLY
        UseCaseQuizStatus.NOT_FINISHED_SUCCESSFULLY -> OverviewQuizStatus.NOT_FINISHED_SUCCESSFULLY
    }
}

/**
 * Turns the module use case's status into the shared progress enum, so detailed modules and
 * overview modules report progress the same way.
 */
private fun UseCaseModuleStatus.toModuleProgressStatus(): OverviewProgressStatus {
    return when (this) {
        UseCaseModuleStatus.NOT_STARTED -> OverviewProgressStatus.NOT_STARTED
        UseCaseModuleStatus.STARTED -> OverviewProgressStatus.STARTED
        UseCaseModuleStatus.COMPLETED -> OverviewProgressStatus.COMPLETED
    }
}

/**
 * Copies calorie, time and weekday fields unchanged. Only the nullable type is converted, and it
 * stays null when absent.
 */
private fun UseCaseOverviewTacticConfigData.toOverviewTacticConfigData(): OverviewTacticConfigData {
    return OverviewTacticConfigData(
        maxCalories = maxCalories,
        minCalories = minCalories,
        fromTime = fromTime,
        toTime = toTime,
        type = type?.toOverviewTacticConfigType(),
        weekdays = weekdays
    )
}

/**
 * Maps each data entry in order, and an empty list maps to an empty list. Nothing here checks for
 * null.
 */
private fun UseCaseOverviewTacticConfig.toOverviewTacticConfig(): OverviewTacticConfig {
    return OverviewTacticConfig(
        data = data.map { it.toOverviewTacticConfigData() },
        title = title
    )
}

/**
 * Nothing in tactic mapping checks for null. Category and config are converted only when present;
 * description, id, iconId and title pass through as they are.
 */
private fun UseCaseOverviewTactic.toOverviewPhaseTactic(): OverviewPhaseTactic {
    return OverviewPhaseTactic(
        category = category?.toOverviewTacticCategory(),
        config = config?.toOverviewTacticConfig(),
        description = description,
        id = id,
        iconId = iconId,
        title = title
    )
}

/**
 * Returns the share of nuggets whose status is COMPLETED, from 0 to 1. With 3 of 4 completed, the
 * result is 3f / 4f = 0.75. An empty list returns 0 rather than dividing 0f by 0f, which would
 * give NaN.
 */
private fun calculateProgress(knowledgeNuggets: List<KnowledgeNugget>): Float {
    return when {
        knowledgeNuggets.isEmpty() -> 0f
        else -> {
            val completedNuggets = knowledgeNuggets.count { it.progressStatus == OverviewProgressStatus.COMPLETED }
            completedNuggets.toFloat() / knowledgeNuggets.size.toFloat()
        }
    }
}

/**
 * Same computation as calculateProgress, used by the detailed module mapping.
 */
private fun calculateModuleProgress(knowledgeNuggets: List<KnowledgeNugget>): Float {
    return when {
        knowledgeNuggets.isEmpty() -> 0f
        else -> {
            val completedNuggets = knowledgeNuggets.count { it.progressStatus == OverviewProgressStatus.COMPLETED }
            completedNuggets.toFloat() / knowledgeNuggets.size.toFloat()
        }
    }
}

/**
 * Both url and altText must be present, or an IllegalArgumentException escapes to the caller. In
 * the detailed module path nothing in this file catches it.
 */
private fun UseCaseModuleImage.toModuleImage(): OverviewImage {
    return OverviewImage(
        url = url ?: throw IllegalArgumentException("url cannot be null"),
        altText = altText ?: throw IllegalArgumentException("altText cannot be null")
    )
}

/**
 * A missing url or altText throws. In the overview path that exception is caught at module,
 * approach or phase level, so one incomplete image drops the whole enclosing element.
 */
private fun UseCaseOverviewImage.toImage(): OverviewImage {
    return OverviewImage(
        url = url ?: throw IllegalArgumentException("url cannot be null"),
        altText = altText ?: throw IllegalArgumentException("altText cannot be null")
    )
}

/**
 * Image mapping for detailed nuggets and pages. Missing url or altText throws, and neither
 * detailed nugget nor detailed module mapping catches it.
 */
private fun UseCaseImage.toDetailedImage(): OverviewImage {
    return OverviewImage(
        url = url ?: throw IllegalArgumentException("url cannot be null"),
        altText = altText ?: throw IllegalArgumentException("altText cannot be null")
    )
}

/**
 * Copies answer text, correctness and explanation unchanged.
 */
private fun UseCaseAnswerOption.toAnswerOption(): AnswerOption {
    return AnswerOption(
        answer = this.answer,
        correctAnswer = this.correctAnswer,
        explanation = this.explanation
    )
}

/**
 * The nugget use case's answer option is named with its full package because the simple name
 * UseCaseAnswerOption is already imported from the overview models.
 */
private fun com.garrorio.mobile.plugin.mg.mygoals.domain.getKnowledgeNuggetUseCase.model.UseCaseAnswerOption.toDetailedAnswerOption(): AnswerOption {
    return AnswerOption(
        answer = this.answer,
        correctAnswer = this.correctAnswer,
        explanation = this.explanation
    )
}

/**
 * Content pages become KnowledgePage and every other page becomes a quiz. If a page is neither
 * ContentPage nor Quiz, the cast below throws ClassCastException, which the module-level catch
 * turns into a dropped module.
 */
private fun UseCaseOverviewPage.toIndividualPage(): IndividualPage {
    return when (this) {
        is UseCaseOverviewPage.ContentPage -> KnowledgePage(
            id = this.id,
            title = this.title,
            subtitle = this.subtitle,
            content = this.description,
            overviewImage = this.image?.toImage(),
            pageStatus = this.pageStatus.toPageStatus()
        )
        else -> {
            // Every page that is not a content page is treated as a quiz
            val quiz = this as UseCaseOverviewPage.Quiz
            // Selection bounds are read once into locals, and both branches below use them.
            val minSel = quiz.minSelection
            val maxSel = quiz.maxSelection
            // Examples: maxSelection 3 with minSelection 1 gives MultipleChoiceQuiz(min 1, max 3).
            // maxSelection 1 or null gives SingleChoiceQuiz, and minSelection is discarded.
            // maxSelection 0 also takes the multiple-choice branch.
            when {
                // Multiple choice if maxSelection is specified and not 1
                maxSel != null && maxSel != 1 -> MultipleChoiceQuiz(
                    id = quiz.id,
                    question = quiz.question,
                    status = quiz.quizStatus.toQuizStatus(),
                    answerOptions = quiz.answerOptions.map { it.toAnswerOption() },
                    hint = quiz.hint,
                    overviewImage = quiz.image?.toImage(),
                    minSelection = minSel,
                    maxSelection = maxSel
                )
                // Single choice if maxSelection is 1 or null
                else -> SingleChoiceQuiz(
                    id = quiz.id,
                    question = quiz.question,
                    status = quiz.quizStatus.toQuizStatus(),
                    answerOptions = quiz.answerOptions.map { it.toAnswerOption() },
                    hint = quiz.hint,
                    overviewImage = quiz.image?.toImage()
                )
            }
        }
    }
}

/**
 * Counterpart for pages from the nugget use case. This when has no else branch but is used as an
 * expression, so the compiler requires ContentPage and Quiz to cover every case. A new page
 * subtype must therefore be added here explicitly.
 */
private fun UseCasePage.toDetailedIndividualPage(): IndividualPage {
    return when (this) {
        is UseCasePage.ContentPage -> KnowledgePage(
            id = this.id,
            title = this.title,
            subtitle = this.subtitle,
            content = this.description,
            overviewImage = this.image?.toDetailedImage(),
            pageStatus = this.status.toDetailedPageStatus()
        )
        is UseCasePage.Quiz -> {
            // Quiz status is read from status rather than pageStatus, and minSelection is passed
            // through unchecked in the multiple-choice branch.
            when {
                // Same logic as toIndividualPage(): maxSelection != null && != 1 = multiple choice
                this.maxSelection != null && this.maxSelection != 1 -> MultipleChoiceQuiz(
                    id = this.id,
                    question = this.question,
                    status = this.status.toDetailedQuizStatus(),
                    answerOptions = this.answerOptions.map { it.toDetailedAnswerOption() },
                    hint = this.hint,
                    overviewImage = this.image?.toDetailedImage(),
                    minSelection = this.minSelection,
                    maxSelection = this.maxSelection
                )
                // Single choice if maxSelection is 1 or null
                else -> SingleChoiceQuiz(
                    id = this.id,
                    question = this.question,
                    status = this.status.toDetailedQuizStatus(),
                    answerOptions = this.answerOptions.map { it.toDetailedAnswerOption() },
                    hint = this.hint,
                    overviewImage = this.image?.toDetailedImage()
                )
            }
        }
    }
}

/**
 * id, title and minutesToComplete are required and throw when null. minutesToComplete is converted
 * with toInt(). Pages keep their order, and any page that fails to map throws out of this
 * function. A missing progress status defaults to NOT_STARTED.
 */
private fun UseCaseOverviewKnowledgeNugget.toKnowledgeNugget(): KnowledgeNugget {

    return KnowledgeNugget(
        id = id ?: throw IllegalArgumentException("id cannot be null"),
        title = title ?: throw IllegalArgumentException("title cannot be null"),
        minutesToComplete = minutesToComplete?.toInt()
            ?: throw IllegalArgumentException("minutesToComplete cannot be null"),
        pages = pages.map { it.toIndividualPage() },
        progressStatus = progressStatus ?.toOverviewProgressStatus() ?: OverviewProgressStatus.NOT_STARTED,
        backgroundImage = backgroundImage?.toImage()
    )
}

/**
 * Public counterpart for the nugget use case, with the same required fields and defaults.
 * Exceptions from this function or its pages and images are not caught here and reach the caller.
 */
fun UseCaseKnowledgeNugget.toKnowledgeNugget(): KnowledgeNugget {
    return KnowledgeNugget(
        id = id ?: throw IllegalArgumentException("id cannot be null"),
        title = title ?: throw IllegalArgumentException("title cannot be null"),
        minutesToComplete = minutesToComplete?.toInt()
            ?: throw IllegalArgumentException("minutesToComplete cannot be null"),
        pages = pages.map { it.toDetailedIndividualPage() },
        progressStatus = status?.toDetailedOverviewProgressStatus()
            ?: OverviewProgressStatus.NOT_STARTED,
        backgroundImage = backgroundImage?.toDetailedImage()
    )
}

/**
 * Returns null instead of throwing, so a phase can skip a broken module. Nuggets are mapped first
 * so that progress and completedNuggets both come from the same list. With 2 of 5 nuggets
 * COMPLETED, progress is 0.4 and completedNuggets is 2. progressStatus comes from the module's own
 * field, not from those counts. completedAt is formatted through toUiDateString, which
 * with(DateTimeUtils) brings into scope.
 */
fun UseCaseOverviewModule.toModule(): Module? {
    return try {
        // This local shadows the knowledgeNuggets property, so every later use in the constructor
        // refers to the mapped list.
        val knowledgeNuggets = knowledgeNuggets.map { it.toKnowledgeNugget() }
        Module(
            id = id ?: throw IllegalArgumentException("id cannot be null"),
            title = title ?: throw IllegalArgumentException("title cannot be null"),
            description = description,
            minutesToComplete = minutesToComplete?.toInt()
                ?: throw IllegalArgumentException("minutesToComplete cannot be null"),
            knowledgeNuggets = knowledgeNuggets,
            overviewImage = image?.toImage(),
            progressStatus = progressStatus?.toOverviewProgressStatus()
                ?: OverviewProgressStatus.NOT_STARTED,
            progress = calculateProgress(knowledgeNuggets),
            completedNuggets = knowledgeNuggets.count { it.progressStatus == OverviewProgressStatus.COMPLETED },
            completedAt = completedAt?.let { with(DateTimeUtils) { it.toUiDateString() } }
        )
    } catch (e: Exception) {
        // Logs the module id, which may itself be null, and the exception message. The null result
        // is then filtered out by mapNotNull in phase mapping.
        AppLogger.log(6, "Failed to map module with id ${this.id}: ${e.message}", null)
        null
    }
}

/**
 * Detailed module mapping has no try block, so a failing nugget, page or image throws to the
 * caller. id, title, minutesToComplete and status are passed without null checks, and completedAt
 * is passed without date formatting, unlike the overview version.
 */
fun UseCaseModule.toModule(): Module {
    // This local shadows the property, so progress and completedNuggets are computed from the
    // mapped nuggets.
    val knowledgeNuggets = knowledgeNuggets.map { it.toKnowledgeNugget() }
    return Module(
        id = id,
        title = title,
        description = description,
        minutesToComplete = minutesToComplete,
        knowledgeNuggets = knowledgeNuggets,
        overviewImage = image?.toModuleImage(),
        progressStatus = status.toModuleProgressStatus(),
        progress = calculateModuleProgress(knowledgeNuggets),
        completedNuggets = knowledgeNuggets.count { it.progressStatus == OverviewProgressStatus.COMPLETED },
        completedAt = completedAt
    )
}

/**
 * Only id is required. Status, description, summary and title may be null. Any failure, including
 * one while mapping tactics, is logged and returns null, so the phase keeps its other approaches.
 */
private fun UseCaseOverviewApproach.toOverviewPhaseApproach(): OverviewPhaseApproach? {
    return try {
        OverviewPhaseApproach(
            approachStatus = approachStatus?.toOverviewActivationStatus(),
            description = description,
            id = id ?: throw IllegalArgumentException("id cannot be null"),
            summary = summary,
            tactics = tactics.map { it.toOverviewPhaseTactic() },
            title = title
        )
    } catch (e: Exception) {
        // The null returned after logging is removed by mapNotNull in phase mapping.
        AppLogger.log(6, "Failed to map approach with id ${this.id}: ${e.message}", null)
        null
    }
}

/**
 * requireNotNull throws IllegalArgumentException for a null id or title, and the catch below
 * handles it. Approaches and modules that fail on their own are dropped, so a phase can survive
 * with fewer children or none. isCompletable and description pass through unchanged.
 */
private fun UseCaseOverviewPhase.toOverviewPhase(): OverviewPhase? {
    return try {
        OverviewPhase(
            id = requireNotNull(id),
            title = requireNotNull(title),
            isCompletable = isCompletable,
            progressStatus = progressStatus?.toOverviewProgressStatus()
                ?: OverviewProgressStatus.NOT_STARTED,
            activationStatus = activationStatus?.toOverviewActivationStatus(),
            description = description,
            approaches = approaches.mapNotNull { it.toOverviewPhaseApproach() },
            modules = modules.mapNotNull { it.toModule() }
        )
    } catch (e: Exception) {
        // Logging and returning null lets program mapping skip this phase while keeping the rest.
        AppLogger.log(6, "Failed to map phase with id ${this.id}: ${e.message}", null)
        null
    }
}

/**
 * Top of the overview path. A missing program id or title throws to the caller, because nothing
 * here catches it. Failed phases are skipped: with three phases where one lacks a title, the
 * program gets two, and if all fail the phase list is empty.
 */
fun UseCaseOverviewProgram.toOverviewProgram(): OverviewProgram {
    return OverviewProgram(
        id = id ?: throw IllegalArgumentException("id cannot be null"),
        title = title ?: throw IllegalArgumentException("title cannot be null"),
        phases = phases.mapNotNull { it.toOverviewPhase() }
    )
}
