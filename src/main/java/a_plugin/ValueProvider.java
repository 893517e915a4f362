package a_plugin;

/**
 * Anything that can hand out its underlying Flow through getSource.
 */
public interface ValueProvider {
    Flow getSource();
}
