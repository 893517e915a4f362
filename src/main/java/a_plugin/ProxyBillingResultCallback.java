/*
 * Handles the activity result for a billing proxy activity. It reads the billing response code
 * from the returned intent. If the activity holds a result receiver, it forwards that code and the
 * intent's extras to it. It always finishes the activity afterwards.
 */
package a_plugin;

import android.content.Intent;
import android.os.ResultReceiver;
import android.util.Log;

import com.android.billingclient.api.ProxyBillingActivityV2;

public final class ProxyBillingResultCallback implements ResultCallback {
    public final ProxyBillingActivityV2 activity;

    public ProxyBillingResultCallback(ProxyBillingActivityV2 proxyBillingActivityV2) {
        this.activity = proxyBillingActivityV2;
    }

    @Override
    public final void onResult(Object obj) {
        ProxyBillingActivityV2 proxyBillingActivityV2 = this.activity;
        ActivityResultData activityResultData = (ActivityResultData) obj;
        int responseCode = BillingIntents.resultFromIntent(activityResultData.data, "ProxyBillingActivityV2").responseCode;
        ResultReceiver resultReceiver = proxyBillingActivityV2.e0;
        if (resultReceiver != null) {
            Intent intent = activityResultData.data;
            // When the intent is null, null extras are sent rather than failing.
            resultReceiver.send(responseCode, intent == null ? null : intent.getExtras());
        }
        // -1 is Activity.RESULT_OK, so this branch covers a cancelled or failed activity as well
        // as any nonzero billing response.
        if (activityResultData.resultCode != -1 || responseCode != 0) {
            Log.isLoggable("ProxyBillingActivityV2", 5);
        }
        proxyBillingActivityV2.finish();
    }
}
