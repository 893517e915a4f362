/*
 * Base class for main-thread dispatchers. withParallelism only validates the count and returns the
 * same dispatcher, and toString names an instance by comparing its identity with the shared main
 * dispatcher.
 */
package a_plugin;

public abstract class MainDispatcher extends DispatcherBase {
    @Override // a_plugin.DispatcherBase
    public DispatcherBase withParallelism(int i) {
        DetailInfoParser.checkParallelism(i);
        return this;
    }

    @Override
    public String toString() {
        DefaultDispatcher defaultDispatcher = DispatcherDefaults.DEFAULT;
        HandlerDispatcher main = MainDispatcherHolder.MAIN;
        String b;
        // Only the shared main instance and its immediate variant get a label; any other instance
        // prints as SimpleName@hex. An immediate getter that throws UnsupportedOperationException
        // counts as no match.
        if (this == main) {
            b = "Dispatchers.Main";
        } else {
            HandlerDispatcher immediate = null;
            try {
                immediate = main.immediate;
            } catch (UnsupportedOperationException e) {
                // no immediate dispatcher available
            }
            if (this == immediate) {
                b = "Dispatchers.Main.immediate";
            } else {
                b = null;
            }
        }
        if (b == null) {
            return getClass().getSimpleName() + '@' + BackgroundModifiers.identityHashHex(this);
        }
        return b;
    }
}
