/*
 * Callbacks that receive an index, a page, or a scroll amount with an int.
 */
package a_plugin;

public interface AnimationCallbacks {
    void applyIndex(int i);

    void applyPage(int i);

    void applyScroll(float f, int i);
}
