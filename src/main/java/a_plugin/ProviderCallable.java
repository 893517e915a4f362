package a_plugin;

import java.util.concurrent.Callable;

/**
 * A {@link Callable} that creates a new {@link ProviderInstance} on each call.
 */
public final class ProviderCallable implements Callable {
  /**
   * INSTANCE holds no state, yet each call still returns a new ProviderInstance.
   */
  public static final ProviderCallable INSTANCE = new ProviderCallable();

  @Override
  public Object call() {
    return new ProviderInstance();
  }
}
