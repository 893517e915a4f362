/*
 * Extends FocusTargetHolder with a decode method taking a LayoutDirectionHolder and a value.
 */
package a_plugin;

public interface Codec extends FocusTargetHolder {
   Object decode(LayoutDirectionHolder direction, Object value);
}
