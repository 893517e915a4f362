/*
 * ElementEntry that also exposes an EntryKey and an untyped value.
 */
package a_plugin;

public interface KeyValueEntry extends ElementEntry {
    EntryKey getKey();

    Object getValue();
}
