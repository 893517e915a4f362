package a_plugin;

public final class VisibilityState {
    /**
     * Starts as FALSE, so the item is hidden until something sets it.
     */
    public final MutableStateParcelable visible = androidx.compose.runtime.a.h(Boolean.FALSE);
}
