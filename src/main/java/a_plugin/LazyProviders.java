/*
 * Holds static Kotlin Lazy wrappers, each built from a provider object and an integer argument.
 * LazyKt.lazy defers creating the value until it is first accessed. In its default synchronized
 * mode it runs each initializer at most once, even across threads. Loading this class constructs
 * every wrapper and provider object, but none of the values they produce. The class is abstract
 * and has only static fields, so it serves only as a place to reach these wrappers.
 */
package a_plugin;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class LazyProviders {
    /**
     * Each field name ends with the integer passed to its provider's constructor, and the same
     * provider class appears with many different integers. Keep a field's name and its argument in
     * step when adding or changing one.
     */
    public static final Lazy providerDispatcher28 = LazyKt.lazy(new ProviderDispatcher(28));
    public static final Lazy lazyFactoryB3 = LazyKt.lazy(new LazyFactoryB(3));
    public static final Lazy lazyFactoryB27 = LazyKt.lazy(new LazyFactoryB(27));
    public static final Lazy iconResourceFactory21 = LazyKt.lazy(new IconResourceFactory(21));
    public static final Lazy drawableResourceFactory15 = LazyKt.lazy(new DrawableResourceFactory(15));
    public static final Lazy drawableItemSupplier2 = LazyKt.lazy(new DrawableItemSupplier(2));
    public static final Lazy drawableItemSupplier15 = LazyKt.lazy(new DrawableItemSupplier(15));
    public static final Lazy drawableItemSupplier28 = LazyKt.lazy(new DrawableItemSupplier(28));
    public static final Lazy drawableResourceProvider11 = LazyKt.lazy(new DrawableResourceProvider(11));
    public static final Lazy drawableResourceProvider24 = LazyKt.lazy(new DrawableResourceProvider(24));
    public static final Lazy lazyFactoryB20 = LazyKt.lazy(new LazyFactoryB(20));
    public static final Lazy iconResourceFactory12 = LazyKt.lazy(new IconResourceFactory(12));
    public static final Lazy drawableResourceFactory4 = LazyKt.lazy(new DrawableResourceFactory(4));
    public static final Lazy drawableResourceFactory25 = LazyKt.lazy(new DrawableResourceFactory(25));
    public static final Lazy drawableItemSupplier7 = LazyKt.lazy(new DrawableItemSupplier(7));
    public static final Lazy drawableItemSupplier19 = LazyKt.lazy(new DrawableItemSupplier(19));
    public static final Lazy drawableResourceProvider1 = LazyKt.lazy(new DrawableResourceProvider(1));
    public static final Lazy drawableResourceProvider13 = LazyKt.lazy(new DrawableResourceProvider(13));
    public static final Lazy drawableResourceProvider25 = LazyKt.lazy(new DrawableResourceProvider(25));
    /**
     * The fields are not declared in argument order, so look a wrapper up by its name rather than
     * by its position in the list.
     */
    public static final Lazy lazyFactoryB0 = LazyKt.lazy(new LazyFactoryB(0));
    public static final Lazy lazyFactoryB5 = LazyKt.lazy(new LazyFactoryB(5));
    public static final Lazy lazyFactoryB7 = LazyKt.lazy(new LazyFactoryB(7));
    public static final Lazy lazyFactoryB9 = LazyKt.lazy(new LazyFactoryB(9));
    public static final Lazy lazyFactoryB11 = LazyKt.lazy(new LazyFactoryB(11));
    public static final Lazy lazyFactoryB13 = LazyKt.lazy(new LazyFactoryB(13));
    public static final Lazy lazyFactoryB15 = LazyKt.lazy(new LazyFactoryB(15));
    public static final Lazy lazyFactoryB17 = LazyKt.lazy(new LazyFactoryB(17));
    public static final Lazy lazyFactoryB19 = LazyKt.lazy(new LazyFactoryB(19));
    public static final Lazy lazyFactoryB22 = LazyKt.lazy(new LazyFactoryB(22));
    public static final Lazy lazyFactoryB25 = LazyKt.lazy(new LazyFactoryB(25));
    public static final Lazy lazyFactoryB29 = LazyKt.lazy(new LazyFactoryB(29));
    public static final Lazy iconResourceFactory1 = LazyKt.lazy(new IconResourceFactory(1));
    public static final Lazy iconResourceFactory3 = LazyKt.lazy(new IconResourceFactory(3));
    public static final Lazy iconResourceFactory5 = LazyKt.lazy(new IconResourceFactory(5));
    public static final Lazy iconResourceFactory7 = LazyKt.lazy(new IconResourceFactory(7));
    public static final Lazy iconResourceFactory9 = LazyKt.lazy(new IconResourceFactory(9));
    public static final Lazy iconResourceFactory11 = LazyKt.lazy(new IconResourceFactory(11));
    public static final Lazy iconResourceFactory14 = LazyKt.lazy(new IconResourceFactory(14));
    public static final Lazy iconResourceFactory17 = LazyKt.lazy(new IconResourceFactory(17));
    public static final Lazy iconResourceFactory19 = LazyKt.lazy(new IconResourceFactory(19));
    public static final Lazy iconResourceFactory23 = LazyKt.lazy(new IconResourceFactory(23));
    public static final Lazy iconResourceFactory25 = LazyKt.lazy(new IconResourceFactory(25));
    public static final Lazy iconResourceFactory27 = LazyKt.lazy(new IconResourceFactory(27));
    public static final Lazy iconResourceFactory29 = LazyKt.lazy(new IconResourceFactory(29));
    public static final Lazy drawableResourceFactory1 = LazyKt.lazy(new DrawableResourceFactory(1));
    public static final Lazy drawableResourceFactory3 = LazyKt.lazy(new DrawableResourceFactory(3));
    public static final Lazy drawableResourceFactory6 = LazyKt.lazy(new DrawableResourceFactory(6));
    public static final Lazy drawableResourceFactory9 = LazyKt.lazy(new DrawableResourceFactory(9));
    public static final Lazy drawableResourceFactory11 = LazyKt.lazy(new DrawableResourceFactory(11));
    public static final Lazy drawableResourceFactory13 = LazyKt.lazy(new DrawableResourceFactory(13));
    public static final Lazy drawableResourceFactory17 = LazyKt.lazy(new DrawableResourceFactory(17));
    public static final Lazy drawableResourceFactory19 = LazyKt.lazy(new DrawableResourceFactory(19));
    public static final Lazy drawableResourceFactory21 = LazyKt.lazy(new DrawableResourceFactory(21));
    public static final Lazy drawableResourceFactory23 = LazyKt.lazy(new DrawableResourceFactory(23));
    public static final Lazy drawableResourceFactory24 = LazyKt.lazy(new DrawableResourceFactory(24));
    public static final Lazy drawableResourceFactory26 = LazyKt.lazy(new DrawableResourceFactory(26));
    public static final Lazy drawableResourceFactory28 = LazyKt.lazy(new DrawableResourceFactory(28));
    public static final Lazy drawableResourceFactory29 = LazyKt.lazy(new DrawableResourceFactory(29));
    public static final Lazy drawableItemSupplier0 = LazyKt.lazy(new DrawableItemSupplier(0));
    public static final Lazy drawableItemSupplier1 = LazyKt.lazy(new DrawableItemSupplier(1));
    public static final Lazy drawableItemSupplier3 = LazyKt.lazy(new DrawableItemSupplier(3));
    public static final Lazy drawableItemSupplier4 = LazyKt.lazy(new DrawableItemSupplier(4));
    public static final Lazy drawableItemSupplier5 = LazyKt.lazy(new DrawableItemSupplier(5));
    public static final Lazy drawableItemSupplier6 = LazyKt.lazy(new DrawableItemSupplier(6));
    public static final Lazy drawableItemSupplier8 = LazyKt.lazy(new DrawableItemSupplier(8));
    public static final Lazy drawableItemSupplier10 = LazyKt.lazy(new DrawableItemSupplier(10));
    public static final Lazy drawableItemSupplier11 = LazyKt.lazy(new DrawableItemSupplier(11));
    public static final Lazy drawableItemSupplier12 = LazyKt.lazy(new DrawableItemSupplier(12));
    public static final Lazy drawableItemSupplier13 = LazyKt.lazy(new DrawableItemSupplier(13));
    public static final Lazy drawableItemSupplier14 = LazyKt.lazy(new DrawableItemSupplier(14));
    public static final Lazy drawableItemSupplier16 = LazyKt.lazy(new DrawableItemSupplier(16));
    public static final Lazy drawableItemSupplier17 = LazyKt.lazy(new DrawableItemSupplier(17));
    public static final Lazy drawableItemSupplier18 = LazyKt.lazy(new DrawableItemSupplier(18));
    public static final Lazy drawableItemSupplier20 = LazyKt.lazy(new DrawableItemSupplier(20));
    public static final Lazy drawableItemSupplier22 = LazyKt.lazy(new DrawableItemSupplier(22));
    public static final Lazy drawableItemSupplier23 = LazyKt.lazy(new DrawableItemSupplier(23));
    public static final Lazy drawableItemSupplier24 = LazyKt.lazy(new DrawableItemSupplier(24));
    public static final Lazy drawableItemSupplier25 = LazyKt.lazy(new DrawableItemSupplier(25));
    public static final Lazy drawableItemSupplier26 = LazyKt.lazy(new DrawableItemSupplier(26));
    public static final Lazy drawableItemSupplier27 = LazyKt.lazy(new DrawableItemSupplier(27));
    public static final Lazy drawableItemSupplier29 = LazyKt.lazy(new DrawableItemSupplier(29));
    public static final Lazy drawableResourceProvider0 = LazyKt.lazy(new DrawableResourceProvider(0));
    public static final Lazy drawableResourceProvider2 = LazyKt.lazy(new DrawableResourceProvider(2));
    public static final Lazy drawableResourceProvider4 = LazyKt.lazy(new DrawableResourceProvider(4));
    public static final Lazy drawableResourceProvider5 = LazyKt.lazy(new DrawableResourceProvider(5));
    public static final Lazy drawableResourceProvider6 = LazyKt.lazy(new DrawableResourceProvider(6));
    public static final Lazy drawableResourceProvider7 = LazyKt.lazy(new DrawableResourceProvider(7));
    public static final Lazy drawableResourceProvider8 = LazyKt.lazy(new DrawableResourceProvider(8));
    public static final Lazy drawableResourceProvider9 = LazyKt.lazy(new DrawableResourceProvider(9));
    public static final Lazy drawableResourceProvider10 = LazyKt.lazy(new DrawableResourceProvider(10));
    public static final Lazy drawableResourceProvider12 = LazyKt.lazy(new DrawableResourceProvider(12));
    public static final Lazy drawableResourceProvider14 = LazyKt.lazy(new DrawableResourceProvider(14));
    public static final Lazy drawableResourceProvider16 = LazyKt.lazy(new DrawableResourceProvider(16));
    public static final Lazy drawableResourceProvider17 = LazyKt.lazy(new DrawableResourceProvider(17));
    public static final Lazy drawableResourceProvider18 = LazyKt.lazy(new DrawableResourceProvider(18));
    public static final Lazy drawableResourceProvider19 = LazyKt.lazy(new DrawableResourceProvider(19));
    public static final Lazy drawableResourceProvider20 = LazyKt.lazy(new DrawableResourceProvider(20));
    public static final Lazy drawableResourceProvider21 = LazyKt.lazy(new DrawableResourceProvider(21));
    public static final Lazy drawableResourceProvider22 = LazyKt.lazy(new DrawableResourceProvider(22));
    public static final Lazy drawableResourceProvider23 = LazyKt.lazy(new DrawableResourceProvider(23));
}
