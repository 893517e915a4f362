/*
 * Callback contract to store a long-keyed string entry, report a token and dispose.
 */
package a_plugin;

public interface PluginCallback2 {
    void putEntry(long key, String value);

    String getToken();

    void dispose();
}
