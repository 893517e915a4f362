package a_plugin

import android.graphics.drawable.BitmapDrawable
import android.util.TypedValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalImageVectorCache
import androidx.compose.ui.platform.LocalResourceIdCache
import androidx.compose.ui.platform.LocalResources
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import java.lang.ref.WeakReference

object PainterResources {

    /**
     * A [Composable] function that loads a painter for a drawable resource.
     * Vector XML resources are parsed and cached per theme, other resources
     * are loaded as bitmaps. A vector XML whose root tag is not `vector`
     * throws [IllegalArgumentException].
     *
     * @param resId the drawable resource
     */
    @Composable
    fun resolvePainter(resId: Int): ResourcePainter {
        val context = LocalContext.current
        val resources = LocalResources.current
        val idCache = LocalResourceIdCache.current
        // The miss check and insert run under one lock so concurrent lookups see a consistent map.
        val value = synchronized(idCache) {
            var cached = idCache.typedValues.get(resId) as TypedValue?
            if (cached == null) {
                cached = TypedValue()
                // resolveRefs is true, so theme references are followed and string holds the final
                // file path.
                resources.getValue(resId, cached, true)
                val map = idCache.typedValues
                val index = map.findInsertIndex(resId)
                map.keys[index] = resId
                map.values[index] = cached
            }
            cached
        }
        val file = value.string

        // A value with no file string, or one not ending in .xml, takes the bitmap path.
        return if (file == null || !file.endsWith(".xml")) {
            // If the file is not a .xml file, we can check if the resource
            // is a rasterized image, i.e. PNG, JPG or WEBP. Loading these
            // will result in a BitmapDrawable being returned
            val theme = context.theme
            // Keyed on file, id and theme, so a theme change loads the drawable again.
            val image = remember(file, resId, theme) {
                try {
                    val drawable = resources.getDrawable(resId, null)
                    // Any failure, including a non-bitmap drawable failing the cast, is rethrown
                    // with the file name.
                    AndroidBitmapImage((drawable as BitmapDrawable).bitmap)
                } catch (e: Exception) {
                    throw ResourceLoadException("Error attempting to load resource: $file", e)
                }
            }
            BitmapImagePainter(image)
        } else {
            val theme = context.theme
            val changingConfigurations = value.changingConfigurations
            val vectorCache = LocalImageVectorCache.current
            // Cached per theme and id because theme attributes can change the parsed vector.
            val key = VectorResourceCache.Key(theme, resId)
            // Entries are weak, so a collected entry is parsed again on the next call.
            var entry = vectorCache.entries[key]?.get()
            if (entry == null) {
                val parser = resources.getXml(resId)
                entry = try {
                    var next = parser.next()
                    // Skips everything before the root element. The loop stops at the document end if
                    // there is no root.
                    while (next != XmlPullParser.START_TAG && next != XmlPullParser.END_DOCUMENT) {
                        next = parser.next()
                    }
                    if (next != XmlPullParser.START_TAG) {
                        throw XmlPullParserException("No start tag found")
                    }
                    // Only a vector root is accepted. Any other XML drawable root is rejected.
                    if (parser.name != "vector") {
                        throw IllegalArgumentException("Only VectorDrawables and rasterized asset types are supported ex. PNG, JPG, WEBP")
                    }
                    VectorXmlLoader.load(theme, resources, parser, changingConfigurations)
                } finally {
                    parser.close()
                }
                vectorCache.entries[key] = WeakReference(entry)
            }
            rememberVectorPainter(entry.vector)
        }
    }
}
