/*
 * Builds an Android back-animation callback by handing the back, progress, cancel and start
 * handlers and the density holder to BackAnimationCallbackImpl.
 */
package a_plugin;

import android.window.OnBackAnimationCallback;

import kotlin.Unit;
import kotlin.jvm.JvmStatic;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public abstract class BackAnimationCallbacksKt {
    @JvmStatic
    public static final OnBackAnimationCallback createOnBackAnimationCallback(Function0<Unit> onBack, Function1<? super Float, Unit> onBackProgressed, Function0<Unit> onBackCancelled, BackStartCallback onBackStarted, DensityHolder component) {
        return new BackAnimationCallbackImpl(onBack, onBackProgressed, onBackCancelled, onBackStarted, component);
    }
}
