/*
 * Keeps ViewModelStore instances keyed by string and clears them all when this view model is
 * cleared. toString shows the identity hash and the store keys.
 */
package a_plugin

internal class NavControllerViewModel :
    CloseableViewModel(),
    NavStoreOwner {
    private val stores = mutableMapOf<String, ViewModelStore>()

    override fun onCleared() {
        // Each store is cleared before the map is emptied, so the view models it holds get their
        // own clear callbacks.
        stores.values.forEach(ViewModelStore::clear)
        stores.clear()
    }

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("NavControllerViewModel{")
        sb.append(Integer.toHexString(System.identityHashCode(this)))
        sb.append("}")
        sb.append(" ViewModelStores (")
        // The keys are joined with ", ". For example, keys a and b give "ViewModelStores (a, b)".
        val iterator = stores.keys.iterator()
        while (iterator.hasNext()) {
            sb.append(iterator.next())
            if (iterator.hasNext()) {
                sb.append(", ")
            }
        }
        sb.append(')')
        return sb.toString()
    }

    companion object {}
}
