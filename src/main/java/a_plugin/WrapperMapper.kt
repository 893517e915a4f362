/*
 * Wraps a Resource2 of location-filter lists as LocationFilter.Relevant. Any other input fails the
 * cast.
 */
package a_plugin

object WrapperMapper : ResultConsumer {

    override fun apply(x: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        val resource = x as Resource2<List<List<LocationFilter>>>
        return LocationFilter.Relevant(resource)
    }
}
