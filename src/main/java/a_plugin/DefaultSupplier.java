/*
 * Supplier that returns DefaultHolder's static value, read fresh on each call.
 */
package a_plugin;

import java.util.function.Supplier;

public final class DefaultSupplier implements Supplier {
    @Override
    public final Object get() {
        return DefaultHolder.value;
    }
}
