/*
 * Singleton encoder that accepts no input: a null value fails at getClass with
 * NullPointerException, and any other value fails with ClassCastException.
 */
package a_plugin;

public final class ClientMetricsEncoder implements Encoder2 {
    public static final ClientMetricsEncoder INSTANCE = new ClientMetricsEncoder();

    static {
        FieldDescriptor.of("clientMetrics");
    }

    // Rejects every value.
    @Override
    public final void encode(Object value, Object writer) {
        value.getClass();
        throw new ClassCastException();
    }
}
