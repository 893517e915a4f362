/*
 * Keeps a suspended OperationRunner.run call's locals in the saved fields and its resume point in
 * label, then re-enters run with this continuation when resumed.
 */
package a_plugin;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.Ref;

public final class OperationContinuation extends ContinuationImpl {
    public long savedLong;
    public Object result;
    public int label;
    public Object savedObject;
    public OperationInput savedInput;
    public OperationChannel savedChannel;
    public OperationStep savedStep;
    public Ref.LongRef savedLongRef;
    public int savedInt;
    public final OperationRunner runner;

    public OperationContinuation(OperationRunner runner, ContinuationImpl completion) {
        super(completion);
        this.runner = runner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit tells the runner that it is being resumed.
        label |= 0x80000000;
        // Only the runner and this continuation carry real values; the other arguments are null or
        // 0, and state needed after resumption is held in the saved fields.
        return OperationRunner.run(runner, null, null, 0, null, null, this);
    }
}
