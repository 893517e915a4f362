/*
 * Reads of data go straight to the wrapped source, while update wraps the transform in an
 * UpdateTransformLambda and hands that to the delegate.
 */
package a_plugin

class DelegatingDataSource(val delegate: DataSource2) : DataSource2 {

    override val data: DataStream
        get() = delegate.data

    override suspend fun update(transform: Function2<Any?, Any?, Any?>): Any? {
        val wrapped = UpdateTransformLambda(transform, null, 1)
        return delegate.update(wrapped)
    }
}
