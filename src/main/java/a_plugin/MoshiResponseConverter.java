/*
 * Turns a ContentBody into an object using a Moshi JsonAdapter. It reads the body's source, skips
 * a LEADING_BYTES prefix when one is present, parses one value, and requires the document to end
 * there.
 */
package a_plugin;

import com.squareup.moshi.JsonAdapter;

public final class MoshiResponseConverter implements Consumer3 {
    public final JsonAdapter adapter;
    public static final ByteString LEADING_BYTES;

    static {
        ByteString.Companion.getClass();
        LEADING_BYTES = ByteString.Codec.fromText("");
    }

    public MoshiResponseConverter(JsonAdapter jsonAdapter) {
        this.adapter = jsonAdapter;
    }

    @Override // a_plugin.Consumer3
    public final Object fromSource(Object obj) {
        ContentBody contentBody = (ContentBody) obj;
        BufferedSource source = contentBody.source();
        try {
            ByteString leadingBytes = LEADING_BYTES;
            // rangeEquals checks the prefix at offset 0 without consuming it. Only a match
            // advances the source, and then by exactly the prefix length.
            if (source.rangeEquals(0L, leadingBytes)) {
                source.skip(leadingBytes.data.length);
            }
            SourceJsonReader reader = new SourceJsonReader(source);
            Object result = this.adapter.a(reader);
            // Any token left after the first value makes this throw instead of returning the
            // parsed result.
            if (reader.peek() == JsonToken2.END_DOCUMENT) {
                return result;
            }
            throw new JsonDataException("JSON document was not fully consumed.");
        } finally {
            // Runs whether parsing succeeds or throws, so the body is closed on every path out.
            contentBody.close();
        }
    }
}
