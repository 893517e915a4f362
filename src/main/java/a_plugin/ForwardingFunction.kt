/*
 * Binds a string and a target callback into a one-argument function. The kind, fixed at
 * construction, decides how they are combined with the runtime argument. Kinds 0 to 6 pass the
 * string, target and an HttpRequestBuilder to Ktor builder helpers. The remaining kinds cast the
 * argument and then either call target directly or hand it to a text or error helper.
 */
package a_plugin

import android.widget.TextView
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.analysis.composables.reportPhotoError
import io.ktor.client.plugins.sse.BuildersKt
import io.ktor.client.request.HttpRequestBuilder

class ForwardingFunction(
    val arg: String,
    val target: Function1<Any?, Any?>,
    val kind: Int
) : Function1<Any?, Any?> {

    /**
     * Takes target first. Both constructor orders build the same object.
     */
    constructor(target: Function1<Any?, Any?>, arg: String, kind: Int) : this(arg, target, kind)

    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val v = p1 as HttpRequestBuilder
            BuildersKt.i(arg, target, v)
        }
        1 -> {
            val v = p1 as HttpRequestBuilder
            BuildersKt.v(arg, target, v)
        }
        2 -> {
            val v = p1 as HttpRequestBuilder
            io.ktor.client.plugins.websocket.BuildersKt.i(arg, target, v)
        }
        3 -> {
            val v = p1 as HttpRequestBuilder
            BuildersKt.n(arg, target, v)
        }
        4 -> {
            val v = p1 as HttpRequestBuilder
            BuildersKt.a(arg, target, v)
        }
        5 -> {
            val v = p1 as HttpRequestBuilder
            io.ktor.client.plugins.websocket.BuildersKt.c(arg, target, v)
        }
        6 -> {
            val v = p1 as HttpRequestBuilder
            io.ktor.client.plugins.websocket.BuildersKt.n(arg, target, v)
        }
        7 -> {
            // Kind 7 and the else case only check that the argument is an ImeActionListener, then
            // invoke target with the bound string, not the argument.
            val v = p1 as ImeActionListener
            target.invoke(arg)
            Unit
        }
        8 -> {
            val v = p1 as TextView
            // Wraps target in a LambdaDispatcher9 built with 15, which is passed as the click
            // handler for the HTML text set on the view.
            val l = LambdaDispatcher9(target, 15)
            MiscUtils.setHtmlTextWithClicks(v, arg, l)
            Unit
        }
        9 -> {
            val v = p1 as Throwable
            reportPhotoError(target, arg, v)
        }
        10 -> {
            val v = p1 as String
            // Example: arg "id=" with argument "42" invokes target with "id=42".
            val s = arg + v
            target.invoke(s)
            Unit
        }
        11 -> {
            val v = p1 as Boolean
            val text = AppLogger2.logger
            // Logs the state together with the bound string before forwarding the same Boolean to
            // target.
            text.log("bookmark state from $arg is $v")
            target.invoke(v)
            Unit
        }
        else -> {
            val v = p1 as ImeActionListener
            target.invoke(arg)
            Unit
        }
    }
}
