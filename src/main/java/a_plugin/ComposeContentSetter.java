/*
 * Sets a composable as an activity's content. If a ComposeView already sits at the root of the
 * content frame, it reuses that view. Otherwise it creates a new ComposeView, fills in any missing
 * lifecycle, view-model-store and saved-state owners on the decor view, and installs the view with
 * wrap-content parameters.
 */
package a_plugin;

import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.compose.ui.platform.ComposeView;

public abstract class ComposeContentSetter {
    /**
     * -2 is ViewGroup.LayoutParams.WRAP_CONTENT, used here for both width and height.
     */
    public static final ViewGroup.LayoutParams wrapContentParams = new ViewGroup.LayoutParams(-2, -2);

    public static void setComposeContent(ComponentActivity activity, ComposableLambda2 content) {
        ComposeView composeView;
        View childAt = ((ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
        if (childAt instanceof ComposeView) {
            composeView = (ComposeView) childAt;
        } else {
            composeView = null;
        }
        if (composeView != null) {
            composeView.setParentCompositionContext(null);
            composeView.setContent(content);
            return;
        }
        ComposeView newComposeView = new ComposeView(activity, null, 0, 6, null);
        newComposeView.setParentCompositionContext(null);
        newComposeView.setContent(content);
        View decorView = activity.getWindow().getDecorView();
        // Each owner is set only when the decor view has none yet, so owners set earlier are kept.
        if (ChangedBits.findLifecycleOwner(decorView) == null) {
            ChangedBits.setLifecycleOwner(decorView, activity);
        }
        if (AppHelpers.findViewModelStoreOwner(decorView) == null) {
            AppHelpers.setViewModelStoreOwner(decorView, activity);
        }
        if (BundleWriter.findSavedStateRegistryOwner(decorView) == null) {
            BundleWriter.setSavedStateRegistryOwner(decorView, activity);
        }
        activity.setContentView(newComposeView, wrapContentParams);
    }
}
