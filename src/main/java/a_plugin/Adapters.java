/*
 * Holds shared adapter instances, each TypeAdapter built with its own integer selector. It also
 * has a helper that reads a bounded integer from a Moshi JsonReader.
 */
package a_plugin;

import com.squareup.moshi.JsonReader;

public abstract class Adapters {
    public static final com.squareup.moshi.a objectAdapter = new com.squareup.moshi.a(3);
    public static final TypeAdapter byteAdapter = new TypeAdapter(1);
    public static final TypeAdapter shortAdapter = new TypeAdapter(2);
    public static final TypeAdapter intAdapter = new TypeAdapter(3);
    public static final TypeAdapter longAdapter = new TypeAdapter(4);
    public static final TypeAdapter floatAdapter = new TypeAdapter(5);
    public static final TypeAdapter doubleAdapter = new TypeAdapter(6);
    public static final TypeAdapter booleanAdapter = new TypeAdapter(7);
    public static final TypeAdapter stringAdapter = new TypeAdapter(8);
    public static final TypeAdapter nullAdapter = new TypeAdapter(0);

    /**
     * Reads the next int and throws JsonDataException if it falls outside the inclusive range
     * min..max. The message names the expected description, the actual value and the reader path;
     * for example, with min -128 and max 127, a value of 200 is rejected.
     */
    public static int expectInt(JsonReader reader, String expected, int min, int max) {
        int value = reader.nextInt();
        if (value < min || value > max) {
            throw new JsonDataException("Expected " + expected + " but was " + value + " at path " + reader.getPath());
        }
        return value;
    }

}
