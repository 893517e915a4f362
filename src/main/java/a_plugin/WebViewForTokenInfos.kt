package a_plugin

import android.os.Parcelable

/**
 * The action data of ACTION_START_WEB_VIEW_FOR_TOKEN: the page's text action, in a DetailId as
 * BasePresenter.runActionWithText sends it.
 */
object WebViewForTokenInfos {
    fun of(textAction: String): Parcelable = DetailId(textAction)
}
