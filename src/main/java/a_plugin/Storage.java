/*
 * Writes and reads cookie lists keyed by HttpUrl. DEFAULT is one shared DefaultStore.
 */
package a_plugin;

import java.util.List;

public interface Storage {
    public static final DefaultStore DEFAULT = new DefaultStore();

    void write(HttpUrl url, List cookies);

    List read(HttpUrl url);
}
