/*
 * Keeps one hundred static kotlin Lazy entries, each wrapping a provider built with an int index.
 * Loading the class creates every provider and Lazy wrapper, but an entry's provider runs only
 * when that entry's value is first read. Once it returns, the result is cached, and reading one
 * entry never runs another entry's provider. LazyKt.lazy without a mode is the synchronized kind,
 * so concurrent first reads of the same entry share one computation. Five provider types are used,
 * and across the class each type and index pair appears exactly once.
 */
package a_plugin;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Abstract, with only static fields, so all its state lives in the class rather than in instances.
 */
public abstract class LazyRegistry {
    /**
     * DrawableResourceProvider takes only 26 to 29: 26 and 28 here, and 27 and 29 at entries 20
     * and 21.
     */
    public static final Lazy lazyEntry01 = LazyKt.lazy(new DrawableResourceProvider(26));
    public static final Lazy lazyEntry02 = LazyKt.lazy(new DrawableResourceProvider(28));
    /**
     * DrawableResourceLoader gets every index from 0 to 29 once; 10, 22, 7, 18 and 29 sit in this
     * early block, and the other 25 run in order from entry 22.
     */
    public static final Lazy lazyEntry03 = LazyKt.lazy(new DrawableResourceLoader(10));
    public static final Lazy lazyEntry04 = LazyKt.lazy(new DrawableResourceLoader(22));
    /**
     * DrawableResourceSupplier also covers 0 to 29 once; 4, 16, 28, 10 and 21 are taken here, so
     * entries 47 to 71 skip exactly those.
     */
    public static final Lazy lazyEntry05 = LazyKt.lazy(new DrawableResourceSupplier(4));
    public static final Lazy lazyEntry06 = LazyKt.lazy(new DrawableResourceSupplier(16));
    public static final Lazy lazyEntry07 = LazyKt.lazy(new DrawableResourceSupplier(28));
    /**
     * DrawableResourceSource covers 0 to 29 as well, with 10, 22, 2, 13 and 24 here and the
     * remaining 25 at entries 72 to 96.
     */
    public static final Lazy lazyEntry08 = LazyKt.lazy(new DrawableResourceSource(10));
    public static final Lazy lazyEntry09 = LazyKt.lazy(new DrawableResourceSource(22));
    /**
     * DrawableResourceSupplier2 takes only 0 to 5: 4 here, 5 at entry 19, and 0 to 3 at the end of
     * the class.
     */
    public static final Lazy lazyEntry10 = LazyKt.lazy(new DrawableResourceSupplier2(4));
    public static final Lazy lazyEntry11 = LazyKt.lazy(new DrawableResourceLoader(7));
    public static final Lazy lazyEntry12 = LazyKt.lazy(new DrawableResourceLoader(18));
    public static final Lazy lazyEntry13 = LazyKt.lazy(new DrawableResourceLoader(29));
    public static final Lazy lazyEntry14 = LazyKt.lazy(new DrawableResourceSupplier(10));
    public static final Lazy lazyEntry15 = LazyKt.lazy(new DrawableResourceSupplier(21));
    public static final Lazy lazyEntry16 = LazyKt.lazy(new DrawableResourceSource(2));
    public static final Lazy lazyEntry17 = LazyKt.lazy(new DrawableResourceSource(13));
    public static final Lazy lazyEntry18 = LazyKt.lazy(new DrawableResourceSource(24));
    public static final Lazy lazyEntry19 = LazyKt.lazy(new DrawableResourceSupplier2(5));
    public static final Lazy lazyEntry20 = LazyKt.lazy(new DrawableResourceProvider(27));
    public static final Lazy lazyEntry21 = LazyKt.lazy(new DrawableResourceProvider(29));
    /**
     * From here each type is listed in ascending index order, skipping indices already used above:
     * after Loader(6) comes Loader(8), because entry 11 holds 7.
     */
    public static final Lazy lazyEntry22 = LazyKt.lazy(new DrawableResourceLoader(0));
    public static final Lazy lazyEntry23 = LazyKt.lazy(new DrawableResourceLoader(1));
    public static final Lazy lazyEntry24 = LazyKt.lazy(new DrawableResourceLoader(2));
    public static final Lazy lazyEntry25 = LazyKt.lazy(new DrawableResourceLoader(3));
    public static final Lazy lazyEntry26 = LazyKt.lazy(new DrawableResourceLoader(4));
    public static final Lazy lazyEntry27 = LazyKt.lazy(new DrawableResourceLoader(5));
    public static final Lazy lazyEntry28 = LazyKt.lazy(new DrawableResourceLoader(6));
    public static final Lazy lazyEntry29 = LazyKt.lazy(new DrawableResourceLoader(8));
    public static final Lazy lazyEntry30 = LazyKt.lazy(new DrawableResourceLoader(9));
    public static final Lazy lazyEntry31 = LazyKt.lazy(new DrawableResourceLoader(11));
    public static final Lazy lazyEntry32 = LazyKt.lazy(new DrawableResourceLoader(12));
    public static final Lazy lazyEntry33 = LazyKt.lazy(new DrawableResourceLoader(13));
    public static final Lazy lazyEntry34 = LazyKt.lazy(new DrawableResourceLoader(14));
    public static final Lazy lazyEntry35 = LazyKt.lazy(new DrawableResourceLoader(15));
    public static final Lazy lazyEntry36 = LazyKt.lazy(new DrawableResourceLoader(16));
    public static final Lazy lazyEntry37 = LazyKt.lazy(new DrawableResourceLoader(17));
    public static final Lazy lazyEntry38 = LazyKt.lazy(new DrawableResourceLoader(19));
    public static final Lazy lazyEntry39 = LazyKt.lazy(new DrawableResourceLoader(20));
    public static final Lazy lazyEntry40 = LazyKt.lazy(new DrawableResourceLoader(21));
    public static final Lazy lazyEntry41 = LazyKt.lazy(new DrawableResourceLoader(23));
    public static final Lazy lazyEntry42 = LazyKt.lazy(new DrawableResourceLoader(24));
    public static final Lazy lazyEntry43 = LazyKt.lazy(new DrawableResourceLoader(25));
    public static final Lazy lazyEntry44 = LazyKt.lazy(new DrawableResourceLoader(26));
    public static final Lazy lazyEntry45 = LazyKt.lazy(new DrawableResourceLoader(27));
    public static final Lazy lazyEntry46 = LazyKt.lazy(new DrawableResourceLoader(28));
    /**
     * Supplier run: for example, 3 is followed by 5, since entry 05 already took 4.
     */
    public static final Lazy lazyEntry47 = LazyKt.lazy(new DrawableResourceSupplier(0));
    public static final Lazy lazyEntry48 = LazyKt.lazy(new DrawableResourceSupplier(1));
    public static final Lazy lazyEntry49 = LazyKt.lazy(new DrawableResourceSupplier(2));
    public static final Lazy lazyEntry50 = LazyKt.lazy(new DrawableResourceSupplier(3));
    public static final Lazy lazyEntry51 = LazyKt.lazy(new DrawableResourceSupplier(5));
    public static final Lazy lazyEntry52 = LazyKt.lazy(new DrawableResourceSupplier(6));
    public static final Lazy lazyEntry53 = LazyKt.lazy(new DrawableResourceSupplier(7));
    public static final Lazy lazyEntry54 = LazyKt.lazy(new DrawableResourceSupplier(8));
    public static final Lazy lazyEntry55 = LazyKt.lazy(new DrawableResourceSupplier(9));
    public static final Lazy lazyEntry56 = LazyKt.lazy(new DrawableResourceSupplier(11));
    public static final Lazy lazyEntry57 = LazyKt.lazy(new DrawableResourceSupplier(12));
    public static final Lazy lazyEntry58 = LazyKt.lazy(new DrawableResourceSupplier(13));
    public static final Lazy lazyEntry59 = LazyKt.lazy(new DrawableResourceSupplier(14));
    public static final Lazy lazyEntry60 = LazyKt.lazy(new DrawableResourceSupplier(15));
    public static final Lazy lazyEntry61 = LazyKt.lazy(new DrawableResourceSupplier(17));
    public static final Lazy lazyEntry62 = LazyKt.lazy(new DrawableResourceSupplier(18));
    public static final Lazy lazyEntry63 = LazyKt.lazy(new DrawableResourceSupplier(19));
    public static final Lazy lazyEntry64 = LazyKt.lazy(new DrawableResourceSupplier(20));
    public static final Lazy lazyEntry65 = LazyKt.lazy(new DrawableResourceSupplier(22));
    public static final Lazy lazyEntry66 = LazyKt.lazy(new DrawableResourceSupplier(23));
    public static final Lazy lazyEntry67 = LazyKt.lazy(new DrawableResourceSupplier(24));
    public static final Lazy lazyEntry68 = LazyKt.lazy(new DrawableResourceSupplier(25));
    public static final Lazy lazyEntry69 = LazyKt.lazy(new DrawableResourceSupplier(26));
    public static final Lazy lazyEntry70 = LazyKt.lazy(new DrawableResourceSupplier(27));
    public static final Lazy lazyEntry71 = LazyKt.lazy(new DrawableResourceSupplier(29));
    /**
     * Source run: 1 is followed by 3 because entry 16 holds 2, and 22 and 24 are skipped for
     * entries 09 and 18.
     */
    public static final Lazy lazyEntry72 = LazyKt.lazy(new DrawableResourceSource(0));
    public static final Lazy lazyEntry73 = LazyKt.lazy(new DrawableResourceSource(1));
    public static final Lazy lazyEntry74 = LazyKt.lazy(new DrawableResourceSource(3));
    public static final Lazy lazyEntry75 = LazyKt.lazy(new DrawableResourceSource(4));
    public static final Lazy lazyEntry76 = LazyKt.lazy(new DrawableResourceSource(5));
    public static final Lazy lazyEntry77 = LazyKt.lazy(new DrawableResourceSource(6));
    public static final Lazy lazyEntry78 = LazyKt.lazy(new DrawableResourceSource(7));
    public static final Lazy lazyEntry79 = LazyKt.lazy(new DrawableResourceSource(8));
    public static final Lazy lazyEntry80 = LazyKt.lazy(new DrawableResourceSource(9));
    public static final Lazy lazyEntry81 = LazyKt.lazy(new DrawableResourceSource(11));
    public static final Lazy lazyEntry82 = LazyKt.lazy(new DrawableResourceSource(12));
    public static final Lazy lazyEntry83 = LazyKt.lazy(new DrawableResourceSource(14));
    public static final Lazy lazyEntry84 = LazyKt.lazy(new DrawableResourceSource(15));
    public static final Lazy lazyEntry85 = LazyKt.lazy(new DrawableResourceSource(16));
    public static final Lazy lazyEntry86 = LazyKt.lazy(new DrawableResourceSource(17));
    public static final Lazy lazyEntry87 = LazyKt.lazy(new DrawableResourceSource(18));
    public static final Lazy lazyEntry88 = LazyKt.lazy(new DrawableResourceSource(19));
    public static final Lazy lazyEntry89 = LazyKt.lazy(new DrawableResourceSource(20));
    public static final Lazy lazyEntry90 = LazyKt.lazy(new DrawableResourceSource(21));
    public static final Lazy lazyEntry91 = LazyKt.lazy(new DrawableResourceSource(23));
    public static final Lazy lazyEntry92 = LazyKt.lazy(new DrawableResourceSource(25));
    public static final Lazy lazyEntry93 = LazyKt.lazy(new DrawableResourceSource(26));
    public static final Lazy lazyEntry94 = LazyKt.lazy(new DrawableResourceSource(27));
    public static final Lazy lazyEntry95 = LazyKt.lazy(new DrawableResourceSource(28));
    public static final Lazy lazyEntry96 = LazyKt.lazy(new DrawableResourceSource(29));
    /**
     * These four complete Supplier2's 0 to 5 range; a repeated type and index pair would build a
     * second, independent Lazy that computes and caches its own value.
     */
    public static final Lazy lazyEntry97 = LazyKt.lazy(new DrawableResourceSupplier2(0));
    public static final Lazy lazyEntry98 = LazyKt.lazy(new DrawableResourceSupplier2(1));
    public static final Lazy lazyEntry99 = LazyKt.lazy(new DrawableResourceSupplier2(2));
    public static final Lazy lazyEntry100 = LazyKt.lazy(new DrawableResourceSupplier2(3));
}
