/*
 * Drawing contract that takes a CallbackInterface; onMeasureResultChanged is optional, with an
 * empty default.
 */
package a_plugin;

public interface LayoutDrawer extends FocusTargetHolder {
    default void onMeasureResultChanged() {
    }

    void draw(CallbackInterface callbackInterface);
}
