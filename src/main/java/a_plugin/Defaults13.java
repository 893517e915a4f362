/*
 * Exposes one EmptyValue, created once at class initialisation and shared by every reader.
 */
package a_plugin;

public abstract class Defaults13 {

  public static final EmptyValue emptyInstance = new EmptyValue();

}
