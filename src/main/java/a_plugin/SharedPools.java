/*
 * Holds one ModuleGraph, created by Failures.create when the class loads.
 */
package a_plugin;

public abstract class SharedPools {
    public static final ModuleGraph defaultPool;

    static {
        defaultPool = Failures.create(new LambdaDispatcher7(9));
    }
}
