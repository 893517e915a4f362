package a_plugin;

/**
 * Overrides only the error path; everything else comes from AbstractSettable.
 */
public final class ErrorRejectingSettable extends AbstractSettable {
    // Errors are not accepted here; this always throws a NullPointerException.
    @Override
    public final boolean onError(Throwable error) {
        throw null;
    }
}
