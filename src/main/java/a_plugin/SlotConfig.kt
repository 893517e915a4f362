/*
 * Sealed base holding a parent Visibility, a width and height that default to zero, and optional
 * select and dismiss callbacks.
 */
package a_plugin

public sealed class SlotConfig(
  @JvmField val parent: Visibility,
  @JvmField val width: Int = 0,
  @JvmField val height: Int = 0,
  @JvmField val onSelect: Function1<*, *>? = null,
  @JvmField val onDismiss: Function1<*, *>? = null
) {}
