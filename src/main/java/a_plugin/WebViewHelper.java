/*
 * Static pass-throughs to WebView and TracingController platform calls: the WebView class loader
 * and looper, the data directory suffix, and starting, checking and stopping tracing.
 */
package a_plugin;

import android.os.Looper;
import android.webkit.TracingConfig;
import android.webkit.TracingController;
import android.webkit.WebView;

import java.io.OutputStream;
import java.util.concurrent.Executor;

public abstract class WebViewHelper {
    public static ClassLoader getWebViewClassLoader() {
        return WebView.getWebViewClassLoader();
    }

    public static TracingController getTracingController() {
        return TracingController.getInstance();
    }

    /**
     * The platform accepts the suffix only before any WebView exists in the process and throws
     * otherwise.
     */
    public static void setDataDirectorySuffix(String suffix) {
        WebView.setDataDirectorySuffix(suffix);
    }

    public static void startTracing(TracingController tracingController, TracingOptions config) {
        // Builds a TracingConfig from the options: the predefined category bits as a single int,
        // then the custom categories, then the tracing mode.
        tracingController.start(new TracingConfig.Builder().addCategories(new int[]{config.predefinedCategories}).addCategories(config.customCategories).setTracingMode(config.tracingMode).build());
    }

    public static boolean isTracing(TracingController tracingController) {
        return tracingController.isTracing();
    }

    public static boolean stopTracing(TracingController tracingController, OutputStream outputStream, Executor executor) {
        return tracingController.stop(outputStream, executor);
    }

    public static Looper getWebViewLooper(WebView webView) {
        return webView.getWebViewLooper();
    }
}
