/*
 * Builder mixin that adds zero padding, either as a modifier element or as a spec element.
 */
package a_plugin

public interface PaddingAware : AlternativeBuilder {
    public fun setZeroPadding() { addElement(PaddingModifier(Padding.ZERO).wrapped) }
    public fun setZeroPaddingModifier() { addElement(PaddingSpec(Padding.ZERO).wrapped) }
}
