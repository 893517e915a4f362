/*
 * Marks implementers as Serializable and adds no methods of its own.
 */
package a_plugin;

import java.io.Serializable;

public interface SerializableTag extends Serializable {
}
