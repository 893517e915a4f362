package a_plugin

import android.os.Parcelable
import com.evromex.android.foundation.presentation.mvp.MvpActivity

/**
 * The navigator of a screen that hosts fragments ([base.NavigationHost]), which is its presenter as well: a
 * destination is started as the app's action of that name with the arguments' data, as the plugin navigator starts
 * the destinations no plugin has.
 */
class ActivityNavigator(params: MvpPresenterParams, private val activity: MvpActivity) : BasePresenter(params, activity), Navigator {
    override fun navigate(destination: String, arguments: HashMap<String, Any?>) =
        runAction("com.garrorio.evromex.$destination", arguments.values.firstOrNull { it is Parcelable } as Parcelable?)

    override fun pop() = activity.onBackPressedDispatcher.onBackPressed()

    override fun close() = activity.finish()
}
