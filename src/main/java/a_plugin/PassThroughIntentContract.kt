package a_plugin

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContract

/**
 * Basic pass-through contract for an [Intent]: the input intent is used as is.
 */
internal class PassThroughIntentContract : ActivityResultContract<Intent, ActivityResult>() {

    /**
     * The same Intent instance is returned, not a copy.
     */
    override fun createIntent(context: Context, input: Intent): Intent = input

    /**
     * The result code and a possibly null intent are wrapped unchanged.
     */
    override fun parseResult(resultCode: Int, intent: Intent?) = ActivityResult(resultCode, intent)

    companion object
}
