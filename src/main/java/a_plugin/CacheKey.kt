/*
 * Base for cache keys whose identity is only the cacheKey string. Equality, hash and text are
 * final, so payload never affects matching, and keys of different subclasses match when their
 * strings match.
 */
package a_plugin

abstract class CacheKey {
    abstract val cacheKey: String
    abstract val payload: Any?

    override final fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is CacheKey) return cacheKey == other.cacheKey
        return false
    }

    override final fun hashCode(): Int {
        return cacheKey.hashCode()
    }

    override final fun toString(): String {
        return "${this::class.simpleName}(cacheKey=${cacheKey})"
    }
}
