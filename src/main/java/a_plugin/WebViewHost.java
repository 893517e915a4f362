/*
 * Joins ErrorDisplay and ScreenView, adding an RxJava Completable view state and a setter that
 * takes a WebViewViewState.
 */
package a_plugin;

public interface WebViewHost extends ErrorDisplay, ScreenView {
    io.reactivex.rxjava3.core.Completable getViewState();

    void setNavigationListener(com.evromex.android.foundation.presentation.webview.WebViewViewState viewState);
}
