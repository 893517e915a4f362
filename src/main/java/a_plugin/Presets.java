/*
 * Builds three composable lambdas at class load, each with its own dispatcher index, and exposes
 * two of them as constants.
 */
package a_plugin;

public final class Presets {

    public static final Presets INSTANCE = new Presets();

    static {
        // the first lambda is built but never stored
        new ComposableLambda(129995601, false, new LambdaDispatcher10(0));
    }

    public static final ComposableLambda PRESET_B = new ComposableLambda(636288403, false, new LambdaDispatcher10(1));

    public static final ComposableLambda PRESET_C = new ComposableLambda(-1357803046, false, new LambdaDispatcher10(2));
}
