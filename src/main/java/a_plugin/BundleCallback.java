/*
 * Single-method callback that receives a Bundle as its result.
 */
package a_plugin;

import android.os.Bundle;

public interface BundleCallback {
   void onResult(Bundle bundle);
}
