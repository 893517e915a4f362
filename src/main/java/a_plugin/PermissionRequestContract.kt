/*
 * Requests one permission through the activity-result permissions action and reports whether it
 * was granted. getActivityOptions returns ResultHolder(true) when checkPermission already reports
 * PERMISSION_GRANTED, else null.
 */
package a_plugin

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_GRANTED

class PermissionRequestContract : ResultContract<String, Boolean>() {

    override fun createIntent(
        context: Context,
        input: String
    ): Intent = Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
        .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", arrayOf(input))

    override fun getActivityOptions(
        context: Context,
        input: String
    ): ResultContract.ResultHolder<Boolean>? = PaddingModifiers.checkPermission(context, input)
        .takeIf { it == PERMISSION_GRANTED }
        ?.let { ResultContract.ResultHolder(true) }

    override fun parseResult(
        resultCode: Int,
        intent: Intent?
    ): Boolean = intent?.takeIf { resultCode == RESULT_OK }
        ?.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS")
        ?.any { it == PERMISSION_GRANTED }
        ?: false
}
