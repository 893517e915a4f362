package a_plugin

import android.content.Context
import android.content.Intent

/**
 * An [ActivityResultContract] that puts a [SendIntentSenderRequest] into an intent and wraps
 * the returned code and intent into an [ActivityResult].
 */
public class SendIntentSenderContract :
    ActivityResultContract<SendIntentSenderRequest, ActivityResult>() {

    /**
     * The request travels as an extra under a fixed action, and the receiving side reads it back
     * with the same key.
     */
    override fun createIntent(context: Context, input: SendIntentSenderRequest): Intent {
        return Intent(ACTION_INTENT_SENDER_REQUEST).putExtra(
            EXTRA_INTENT_SENDER_REQUEST,
            input
        )
    }

    /**
     * The code and intent are passed through unchanged, and a null intent stays null in the
     * result.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult {
        return ActivityResult(resultCode, intent)
    }

    private companion object {
        /**
         * The [Intent] action of the intent that carries the request.
         */
        const val ACTION_INTENT_SENDER_REQUEST =
            "androidx.activity.result.contract.action.INTENT_SENDER_REQUEST"

        /**
         * This is the extra key of the [SendIntentSenderRequest].
         */
        const val EXTRA_INTENT_SENDER_REQUEST =
            "androidx.activity.result.contract.extra.INTENT_SENDER_REQUEST"
    }
}
