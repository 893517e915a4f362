package a_plugin;

/**
 * Joins the error display and loading indicator contracts into one type.
 */
public interface CombinedListener extends ErrorDisplay, LoadingIndicator {
}
