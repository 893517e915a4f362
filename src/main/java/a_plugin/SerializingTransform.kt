/*
 * Decodes each input, which must be a ContentBody, into O using the converter and the given
 * strategy. Any other input type throws ClassCastException.
 */
package a_plugin

import kotlinx.serialization.DeserializationStrategy

class SerializingTransform<in I, out O>(
    val loader: DeserializationStrategy<O>,
    val serializer: BodyFormatConverter,
) : Consumer3<I, O> {

    override fun accept(input: I): O {
        val contentBody = input as ContentBody
        return serializer.decodeBody(loader, contentBody)
    }
}
