/*
 * Converts the data-layer knowledge nugget DTO tree into domain models, with one extension for
 * each DTO type. toUseCaseKnowledgeNugget is the entry point: it calls the image and
 * progress-status converters, and it calls the page converter for each page. The page converter in
 * turn uses the image, page-status, quiz-status and answer-option converters. Enums are mapped
 * with a when that has no else, so a new DTO constant makes this file fail to compile until it
 * gets a branch.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.getKnowledgeNuggetUseCase.model

import com.garrorio.mobile.plugin.mg.mygoals.data.knowledgenugget.models.AnswerOptionDto
import com.garrorio.mobile.plugin.mg.mygoals.data.knowledgenugget.models.ImageDto
import com.garrorio.mobile.plugin.mg.mygoals.data.knowledgenugget.models.KnowledgeNuggetDto
import com.garrorio.mobile.plugin.mg.mygoals.data.knowledgenugget.models.PageDto
import com.garrorio.mobile.plugin.mg.mygoals.data.knowledgenugget.models.PageStatusDto
import com.garrorio.mobile.plugin.mg.mygoals.data.knowledgenugget.models.ProgressStatusDto
import com.garrorio.mobile.plugin.mg.mygoals.data.knowledgenugget.models.QuizStatusDto

/** [KnowledgeNuggetDto.toUseCaseKnowledgeNugget] Extension to transform Dto into UseCase model. */
fun KnowledgeNuggetDto.toUseCaseKnowledgeNugget(): UseCaseKnowledgeNugget {
    // A null background image or status stays null rather than getting a default. Pages are mapped
    // in their original order, so an empty DTO list gives an empty list.
    return UseCaseKnowledgeNugget(
        backgroundImage = backgroundImage?.toUseCaseImage(),
        id = id,
        minutesToComplete = minutesToComplete,
        pages = pages.map { it.toUseCasePage() },
        status = status?.toUseCaseProgressStatus(),
        title = title,
    )
}

/** [ImageDto.toUseCaseImage] Extension to transform Dto into UseCase model. */
fun ImageDto.toUseCaseImage(): UseCaseImage {
    return UseCaseImage(
        altText = altText,
        url = url,
    )
}

/** [ProgressStatusDto.toUseCaseProgressStatus] Extension to transform Dto into UseCase model. */
fun ProgressStatusDto.toUseCaseProgressStatus(): UseCaseProgressStatus {
    // Maps each constant to the domain constant with the same name. This when is used as a return
    // value, so it must cover every DTO constant.
    return when (this) {
        ProgressStatusDto.NOT_STARTED -> UseCaseProgressStatus.NOT_STARTED
        ProgressStatusDto.STARTED -> UseCaseProgressStatus.STARTED
        ProgressStatusDto.COMPLETED -> UseCaseProgressStatus.COMPLETED
    }
}

/** [PageDto.toUseCasePage] Extension to transform Dto into UseCase model. */
fun PageDto.toUseCasePage(): UseCasePage {
    // Picks the domain subtype from the DTO's runtime class. A content page's JSON description is
    // passed through unchanged. A quiz converts its answer options in order and copies its
    // selection bounds as they are, so a null maxSelection stays null.
    return when (this) {
        is PageDto.ContentPageDto -> UseCasePage.ContentPage(
            id = id,
            title = title,
            subtitle = subtitle,
            description = description,
            image = image?.toUseCaseImage(),
            status = status.toUseCasePageStatus(),
        )
        is PageDto.QuizDto -> UseCasePage.Quiz(
            id = id,
            question = question,
            status = status.toUseCaseQuizStatus(),
            answerOptions = answerOptions.map { it.toUseCaseAnswerOption() },
            hint = hint,
            image = image?.toUseCaseImage(),
            minSelection = minSelection,
            maxSelection = maxSelection,
        )
    }
}

/** [QuizStatusDto.toUseCaseQuizStatus] Extension to transform Dto into UseCase model. */
fun QuizStatusDto.toUseCaseQuizStatus(): UseCaseQuizStatus {
    // Two-way mapping with no else branch, like the progress status mapping.
    return when (this) {
        QuizStatusDto.FINISHED_SUCCESSFULLY -> UseCaseQuizStatus.FINISHED_SUCCESSFULLY
        QuizStatusDto.NOT_FINISHED_SUCCESSFULLY -> UseCaseQuizStatus.NOT_FINISHED_SUCCESSFULLY
    }
}

/** [AnswerOptionDto.toUseCaseAnswerOption] Extension to transform Dto into UseCase model. */
fun AnswerOptionDto.toUseCaseAnswerOption(): UseCaseAnswerOption {
    return UseCaseAnswerOption(
        answer = answer,
        correctAnswer = correctAnswer,
        explanation = explanation,
    )
}

/** [PageStatusDto.toUseCasePageStatus] Extension to transform Dto into UseCase model. */
fun PageStatusDto.toUseCasePageStatus(): UseCasePageStatus {
    // One-to-one mapping of a content page's visited state.
    return when (this) {
        PageStatusDto.VISITED -> UseCasePageStatus.VISITED
        PageStatusDto.NOT_VISITED -> UseCasePageStatus.NOT_VISITED
    }
}
