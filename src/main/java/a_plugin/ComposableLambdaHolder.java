/*
 * Holds one composable lambda, created once when the class loads, from a PreviewLambdaFactoryB
 * built with argument 29, under a fixed key with the flag false.
 */
package a_plugin;

public final class ComposableLambdaHolder {
   public static final ComposableLambdaHolder INSTANCE = new ComposableLambdaHolder();
   public static final ComposableLambda2 lambda1;

   static {
      PreviewLambdaFactoryB factory = new PreviewLambdaFactoryB(29);
      lambda1 = new ComposableLambda2(-1578637197, false, factory);
   }
}
