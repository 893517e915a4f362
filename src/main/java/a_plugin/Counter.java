/*
 * Immutable TrailingContent holding a count. Two counters are equal and hash alike exactly when
 * their counts match, and toString is built by StringUtils2.wrap.
 */
package a_plugin;

public final class Counter implements TrailingContent {
    public final int count;

    public Counter(int count) {
        this.count = count;
    }

    @Override
    public final boolean equals(Object object) {
        return this == object ? true : object instanceof Counter && this.count == ((Counter)object).count;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.count);
    }

    @Override
    public final String toString() {
        return StringUtils2.wrap(this.count, "Counter(count=", ")");
    }
}
