/*
 * Names the onboarding navigation destinations in one sealed hierarchy: fixed-order screens,
 * question screens grouped by input kind, and chapter screens.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.mediator

sealed interface Route {

    sealed interface Ordered : Route {
        object Legal : Ordered
        object BodyCheck : Ordered
        object Success : Ordered
    }

    sealed interface Question : Route {
        object SingleChoice : Question
        object MultiChoice : Question
        object Stepper : Question
        object NumberInput : Question
        object DateInput : Question
        object FreeText : Question
    }

    sealed interface Chapter : Route {
        object ChapterOneYourGoal : Chapter
        object ChapterTwoPhysicalProfile : Chapter
        object ChapterThreeFoodProfile : Chapter
    }

    /**
     * Unknown sits outside the three groups, so a when over Route needs its own branch for it even
     * after covering Ordered, Question and Chapter.
     */
    object Unknown : Route
}
