/*
 * A Function0 that returns one value per index, where the index is fixed at construction. Indices
 * 0 to 21 and 23 to 27 return whatever the named static accessor on a composable singleton holder
 * returns. Index 22, index 28 and every other value return Unit after reading an object's INSTANCE
 * field. The index never changes, so a given instance runs the same branch on every call.
 */
package a_plugin;

import com.garrorio.mobile.plugin.mg.development.settings.ui.ComposableSingletons$CoreDevSettingsViewKt;
import com.garrorio.mobile.plugin.mg.development.settings.ui.components.ComposableSingletons$EnvironmentSectionKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.input.ComposableSingletons$DateTextFieldKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dailyguidance.ui.ComposableSingletons$DailyGuidanceWeightEntrySheetKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.ComposableSingletons$DashboardScreenKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.dishidentification.composables.ComposableSingletons$DishIdentificationResultKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.dateInput.ComposableSingletons$DateInputScreenKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.freetext.ComposableSingletons$FreeTextScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ComposableAccessor implements Function0 {
    public final int index;

    public ComposableAccessor(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        // The switch is the whole mapping. A new value needs a case number that doesn't collide
        // with the existing ones, because the default branch quietly takes any unknown number.
        switch (index) {
            case 0:
                return ComposableSingletons$CoreDevSettingsViewKt.onResetAction();

            case 1:
                return ComposableSingletons$DailyGuidanceWeightEntrySheetKt.ignoreWeightSheetFirstAction();

            case 2:
                return ComposableSingletons$DailyGuidanceWeightEntrySheetKt.ignoreWeightSheetSecondAction();

            case 3:
                return ComposableSingletons$DashboardScreenKt.noOpPreviewSupplier();

            case 4:
                return ComposableSingletons$DashboardScreenKt.noOpPreviewActionB();

            case 5:
                return ComposableSingletons$DashboardScreenKt.noOpPreviewActionA();

            case 6:
                return ComposableSingletons$DashboardScreenKt.noOpPreviewCallback();

            case 7:
                return ComposableSingletons$DateInputScreenKt.emptyAction2();

            case 8:
                return ComposableSingletons$DateInputScreenKt.emptyAction3();

            case 9:
                return ComposableSingletons$DateInputScreenKt.emptyAction4();

            case 10:
                return ComposableSingletons$DateInputScreenKt.emptyAction5();

            case 11:
                return ComposableSingletons$DateInputScreenKt.emptyAction6();

            case 12:
                return ComposableSingletons$DateInputScreenKt.emptyAction7();

            case 13:
                return ComposableSingletons$DateInputScreenKt.emptyAction9();

            // Indices 14 and 15 come from the date text field holder, and 16 to 19 from the dish
            // identification result holder. Within a holder the order does not follow the accessor
            // names: 18 maps to noOpAction, which sits between noOpSecond and noOpThird.
            case 14:
                return ComposableSingletons$DateTextFieldKt.noOpCallback();

            case 15:
                return ComposableSingletons$DateTextFieldKt.noOpSecondaryCallback();

            case 16:
                return ComposableSingletons$DishIdentificationResultKt.noOpFirst();

            case 17:
                return ComposableSingletons$DishIdentificationResultKt.noOpSecond();

            case 18:
                return ComposableSingletons$DishIdentificationResultKt.noOpAction();

            case 19:
                return ComposableSingletons$DishIdentificationResultKt.noOpThird();

            case 20:
                return ComposableSingletons$EnvironmentSectionKt.noOpEnvironmentCallback();

            // Two holder classes share the simple name of the environment section. This one is in
            // a different package from the one used by case 20, so it is written fully qualified.
            case 21:
                return com.garrorio.mobile.plugin.core.development.settings.ui.devsettings.components.ComposableSingletons$EnvironmentSectionKt.onEnvironmentDismissed();

            case 22: {
                // Reading INSTANCE makes the JVM initialize DefaultCallbacks on first use. The
                // value itself is discarded and Unit is returned.
                DefaultCallbacks instance = DefaultCallbacks.INSTANCE;
                return Unit.INSTANCE;
            }

            case 23:
                return ComposableSingletons$FreeTextScreenKt.ignoreBack();

            case 24:
                return ComposableSingletons$FreeTextScreenKt.ignoreSkip();

            case 25:
                return ComposableSingletons$FreeTextScreenKt.ignoreContinue();

            case 26:
                return ComposableSingletons$FreeTextScreenKt.ignoreSave();

            case 27:
                return ComposableSingletons$FreeTextScreenKt.ignoreDismiss();

            case 28: {
                FreeTextPreviewDefaults instance = FreeTextPreviewDefaults.INSTANCE;
                return Unit.INSTANCE;
            }

            // This branch does the same as case 28. So index 28, negative indices and anything
            // above 28 all return Unit; new ComposableAccessor(40).invoke() gives Unit.
            default: {
                FreeTextPreviewDefaults instance = FreeTextPreviewDefaults.INSTANCE;
                return Unit.INSTANCE;
            }
        }
    }
}
