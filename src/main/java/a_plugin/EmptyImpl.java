/*
 * One shared ItemSource instance with no members, exposed as EMPTY.
 */
package a_plugin;

public final class EmptyImpl implements ItemSource {
    public static final EmptyImpl EMPTY;

    static {
        EMPTY = new EmptyImpl();
    }
}
