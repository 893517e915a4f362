package a_plugin

import android.app.Activity
import android.content.ClipData
import android.content.Intent

/** The share sheet of a recipe: its text (with its link) and subject, and its picture where one is given. */
object ShareIntents {

    fun shareRecipe(activity: Activity, recipeTitle: String, subject: String, body: String, clipData: ClipData?) {
        val send = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, subject)
            .putExtra(Intent.EXTRA_TEXT, body)
        clipData?.let {
            send.clipData = it
            send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        activity.startActivity(Intent.createChooser(send, recipeTitle))
    }
}
