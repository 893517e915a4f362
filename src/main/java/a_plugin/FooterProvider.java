/*
 * Hands out one shared Footer through INSTANCE. The Footer comes from FooterFactory inside a
 * LazyValue and is read from its value field.
 */
package a_plugin;

public final class FooterProvider implements Supplier {
  public static final FooterProvider INSTANCE = new FooterProvider();
  public final LazyValue lazyValue = new LazyValue(new FooterFactory());

  public FooterProvider() {
  }

  @Override
  public final Object get() {
    return (Footer) this.lazyValue.value;
  }
}
