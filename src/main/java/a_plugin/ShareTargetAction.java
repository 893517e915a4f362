/*
 * Deferred share action bound to a context, a resolved target, a default flag, a label and a
 * timeout in milliseconds. When invoked with a ResourceHandle, it forwards those values to the
 * shared dispatcher held in Exceptions, with the timeout wrapped in a DurationWrapper. It then
 * closes the handle.
 */
package a_plugin;

import android.content.Context;
import android.content.pm.ResolveInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ShareTargetAction implements Function1 {
    public final Context context;
    public final ResolveInfo resolveInfo;
    public final boolean isDefault;
    public final CharSequence label;
    public final long timeoutMillis;

    public ShareTargetAction(Context context, ResolveInfo resolveInfo, boolean isDefault, CharSequence label, long timeoutMillis) {
        this.context = context;
        this.resolveInfo = resolveInfo;
        this.isDefault = isDefault;
        this.label = label;
        this.timeoutMillis = timeoutMillis;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ResourceHandle cacheHandle = (ResourceHandle) obj;
        LambdaDispatcher10 dispatcher = Exceptions.dispatcher;
        Boolean isDefault = this.isDefault;
        DurationWrapper timeout = new DurationWrapper(this.timeoutMillis);
        dispatcher.invoke(this.context, this.resolveInfo, isDefault, this.label, timeout);
        // The handle is closed only after the dispatcher call has returned normally.
        cacheHandle.close();
        return Unit.INSTANCE;
    }
}
