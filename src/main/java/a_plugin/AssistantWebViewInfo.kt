package a_plugin

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The action data of a web view opened for a page: the page's URL and the material code its
 * analytics report.
 */
@Parcelize
data class AssistantWebViewInfo(val targetUrl: String?, val analyticsMaterialCode: String?) : Parcelable
