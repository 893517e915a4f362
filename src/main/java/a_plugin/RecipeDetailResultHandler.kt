/*
 * Reacts to a result returned to a recipe detail web view fragment, and the `kind` value chosen at
 * construction decides how. With kind 0, a RESULT_OK result sets RESULT_OK on the fragment's host
 * activity and finishes it. With any other kind, a RESULT_OK result is checked for a
 * CreatedRecipeSharingDetailInfo under the "action data" extra, and the recipe is shared through
 * ContextMenuHelper when that info reports it ready to publish or published. Results other than
 * RESULT_OK are ignored for every kind.
 */
package a_plugin

import android.app.Activity
import android.os.Parcelable
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.evromex.android.customerrecipes.presentation.detail.CustomerRecipeDetailWebViewFragment

class RecipeDetailResultHandler(
    private val fragment: CustomerRecipeDetailWebViewFragment,
    private val kind: Int
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(activityResult: ActivityResult) {
        when(kind){
            0 -> {
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    // If the fragment has no activity at this point, the result is dropped without
                    // finishing anything.
                    fragment.activity?.let {
                        it.setResult(Activity.RESULT_OK)
                        it.finish()
                    }
                }
            }
            else -> {
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    // Missing intent data, a missing extra or a parcelable of any other type all
                    // give null, so nothing is shared.
                    val publishData = activityResult.data?.let { data ->
                        when (val actionData = data.getParcelableExtra<Parcelable>("action data")) {
                            is CreatedRecipeSharingDetailInfo -> actionData
                            else -> null
                        }
                    }
                    // A recipe made ready to publish or published by its sharing page is shared.
                    if (publishData?.readyToPublish == true || publishData?.published == true) {
                        ContextMenuHelper.share(fragment, fragment.presenterImpl, skipPublish = true)
                    }
                }
            }
        }
    }
}
