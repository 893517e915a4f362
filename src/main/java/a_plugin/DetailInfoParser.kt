package a_plugin

import android.content.Intent

object DetailInfoParser {
    /** The text the screen was started with (its StringDetailInfo), or null. */
    fun actionText(intent: Intent): String? =
        intent.extras?.let { MiscUtils2.getActionData<StringDetailInfo>(it)?.text }
}
