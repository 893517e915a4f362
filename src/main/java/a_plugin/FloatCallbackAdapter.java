/*
 * Adapts a float callback to one of several targets chosen by kind, so one class serves several
 * listeners. The target is stored as Object and cast inside accept.
 */
package a_plugin;

public final class FloatCallbackAdapter implements FloatConsumer {
    public final int kind;
    public final Object target;

    public FloatCallbackAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(float f) {
        // Kinds 1 and 2 box the value and pass it to the target's stored function. Any kind other
        // than 0 to 2 passes f to the target's b method. A target of the wrong type for its kind
        // throws ClassCastException.
        switch (this.kind) {
            case 0: {
                androidx.compose.material3.internal.c state = (androidx.compose.material3.internal.c) this.target;
                FloatStateSetter.set(state.n, state.f(f));
                return;
            }
            case 1: {
                DragHandler dragHandler = (DragHandler) this.target;
                dragHandler.onProgress.invoke(Float.valueOf(f));
                return;
            }
            case 2: {
                FloatValueHolder floatValueHolder = (FloatValueHolder) this.target;
                floatValueHolder.onValue.invoke(Float.valueOf(f));
                return;
            }
        }
        ((androidx.compose.material3.y1) this.target).b(f);
    }
}
