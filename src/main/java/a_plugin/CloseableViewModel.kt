/*
 * Holds AutoCloseable resources, keyed or unkeyed, and closes them when clear is called before
 * running the onCleared hook. Each constructor builds a CloseableImpl. getCloseable and clear read
 * the impl's collections while holding its lock.
 */
package a_plugin

import java.io.Closeable
import kotlin.DeprecationLevel

public abstract class CloseableViewModel {
    private val impl: CloseableImpl?

    public constructor() {
        impl = CloseableImpl()
    }

    public constructor(viewModelScope: ViewModelScope) {
        impl = CloseableImpl(viewModelScope)
    }

    public constructor(viewModelScope: ViewModelScope, vararg closeables: AutoCloseable) {
        impl = CloseableImpl(viewModelScope, *closeables)
    }

    @Deprecated(message = "Replaced by `AutoCloseable` overload.", level = DeprecationLevel.HIDDEN)
    public constructor(vararg closeables: Closeable) {
        impl = CloseableImpl(*closeables)
    }

    public constructor(vararg closeables: AutoCloseable) {
        impl = CloseableImpl(*closeables)
    }

    @Deprecated(message = "Replaced by `AutoCloseable` overload.", level = DeprecationLevel.HIDDEN)
    public open fun addCloseable(closeable: Closeable) {
        impl?.add(closeable)
    }

    public open fun addCloseable(closeable: AutoCloseable) {
        impl?.add(closeable)
    }

    /**
     * Reads the map under the lock and casts the result to T without a check. Returns null when
     * the key is absent or impl is null.
     */
    public fun <T : AutoCloseable> getCloseable(key: String): T? {
        impl?.let {
            synchronized(it.lock) {
                return it.keyToCloseables[key] as T?
            }
        }
        return null
    }

    public fun addCloseable(key: String, closeable: AutoCloseable) {
        impl?.put(key, closeable)
    }

    internal fun clear() {
        impl?.let {
            // A repeat call skips the closing but still reaches onCleared below, because
            // return@let only leaves the let block.
            if (it.isClosed){
                return@let
            }
            it.isClosed = true
            synchronized(it.lock) {
                for (value in it.keyToCloseables.values) {
                    CloseableImpl.closeQuietly(value)
                }
                // Keyed closeables are closed first, then unkeyed ones. Only the unkeyed list is
                // emptied here.
                for (closeable in it.closeables) {
                    CloseableImpl.closeQuietly(closeable)
                }
                it.closeables.clear()
            }
        }
        onCleared()
    }

    public open fun onCleared() {}
}
