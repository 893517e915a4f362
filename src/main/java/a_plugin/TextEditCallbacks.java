/*
 * Callbacks for when a text value changes and for when one is committed.
 */
package a_plugin;

public interface TextEditCallbacks {
    void onTextChanged(TextValue value);

    void onTextCommitted(TextValue value);
}
