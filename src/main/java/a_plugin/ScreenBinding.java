package a_plugin;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evromex.android.foundation.presentation.EvromexWebView;
import com.google.android.material.appbar.MaterialToolbar;
import com.garrorio.uicomponents.android.error.GenericErrorView;

public final class ScreenBinding implements FragmentViewBinding {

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
}
