/*
 * Resolves the image size to the fixed value given at construction. Equality and the hash depend
 * on that size alone, and toString reports it under the name RealSizeResolver.
 */
package a_plugin

class SizeResolverImpl(val size: ImageSize) : ImageSizeResolver {
    override suspend fun size(): ImageSize {
        return size
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SizeResolverImpl) return false
        val that = other
        if (size != that.size) return false
        return true
    }

    override fun hashCode(): Int {
        return size.hashCode()
    }

    override fun toString(): String {
        return "RealSizeResolver(size=$size)"
    }
}
