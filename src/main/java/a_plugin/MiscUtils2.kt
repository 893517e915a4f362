package a_plugin

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable

object MiscUtils2 {
    /**
     * Stores the screen's data under "action data", the key the screens read it back from.
     */
    fun putActionData(bundle: Bundle, data: Parcelable) {
        bundle.putParcelable("action data", data)
    }

    /** The screen's data stored under "action data", or null when there is none of type [T]. */
    inline fun <reified T : Parcelable> getActionData(bundle: Bundle): T? =
        bundle.getParcelable<Parcelable>("action data") as? T

    /** The text an action was started with: the id of the intent's "action data". */
    fun getIntentActionText(intent: Intent): String? =
        intent.extras?.let { getActionData<DetailId>(it) }?.id

    /** The text as a screen's data, as BasePresenter.runActionWithText sends it. */
    fun actionValueToActionData(text: String): Parcelable = DetailId(text)
}
