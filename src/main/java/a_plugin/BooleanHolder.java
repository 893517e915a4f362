package a_plugin;

/**
 * Immutable: didSet is final and is set once in the constructor.
 */
public final class BooleanHolder {
    public final boolean didSet;

    // Only the flag is kept; the remaining values are accepted and ignored.
    public BooleanHolder(boolean didSet, int ignoredFirst, int ignoredSecond, int ignoredThird) {
        this.didSet = didSet;
    }
}
