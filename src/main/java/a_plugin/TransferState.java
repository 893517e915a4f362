package a_plugin;

/**
 * Four transfer phases, declared in order: UNDEFINED, SETUP, MOVING, FINISHED.
 */
public enum TransferState {
    UNDEFINED,
    SETUP,
    MOVING,
    FINISHED
}
