/*
 * Resolves the ProvidedViewModel held in a given ViewModelStore. It registers a CallbackDispatcher
 * built with 4 as the initializer for that class and builds the registry. It then creates a
 * provider over the store with that registry and fetches the instance by class.
 */
package a_plugin;

import kotlin.Unit;
import kotlin.jvm.internal.Reflection;

public abstract class SerializerFactory2 {
    public static final ProvidedViewModel resolveService(ViewModelStore viewModelStore) {
        ViewModelProviderImpl.Companion companion = ViewModelProviderImpl.Companion;
        ModuleInitializerRegistry layerInfoRegistry = new ModuleInitializerRegistry();
        CallbackDispatcher callbackDispatcher = new CallbackDispatcher(4);
        layerInfoRegistry.addInitializer(Reflection.getOrCreateKotlinClass(ProvidedViewModel.class), callbackDispatcher);
        Unit unit = Unit.INSTANCE;
        return (ProvidedViewModel) ((ViewModelProviderImpl.Companion) null).create(companion, viewModelStore, layerInfoRegistry.build()).get(Reflection.getOrCreateKotlinClass(ProvidedViewModel.class));
    }
}
