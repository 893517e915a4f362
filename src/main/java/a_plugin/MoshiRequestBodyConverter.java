/*
 * Turns an object into a JSON request body. The Moshi adapter writes it through a BufferJsonWriter
 * into a new Buffer, and all bytes written become a RequestBody with the shared JSON media type.
 */
package a_plugin;

import com.squareup.moshi.JsonAdapter;

public final class MoshiRequestBodyConverter implements Consumer3 {

    public static final MediaType MEDIA_TYPE;
    public final JsonAdapter adapter;

    static {
        MediaType.COMPANION.getClass();
        MediaType mediaType = MediaType.COMPANION.parse("application/json; charset=UTF-8");
        MEDIA_TYPE = mediaType;
    }

    public MoshiRequestBodyConverter(JsonAdapter jsonAdapter) {
        this.adapter = jsonAdapter;
    }

    @Override
    public final Object convert(Object obj) {
        Buffer buffer = new Buffer();
        BufferJsonWriter writer = new BufferJsonWriter(buffer);
        this.adapter.f(writer, obj);
        // Reading buffer.size bytes takes everything the writer produced.
        return RequestBody.create(MEDIA_TYPE, buffer.readByteString(buffer.size));
    }
}
