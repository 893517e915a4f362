/*
 * Configuration holding an enabled flag and a factory building RippleEffects from two PixelSize
 * values.
 */
package a_plugin

class ChoiceConfig(
    @JvmField val enabled: Boolean = true,
    @JvmField val factory: Function2<PixelSize, PixelSize, RippleEffects>
): ConfigProvider
