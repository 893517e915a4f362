/*
 * Contract that builds an image-capture intent writing to the given Uri and reports success as a
 * Boolean taken only from the result code. Any returned intent data is ignored.
 * getSynchronousResult always returns null. Its members are final, so subclasses cannot change
 * this behavior.
 */
package a_plugin

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore

open class TakePictureContract : ActivityResultContract<Uri, Boolean>() {
    final override fun createIntent(context: Context, input: Uri): Intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, input)

    final override fun parseResult(
        resultCode: Int,
        intent: Intent?,
    ): Boolean = resultCode == Activity.RESULT_OK

    final override fun getSynchronousResult(
        context: Context,
        input: Uri,
    ): ActivityResultContract.SynchronousResult<Boolean>? = null
}
