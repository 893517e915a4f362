/*
 * Lists the token kinds a JSON reader can report, from structure markers through scalar values to
 * end of input.
 */
package a_plugin;

public enum JsonToken2 {
    BEGIN_ARRAY,
    END_ARRAY,
    BEGIN_OBJECT,
    END_OBJECT,
    NAME,
    STRING,
    NUMBER,
    BOOLEAN,
    NULL,
    END_DOCUMENT;

    private JsonToken2() {
    }
}
