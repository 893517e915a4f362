/*
 * A continuation that re-enters AppComponent.runSuspending. invokeSuspend stores the resumed
 * result, sets the sign bit of label with Integer.MIN_VALUE while keeping its lower bits, and then
 * passes itself back in.
 */
package a_plugin;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeSuspendWrapper extends ContinuationImpl {
    public Object result;
    public int label;
    public final AppComponent component;

    public ResumeSuspendWrapper(AppComponent component, ContinuationImpl continuation) {
        super(continuation);
        this.component = component;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.component.runSuspending(this);
    }
}
