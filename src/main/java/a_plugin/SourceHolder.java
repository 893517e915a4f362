/*
 * Keeps one LongMap2 in a final field set at construction.
 */
package a_plugin;

public final class SourceHolder {
    public final LongMap2 source;

    public SourceHolder(LongMap2 source) {
        this.source = source;
    }
}
