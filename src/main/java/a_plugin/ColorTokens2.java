/*
 * Holds colour roles, one corner shape and six opacity values for a text field's states, all
 * resolved once when the class is initialised. Most colour constants copy a constant assigned
 * before them, so every chained one ends up as OnSurface, Error, OnSurfaceVariant or Primary.
 * Because each assignment reads an earlier one, the order inside the static block matters: the
 * compiler rejects reading a final constant by name before it is assigned.
 */
package a_plugin;

public abstract class ColorTokens2 {
  /**
   * This is the only constant set at its declaration; the rest get their values in the static
   * block, in textual order after this one.
   */
  public static final ColorRole OnSurfaceVariantToken = ColorRole.OnSurfaceVariant;
  public static final ColorRole PrimaryToken;
  public static final ColorRole SurfaceContainerHighestToken;
  public static final CornerShape CornerExtraSmallTopShape;
  public static final ColorRole OnSurfaceToken;
  public static final float DisabledLabelOpacity;
  public static final ColorRole DisabledLabelColor;
  public static final float DisabledSupportingTextOpacity;
  public static final ColorRole DisabledSupportingTextColor;
  public static final float DisabledLeadingIconOpacity;
  public static final ColorRole DisabledLeadingIconColor;
  public static final float DisabledTrailingIconOpacity;
  public static final ColorRole DisabledTrailingIconColor;
  public static final float DisabledOpacity;
  public static final ColorRole HoverLabelColor;
  public static final float ErrorOpacity;
  public static final ColorRole ErrorTokenColor;
  public static final ColorRole ErrorContainerColor;
  public static final ColorRole InputTextColor;
  public static final ColorRole ErrorColor;
  public static final ColorRole FocusLabelColor;
  public static final ColorRole ErrorLabelColor;
  public static final ColorRole ErrorIconColor;
  public static final ColorRole LabelColor;
  public static final ColorRole TextStyleColor;
  public static final ColorRole CaretColor;
  public static final ColorRole LeadingIconColor;
  public static final ColorRole TrailingIconColor;
  public static final ColorRole PlaceholderColor;
  public static final ColorRole FocusInputTextColor;
  public static final ColorRole SuffixColor;
  public static final ColorRole CounterColor;
  public static final ColorRole HelperTextColor;
  public static final ColorRole PrefixColor;
  public static final ColorRole SupportingTextColor;
  public static final ColorRole FocusLeadingIconColor;
  public static final ColorRole FocusTrailingIconColor;

  static {
    StyleToken style = StyleTokens.defaultStyle;
    PrimaryToken = ColorRole.Primary;
    SurfaceContainerHighestToken = ColorRole.SurfaceContainerHighest;
    CornerExtraSmallTopShape = CornerShape.CornerExtraSmallTop;
    OnSurfaceToken = ColorRole.OnSurface;
    // All six opacity constants in this block are 0.38.
    DisabledLabelOpacity = 0.38f;
    // The disabled label, supporting text and both icon colours all resolve to OnSurface through
    // this chain.
    DisabledLabelColor = OnSurfaceToken;
    DisabledSupportingTextOpacity = 0.38f;
    DisabledSupportingTextColor = DisabledLabelColor;
    DisabledLeadingIconOpacity = 0.38f;
    DisabledLeadingIconColor = DisabledSupportingTextColor;
    DisabledTrailingIconOpacity = 0.38f;
    DisabledTrailingIconColor = DisabledLeadingIconColor;
    DisabledOpacity = 0.38f;
    // HoverLabelColor, and after it InputTextColor, TextStyleColor and FocusInputTextColor,
    // inherit OnSurface from this chain, so changing OnSurfaceToken recolours all of them
    // together.
    HoverLabelColor = DisabledTrailingIconColor;
    ErrorOpacity = 0.38f;
    // The error token, container, label and icon colours all resolve to the Error role.
    ErrorTokenColor = ColorRole.Error;
    ErrorContainerColor = ErrorTokenColor;
    InputTextColor = HoverLabelColor;
    ErrorColor = ErrorContainerColor;
    // FocusLabelColor is OnSurfaceVariant, and it seeds the chain that gives the leading and
    // trailing icons, placeholder, suffix, counter, helper, prefix, supporting text and focused
    // icon colours that same role.
    FocusLabelColor = OnSurfaceVariantToken;
    ErrorLabelColor = ErrorColor;
    ErrorIconColor = ErrorLabelColor;
    // LabelColor and CaretColor are the only chained constants that resolve to Primary.
    LabelColor = PrimaryToken;
    TextStyleColor = InputTextColor;
    CaretColor = LabelColor;
    LeadingIconColor = FocusLabelColor;
    TrailingIconColor = LeadingIconColor;
    PlaceholderColor = TrailingIconColor;
    FocusInputTextColor = TextStyleColor;
    TypographyKey bodyStyle = TypographyKey.BodyLarge;
    SuffixColor = PlaceholderColor;
    CounterColor = SuffixColor;
    HelperTextColor = CounterColor;
    PrefixColor = HelperTextColor;
    SupportingTextColor = PrefixColor;
    FocusLeadingIconColor = SupportingTextColor;
    FocusTrailingIconColor = FocusLeadingIconColor;
  }
}
