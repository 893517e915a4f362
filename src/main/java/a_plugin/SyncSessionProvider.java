/*
 * Builds a new SyncSession on every get call, taking each of its nine dependencies from its own
 * provider at that moment and casting it to the expected type. The get call passes the
 * dependencies in constructor parameter order, which differs from the field declaration order. A
 * provider that returns the wrong type only fails, with ClassCastException, when get runs.
 */
package a_plugin;

import android.content.Context;

import java.util.concurrent.Executor;

public final class SyncSessionProvider implements InstanceProvider {
    public final InstanceProvider contextProvider;
    public final InstanceProvider configProvider;
    public final InstanceProvider executorProvider;
    public final InstanceProvider schedulerProvider;
    public final InstanceProvider storageProvider;
    public final InstanceProvider channelProvider;
    public final InstanceProvider secondChannelProvider;
    public final InstanceProvider identityProvider;
    public final InstanceProvider loggerProvider;

    public SyncSessionProvider(InstanceProvider contextProvider, InstanceProvider configProvider, InstanceProvider storageProvider, InstanceProvider schedulerProvider, InstanceProvider executorProvider, InstanceProvider loggerProvider, InstanceProvider channelProvider, InstanceProvider secondChannelProvider, InstanceProvider identityProvider) {
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
        this.storageProvider = storageProvider;
        this.schedulerProvider = schedulerProvider;
        this.executorProvider = executorProvider;
        this.loggerProvider = loggerProvider;
        this.channelProvider = channelProvider;
        this.secondChannelProvider = secondChannelProvider;
        this.identityProvider = identityProvider;
    }

    @Override
    public final Object get() {
        // The two SyncChannel arguments come from channelProvider and then secondChannelProvider.
        // Swapping them would swap the session's channels without any type error.
        return new SyncSession((Context) this.contextProvider.get(), (SyncConfig) this.configProvider.get(), (SyncStorage) this.storageProvider.get(), (SyncScheduler) this.schedulerProvider.get(), (Executor) this.executorProvider.get(), (SyncLogger) this.loggerProvider.get(), (SyncChannel) this.channelProvider.get(), (SyncChannel) this.secondChannelProvider.get(), (SyncIdentity) this.identityProvider.get());
    }
}
