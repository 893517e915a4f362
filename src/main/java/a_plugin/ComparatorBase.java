/*
 * Base Comparator whose reverse() wraps this instance in a ReversedComparator. The int constructor
 * ignores its argument.
 */
package a_plugin;

import java.util.Comparator;

public abstract class ComparatorBase implements Comparator {
    public ComparatorBase() {
        super();
    }

    public ComparatorBase reverse() {
        return new ReversedComparator(this);
    }

    public ComparatorBase(int ignored) {
    }
}
