/*
 * Publishes two float constants, DefaultCornerRadius and DefaultCornerSize, each assigned 24.0
 * separately when the class is initialised, so changing one leaves the other as it is.
 */
package a_plugin;

public abstract class ShapeDefaults3 {

  public static final float DefaultCornerSize;
  public static final float DefaultCornerRadius;

  static {
    ColorRole shapeValue = ColorRole.Error;
    float baseSize = DimensionTokens.baseSize;
    StyleToken style = StyleTokens.defaultStyle;
    CornerShape cornerShape = CornerShape.CornerExtraLarge;
    DefaultCornerRadius = 24.0f;
    DefaultCornerSize = 24.0f;
  }
}
