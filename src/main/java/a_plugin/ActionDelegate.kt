package a_plugin

import android.os.Parcelable
import com.garrorio.evromex.R

/**
 * Starts an app action by its id, with either parcelable data or a detail id.
 */
interface ActionDelegate {
    fun onAction(
        actionId: String,
        actionData: Parcelable?,
        successTextId: Int? = null,
        errorTextId: Int = R.string.tmde_mobile_error_default_title,
        onFinished: () -> Unit = {}
    )

    fun onAction(
        actionId: String,
        detailId: String?,
        successTextId: Int? = null,
        errorTextId: Int = R.string.tmde_mobile_error_default_title,
        onFinished: () -> Unit = {}
    )
}
