package a_plugin;

/**
 * Combines the error display, loading indicator and screen view roles into one host type.
 */
public interface WebViewHost extends ErrorDisplay, LoadingIndicator, ScreenView {
    Completable2 getViewState();

    void setNavigationListener(com.evromex.android.foundation.presentation.webview.WebViewViewState viewState);
}
