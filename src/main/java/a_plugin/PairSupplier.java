/*
 * Builds a new SettingsSampler from two providers on every get call, casting both provided objects
 * to SettingsStore. The first provider's value is passed first.
 */
package a_plugin;

public final class PairSupplier implements InstanceFactory {
    public final InstanceProvider firstProvider;
    public final InstanceProvider secondProvider;

    public PairSupplier(InstanceProvider firstProvider, InstanceProvider secondProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    @Override
    public final Object get() {
        Object objA = this.firstProvider.get();
        // A provider that returns another type fails here with ClassCastException before any
        // sampler is built.
        SettingsStore variantsProvider = (SettingsStore) objA;

        Object objB = this.secondProvider.get();
        SettingsStore settingsProvider = (SettingsStore) objB;

        return new SettingsSampler(variantsProvider, settingsProvider);
    }
}
