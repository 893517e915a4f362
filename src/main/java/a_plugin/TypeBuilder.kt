/*
 * Pairs an inset type id with an InsetConfig.Builder. The companion helpers turn option flags into
 * packed side flags and register them for that type id: reverseCompatFlags as margin types,
 * applyOptions as padding types, and applyOptions can also mark the type as consumed.
 */
package a_plugin

public class TypeBuilder(
    public val typeId: Int,
    public var builder: InsetConfig.Builder,
) {

    public companion object {
        /** Bits set in [mask] select the default value of the matching option. */
        @JvmStatic
        public fun reverseCompatFlags(
            ty: TypeBuilder,
            flag: Boolean,
            mask: Int,
        ) {
            // Only vertical, top and bottom depend on the mask; the other three sides are fixed
            // when packing. For example, mask 0x08 with flag true gives vertical true, top false
            // and bottom true.
            val vertical = (mask and 2) == 0
            val top = if ((mask and 8) != 0) false else flag
            val bottom = (mask and 0x20) == 0
            val builder = ty.builder
            val flags = SideFlags.pack(false, vertical, false, top, true, bottom)
            builder.marginTypes.add(ty.typeId, flags)
            ty.builder = builder
        }

        /** Bits set in [mask] select the default value of the matching option. */
        @JvmStatic
        public fun applyOptions(
            ty: TypeBuilder,
            flag: Boolean,
            consume: Boolean,
            mask: Int,
        ) {
            // For example, mask 0 with flag and consume both true turns every side on and consumes
            // the type; mask 0x50 turns right off and skips consuming it.
            val horizontal = (mask and 1) == 0
            val vertical = (mask and 2) == 0
            val left = (mask and 4) == 0
            val top = (mask and 8) == 0
            val right = if ((mask and 0x10) != 0) false else flag
            val bottom = (mask and 0x20) == 0
            val consumed = if ((mask and 0x40) != 0) false else consume
            val builder = ty.builder
            val flags = SideFlags.pack(horizontal, vertical, left, top, right, bottom)
            builder.paddingTypes.add(ty.typeId, flags)
            if (consumed) {
                // OR adds this type's bits to those already consumed, so calling it again with the
                // same id changes nothing.
                builder.consumedTypes = builder.consumedTypes or ty.typeId
            }
            ty.builder = builder
        }
    }
}
