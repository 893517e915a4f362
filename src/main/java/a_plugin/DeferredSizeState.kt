/*
 * Supplies a packed size computed lazily. The first read wraps the provider's result, or
 * PackedSize.Default when no provider is set, in observable state and then drops the provider, so
 * later reads only read that state.
 */
package a_plugin

import androidx.compose.runtime.mutableStateOf

class DeferredSizeState: PackedSizeSource {

    var sizeProvider: (() -> PackedSize)? = null
    var sizeState: MutableState2<PackedSize>? = null

    override val packedSize: Long
        get() {
            if (sizeState == null) {
                sizeState = mutableStateOf(sizeProvider?.invoke() ?: PackedSize.Default)
                sizeProvider = null
            }
            return sizeState!!.value.packedValue
        }

    private val isReady: MutableState2<Boolean> = mutableStateOf(false)

    override fun isReady(): Boolean = isReady.value
}
