package a_plugin;

/**
 * Declares nothing of its own beyond what ErrorDisplay requires.
 */
public interface SubscriberContract extends ErrorDisplay {
}
