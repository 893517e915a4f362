/*
 * Sealed set of feedback kinds to show the user; all but ErrorText carry a string resource, while
 * ErrorText carries ready text.
 */
package com.evromex.android.profile.presentation.editprofile

import a_plugin.StringRes

sealed class FeedbackMessage {

    data class Error(val content: StringRes) : FeedbackMessage()

    data class ErrorText(val text: String) : FeedbackMessage()

    data class Neutral(val content: StringRes) : FeedbackMessage()

    data class Success(val content: StringRes) : FeedbackMessage()

    data class Warning(val content: StringRes) : FeedbackMessage()

}
