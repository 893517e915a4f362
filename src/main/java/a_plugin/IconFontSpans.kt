/*
 * Marks icon characters in text with the typeface that draws them. The first call parses a raw
 * JSON resource, which lists characters per font name, into a shared character-to-typeface map.
 * Each call then sets a one-character typeface span on every character found there. buildIconText
 * first copies the text into a SpannableStringBuilder.
 */
package a_plugin

import android.content.Context
import android.graphics.Typeface
import android.text.Editable
import android.text.SpannableStringBuilder
import androidx.core.content.res.ResourcesCompat
import com.squareup.moshi.Moshi
import com.garrorio.evromex.R
import com.garrorio.uicomponents.android.FontCharacters
import com.squareup.moshi.internal.Util

object IconFontSpans {

    // Maps each icon character to the icon font typeface that renders it
    @JvmField
    val fontMap = HashMap<Char, Typeface>()

    @JvmStatic
    fun applyIconFonts(editable: Editable, context: Context) {
        // All three fonts are loaded on every call, though they are used only while the map is
        // still empty.
        val std = ResourcesCompat.getFont(context, R.font.culinary_iconfont_standard)
        val stdSub = ResourcesCompat.getFont(context, R.font.culinary_iconfont_standard_subset)
        val fsb = ResourcesCompat.getFont(context, R.font.fsb_core_iconfont_standard)

        // The map is filled once and shared, so later calls reuse it whatever context they pass.
        if (fontMap.isEmpty()) {
            val json = context.resources
                .openRawResource(R.raw.font_characters)
                .bufferedReader()
                .use { it.readText() }
            val parser = Moshi.Builder().build()
                .adapter<List<FontCharacters>>(Failures.newParameterizedType(List::class.java, FontCharacters::class.java),
                    Util.NO_ANNOTATIONS, null)
            val entries = parser.fromJson(json)

            // Entries naming any other font are skipped, and only the first character of each
            // listed string becomes a key.
            entries?.forEach { entry ->
                val tf = when (entry.font) {
                    "culinary_iconfont_standard" -> std
                    "culinary_iconfont_standard_subset" -> stdSub
                    "fsb_core_iconfont_standard" -> fsb
                    else -> null
                }
                if (tf != null) {
                    entry.characters.forEach { ch ->
                        fontMap[ch[0]] = tf
                    }
                }
            }
        }

        var i = 0
        editable.forEachIndexed { _, c ->
            val tf = fontMap[c]
            val start = i
            val end = i + 1
            if (tf != null) {
                // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge does not
                // take the icon typeface.
                editable.setSpan(IconTypefaceSpan(tf), start, end, 33)
            }
            i++
        }
    }

    @JvmStatic
    fun buildIconText(text: CharSequence, context: Context): SpannableStringBuilder {
        val builder = SpannableStringBuilder(text)
        applyIconFonts(builder, context)
        return builder
    }
}

fun CharSequence.buildIconText(context: Context): SpannableStringBuilder = IconFontSpans.buildIconText(this, context)
