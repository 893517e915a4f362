/*
 * Runs a deferred request against the owner's service. The call method invokes prepare and then
 * process with the stored request and bundle, and returns the result of process. The owner is
 * checked for null when the task is built, so a missing owner fails at construction rather than
 * when the task runs.
 */
package a_plugin;

import android.os.Bundle;

import java.util.Objects;
import java.util.concurrent.Callable;

public final class DelayedBundleTask implements Callable {
    public final int kind;
    public final RequestInfo request;
    public final Bundle bundle;
    public final ServiceHolder owner;

    public DelayedBundleTask(ServiceHolder owner, RequestInfo request, Bundle bundle, int kind) {
        this.kind = kind;
        // Every kind stores the same three fields.
        switch (kind) {
            case 1:
                this.request = request;
                this.bundle = bundle;
                Objects.requireNonNull(owner);
                this.owner = owner;
                break;
            default:
                this.request = request;
                this.bundle = bundle;
                Objects.requireNonNull(owner);
                this.owner = owner;
                break;
        }
    }

    @Override
    public final Object call() {
        // Every kind takes the same path, and prepare always runs before process.
        switch (this.kind) {
            case 0:
                ServiceHolder holder = this.owner;
                holder.service.prepare();
                return holder.service.process(this.request, this.bundle);
            default:
                ServiceHolder otherHolder = this.owner;
                otherHolder.service.prepare();
                return otherHolder.service.process(this.request, this.bundle);
        }
    }
}
