/*
 * Collects JSON adapter factories in order; addAdapter wraps a class and its Moshi JsonAdapter in
 * a ClassAdapterFactory and passes it to addFactory.
 */
package a_plugin;

import com.squareup.moshi.JsonAdapter;

import java.util.ArrayList;

public final class AdapterRegistry {

    //region PROPERTIES
    public final ArrayList adapterFactories;
    public int nextIndex;
    //endregion PROPERTIES

    //region FUNCTIONS
    public AdapterRegistry() {
        super();
        this.adapterFactories = new ArrayList();
        this.nextIndex = 0;
    }

    public final void addAdapter(final Class clazz, final JsonAdapter jsonAdapter) {
        final ArrayList builtInFactories = com.squareup.moshi.d.d;
        this.addFactory(new ClassAdapterFactory(clazz, jsonAdapter));
    }

    /**
     * Inserting at nextIndex and then advancing it keeps factories in call order: the first goes
     * to slot 0, the second to slot 1.
     */
    public final void addFactory(final JsonAdapterFactory jsonAdapterFactory) {
        final int n = this.nextIndex;
        this.nextIndex = n + 1;
        this.adapterFactories.add(n, jsonAdapterFactory);
    }
    //endregion FUNCTIONS
}
