/*
 * Base node for text input. Its semantics, draw and global-positioning hooks do nothing by
 * default, so a subclass overrides only what it needs. Every concrete subclass must implement
 * update, which receives text field, selection and layout state and an enabled flag.
 */
package a_plugin;

public abstract class TextInputModifierNode extends DelegatingNodeBase implements DrawingNode, SemanticsNodeProvider, AttachableNode {

    //region FUNCTIONS
    @Override
    public void applySemantics(final SemanticsReceiver semanticsReceiver) {
    }

    @Override
    public void draw(final CallbackInterface drawScope) {
    }

    public void onGloballyPositioned(final Size2 coordinates) {
    }

    public abstract void update(final SearchRepository textFieldState,
            final androidx.compose.foundation.text.input.internal.selection.b selectionState,
            final TextLayoutHolder textLayoutState, final boolean enabled);
    //endregion FUNCTIONS
}
