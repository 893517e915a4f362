package a_plugin

import android.content.Intent

/** The intent of an app action ([action], with [data] as its "action data"), as ActionIntents makes it. */
fun buildActionIntentWithDefaults(context: android.content.Context, action: String, data: android.os.Parcelable? = null): Intent =
    ActionIntents.createIntent(context, action, data, null)
