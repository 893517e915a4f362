package a_plugin;

// Marker interface without members.
public interface Tagged {
}
