package a_plugin

import kotlin.jvm.internal.Ref

// Reads the data and its version; when reading fails with StoreCorruptionException,
// the version comes from store.j with the data read so far.
internal fun readDataOrRecover(
    data: Ref.ObjectRef<Any?>,
    store: androidx.datastore.core.a,
    version: Ref.IntRef,
): suspend () -> Unit = {
    try {
        data.element = store.i()
        version.element = store.g().getVersion()
    } catch (e: StoreCorruptionException) {
        // If i threw, data.element still holds its earlier value, which may be null.
        version.element = store.j(data.element, true)
    }
}
