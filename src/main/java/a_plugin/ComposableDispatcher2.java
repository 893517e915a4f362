/*
 * Acts as one Function2 that takes a Composer and an Integer and runs one of thirty composable
 * bodies, picked by id. The stored argument is passed as the first parameter. Every case except 12
 * forwards to a function in another class and returns its result. Case 12 builds a row inline: a
 * difficulty title, a chef-hat icon and a text resolved from the argument. The id given at
 * construction fixes which body runs on every call.
 */
package a_plugin;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.q;

import com.garrorio.mobile.plugin.core.development.settings.ui.devsettings.components.DevSectionContainerKt;
import com.garrorio.mobile.plugin.core.development.settings.ui.devsettings.components.EnvironmentSectionKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.DemoTopBarKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.FSBBannerKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.input.DateTextFieldKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.skeleton.mealanalysis.DishIdentificationResultSkeletonKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.DashboardScreenKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.entrypoint.foryou.icon.composables.EntryPointComposableKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.components.FlexOptionEmptyComponentKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.components.FlexOptionItemSkeletonKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.dishidentification.composables.DishIdentificationResultKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.dateInput.DateInputScreenKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui.tactics.foodvariety.DonutGraphKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableDispatcher2 implements Function2 {
    /**
     * Passed unchanged to the chosen body. Case 12 resolves it as a string resource id.
     */
    public final int argument;
    /**
     * Selects the body in invoke. It is final, so each instance always runs the same case.
     */
    public final int id;

    /**
     * Takes the argument first and the id second. Swapping them at a call site silently runs a
     * different body with a wrong argument.
     */
    public ComposableDispatcher2(int argument, int id) {
        this.id = id;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // In every case obj must be a Composer and obj2 an Integer, or the casts throw
        // ClassCastException. Ids 0 to 28 each pick their own body, and any other value, negatives
        // included, runs the default.
        switch (this.id) {
            case 0:
                return DashboardScreenKt.p(this.argument, (Composer) obj, (Integer) obj2);
            case 1:
                return DashboardScreenKt.o(this.argument, (Composer) obj, (Integer) obj2);
            case 2:
                return DashboardScreenKt.e(this.argument, (Composer) obj, (Integer) obj2);
            case 3:
                return DashboardScreenKt.b(this.argument, (Composer) obj, (Integer) obj2);
            case 4:
                return DashboardScreenKt.k(this.argument, (Composer) obj, (Integer) obj2);
            case 5:
                return DashboardScreenKt.y(this.argument, (Composer) obj, (Integer) obj2);
            case 6:
                return DateInputScreenKt.f(this.argument, (Composer) obj, (Integer) obj2);
            case 7:
                return DateTextFieldKt.e(this.argument, (Composer) obj, (Integer) obj2);
            case 8:
                return DemoTopBarKt.b(this.argument, (Composer) obj, (Integer) obj2);
            case 9:
                return DemoTopBarKt.d(this.argument, (Composer) obj, (Integer) obj2);
            case 10:
                return DevSectionContainerKt.b(this.argument, (Composer) obj, (Integer) obj2);
            case 11:
                // Fully qualified because a class with the same simple name, from another package,
                // is imported for case 10.
                return com.garrorio.mobile.plugin.mg.development.settings.ui.components.DevSectionContainerKt.b(this.argument, (Composer) obj, (Integer) obj2);
            case 12:
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                // Only the low two bits of the Integer feed shouldCompose. For example, 2 gives z
                // false and i 0, while 3 gives z true and i 1.
                boolean z = (intValue & 3) != 2;
                int i = intValue & 1;
                ComposerBackend composerImpl = (ComposerBackend) composer;
                // When shouldCompose returns false, the else branch skips to the group end and
                // emits nothing.
                if (composerImpl.shouldCompose(i, z)) {
                    ComposableDefaultValue key = ComposableSingletons2.EMPTY;
                    // The title comes from a fixed string resource. It is tagged difficultyTitle
                    // and drawn in the label style with the primary content color.
                    String title = PluginHelpers.getString(composerImpl, com.garrorio.evromex.R.string.tmde_recipe_label_difficulty);
                    Modifier modifier = MiscUtils2.testTag(ModifierCompanion.INSTANCE, "difficultyTitle");
                    q textStyle = ContextProvider.typography(composerImpl).labelStyle;
                    TextComposables.text(title, modifier, MaterialThemeAccess.colors(composerImpl).content.primary, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composerImpl, 48, 0, 131064);
                    // The padding modifier gets spacing_2s as its second value and zeros for the
                    // others. It is applied to the row node below, not to the title.
                    Modifier paddedModifier = PaddingModifiers.padding(ModifierCompanion.INSTANCE, 0.0f, UtilsKt2.dimension(composerImpl, com.garrorio.evromex.R.dimen.spacing_2s), 0.0f, 0.0f, 13);
                    AlignmentHolder.INSTANCE.getClass();
                    AlignmentBias.Vertical alignment = AlignmentConstants.CENTER_VERTICALLY;
                    MultiTypeFunction arrangement = ArrangementConstants.DEFAULT;
                    // The row policy is spaced by spacing_1s and aligned with the vertical
                    // alignment read just above.
                    MeasurePolicyResult measurePolicy = ViewHelpers.rowPolicy(com.garrorio.evromex.R.dimen.spacing_1s, composerImpl, alignment, composerImpl, 48);
                    // Hash, local map and materialized modifier are gathered before the node
                    // starts, because they are written onto it right after.
                    int hashCode = Long.hashCode(composerImpl.keyHash);
                    o99 localMap = composerImpl.currentLocalMap();
                    Modifier materializedModifier = androidx.compose.ui.a.c(composerImpl, paddedModifier);
                    ComposeUiNodeFactory.INSTANCE.getClass();
                    ComposeNodeFactory nodeFactory = androidx.compose.ui.node.b.b;
                    // A missing applier is reported and the call ends with a throw, so no node is
                    // started.
                    if (composerImpl.applier == null) {
                        ComposeCheck.reportInvalidApplier();
                        throw null;
                    }
                    // startNode pairs with the endNode(true) at the end of this branch. The icon
                    // and the two texts emitted between them belong to this node.
                    composerImpl.startNode();
                    // Creates the node on first insertion. On later passes it reuses the existing
                    // node, and the set calls below update it.
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory);
                    } else {
                        composerImpl.useNode();
                    }
                    // These writes come after the node is created or reused and before any child
                    // is emitted: measure policy, local map, hash, the on-create step, then the
                    // modifier.
                    ComposeHelpers.set(composerImpl, measurePolicy, androidx.compose.ui.node.b.f_2);
                    ComposeHelpers.set(composerImpl, localMap, androidx.compose.ui.node.b.e);
                    ComposeHelpers.setHash(composerImpl, hashCode, androidx.compose.ui.node.b.g);
                    ComposeHelpers.applyOnCreate(composerImpl, androidx.compose.ui.node.b.h);
                    ComposeHelpers.set(composerImpl, materializedModifier, androidx.compose.ui.node.b.d);
                    // The chef-hat icon is tagged difficultyIcon and sized by size_32x32, with
                    // null passed as the second argument.
                    IconComposables.icon(PainterResources.painter(com.garrorio.evromex.R.drawable.ic_chef_hut_light, composerImpl, 0), null,
                            SizeModifiers.size(MiscUtils2.testTag(ModifierCompanion.INSTANCE, "difficultyIcon"), UtilsKt2.dimension(composerImpl, com.garrorio.evromex.R.dimen.size_32x32)),
                            MaterialThemeAccess.colors(composerImpl).content.primary, composerImpl, 56, 0);
                    // The stored argument is resolved here as a string resource, so any caller
                    // using case 12 must pass a valid resource id.
                    String difficulty = PluginHelpers.getString(composerImpl, this.argument);
                    q textStyle2 = ContextProvider.typography(composerImpl).bodyStyle;
                    long color = MaterialThemeAccess.colors(composerImpl).content.primary;
                    TextComposables.text(difficulty, MiscUtils2.testTag(ModifierCompanion.INSTANCE, "difficultyText"), color, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle2, composerImpl, 48, 0, 131064);
                    // Closes the node opened by startNode. Leaving it out would leave the row open
                    // for later emissions.
                    composerImpl.endNode(true);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                // Case 12 returns Unit whether it composed or skipped.
                return Unit.INSTANCE;
            case 13:
                return DishIdentificationResultKt.d(this.argument, (Composer) obj, (Integer) obj2);
            case 14:
                return DishIdentificationResultKt.I(this.argument, (Composer) obj, (Integer) obj2);
            case 15:
                return DishIdentificationResultSkeletonKt.b(this.argument, (Composer) obj, (Integer) obj2);
            case 16:
                return DishIdentificationResultSkeletonKt.e(this.argument, (Composer) obj, (Integer) obj2);
            case 17:
                return DishIdentificationResultSkeletonKt.c(this.argument, (Composer) obj, (Integer) obj2);
            case 18:
                return DishIdentificationResultSkeletonKt.d(this.argument, (Composer) obj, (Integer) obj2);
            case 19:
                return DonutGraphKt.a(this.argument, (Composer) obj, (Integer) obj2);
            case 20:
                return EntryPointComposableKt.c(this.argument, (Composer) obj, (Integer) obj2);
            case 21:
                return EntryPointComposableKt.a(this.argument, (Composer) obj, (Integer) obj2);
            case 22:
                return EntryPointComposableKt.f(this.argument, (Composer) obj, (Integer) obj2);
            case 23:
                return EnvironmentSectionKt.b(this.argument, (Composer) obj, (Integer) obj2);
            case 24:
                // Fully qualified for the same reason as case 11: another EnvironmentSectionKt is
                // imported for case 23.
                return com.garrorio.mobile.plugin.mg.development.settings.ui.components.EnvironmentSectionKt.d(this.argument, (Composer) obj, (Integer) obj2);
            case 25:
                return FSBBannerKt.f(this.argument, (Composer) obj, (Integer) obj2);
            case 26:
                return FSBBannerKt.c(this.argument, (Composer) obj, (Integer) obj2);
            case 27:
                return FlexOptionEmptyComponentKt.b(this.argument, (Composer) obj, (Integer) obj2);
            case 28:
                return FlexOptionItemSkeletonKt.b(this.argument, (Composer) obj, (Integer) obj2);
            default:
                // Covers id 29 and every id outside 0 to 28.
                return FlexOptionItemSkeletonKt.a(this.argument, (Composer) obj, (Integer) obj2);
        }
    }
}
