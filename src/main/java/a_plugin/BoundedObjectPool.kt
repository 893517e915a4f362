/*
 * Keeps up to maxSize released instances in a fixed array used as a stack, so acquire hands back
 * the most recently released one, or null when the pool is empty.
 */
package a_plugin

internal open class BoundedObjectPool(maxSize: Int) : ObjectPool {
    private var size = 0
    private val elements: Array<Any?>

    init {
        require(maxSize > 0) { "The max pool size must be > 0" }
        elements = arrayOfNulls(maxSize)
    }

    override fun acquire(): Any? = if (size > 0) {
        size--
        val element = elements[size]
        // Clearing the slot stops the pool from holding a reference to an instance it has handed
        // out.
        elements[size] = null
        element
    } else {
        null
    }

    override fun release(instance: Any): Boolean {
        // assert that this element is not already in the pool.
        elements.take(size).forEach {
            check(it !== instance) { "Already in the pool!" }
        }

        return if (size < elements.size) {
            elements[size] = instance
            size++
            true
        } else {
            false
        }
    }
}
