/*
 * Retrofit converter factory backed by the format inside a BodyFormatConverter. For both
 * directions it looks up a serializer for the reflected Type in that format's serializers module.
 * Requests wrap it with contentType in SerializingContent, and responses wrap it in
 * SerializingTransform.
 */
package a_plugin

import java.lang.reflect.Type
import kotlinx.serialization.serializer
import retrofit2.Retrofit

class KotlinxSerializationConverterFactory(
    val contentType: MediaType2,
    val serializer: BodyFormatConverter
) : ConverterFactory() {

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Consumer3<*, RequestBody>? {
        // Throws SerializationException when no serializer exists for the type, so this path never
        // returns null.
        val serialzer = serializer.format.serializersModule.serializer(type)
        return SerializingContent(
            contentType,
            serialzer,
            serializer
        )
    }

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Consumer3<ResponseBody, *>? {
        val deserializer = serializer.format.serializersModule.serializer(type)
        return SerializingTransform(deserializer, serializer)
    }
}
