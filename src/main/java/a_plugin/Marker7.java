package a_plugin;

// Marker interface without members.
public interface Marker7 {
}
