/*
 * Single-method callback that receives a boolean on or off state.
 */
package a_plugin;

public interface ToggleListener {
    void onToggle(boolean isOn);
}
