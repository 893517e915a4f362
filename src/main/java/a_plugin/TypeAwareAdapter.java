/*
 * Turns a call into a ResultFuture, reporting a fixed Type.
 */
package a_plugin;

import java.lang.reflect.Type;

public final class TypeAwareAdapter implements TypedValueFactory {
    public final Type type;

    public TypeAwareAdapter(Type type) {
        this.type = type;
    }

    @Override
    public final Type getType() {
        return this.type;
    }

    @Override
    public final Object deserialize(Call3 call) {
        ResultFuture future = new ResultFuture(call);
        // The call is enqueued rather than run inline, so the future returns at once; the callback
        // receives both this adapter and that future.
        call.enqueue(new ResultFutureCallback(this, future));
        return future;
    }
}
