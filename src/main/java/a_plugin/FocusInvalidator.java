package a_plugin;

/**
 * Focus handling shared by implementations backed by the focus owner.
 */
public interface FocusInvalidator {
    /** Invalidates focus on the given owner. */
    static void invalidate(FocusInvalidator self) {
       // The cast throws ClassCastException if self is not of that type.
       final androidx.compose.ui.focus.a owner = ((androidx.compose.ui.focus.a) self);
        // getClass() makes a null owner fail here with NullPointerException.
        owner.getClass();
        owner.c(FocusChange.DEFAULT, false, true);
    }
}
