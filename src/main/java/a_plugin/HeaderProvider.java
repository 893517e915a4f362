/*
 * Hands out one shared Header through INSTANCE. The Header comes from HeaderFactory inside a
 * LazyValue and is read from its value field.
 */
package a_plugin;

public final class HeaderProvider implements Supplier {
  public static final HeaderProvider INSTANCE = new HeaderProvider();
  public final LazyValue lazyValue = new LazyValue(new HeaderFactory());

  public HeaderProvider() {
  }

  @Override
  public final Object get() {
    return (Header) this.lazyValue.value;
  }
}
