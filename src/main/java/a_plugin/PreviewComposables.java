/*
 * Keeps one shared instance and one ComposableLambda, content, which is built during static
 * initialisation from PreviewLambdaBody(15) and stays the same afterwards.
 */
package a_plugin;

public final class PreviewComposables {
    public static final PreviewComposables instance = new PreviewComposables();
    public static final ComposableLambda content;

    static {
        PreviewLambdaBody previewLambdaBody = new PreviewLambdaBody(15);
        content = new ComposableLambda(-782135866, false, previewLambdaBody);
        PreviewLambdaBody previewLambdaBody2 = new PreviewLambdaBody(16);
        new ComposableLambda(-2030236496, false, previewLambdaBody2);
    }
}
