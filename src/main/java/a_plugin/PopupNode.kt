/*
 * A Compose modifier node that shows a popup placed from positionProvider and offsetProvider, both
 * resolved against the anchor size. The popup comes from popupFactory, is created lazily and is
 * moved on each updatePosition call. Attaching opens a channel and launches a coroutine, and each
 * draw sends Unit to that channel. Detaching dismisses and drops the popup. The anchor view and
 * density are cached on first use, and onSizeChanged fires only when the popup size differs from
 * the last recorded one.
 */
package a_plugin

import android.view.View
import androidx.compose.ui.Modifier

class PopupNode(
    var positionProvider: (rh3) -> xq8,
    var offsetProvider: ((rh3) -> xq8)? = null,
    var onSizeChanged: ((br3) -> Unit)? = null,
    var elevation: Float = Float.NaN,
    var focusable: Boolean = false,
    var offset: Long = br3.c,
    var minWidth: Float = uq3.x,
    var maxHeight: Float = uq3.x,
    var clippingEnabled: Boolean = true,
    var popupFactory: nf9 = ov6.Q
) : Modifier.Node(), zc5, xs3, oeb, mq8 {

    var anchorView: View? = null
    var density: rh3? = null
    var popup: of9? = null
    var anchorSizeState: pi3<xq8>? = null
    var lastPopupSize: h06? = null
    var offsetChannel: kotlinx.coroutines.channels.a<Unit>? = null
    val globalSize: i59<dd6?>
    var lastOffset: Long

    init {
        androidx.compose.runtime.a.i()
        globalSize = i59(null, kv6.K)
        lastOffset = xq8.d
    }

    /**
     * The derived state is created once, on the first call, from PopupNodeAction case 2; after
     * that, each call reads its packed value.
     */
    fun getAnchorSize(): Long {
        if (anchorSizeState == null) {
            anchorSizeState = androidx.compose.runtime.a.e(PopupNodeAction(this, 2))
        }
        val pi = anchorSizeState
        return if (pi != null) {
            pi.value.a
        } else {
            xq8.d
        }
    }

    /**
     * Any existing popup is dismissed before a new one replaces it; the anchor view and density
     * are looked up only when not yet cached.
     */
    fun createPopup() {
        val of = popup
        of?.a?.dismiss()
        val view = (anchorView ?: sf3.a(this))
            .also { anchorView = it }
        val rh = (this.density ?: rf3.g(this).e0)
            .also { density = it }
        popup = popupFactory.b(view, focusable, offset, minWidth, maxHeight, clippingEnabled, rh, elevation)
        notifySizeChanged()
    }

    fun updatePosition() {
        var localDensity = density
        if (localDensity == null) {
            localDensity = rf3.g(this).e0
            density = localDensity
        }
        val popupPosition = positionProvider(localDensity).a
        // The packed value with both coordinates NaN marks an unspecified position
        if ((popupPosition and 0x7fffffff7fffffffL) == 9205357640488583168L ||
            (getAnchorSize() and 0x7fffffff7fffffffL) == 9205357640488583168L
        ) {
            // The popup is dismissed but kept, so a later call with valid positions reuses it
            // instead of building a new one.
            lastOffset = xq8.d
            popup?.a?.dismiss()
            return
        }
        lastOffset = xq8.g(getAnchorSize(), popupPosition)
        val currentOffsetProvider = offsetProvider
        // A missing offset provider or an unspecified offset falls back to xq8.d.
        val currentOffset = if (currentOffsetProvider != null) {
            val offsetValue = currentOffsetProvider(localDensity).a
            if ((offsetValue and 0x7fffffff7fffffffL) != 9205357640488583168L) {
                xq8.g(getAnchorSize(), offsetValue)
            } else {
                xq8.d
            }
        } else {
            xq8.d
        }

        // A popup is built here only on the first call or after onDetach has cleared it.
        if (popup == null) {
            createPopup()
        }
        popup?.b(lastOffset, currentOffset, elevation)
        notifySizeChanged()
    }

    override fun onAttach() {
        // Runs before the channel exists; a new channel and coroutine are created on every attach.
        R()
        offsetChannel = rte.a(0, 7, null)
        f0d.R(coroutineScope, null, qk2.UNDISPATCHED, IndexedSuspendBlock(this, null, 16), 1)
    }

    override fun onDetach() {
        popup?.a?.dismiss()
        // Clearing the reference makes the next updatePosition build a fresh popup.
        popup = null
    }

    override fun onGloballyPositioned(coordinates: dd6) {
        globalSize.value = coordinates
    }

    override fun applySemantics(receiver: afb) {
        receiver.a(g87.a, PopupNodeAction(this, 1))
    }

    override fun R() {
        nq8.a(this, PopupNodeAction(this, 0))
    }

    override fun draw(scope: h32) {
        (scope as xd6).a()
        // trySend does not suspend, so drawing never waits on the channel; before attach the
        // channel is null and nothing is sent.
        offsetChannel?.trySend(Unit)
    }

    fun notifySizeChanged() {
        val of = popup
        if (of != null) {
            val rh = this.density
            if (rh != null) {
                // Nothing is reported until both the popup and the density exist; lastPopupSize is
                // updated even when no callback is set, so an unchanged size is reported at most
                // once.
                val a = of.a()
                val h = lastPopupSize
                if (h != null && a == h.a) {
                    return
                }
                val cs = onSizeChanged
                if (cs != null) {
                    val x = rh.toDpSize(p30.Z(of.a()))
                    cs(br3(x))
                }
                lastPopupSize = h06(of.a())
            }
        }
    }
}
