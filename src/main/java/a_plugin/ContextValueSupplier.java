/*
 * Produces one value from a Context, chosen by the index fixed at construction. Index 0 reads a
 * timeout in seconds from an integer resource and boxes it as a Long. Indexes 1 and 2 resolve data
 * store files under a firebaseSessions path after preparing their parent directories, and 3 and 4
 * return the cache directory. Any other index delegates to ChangedBits.forContext.
 */
package a_plugin;

import android.content.Context;
import android.graphics.Bitmap;

import com.evromex.android.foundation.presentation.EvromexWebView;

import java.io.File;

import kotlin.jvm.functions.Function0;

public final class ContextValueSupplier implements Function0<Object> {
    public final Context context;
    public final int index;

    public ContextValueSupplier(Context context, int index) {
        this.index = index;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        int i = this.index;
        Context context2 = this.context;
        switch (i) {
            case 0:
                EvromexWebView.Companion companion = EvromexWebView.Companion;
                return Long.valueOf(context2.getResources().getInteger(com.garrorio.evromex.R.integer.evromex_web_view_timeout_seconds));
            case 1:
                // ComposableLambdaFactory2.dataStoreFile resolves the file relative to the
                // context, and its parent directory is ensured before the file is returned.
                File fileV = ComposableLambdaFactory2.dataStoreFile(context2, "firebaseSessions/sessionConfigsDataStore.data");
                DispatchFunctions.ensureParentDirectory(fileV);
                return fileV;
            case 2:
                File fileV2 = ComposableLambdaFactory2.dataStoreFile(context2, "firebaseSessions/sessionDataStore.data");
                DispatchFunctions.ensureParentDirectory(fileV2);
                return fileV2;
            case 3: {
                Bitmap.Config[] configs = BitmapConfigs.CONFIGS;
                File cacheDir = context2.getCacheDir();
                // getCacheDir can return null, and that case throws IllegalStateException rather
                // than returning null. mkdirs also creates missing parents and leaves an existing
                // directory as it is.
                if (cacheDir == null) {
                    throw new IllegalStateException("cacheDir == null");
                }
                cacheDir.mkdirs();
                return cacheDir;
            }
            case 4: {
                Bitmap.Config[] configs = BitmapConfigs.CONFIGS;
                File cacheDir = context2.getCacheDir();
                if (cacheDir == null) {
                    throw new IllegalStateException("cacheDir == null");
                }
                cacheDir.mkdirs();
                return cacheDir;
            }
            default:
                return ChangedBits.forContext(context2);
        }
    }
}
