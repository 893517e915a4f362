/*
 * Adds to BaseTransformer a single method mapping data, given a LayoutDirectionHolder, to a
 * result.
 */
package a_plugin;

public interface Transformer2 extends BaseTransformer {
   Object transform(LayoutDirectionHolder holder, Object data);
}
