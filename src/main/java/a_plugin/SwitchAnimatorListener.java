/*
 * One animator listener whose behaviour is picked by id, with target cast per id: 0 to an
 * ActionModeStartCallback, 1 to an androidx.appcompat.app.h, anything else to an
 * ActionModeDestroyCallback. Ids 0 and 1 end by setting Z's alpha back to 1.0 and releasing c0.
 * Any other id hides Z, requests insets again and then releases c0.
 */
package a_plugin;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import java.util.WeakHashMap;

public final class SwitchAnimatorListener extends AnimatorListenerBase {
    public final int id;
    public final Object target;

    public SwitchAnimatorListener(Object obj, int i) {
        this.id = i;
        this.target = obj;
    }

    @Override
    public final void onAnimationEnd() {
        int i = this.id;
        Object obj = this.target;
        androidx.appcompat.app.h hVar;
        switch (i) {
            // c0.d(null) runs before c0 is cleared, so c0 must still be set whenever this
            // listener's animation ends.
            case 0:
                hVar = ((ActionModeStartCallback) obj).delegate;
                hVar.Z.setAlpha(1.0f);
                hVar.c0.d(null);
                hVar.c0 = null;
                return;
            case 1:
                hVar = (androidx.appcompat.app.h) obj;
                hVar.Z.setAlpha(1.0f);
                hVar.c0.d(null);
                hVar.c0 = null;
                return;
            default:
                hVar = ((ActionModeDestroyCallback) obj).delegate;
                // 8 is View.GONE.
                hVar.Z.setVisibility(8);
                PopupWindow popupWindow = hVar.a0;
                WeakHashMap weakHashMap;
                // When a0 is set, it is dismissed; otherwise insets are requested again on Z's
                // parent, but only if that parent is a View.
                if (popupWindow != null) {
                    popupWindow.dismiss();
                } else if (hVar.Z.getParent() instanceof View) {
                    View view = (View) hVar.Z.getParent();
                    weakHashMap = ViewPropertyCache.CACHE;
                    WindowInsetsHelper.requestApplyInsets(view);
                }
                hVar.Z.g();
                hVar.c0.d(null);
                hVar.c0 = null;
                // f0 gets its own insets request after Z is hidden and c0 is released.
                ViewGroup view2 = hVar.f0;
                weakHashMap = ViewPropertyCache.CACHE;
                WindowInsetsHelper.requestApplyInsets(view2);
                return;
        }
    }

    @Override
    public void onAnimationStart() {
        int i = this.id;
        Object obj = this.target;
        switch (i) {
            // 0 is View.VISIBLE. At start, id 0 only changes visibility, id 1 also requests insets
            // on Z's parent, and any other id does nothing.
            case 0:
                ((ActionModeStartCallback) obj).delegate.Z.setVisibility(0);
                return;
            case 1:
                androidx.appcompat.app.h hVar = (androidx.appcompat.app.h) obj;
                hVar.Z.setVisibility(0);
                if (hVar.Z.getParent() instanceof View) {
                    View view = (View) hVar.Z.getParent();
                    WeakHashMap weakHashMap = ViewPropertyCache.CACHE;
                    WindowInsetsHelper.requestApplyInsets(view);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
