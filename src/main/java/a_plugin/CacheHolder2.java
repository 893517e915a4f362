/*
 * Holds one DataSource3 in a final public field that the constructor sets once.
 */
package a_plugin;

public final class CacheHolder2 {
    public final DataSource3 source;

    public CacheHolder2(DataSource3 source) {
        this.source = source;
    }
}
