package a_plugin

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher

/** Starts a screen for its result (the recipe detail's registered launchers). */
typealias IntentLauncher = ActivityResultLauncher<Intent>

/** The recipe detail screen's name for its registered launchers. */
typealias ResultLauncher = ActivityResultLauncher<Intent>

/** The intent of an app action ([action], with [data] as its "action data"), as ActionIntents makes it. */
fun buildActionIntentWithDefaults(context: android.content.Context, action: String, data: android.os.Parcelable? = null): Intent =
    ActionIntents.createIntent(context, action, data, null)
