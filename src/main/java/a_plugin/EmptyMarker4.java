package a_plugin;

/**
 * Interface with no methods; it only adds a type that classes can implement.
 */
public interface EmptyMarker4 {
}
