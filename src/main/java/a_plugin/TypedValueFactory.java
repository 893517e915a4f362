/*
 * Contract that reports a reflective Type and builds a value of that type from a Call3.
 */
package a_plugin;

import java.lang.reflect.Type;

public interface TypedValueFactory {
    Type getType();

    Object deserialize(Call3 call3);
}
