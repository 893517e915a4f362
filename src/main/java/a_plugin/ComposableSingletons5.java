/*
 * Builds composable lambdas when the class loads, from ComposeLambdaDispatcher instances with
 * arguments 14 to 17, each under its own fixed key; lambda1 holds the one built from argument 14.
 */
package a_plugin;

public final class ComposableSingletons5 {
   public static final ComposableSingletons5 INSTANCE = new ComposableSingletons5();
   public static final ComposableLambda2 lambda1;

   static {
      ComposeLambdaDispatcher dispatcher = new ComposeLambdaDispatcher(14);
      lambda1 = new ComposableLambda2(759698998, false, dispatcher);
      dispatcher = new ComposeLambdaDispatcher(15);
      new ComposableLambda2(486633673, false, dispatcher);
      dispatcher = new ComposeLambdaDispatcher(16);
      new ComposableLambda2(444370233, false, dispatcher);
      dispatcher = new ComposeLambdaDispatcher(17);
      new ComposableLambda2(-665310900, false, dispatcher);
   }
}
