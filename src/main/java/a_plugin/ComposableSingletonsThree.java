/*
 * Creates five composable lambdas once, when the class loads, and exposes them as the static
 * fields lambda1 to lambda5. Each wraps its own LambdaFactory, built with arguments 24 to 28 in
 * order, under a fixed key with the flag false, so every use of a field shares one instance.
 */
package a_plugin;

public final class ComposableSingletonsThree {
   public static final ComposableSingletonsThree INSTANCE = new ComposableSingletonsThree();
   public static final ComposableLambda2 lambda1;
   public static final ComposableLambda2 lambda2;
   public static final ComposableLambda2 lambda3;
   public static final ComposableLambda2 lambda4;
   public static final ComposableLambda2 lambda5;

   static {
      LambdaFactory factory = new LambdaFactory(24);
      lambda1 = new ComposableLambda2(-2145898481, false, factory);
      factory = new LambdaFactory(25);
      lambda2 = new ComposableLambda2(-54368944, false, factory);
      factory = new LambdaFactory(26);
      lambda3 = new ComposableLambda2(2037160593, false, factory);
      factory = new LambdaFactory(27);
      lambda4 = new ComposableLambda2(1627075749, false, factory);
      factory = new LambdaFactory(28);
      lambda5 = new ComposableLambda2(-548840572, false, factory);
   }
}
