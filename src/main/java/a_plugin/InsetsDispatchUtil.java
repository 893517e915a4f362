/*
 * Dispatches window insets through a view tree by hand. For each view it temporarily installs a
 * capturing listener, dispatches, and then puts back a listener. It then recurses into the
 * children while the captured insets remain unconsumed. installCompatInsetsDispatch enables this
 * setup below API level 30 by tagging and installing an InsetsDispatchListener and setting a
 * static flag.
 */
package a_plugin;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import com.garrorio.evromex.R;

public abstract class InsetsDispatchUtil {
    /**
     * The platform form of the empty compat insets, built once at class initialization.
     */
    public static final WindowInsets EMPTY_INSETS = InsetsCompat.EMPTY.toWindowInsets();
    /**
     * Set to true by installCompatInsetsDispatch and never reset in this class.
     */
    public static boolean compatDispatchEnabled = false;

    public static WindowInsets dispatchInsets(View view, WindowInsets insets) {
        // A listener stored under tag_on_apply_window_listener takes priority. The one under
        // tag_window_insets_animation_callback is used only when the first tag holds no listener.
        Object savedListener = view.getTag(R.id.tag_on_apply_window_listener);
        Object windowListener = view.getTag(R.id.tag_window_insets_animation_callback);
        View.OnApplyWindowInsetsListener originalListener = null;
        if (savedListener instanceof View.OnApplyWindowInsetsListener) {
            originalListener = (View.OnApplyWindowInsetsListener) savedListener;
        } else if (windowListener instanceof View.OnApplyWindowInsetsListener) {
            originalListener = (View.OnApplyWindowInsetsListener) windowListener;
        }
        // A one-slot array handed to the capture listener. Whatever the array holds after dispatch
        // becomes the method's result, and the result is null if nothing was stored.
        WindowInsets[] resultHolder = new WindowInsets[1];
        view.setOnApplyWindowInsetsListener(new InsetsCaptureListener(resultHolder, originalListener));
        view.dispatchApplyWindowInsets(insets);
        // If a compat dispatch listener was tagged on this view, it is reinstalled in place of the
        // original listener.
        Object installedListener = view.getTag(R.id.tag_compat_insets_dispatch);
        if (installedListener instanceof View.OnApplyWindowInsetsListener) {
            originalListener = (View.OnApplyWindowInsetsListener) installedListener;
        }
        view.setOnApplyWindowInsetsListener(originalListener);
        WindowInsets result = resultHolder[0];
        // Children receive the same captured insets, one after another. Recursion stops at views
        // that are not groups, at null results, and once the insets are consumed.
        if (result != null && !result.isConsumed() && (view instanceof ViewGroup)) {
            ViewGroup group = (ViewGroup) view;
            int childCount = group.getChildCount();
            for (int i = 0; i < childCount; i++) {
                dispatchInsets(group.getChildAt(i), resultHolder[0]);
            }
        }
        return resultHolder[0];
    }

    public static void installCompatInsetsDispatch(ViewGroup viewGroup) {
        if (Build.VERSION.SDK_INT >= 30) {
            return;
        }
        InsetsDispatchListener listener = new InsetsDispatchListener();
        viewGroup.setTag(R.id.tag_compat_insets_dispatch, listener);
        viewGroup.setOnApplyWindowInsetsListener(listener);
        compatDispatchEnabled = true;
    }
}
