/*
 * A callback for a presenter's URL load, acting as the error or success handler depending on
 * switchId. Branch 0 treats the value as a Throwable, hides the loading view and logs; any other
 * switchId treats it as a URL and starts the web-view action through the owner.
 */
package a_plugin

import com.evromex.android.customerrecipes.presentation.CustomerRecipeCreationActivity

class WebViewUrlCallback(val owner: CustomerRecipeCreationPresenter, val switchId: Int) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (switchId) {

            0 -> {
                // Any value that is not a Throwable makes this cast throw.
                val error = value as Throwable
                (owner.viewReference.view as CustomerRecipeCreationActivity).updateLoadingView(false)
                AppLogger.instance.e(error, "load foundation url failed")
            }

            else -> {
                // Every switchId other than 0 lands here, so the value must be a String.
                val url = value as String
                PresenterActions.runActionWithText(
                    owner,
                    "com.garrorio.evromex.ACTION_START_WEB_VIEW",
                    url,
                    0,
                    null,
                    null,
                    0,
                    null,
                    null,
                    252
                )
            }
        }
    }
}
