/*
 * No-argument callback switched by type. With 0 it launches the dev-settings plugin screen and
 * returns Unit.
 */
package a_plugin

import android.app.Activity
import com.evromex.android.foundation.presentation.plugin.PluginHostActivity

class DevSettingsAction(private val activity: Activity?,  private val type: Int) : () -> Any? {
    override fun invoke(): Any? {
        if(type == 0){
            activity!!.startActivity(PluginHostActivity.createIntent(activity, "core-dev-settings", false))
            return Unit
        }else{
            // Returns true unless the activity is changing configuration; a null activity also
            // gives true.
            return activity?.isChangingConfigurations != true
        }
    }

}
