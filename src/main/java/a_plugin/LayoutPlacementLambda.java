/*
 * Placement block for up to five placeables. Leading and trailing items are centered vertically at
 * the left and right edges, and the other items start at the leading item's width. With a primary
 * item present, that item slides from its start position toward a target Y as the config's
 * progress grows, while the other items sit at the summed paddings. Without a primary item, the
 * other items are either centered (single line) or placed at the config's top padding.
 */
package a_plugin;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.math.MathKt;
import kotlin.ranges.RangesKt;

public final class LayoutPlacementLambda implements Function1 {
    public final androidx.compose.ui.layout.v primaryPlaceable;
    public final int measuredHeight;
    public final int bottomOffset;
    public final int layoutWidth;
    public final int layoutHeight;
    public final androidx.compose.ui.layout.v secondaryPlaceable;
    public final androidx.compose.ui.layout.v tertiaryPlaceable;
    public final androidx.compose.ui.layout.v leadingPlaceable;
    public final androidx.compose.ui.layout.v trailingPlaceable;
    public final FieldLayoutConfig layoutConfig;
    public final int paddingTop;
    public final int paddingBottom;
    public final androidx.compose.ui.layout.s densityScope;

    public LayoutPlacementLambda(androidx.compose.ui.layout.v primaryPlaceable, int measuredHeight, int bottomOffset, int layoutWidth, int layoutHeight, androidx.compose.ui.layout.v secondaryPlaceable, androidx.compose.ui.layout.v tertiaryPlaceable, androidx.compose.ui.layout.v leadingPlaceable, androidx.compose.ui.layout.v trailingPlaceable, FieldLayoutConfig layoutConfig, int paddingTop, int paddingBottom, androidx.compose.ui.layout.s densityScope) {
        this.primaryPlaceable = primaryPlaceable;
        this.measuredHeight = measuredHeight;
        this.bottomOffset = bottomOffset;
        this.layoutWidth = layoutWidth;
        this.layoutHeight = layoutHeight;
        this.secondaryPlaceable = secondaryPlaceable;
        this.tertiaryPlaceable = tertiaryPlaceable;
        this.leadingPlaceable = leadingPlaceable;
        this.trailingPlaceable = trailingPlaceable;
        this.layoutConfig = layoutConfig;
        this.paddingTop = paddingTop;
        this.paddingBottom = paddingBottom;
        this.densityScope = densityScope;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        FieldLayoutConfig config = this.layoutConfig;
        boolean singleLine = config.singleLine;
        androidx.compose.ui.layout.v.a scope = (androidx.compose.ui.layout.v.a) obj;
        androidx.compose.ui.layout.v primary = this.primaryPlaceable;
        int width = this.layoutWidth;
        int height = this.layoutHeight;
        androidx.compose.ui.layout.v secondary = this.secondaryPlaceable;
        androidx.compose.ui.layout.v tertiary = this.tertiaryPlaceable;
        androidx.compose.ui.layout.v leading = this.leadingPlaceable;
        androidx.compose.ui.layout.v trailing = this.trailingPlaceable;
        if (primary != null) {
            // Target Y for the primary item: measuredHeight minus bottomOffset, never below 0. For
            // example, 40 and 56 give 0, while 60 and 16 give 44.
            int minY = RangesKt.coerceAtLeast(this.measuredHeight - this.bottomOffset, 0);
            // Both paddings are added, so the secondary and tertiary items sit at their sum; for
            // example, 8 + 4 = 12.
            int contentY = this.paddingTop + this.paddingBottom;
            float progress = config.progress;
            float density = this.densityScope.getDensity();
            float contentPadding = TextFieldDecorator.ContentPadding;
            if (leading != null) {
                AlignmentHolder.Companion.getClass();
                // Leading sits at x 0, centered vertically with centerVertically from its v_2 and
                // the layout height.
                androidx.compose.ui.layout.v.a.p(scope, leading, 0, AlignmentConstants.centerVertically.align(leading.v_2, height));
            }
            if (trailing != null) {
                // Trailing is right-aligned: its x is the layout width minus its c, so a width of
                // 300 and c of 48 give 252.
                int trailingX = width - trailing.c;
                AlignmentHolder.Companion.getClass();
                androidx.compose.ui.layout.v.a.p(scope, trailing, trailingX, AlignmentConstants.centerVertically.align(trailing.v_2, height));
            }
            int startY;
            // In single-line mode the primary item starts centered vertically. Otherwise it starts
            // at a_4 from androidx.compose.material.a0 times the density, rounded to an int.
            if (singleLine) {
                AlignmentHolder.Companion.getClass();
                startY = AlignmentConstants.centerVertically.align(primary.v_2, height);
            } else {
                startY = MathKt.roundToInt(androidx.compose.material.a0.a_4 * density);
            }
            // Moves the primary placeable from its start position towards minY as progress grows.
            int primaryY = startY - MathKt.roundToInt((startY - minY) * progress);
            float topPadding = androidx.compose.material.a0.a_4;
            // Non-edge items go at x equal to the leading item's c, or 0 with no leading item. For
            // primaryY, startY 20, minY 0 and progress 0.5 give 20 - round(10) = 10; progress 0
            // keeps 20, and progress 1 reaches 0.
            androidx.compose.ui.layout.v.a.p(scope, primary, leading != null ? leading.c : 0, primaryY);
            // secondary is placed without a null check, so it must be present in this branch.
            androidx.compose.ui.layout.v.a.p(scope, secondary, leading != null ? leading.c : 0, contentY);
            if (tertiary != null) {
                androidx.compose.ui.layout.v.a.p(scope, tertiary, leading != null ? leading.c : 0, contentY);
            }
        } else {
            float density = this.densityScope.getDensity();
            OverscrollShape paddingValues = config.paddingValues;
            float contentPadding = TextFieldDecorator.ContentPadding;
            // The config's top padding times density, rounded; for example, 16 at density 2 gives
            // 32.
            int topY = MathKt.roundToInt(paddingValues.calculateTopPadding_D9Ej5fM() * density);
            if (leading != null) {
                AlignmentHolder.Companion.getClass();
                androidx.compose.ui.layout.v.a.p(scope, leading, 0, AlignmentConstants.centerVertically.align(leading.v_2, height));
            }
            if (trailing != null) {
                int trailingX = width - trailing.c;
                AlignmentHolder.Companion.getClass();
                androidx.compose.ui.layout.v.a.p(scope, trailing, trailingX, AlignmentConstants.centerVertically.align(trailing.v_2, height));
            }
            int secondaryY;
            // In single-line mode the secondary item is centered; otherwise it takes topY.
            if (singleLine) {
                AlignmentHolder.Companion.getClass();
                secondaryY = AlignmentConstants.centerVertically.align(secondary.v_2, height);
            } else {
                secondaryY = topY;
            }
            float topPadding = androidx.compose.material.a0.a_4;
            androidx.compose.ui.layout.v.a.p(scope, secondary, leading != null ? leading.c : 0, secondaryY);
            if (tertiary != null) {
                // In single-line mode topY is overwritten with the tertiary item's own centered Y;
                // otherwise the tertiary item shares the top padding with the secondary item.
                if (singleLine) {
                    AlignmentHolder.Companion.getClass();
                    topY = AlignmentConstants.centerVertically.align(tertiary.v_2, height);
                }
                androidx.compose.ui.layout.v.a.p(scope, tertiary, leading != null ? leading.c : 0, topY);
            }
        }
        return Unit.INSTANCE;
    }
}
