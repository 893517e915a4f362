package a_plugin

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

/**
 * Set of Material typography styles to start with
 */
data class Typography(
    val h1:TextStyle,
    val h2:TextStyle,
    val h3:TextStyle,
    val h4:TextStyle,
    val h5:TextStyle,
    val h6:TextStyle,
    val subtitle1:TextStyle,
    val subtitle2:TextStyle,
    val body1:TextStyle,
    val body2:TextStyle,
    val button:TextStyle,
    val caption:TextStyle,
    val overline:TextStyle,
) {
    /**
     * Every style, whether a default or passed in, goes through withDefaultFontFamily with the
     * same fontFamily. Calling with all thirteen styles and no fontFamily resolves to the primary
     * constructor, because Kotlin prefers the overload that fills no defaults. That call skips
     * this step. Letter spacing is given in sp, so it stays fixed whatever the font size.
     */
    constructor(
        fontFamily: FontFamily = FontFamily.Default,
        h1:TextStyle=DefaultTextStyle.copy(
            fontSize = 96.sp,
            fontWeight = FontWeight.Light,
            letterSpacing = (-1.5).sp,
            lineHeight = 112.sp
        ),
        h2:TextStyle=DefaultTextStyle.copy(
            fontSize = 60.sp,
            fontWeight = FontWeight.Light,
            letterSpacing = (-0.5).sp,
            lineHeight = 72.sp
        ),
        h3:TextStyle=DefaultTextStyle.copy(
            fontSize = 48.sp,
            fontWeight = FontWeight.Normal,
            letterSpacing = 0.sp,
            lineHeight = 56.sp
        ),
        h4:TextStyle=DefaultTextStyle.copy(
            fontSize = 34.sp,
            fontWeight = FontWeight.Normal,
            letterSpacing = 0.25.sp,
            lineHeight = 36.sp
        ),
        h5:TextStyle=DefaultTextStyle.copy(
            fontSize = 24.sp,
            fontWeight = FontWeight.Normal,
            letterSpacing = 0.sp,
            lineHeight = 24.sp
        ),
        h6:TextStyle=DefaultTextStyle.copy(
            fontSize = 20.sp,
            fontWeight = FontWeight.Medium,
            letterSpacing = 0.15.sp,
            lineHeight = 24.sp
        ),
        subtitle1:TextStyle=DefaultTextStyle.copy(
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            letterSpacing = 0.15.sp,
            lineHeight = 24.sp
        ),
        subtitle2:TextStyle=DefaultTextStyle.copy(
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            letterSpacing = 0.1.sp,
            lineHeight = 24.sp
        ),
        body1:TextStyle=DefaultTextStyle.copy(
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            letterSpacing = 0.5.sp,
            lineHeight = 24.sp
        ),
        body2:TextStyle=DefaultTextStyle.copy(
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            letterSpacing = 0.25.sp,
            lineHeight = 20.sp
        ),
        button:TextStyle=DefaultTextStyle.copy(
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            letterSpacing = 1.25.sp,
            lineHeight = 16.sp
        ),
        caption:TextStyle=DefaultTextStyle.copy(
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal,
            letterSpacing = 0.4.sp,
            lineHeight = 16.sp
        ),
        overline:TextStyle=DefaultTextStyle.copy(
            fontSize = 10.sp,
            fontWeight = FontWeight.Normal,
            letterSpacing = 1.5.sp,
            lineHeight = 16.sp
        ),
    ) : this(
        h1 = h1.withDefaultFontFamily(fontFamily),
        h2 = h2.withDefaultFontFamily(fontFamily),
        h3 = h3.withDefaultFontFamily(fontFamily),
        h4 = h4.withDefaultFontFamily(fontFamily),
        h5 = h5.withDefaultFontFamily(fontFamily),
        h6 = h6.withDefaultFontFamily(fontFamily),
        subtitle1 = subtitle1.withDefaultFontFamily(fontFamily),
        subtitle2 = subtitle2.withDefaultFontFamily(fontFamily),
        body1 = body1.withDefaultFontFamily(fontFamily),
        body2 = body2.withDefaultFontFamily(fontFamily),
        button = button.withDefaultFontFamily(fontFamily),
        caption = caption.withDefaultFontFamily(fontFamily),
        overline = overline.withDefaultFontFamily(fontFamily),
    )
}
