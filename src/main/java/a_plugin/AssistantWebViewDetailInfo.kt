package a_plugin

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The action data of ACTION_START_EVROMEX_ASSISTANT_WEB_VIEW from a deep link: the assistant's
 * text action and its query parameters.
 */
@Parcelize
data class AssistantWebViewDetailInfo(val textAction: String, val parameters: Map<String, String>) : Parcelable
