package a_plugin;

import com.evromex.android.foundation.presentation.EvromexWebView;

public final class WebViewDisposer implements Disposable3 {

    public final ErrorMessageState webViewState;

    public WebViewDisposer(ErrorMessageState errorMessageState) {
        this.webViewState = errorMessageState;
    }

    /**
     * Does nothing when the state holds no web view; otherwise loading is stopped before the view
     * is destroyed.
     */
    @Override
    public final void dispose() {
        EvromexWebView evromexWebView = (EvromexWebView) this.webViewState.getValue();
        if (evromexWebView != null) {
            evromexWebView.stopLoading();
            evromexWebView.destroy();
        }
    }
}
