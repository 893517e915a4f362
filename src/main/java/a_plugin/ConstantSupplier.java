/*
 * Wraps one value and returns it unchanged from call, get and apply. apply ignores its argument,
 * so the same object comes back for every input, including null.
 */
package a_plugin;

import java.util.concurrent.Callable;

public final class ConstantSupplier implements Callable, Supplier2, Function6 {
    public final Object value;

    public ConstantSupplier(Object t) {
        this.value = t;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        return this.value;
    }

    @Override // a_plugin.Supplier2
    public final Object get() {
        return this.value;
    }

    @Override // a_plugin.Function6
    public final Object apply(Object t) {
        return this.value;
    }
}
