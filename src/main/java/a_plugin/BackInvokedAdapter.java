/*
 * Adapts a platform back-invoked callback to several kinds of targets. The int kind fixed at
 * construction decides how the stored object is cast and which of its methods runs when back is
 * invoked.
 */
package a_plugin;

import android.window.OnBackInvokedCallback;

public final class BackInvokedAdapter implements OnBackInvokedCallback {
    public final int kind;
    public final Object target;

    public BackInvokedAdapter(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    public final void onBackInvoked() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                ((androidx.appcompat.app.h) obj).C();
                return;
            case 1:
                ((ViewStateListener) obj).onStart();
                return;
            case 2:
                ((BackCallbackRegistrar) obj).handleBack();
                return;
            // Any kind other than 0 to 2 treats the target as a Runnable. A target of the wrong
            // type for its kind fails with ClassCastException.
            default:
                ((Runnable) obj).run();
                return;
        }
    }
}
