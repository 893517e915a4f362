package a_plugin;

public interface OpaqueMarker {
}
