package a_plugin

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The action data of a web view screen opened for a page: its target (a URL, or the text action a
 * deep-link screen resolves to its page's URL, e.g. the assistant's), the query parameters the
 * text action's link is filled with, and the material code its analytics report.
 */
@Parcelize
data class AssistantWebViewDetailInfo(
    val targetUrl: String?,
    val parameters: Map<String, String> = emptyMap(),
    val analyticsMaterialCode: String? = null,
) : Parcelable
