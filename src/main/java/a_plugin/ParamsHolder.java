package a_plugin;

/**
 * Holds no state; the constructor argument is not stored.
 */
public class ParamsHolder {

    public ParamsHolder(Settings3 settings) {
    }
}
