/*
 * Tracks a connected flag. The constructor builds helper objects from the application context, the
 * looper and the clock but keeps none of them, so only the flag is state.
 */
package a_plugin;

import android.content.Context;
import android.os.Looper;

public final class ClientConnector {
    public boolean connected;

    public ClientConnector(Context context, Looper looper, HandlerClock clock) {
        new ContextHolder(context.getApplicationContext());
        ((SystemHandlerClock) clock).createHandler(looper, null);
    }

    public final void setConnected(boolean z) {
        // The field is written only when the new value differs from the stored one.
        if (this.connected != z) {
            this.connected = z;
        }
    }

    public static final class ContextHolder {
        public ContextHolder(Context context) {}
    }
}
