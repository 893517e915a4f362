/*
 * Turns two stored arguments into a two-argument callback that a composer invokes, and forwards
 * them to one of seven composable targets chosen by kind. Cases 0 to 2 and the default case set
 * the lowest bit of the stored flags and pass the result through ChangedBits.updateChangedFlags
 * before calling the target. Those cases unbox the integer argument and then discard it. Cases 3
 * to 5 instead hand the raw flags, the composer and the unboxed integer to a helper, and return
 * whatever that helper returns.
 */
package a_plugin;

import androidx.compose.runtime.Composer;

import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.common.TimePeriod;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.common.TimePeriodSelectionKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.regenerationindex.models.RegenerationIndexUiState;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.regenerationindex.models.RegenerationZone;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.regenerationindex.ui.RegenerationIndexKt;
import com.evromex.android.foryou.presentation.hero.composable.RecommendationsHeroSectionKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeLambdaWrapper3 implements Function2 {
    /**
     * Chooses the target in invoke. Values 0 to 5 pick their own case, and every other value falls
     * to the default branch, which treats first as an androidx.compose.animation.core.f.
     */
    public final int kind;
    /**
     * Each case casts first and second to its target's parameter types. A kind paired with
     * arguments of other types therefore fails with ClassCastException when invoked.
     */
    public final Object first;
    public final Object second;
    /**
     * These flags are given once at construction and reused unchanged on every invocation.
     */
    public final int changedFlags;

    public ComposeLambdaWrapper3(Object first, Object second, int changedFlags, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        switch (this.kind) {
            case 0: {
                NavigationBadgeItem item = (NavigationBadgeItem) this.first;
                Function1 lambda = (Function1) this.second;
                Composer composer = (Composer) arg1;
                ((Integer) arg2).intValue();
                ProfileComposables.ProfileDivider(item, lambda, composer, ChangedBits.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 1: {
                ComposableContent content = (ComposableContent) this.first;
                Function2 lambda2 = (Function2) this.second;
                Composer composer2 = (Composer) arg1;
                ((Integer) arg2).intValue();
                WordBoundaryFinder.renderContent(content, lambda2, composer2, ChangedBits.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 2: {
                ForYouContent.Hero hero = (ForYouContent.Hero) this.first;
                AnimatedState state = (AnimatedState) this.second;
                Composer composer3 = (Composer) arg1;
                ((Integer) arg2).intValue();
                RecommendationsHeroSectionKt.RecommendationsHeroSection(hero, state, composer3, ChangedBits.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 3: {
                // Unlike cases 0 to 2, this case passes the flags unmodified and returns the
                // helper's result instead of Unit.
                return RegenerationIndexKt.renderRegenerationIndexHeading((RegenerationIndexUiState) this.first, (RegenerationZone) this.second, this.changedFlags, (Composer) arg1, ((Integer) arg2).intValue());
            }
            case 4: {
                return RegenerationIndexKt.renderRegenerationIndexChart((RegenerationIndexUiState) this.first, (Function1) this.second, this.changedFlags, (Composer) arg1, ((Integer) arg2).intValue());
            }
            case 5: {
                return TimePeriodSelectionKt.invokeSelection((TimePeriod) this.first, (Function1) this.second, this.changedFlags, (Composer) arg1, ((Integer) arg2).intValue());
            }
            default: {
                androidx.compose.animation.core.f lambda3 = (androidx.compose.animation.core.f) this.first;
                Composer composer4 = (Composer) arg1;
                ((Integer) arg2).intValue();
                int updated = ChangedBits.updateChangedFlags(this.changedFlags | 1);
                // The default case passes second through without a cast, so its type is left to
                // the target's a method.
                lambda3.a(this.second, composer4, updated);
                return Unit.INSTANCE;
            }
        }
    }
}
