/*
 * Wraps one DataSource3, fixed at construction and read through the public source field.
 */
package a_plugin;

public final class ActionHolder {
    public final DataSource3 source;

    public ActionHolder(DataSource3 dataSource3) {
        this.source = dataSource3;
    }
}
