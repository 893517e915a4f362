/*
 * When disposed, takes the web view held in a state, if there is one, stops its loading and
 * destroys it.
 */
package a_plugin;

import androidx.compose.runtime.MutableState;
import com.evromex.android.foundation.presentation.EvromexWebView;

public final class WebViewDisposer implements Disposable3 {

    public final MutableState webViewState;

    public WebViewDisposer(MutableState errorMessageState) {
        this.webViewState = errorMessageState;
    }

    @Override
    public final void dispose() {
        // A null state value means no view was created, so there is nothing to release.
        EvromexWebView evromexWebView = (EvromexWebView) this.webViewState.getValue();
        if (evromexWebView != null) {
            evromexWebView.stopLoading();
            evromexWebView.destroy();
        }
    }
}
