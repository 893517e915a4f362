/*
 * Holds one shared Defaults22 instance, created when the class is initialised.
 */
package a_plugin;

public abstract class Defaults4 {
    public static final Defaults22 DEFAULT = new Defaults22();

}
