/*
 * A one-argument callback carrying a padding value, with kind picking its use. Kind 0 passes it
 * with a LayerScope to applyCardGraphicsLayer. Kind 1 passes it with a LayoutDirectionHolder to
 * horizontalOffset. Any other kind fills a PropertyBuilder with the name padding and the value
 * boxed in a DpBox, then returns Unit.
 */
package a_plugin;

import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.analysis.composables.MealAnalysisAnalyzingOverlayKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.approachselection.ApproachSelectionScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PaddingLambda implements Function1 {
    public final int kind;
    public final float padding;

    public PaddingLambda(float padding, int kind) {
        this.kind = kind;
        this.padding = padding;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (kind) {
            case 0:
                return ApproachSelectionScreenKt.applyCardGraphicsLayer(padding, (LayerScope) argument);
            case 1:
                return MealAnalysisAnalyzingOverlayKt.horizontalOffset(padding, (LayoutDirectionHolder) argument);
            default:
                {
                    PropertyBuilder builder = (PropertyBuilder) argument;
                    builder.name = "padding";
                    builder.value = new DpBox(padding);
                    return Unit.INSTANCE;
                }
        }
    }
}
