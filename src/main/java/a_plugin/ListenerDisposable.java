package a_plugin;

import kotlin.jvm.functions.Function1;

/**
 * Disposable handle that, on dispose, removes the listener it was created with from the owner's
 * link holder.
 */
public final class ListenerDisposable implements Disposable3 {
    public final TextAnnotationState owner;
    public final Function1 listener;

    public ListenerDisposable(TextAnnotationState textAnnotationState, Function1 function1) {
        this.owner = textAnnotationState;
        this.listener = function1;
    }

    @Override
    public final void dispose() {
        this.owner.linkHolder.remove(this.listener);
    }
}
