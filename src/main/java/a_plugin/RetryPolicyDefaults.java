/*
 * Defines three shared PolicySpec constants, built once at class load. They differ only in the
 * PolicyKey kind and in the third argument, which is 18 for shortPolicy and 59 for the other two.
 */
package a_plugin;

public abstract class RetryPolicyDefaults {

    //region PROPERTIES

    public static final PolicySpec shortPolicy;
    public static final PolicySpec mediumPolicy;

    public static final PolicySpec longPolicy;

    //endregion PROPERTIES

    static {
        // All three policies share one formatter instance.
        final PolicyFormatter formatter = new PolicyFormatter();
        // All other arguments match across the three: the key is built with null, 2 and null, and
        // the spec with 0, null, 0, the shared formatter, 8 and null.
        shortPolicy = new PolicySpec(
                new PolicyKey(ShortPolicyKind.INSTANCE, null, 2, null),
                0,
                18,
                null,
                0,
                formatter,
                8,
                null
        );
        mediumPolicy = new PolicySpec(
                new PolicyKey(MediumPolicyKind.INSTANCE, null, 2, null),
                0,
                59,
                null,
                0,
                formatter,
                8,
                null
        );
        longPolicy = new PolicySpec(
                new PolicyKey(LongPolicyKind.INSTANCE, null, 2, null),
                0,
                59,
                null,
                0,
                formatter,
                8,
                null
        );
    }
}
