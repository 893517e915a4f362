/*
 * Interface exposing one shared companion instance as its Default constant.
 */
package a_plugin;

public interface Defaults12 {
    Defaults12Companion Default = Defaults12Companion.INSTANCE;
}
