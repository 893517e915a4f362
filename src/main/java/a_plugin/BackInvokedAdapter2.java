/*
 * Adapts a Kotlin Function0 to the platform back-invoked callback, and type decides how a missing
 * function is treated.
 */
package a_plugin;

import android.window.OnBackInvokedCallback;

import kotlin.jvm.functions.Function0;

public final class BackInvokedAdapter2 implements OnBackInvokedCallback {

    public final int type;

    public final Function0 callback;

    public BackInvokedAdapter2(int type, Function0 onBackInvokedCallback) {
        this.type = type;
        this.callback = onBackInvokedCallback;
    }

    public final void onBackInvoked() {
        // With type 0, a null callback is skipped. Any other type calls callback directly, so it
        // needs a non-null function.
        switch (type) {
            case 0:
                Function0 function0 = this.callback;
                if (function0 != null) {
                    function0.invoke();
                    return;
                }
                return;
            default:
                this.callback.invoke();
                return;
        }
    }
}
