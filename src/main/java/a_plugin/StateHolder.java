/*
 * Owns one MutableFlow built with OffsetIsNegativeProperty.INSTANCE, exposed as its state.
 */
package a_plugin;

public final class StateHolder implements StateOwner {
    public final MutableFlow state = new MutableFlow(OffsetIsNegativeProperty.INSTANCE, null, 2, null);
}
