/*
 * Builds two ComposableLambda2 values once at class load, each around its own ComposeSlotInvoker
 * (built with 11 or 12) with a fixed int and false.
 */
package a_plugin;

public final class SpecHolder {
    public static final SpecHolder INSTANCE = new SpecHolder();
    public static final ComposableLambda2 largeSpec;
    public static final ComposableLambda2 smallSpec;

    static {
        ComposeSlotInvoker composeSlotInvoker = new ComposeSlotInvoker(11);
        smallSpec = new ComposableLambda2(-850303019, false, composeSlotInvoker);
        ComposeSlotInvoker composeSlotInvoker2 = new ComposeSlotInvoker(12);
        largeSpec = new ComposableLambda2(-1278176710, false, composeSlotInvoker2);
    }
}
