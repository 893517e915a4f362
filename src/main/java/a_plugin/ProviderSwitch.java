/*
 * Zero-argument supplier whose kind, fixed at construction, selects one of thirty branches. Most
 * branches return a kotlinx.serialization serializer or descriptor for module, quiz, route, state
 * or list types. A few return the values of module UI helper functions, and the rest return Unit.
 */
package a_plugin;

import com.evromex.android.foundation.presentation.mvp.MvpActivity;
import com.garrorio.mobile.plugin.mg.development.settings.MyGoalsDevSettingsRoute;
import com.garrorio.mobile.plugin.mg.mygoals.data.programs.models.ModuleDto;
import com.garrorio.mobile.plugin.mg.mygoals.data.programs.models.MultipleChoiceQuizDto;
import com.garrorio.mobile.plugin.mg.mygoals.domain.goalfitstate.MyGoalsGoalFitState;
import com.garrorio.mobile.plugin.mg.mygoals.domain.programstate.MyGoalsProgramState;
import com.garrorio.mobile.plugin.mg.mygoals.domain.programstate.MyGoalsProgramStatus;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.navigation2.MyGoalsDailyGuidanceDemoRoute;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.navigation2.MyGoalsDemoRoute;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.navigation2.MyGoalsRegenerationIndexDemoRoute;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.navigation2.MyGoalsTodayDemoRoute;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.navigation.MultiChoiceRoute;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.detail.ui.ModuleDetailKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.detail.ui.ModuleDetailSkeletonKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.module.ui.ModulesItemKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.internal.ArrayListSerializer;

public final class ProviderSwitch implements Function0 {
    /**
     * Values 0 to 28 each map to their own branch. 29 and any value outside that range, negatives
     * included, fall to the default MyGoalsTodayDemoRoute serializer.
     */
    public final int kind;

    public ProviderSwitch(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            // Cases 0, 1, 2 and 9 return whatever the named ModuleDetailKt, ModuleDetailSkeletonKt
            // and ModulesItemKt functions return.
            case 0:
                return ModuleDetailKt.noOpContainerCallback();
            case 1:
                return ModuleDetailKt.noOpContainerReset();
            case 2:
                return ModuleDetailSkeletonKt.emptyAction();
            // Cases 3 to 8 alternate between two ModuleDto classes. Odd cases use the imported
            // programs.models ModuleDto, and even cases use the fully qualified module.models
            // ModuleDto. Each class supplies a list, an item and a plain serializer.
            case 3:
                return ModuleDto.createListSerializer();
            case 4:
                return com.garrorio.mobile.plugin.mg.mygoals.data.module.models.ModuleDto.createSerializer();
            case 5:
                return ModuleDto.createItemSerializer();
            case 6:
                return com.garrorio.mobile.plugin.mg.mygoals.data.module.models.ModuleDto.createItemSerializer();
            case 7:
                return ModuleDto.createSerializer();
            case 8:
                return com.garrorio.mobile.plugin.mg.mygoals.data.module.models.ModuleDto.createListSerializer();
            case 9:
                return ModulesItemKt.previewShowAllNoop();
            case 10:
                // Builds a class descriptor with serial name kotlinx.datetime.MonthBased and no
                // type parameters, with DialogAction(25) passed as the builder block that adds its
                // elements.
                return SerialDescriptorsKt.buildClassSerialDescriptor("kotlinx.datetime.MonthBased", new SerialDescriptor[0], new DialogAction(25));
            case 11:
                return MultiChoiceRoute.createSerializer();
            case 12:
                return MultipleChoiceQuizDto.statusSerializer();
            case 13:
                return MultipleChoiceQuizDto.answerOptionsSerializer();
            case 14:
                // Cases 14 through 17 produce no value of their own and return Unit.
                int i = MvpActivity.NO_FLAGS;
                return Unit.INSTANCE;
            case 15:
                return Unit.INSTANCE;
            case 16:
                int i2 = BasePresenter.DEFAULT_ERROR_ICON;
                return Unit.INSTANCE;
            case 17:
                int i3 = BasePresenter.DEFAULT_ERROR_ICON;
                return Unit.INSTANCE;
            case 18:
                MyDayEnhancedDto.Companion companion = MyDayEnhancedDto.Companion;
                // Returns a list serializer that handles each element with
                // PlannedRecipeEntrySerializer.INSTANCE.
                return new ArrayListSerializer<>(PlannedRecipeEntrySerializer.INSTANCE);
            case 19:
                // Cases 19 to 28 fetch serializers for the demo and dev-settings routes and for
                // the goal-fit and program state types. The goal-fit state has one for the sealed
                // type and one for each of its three subtypes.
                return MyGoalsDailyGuidanceDemoRoute.createSerializer();
            case 20:
                return MyGoalsDemoRoute.createObjectSerializer();
            case 21:
                return MyGoalsDevSettingsRoute.createSerializer();
            case 22:
                return MyGoalsGoalFitState.createSealedSerializer();
            case 23:
                return MyGoalsGoalFitState.Hidden.createHiddenSerializer();
            case 24:
                return MyGoalsGoalFitState.Loading.createLoadingSerializer();
            case 25:
                return MyGoalsGoalFitState.Success.createSuccessSerializer();
            case 26:
                return MyGoalsProgramState.statusSerializer();
            case 27:
                return MyGoalsProgramStatus.createEnumSerializer();
            case 28:
                return MyGoalsRegenerationIndexDemoRoute.createSerializer();
            default:
                return MyGoalsTodayDemoRoute.createSerializer();
        }
    }
}
