/*
 * Bundles unrelated small callbacks behind one class. Only the one-argument apply and toString
 * change behaviour with the kind number; every other interface method acts the same for every
 * instance. Companion presets cover kinds 0, 1, 2, 3, 5 and 8, next to adapter and error-handler
 * instances. The composable helpers draw a drawable or icon through a remembered LambdaAdapter.
 */
package a_plugin

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.graphics.drawable.Icon
import android.net.Uri
import android.text.TextUtils
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.preference.ListPreference
import com.garrorio.evromex.R
import io.reactivex.rxjava3.functions.Function
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.util.Arrays

class SharedHelpers(val kind: Int) : Function<Any?, Any?>, z75<Any?, Any?, Any?, Any?>, bye, gm6, zy, pz0, m42<Any?>,
        l69<ListPreference>, qq3, lg4, e47, r7b, co9, uh7, vm0, p7b {
    /**
     * Kind 0 maps a Market to whether its code equals "us" in any letter case. Every other kind
     * casts the input to Boolean: true yields kn1.j wrapping an "app data cleared"
     * RuntimeException, and false yields bo1.c.
     */
    override fun apply(p0: Any?): Any? = when (kind) {
        0 -> (p0 as Market).marketCode.equals("us", ignoreCase = true)
        else -> if (p0 as Boolean) kn1.j(RuntimeException("app data cleared")) else bo1.c
    }
    /**
     * The three-argument apply ignores kind and packs its arguments into a Triple.
     */
    override fun apply(a: Any?, b: Any?, c: Any?): Any? = Triple(a, b, c)
    override fun b(bitmap: Bitmap, pool: to0) {}
    override fun c(cls: Class<*>): Boolean = vwe::class.java.isAssignableFrom(cls)
    override fun d_4(clazz: Class<*>): rye {
        // Only subclasses of vwe are accepted; any failure in the lookup is rethrown as a
        // RuntimeException naming the class.
        if (!vwe::class.java.isAssignableFrom(clazz)) throw IllegalArgumentException("Unsupported message type: " + clazz.name)
        try { return vwe.n(clazz.asSubclass(vwe::class.java)).q(3) as rye }
        catch (e: Exception) { throw RuntimeException("Unable to get message info for " + clazz.name, e) }
    }
    /**
     * The same float's raw bits fill both the high and the low 32 bits of the result.
     */
    override fun e(x: Long, y: Long): Long = gue.q(x, y).let { scale -> (java.lang.Float.floatToRawIntBits(scale).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(scale).toLong() and 0xffffffffL) }
    /**
     * Copies length bytes from start. A range running past the end is padded with zero bytes, and
     * a negative length throws IllegalArgumentException.
     */
    override fun f(start: Int, length: Int, data: ByteArray): ByteArray = Arrays.copyOfRange(data, start, start + length)
    @Throws(IOException::class)
    override fun g(uri: Uri, stream: e03): Any? {
        // Reads only the first line of the stream; an empty stream passes null to old.N.
        val l = BufferedReader(InputStreamReader(stream)).readLine()
        return old.N(l)
    }
    override fun h(pref: ListPreference): CharSequence? = pref.run {
        // Shows the not-set string when the preference has no selected entry, whether that entry
        // is null or empty.
        if (TextUtils.isEmpty(entry)) context.getString(R.string.not_set) else entry
    }
    /**
     * i and k always throw NoSuchElementException, matching next() always returning false.
     */
    override fun i(): Long = throw NoSuchElementException()
    /**
     * Left-to-right layouts use ez.c with totalSize; any other direction uses ez.b, which is not
     * given totalSize.
     */
    override fun j(density: rh3, totalSize: Int, sizes: IntArray, layoutDirection: fd6, outPositions: IntArray) =
            if (layoutDirection == fd6.Ltr) ez.c(totalSize, sizes, outPositions, false) else ez.b(sizes, outPositions, true)
    override fun k(): Long = throw NoSuchElementException()
    override fun l() {}
    override fun m(value: Any?) {}
    /**
     * n forwards straight to onStart, while o, l, m and the scroll callbacks do nothing.
     */
    override fun n(listener: vm6) = listener.onStart()
    override fun next(): Boolean = false
    override fun o(listener: vm6) {}
    override fun onScrollLimit(p0: Int, p1: Int, p2: Int, p3: Boolean) {}
    override fun onScrollProgress(p0: Int, p1: Int, p2: Int, p3: Int) {}

    @Composable fun drawImage(drawable: Drawable) {
        val modifier = vxb.n(Modifier, k52.j)
        // Keying remember on the drawable keeps one LambdaAdapter per drawable across
        // recompositions.
        val drawCallback = remember(drawable) { LambdaAdapter(drawable, 22) }
        androidx.compose.foundation.layout.b.a(f0d.A(modifier, drawCallback))
    }
    @Composable fun drawIcon(icon: Icon) {
        val context = LocalContext.current
        // The drawable is reloaded only when the icon or context changes, and nothing is drawn if
        // loading gives null.
        val drawable = remember(icon, context) { icon.loadDrawable(context) } ?: return
        drawImage(drawable)
    }
    /**
     * Only kinds 10 and 13 have their own names; none of the companion presets uses those kinds.
     */
    override fun toString(): String = when (kind) {
        10 -> "Arrangement#End"
        13 -> "Empty"
        else -> super.toString()
    }

    companion object {
        /**
         * Mutable and initially null; nothing in this class assigns it.
         */
        @JvmStatic var sharedInstance: SharedHelpers? = null
        @JvmStatic val COUNTRY_US_FILTER = SharedHelpers(0)
        @JvmStatic val APP_DATA_CLEARED_MAPPER = SharedHelpers(1)
        @JvmStatic val TRIPLE_COMBINER = SharedHelpers(2)
        @JvmStatic val KIND_3 = SharedHelpers(3)
        @JvmStatic val ADAPTER_11 = UtilityFunctionAdapter(11)
        @JvmStatic val ADAPTER_12 = UtilityFunctionAdapter(12)
        @JvmStatic val KIND_5 = SharedHelpers(5)
        @JvmStatic val ADAPTER_26 = UtilityFunctionAdapter(26)
        @JvmStatic val ERROR_HANDLER = ErrorHandler()
        @JvmStatic val KIND_8 = SharedHelpers(8)
    }
}
