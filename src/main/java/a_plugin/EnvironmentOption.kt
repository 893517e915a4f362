package a_plugin

import androidx.annotation.IdRes
import androidx.annotation.StringRes
import com.garrorio.evromex.R

/**
 * The server environments a sign-in can be made against, as the menu offers them: the label is the
 * environment's name (ServerConfig.name), the menu id its menu entry.
 */
enum class EnvironmentOption(@StringRes val labelRes: Int, @IdRes val menuId: Int) {
    PROD(R.string.environment_prod, R.id.environment_prod),
    INT(R.string.environment_int, R.id.environment_int),
    DEMO(R.string.environment_demo, R.id.environment_demo),
    CONTENT_STAGING(R.string.environment_content_staging, R.id.environment_content_staging);

    companion object {
        val options: List<EnvironmentOption> = entries
    }
}
