/*
 * Bundles a token object with two InteractionStateHolder values, held in final fields, so they can
 * be passed around together.
 */
package a_plugin;

public final class PairedStyle {
    public final InteractionStateHolder primary;
    public final InteractionStateHolder secondary;
    public final androidx.compose.material3.j1 tokens;

    public PairedStyle(androidx.compose.material3.j1 tokens, InteractionStateHolder primary, InteractionStateHolder secondary) {
        this.tokens = tokens;
        this.primary = primary;
        this.secondary = secondary;
    }
}
