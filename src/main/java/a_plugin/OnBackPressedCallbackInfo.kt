package a_plugin

// Pairs a back-press callback with the owner it was registered with
data class OnBackPressedCallbackInfo(
    val callback: BackPressedScope,
    /**
     * Optional [LifecycleOwner] the callback was registered with, or null if it was registered
     * without one.
     */
    val owner: LifecycleOwner? = null,
) : Accessory()
