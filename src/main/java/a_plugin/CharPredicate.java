/*
 * Adapts a char test to the object-based filter: apply unboxes a Character, so any other type
 * throws ClassCastException.
 */
package a_plugin;

public abstract class CharPredicate implements SetFilter {
    public abstract boolean matches(char c);

    @Override
    public final boolean apply(Object value) {
        return Boolean.valueOf(matches(((Character) value).charValue())).booleanValue();
    }
}
