/*
 * Activity result contract that asks another app for an image and returns the chosen content Uri,
 * or null when no intent or data comes back.
 */
package a_plugin

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContract

public class PickImageContract : ActivityResultContract<PickImageContract.ImageInput, Uri?>() {

    public sealed class ImageInput

    public data object PickInput : ImageInput()

    public data object GetContentInput : ImageInput()

    override fun createIntent(context: Context, input: ImageInput): Intent {
        val intent =
                when (input) {
                    GetContentInput -> Intent(Intent.ACTION_GET_CONTENT)
                    PickInput -> Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                }
        return intent.setType("image/*")
    }

    /**
     * resultCode is not checked. The Uri comes only from the returned intent.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Uri? = intent?.data

    public companion object
}
