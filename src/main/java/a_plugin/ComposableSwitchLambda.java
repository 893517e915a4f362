/*
 * Packs one composable call per kind into a two-argument function that takes a Composer and change
 * bits, so one class can fill several content slots that need only a Modifier. invoke switches on
 * kind. Kind 0 draws the loading overlay, and kinds 1 to 11 each call a different icon, skeleton,
 * divider or preview composable. Any other kind draws the version-info section. Every branch
 * except kinds 6 and 9 returns Unit.
 */
package a_plugin;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.garrorio.mobile.core.internal.plugins.devsettings.CoreDevSettingsViewKt2;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.goalfit.score.ui.ScoreLoadingSkeletonKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.details.ui.ProgramDetailsContentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableSwitchLambda implements Function2 {
    public final int kind;
    public final Modifier modifier;

    /**
     * Stores the modifier that every branch passes on and the kind that picks the branch.
     */
    public ComposableSwitchLambda(Modifier modifier, int kind) {
        this.kind = kind;
        this.modifier = modifier;
    }

    /**
     * Takes an extra int between modifier and kind that is not stored, so it builds the same
     * object as the two-argument form.
     */
    public ComposableSwitchLambda(Modifier modifier, int unused, int kind) {
        this.kind = kind;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        Integer changed = (Integer) changedArg;
        int flags;
        switch (kind) {
            // Reached for any kind outside 0 to 11, even though it is written first, because Java
            // matches the numbered cases before falling back to default.
            default: {
                // Reading the change bits throws NullPointerException if changedArg is null. The
                // flags passed on come from ChangedBits.computeChanged with a fixed argument,
                // which is 7 here and 1 in most other branches.
                changed.intValue();
                flags = ChangedBits.computeChanged(7);
                VersionInfoComposables.VersionInfoSection(this.modifier, composer, flags);
                return Unit.INSTANCE;
            }
            case 11: {
                changed.intValue();
                flags = ChangedBits.computeChanged(7);
                androidx.compose.material3.v2.e(this.modifier, composer, flags);
                return Unit.INSTANCE;
            }
            case 10: {
                changed.intValue();
                flags = ChangedBits.computeChanged(1);
                IngredientIcons.IngredientsIcon(this.modifier, composer, flags);
                return Unit.INSTANCE;
            }
            case 9: {
                // Kinds 9 and 6 pass the caller's change bits straight through and return whatever
                // the callee returns instead of Unit.
                return ScoreLoadingSkeletonKt.skeletonContent(this.modifier, composer, changed.intValue());
            }
            case 8: {
                changed.intValue();
                flags = ChangedBits.computeChanged(1);
                HealthCheckComposables.HealthCheckDivider(this.modifier, composer, flags);
                return Unit.INSTANCE;
            }
            case 7: {
                changed.intValue();
                flags = ChangedBits.computeChanged(1);
                BentoGridUi.bentoGridPreview(this.modifier, composer, flags);
                return Unit.INSTANCE;
            }
            case 6: {
                return ProgramDetailsContentKt.invokeProgramDetailsSkeletonBody(this.modifier, composer, changed.intValue());
            }
            case 5: {
                changed.intValue();
                flags = ChangedBits.computeChanged(1);
                MetadataUtils.ChefHatIcon(this.modifier, composer, flags);
                return Unit.INSTANCE;
            }
            case 4: {
                changed.intValue();
                flags = ChangedBits.computeChanged(1);
                NotificationScreens.LoadingIndicator(this.modifier, composer, flags);
                return Unit.INSTANCE;
            }
            case 3: {
                changed.intValue();
                flags = ChangedBits.computeChanged(1);
                PluginHelpers.LottieSkeletonAnimation(this.modifier, composer, flags);
                return Unit.INSTANCE;
            }
            case 2: {
                changed.intValue();
                flags = ChangedBits.computeChanged(1);
                ComposableTextKt.errorIcon(this.modifier, composer, flags);
                return Unit.INSTANCE;
            }
            case 1: {
                changed.intValue();
                flags = ChangedBits.computeChanged(1);
                DevicesAndAccessoriesContent.CaretRightIcon(this.modifier, composer, flags);
                return Unit.INSTANCE;
            }
            // Kind 0 has no statements here, so it leaves the switch and reaches the loading
            // overlay call below.
            case 0:
        }
        changed.intValue();
        flags = ChangedBits.computeChanged(7);
        CoreDevSettingsViewKt2.LoadingOverlay(this.modifier, composer, flags);
        return Unit.INSTANCE;
    }
}
