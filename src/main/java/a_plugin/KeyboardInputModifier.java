/*
 * Input modifier that must bind to an input target; keyboard options default to null and semantics
 * to doing nothing.
 */
package a_plugin;

import androidx.compose.foundation.text.KeyboardOptions;

public interface KeyboardInputModifier {
    default KeyboardOptions getKeyboardOptions() {
        return null;
    }

    void bindToInput(InputTarget target);

    default void applySemantics(PayloadListener receiver) {}
}
