package a_plugin;

/**
 * Receives a value together with the accessibility key it belongs to.
 */
public interface PayloadListener {
    void accept(AccessibilityKey key, Object value);
}
