/*
 * Static helpers that register entries with a lazy list by casting the scope to LazyItemSource. a
 * adds one item with an optional key, and b adds a run of itemCount items without keys.
 */
package a_plugin;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

public interface LazyListScope {
    // Bit 0 of the mask means that no key was passed.
    static void a(LazyListScope lazyListScope, String key, Function3 function3, int i) {
        ArgumentsLambda finalKey = null;
        // The bit wins over the argument: i = 1 with key "x" still yields no key.
        String key1 = (i & 1) != 0 ? null : key;
        // Throws ClassCastException for any scope that is not a LazyItemSource.
        LazyItemSource lazyListIntervalContent = ((LazyItemSource) lazyListScope);

        if (key1 != null) {
            finalKey = new ArgumentsLambda(key1, 0);
        }

        ItemType itemContentType = new ItemType(15);
        FunctionWrapper functionWrapper = new FunctionWrapper(function3, 5);
        ComposableLambda2 itemContent = new ComposableLambda2(-857469575, true, functionWrapper);
        LazyItemDescriptor lazyListInterval = new LazyItemDescriptor(finalKey, itemContentType, itemContent);
        // The entry goes in at position 1, not at the end of items.
        lazyListIntervalContent.items.add(1, lazyListInterval);

    }


    static void b(LazyListScope lazyListScope, int itemCount, Function4 itemContent) {
        LazyItemSource bindContent = (LazyItemSource) lazyListScope;
        // b always passes the NoKeyFunction instance, with null as the second argument to
        // addContent.
        NoKeyFunction finalKey = NoKeyFunction.INSTANCE;
        bindContent.addContent(itemCount, null, finalKey, itemContent);
    }

}
