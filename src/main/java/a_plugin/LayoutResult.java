/*
 * Immutable holder bundling a measured part, a placed part and layout constraints info.
 */
package a_plugin;

public final class LayoutResult {
    public final MeasuredPart first;
    public final PlacedPart second;
    public final LayoutConstraintsInfo third;

    public LayoutResult(MeasuredPart measuredPart, PlacedPart placedPart, LayoutConstraintsInfo constraintsInfo) {
        this.first = measuredPart;
        this.second = placedPart;
        this.third = constraintsInfo;
    }
}
