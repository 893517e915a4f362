/*
 * BuilderBase subclass that adds nothing; it only passes its config to the parent constructor.
 */
package a_plugin;

public final class LiteBuilderAdapter extends BuilderBase {
    public LiteBuilderAdapter(BuilderConfig config) {
        super(config);
    }

}
