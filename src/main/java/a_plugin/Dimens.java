/*
 * Holds four fixed spacing values (8, 30, 48 and 68) as static constants, assigned once when the
 * class is initialized.
 */
package a_plugin;

public abstract class Dimens {
  public static final float bigSpacing;
  public static final float smallSpacing;
  public static final float mediumSpacing;
  public static final float largeSpacing;

  static {
    DefaultArgsStub companion = AlignmentCompanion.Companion;
    bigSpacing = 30;
    smallSpacing = 8;
    mediumSpacing = 48;
    largeSpacing = 68;
  }
}
