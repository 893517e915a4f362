/*
 * A view binding for one screen. inflate inflates the layout, looks up six views by id and keeps
 * them in final fields, and getRoot returns the LinearLayout found under R.id.rootLayout.
 * requireViewById throws instead of returning null, so a missing id fails during inflate rather
 * than on first use.
 */
package a_plugin;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evromex.android.foundation.presentation.EvromexWebView;
import com.garrorio.evromex.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.garrorio.uicomponents.android.error.GenericErrorView;

public final class ScreenBinding implements androidx.viewbinding.ViewBinding {

    public final LinearLayout rootLayout;

    public final ImageView imageView;

    public final GenericErrorView errorView;

    public final MaterialToolbar toolbar;

    public final TextView titleView;

    public final EvromexWebView webView;

    public ScreenBinding(
            LinearLayout rootLayout,
            ImageView imageView,
            GenericErrorView errorView,
            MaterialToolbar toolbar,
            TextView titleView,
            EvromexWebView webView
    ) {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.errorView = errorView;
        this.toolbar = toolbar;
        this.titleView = titleView;
        this.webView = webView;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }

    /** The views of layout customer_recipe_web_page (the edit page; imageView is its checkmark). */
    public static ScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, inflate returns parent rather than the new layout. The
        // lookups below then search the whole parent tree, and getRoot might not be the view that
        // was just inflated.
        View root = inflater.inflate(R.layout.customer_recipe_web_page, parent, attachToParent);
        return new ScreenBinding(
                root.requireViewById(R.id.rootLayout),
                root.requireViewById(R.id.checkmarkIcon),
                root.requireViewById(R.id.genericErrorView),
                root.requireViewById(R.id.toolbar),
                root.requireViewById(R.id.titleView),
                root.requireViewById(R.id.webView));
    }
}
