/*
 * Builds a new Coordinator on every get from the current values of four suppliers, cast to
 * Repository, Repository, Config and Settings. It hands over the extra supplier itself rather than
 * a value from it. A supplier returning the wrong type fails there with ClassCastException.
 */
package a_plugin;

public final class CoordinatorProvider implements ValueSupplier {
  public final ValueSupplier config;
  public final ValueSupplier extra;
  public final ValueSupplier primary;
  public final ValueSupplier secondary;
  public final ValueSupplier settings;

  public CoordinatorProvider(ValueSupplier primary, ValueSupplier secondary, ValueSupplier config, ValueSupplier settings, ValueSupplier extra) {
    this.primary = primary;
    this.secondary = secondary;
    this.config = config;
    this.settings = settings;
    this.extra = extra;
  }

  @Override
  public final Object get() {
    return new Coordinator((Repository) this.primary.get(), (Repository) this.secondary.get(), (Config) this.config.get(), (Settings) this.settings.get(), this.extra);
  }
}
