/*
 * Lists the kinds of item that an Entity can refer to.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.postProgressUseCase.model

enum class EntityType {
    CONTENT_PAGE,
    SINGLE_CHOICE_QUIZ,
    MULTIPLE_CHOICE_QUIZ
}
