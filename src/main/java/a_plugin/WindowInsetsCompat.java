/*
 * Answers inset queries by converting the given type mask to a platform type and reading the
 * platform WindowInsets held by the base class. Results are wrapped in Insets. CONSUMED is an
 * InsetsHolder created from null and the empty defaults, and it is shared by every caller.
 */
package a_plugin;

import android.view.WindowInsets;

public final class WindowInsetsCompat extends BaseWindowInsets {
  public static final InsetsHolder CONSUMED = InsetsHolder.create(null, InsetsDefaults.empty());

  public WindowInsetsCompat(InsetsHolder insetsHolder, WindowInsetsCompat windowInsetsCompat) {
    super(insetsHolder, windowInsetsCompat);
  }

  public WindowInsetsCompat(InsetsHolder insetsHolder, WindowInsets windowInsets) {
    super(insetsHolder, windowInsets);
  }

  @Override
  public Insets getInsets(int i) {
    return Insets.of(this.platformInsets.getInsets(InsetTypes.toPlatformType(i)));
  }

  @Override
  public Insets getInsetsIgnoringVisibility(int i) {
    return Insets.of(this.platformInsets.getInsetsIgnoringVisibility(InsetTypes.toPlatformType(i)));
  }

  @Override
  public boolean isVisible(int i) {
    return this.platformInsets.isVisible(InsetTypes.toPlatformType(i));
  }
}
