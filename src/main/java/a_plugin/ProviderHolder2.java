/*
 * Singleton supplier whose get returns the FlagValuesImpl held by its InstanceSupplier, cast to
 * FlagValues.
 */
package a_plugin;

public final class ProviderHolder2 implements ValueSupplier {
    public static final ProviderHolder2 of = new ProviderHolder2();
    public final InstanceSupplier provider = new InstanceSupplier(new FlagValuesImpl());

    @Override
    public final Object get() {
        return (FlagValues) this.provider.instance;
    }
}
