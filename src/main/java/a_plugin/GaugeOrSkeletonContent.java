/*
 * Holds the arguments of one of two composable calls and replays that call when invoked with a
 * Composer and an Integer. The constructor used fixes kind. The constructor taking the Modifier
 * first sets 0 and renders the gauge with extra as a second list. The one taking the list first
 * sets 1 and renders skeleton text lines with extra as ButtonColors.
 */
package a_plugin;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.gauge.GaugeKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.skeleton.SkeletonComponentsKt;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class GaugeOrSkeletonContent implements Function2 {
    /**
     * Typed as Object because its meaning depends on kind; the casts in invoke hold only because
     * each constructor stores the matching type.
     */
    public final Object extra;
    public final Modifier modifier;
    public final float endValue;
    public final int firstCount;
    public final float startValue;
    public final int secondCount;
    public final List items;
    public final int kind;

    public GaugeOrSkeletonContent(Modifier modifier, List list2, List list3, float f, float f2, int i, int i2) {
        this.kind = 0;
        this.modifier = modifier;
        this.items = list2;
        this.extra = list3;
        this.startValue = f;
        this.endValue = f2;
        this.firstCount = i;
        this.secondCount = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                // Unboxing the second argument throws NullPointerException when it is null.
                int intValue = (Integer) obj2;
                return GaugeKt.invokeGauge(this.modifier, this.items, (List) this.extra, this.startValue, this.endValue, this.firstCount, this.secondCount, composer, intValue);
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = (Integer) obj2;
                return SkeletonComponentsKt.skeletonTextLinesLambda(this.items, this.modifier, this.startValue, this.endValue, (ButtonColors) this.extra, this.firstCount, this.secondCount, composer2, intValue2);
        }
    }

    public GaugeOrSkeletonContent(List list2, Modifier modifier, float f, float f2, ButtonColors buttonColors, int i, int i2) {
        this.kind = 1;
        this.items = list2;
        this.modifier = modifier;
        this.startValue = f;
        this.endValue = f2;
        this.extra = buttonColors;
        this.firstCount = i;
        this.secondCount = i2;
    }
}
