package a_plugin;

/**
 * Decodes a source at a requested width and height, and reports through handles whether it
 * supports a source.
 */
public interface ResourceDecoder {
    DecodedResource decode(Object source, int width, int height, Options options);

    boolean handles(Object source);
}
