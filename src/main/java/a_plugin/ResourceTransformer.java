/*
 * Transforms a payload using the given options, returning a payload.
 */
package a_plugin;

public interface ResourceTransformer {
    Payload transform(Payload payload, Options options);
}
