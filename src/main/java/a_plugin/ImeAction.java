/*
 * Wraps an IME action code in an int value that alone decides equality and hashing, while toString
 * maps each known code to its name.
 */
package a_plugin;

public final class ImeAction {
    public static final ir5 Companion = new ir5(null);
    public final int value;
    public static final int UNSPECIFIED = -1;
    public static final int DEFAULT = 1;
    public static final int GO = 2;
    public static final int SEARCH = 3;
    public static final int SEND = 4;
    public static final int PREVIOUS = 5;
    public static final int NEXT = 6;
    public static final int DONE = 7;

    public ImeAction(int value) {
        this.value = value;
    }

    /**
     * Code 0 has no constant here but still prints as "None", and any code outside -1 to 7 prints
     * as "Invalid".
     */
    public static String toString(int i) {
        if (i == UNSPECIFIED) {
            return "Unspecified";
        }
        if (i == 0) {
            return "None";
        }
        if (i == DEFAULT) {
            return "Default";
        }
        if (i == GO) {
            return "Go";
        }
        if (i == SEARCH) {
            return "Search";
        }
        if (i == SEND) {
            return "Send";
        }
        if (i == PREVIOUS) {
            return "Previous";
        }
        if (i == NEXT) {
            return "Next";
        }
        if (i == DONE) {
            return "Done";
        }
        return "Invalid";
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof ImeAction) && this.value == ((ImeAction) obj).value;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.value);
    }

    @Override
    public final String toString() {
        return toString(this.value);
    }
}
