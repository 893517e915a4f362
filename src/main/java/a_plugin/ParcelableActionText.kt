package a_plugin

import android.os.Parcelable

/**
 * The text an action's data carries: a DetailId's id. Other data carries no text.
 */
fun Parcelable.getParcelableActionText(): String? = (this as? DetailId)?.id
