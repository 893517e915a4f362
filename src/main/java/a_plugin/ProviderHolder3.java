/*
 * A singleton provider whose get returns the value held by a LazyHolder built over a new
 * ValueFactory.
 */
package a_plugin;

public final class ProviderHolder3 implements ValueProvider {
    public static final ProviderHolder3 INSTANCE = new ProviderHolder3();
    public final LazyHolder provider;

    public ProviderHolder3() {
        this.provider = new LazyHolder(new ValueFactory());
    }

    @Override
    public final Object get() {
        return (ProvidedValue) this.provider.value;
    }
}
