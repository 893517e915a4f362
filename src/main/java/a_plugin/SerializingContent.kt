/*
 * Body converter that passes the body, its fixed content type and its strategy to encodeBody, and
 * returns the result unchanged.
 */
package a_plugin

import kotlinx.serialization.SerializationStrategy

class SerializingContent(
    val contentType: MediaType,
    val saver: SerializationStrategy<Any>,
    val serializer: SerializationConverter,
) : BodyConverter {

    override fun serialize(body: Any?): Any? {
        return serializer.encodeBody(contentType, saver, body)
    }
}
