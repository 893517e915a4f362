/*
 * On every get call, takes a RecordFactory from the wrapped provider and wraps it in a new
 * ExceptionMapper.
 */
package a_plugin;

public final class MappedProvider implements Provider {

    public final InstanceProvider signatureProvider;

    public MappedProvider(InstanceProvider provider) {
        this.signatureProvider = provider;
    }

    @Override
    public final Object get() {
        return new ExceptionMapper((RecordFactory) this.signatureProvider.get());
    }
}
