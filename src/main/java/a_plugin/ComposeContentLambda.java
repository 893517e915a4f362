/*
 * A Compose content lambda with two bodies chosen by kind. Each emits a layout node whose measure
 * policy is built from a spaced arrangement and the horizontal alignment. Kind 0 uses the
 * spacing_2s gap and draws a PlaceholderBox driven by whether the state is RecipeLoadingState. It
 * then nests a surface whose content is a new instance of this class with kind 1. Kind 1 uses
 * spacing_0_5s and renders either four placeholder rows while loading, or one ingredient row per
 * item of a RecipeResult. The outer body hands the same data and showBorder down to the inner one.
 */
package a_plugin;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

public final class ComposeContentLambda implements Function2 {
    /**
     * 0 selects the outer body; any other value selects the inner body.
     */
    public final int kind;
    public final RecipeTopAppBarState data;
    /**
     * Forwarded from kind 0 to its nested kind 1 lambda, which passes it to every ingredient row.
     */
    public final boolean showBorder;

    public ComposeContentLambda(RecipeTopAppBarState data, boolean showBorder, int kind) {
        this.kind = kind;
        this.data = data;
        this.showBorder = showBorder;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        int kind = this.kind;
        RecipeTopAppBarState data = this.data;
        switch (kind) {
            case 0:
                {
                    Composer composer = (Composer) composerObject;
                    int changedFlags = (Integer) changedObject;
                    // changed is false only when the low two bits are exactly 2, and bit 0 becomes
                    // forceFlag. Example: 2 gives changed false and force 0, 3 gives changed true
                    // and force 1, and 0 gives changed true and force 0.
                    boolean changed = (changedFlags & 3) != 2;
                    int forceFlag = changedFlags & 1;
                    RuntimeComposer runtime = (RuntimeComposer) composer;
                    // When shouldExecute declines, the else branch skips to the group end, so the
                    // content emitted earlier stays in place.
                    if (runtime.shouldExecute(forceFlag, changed)) {
                        ComposableDefaultValue defaultValue = ComposableSingletons2.defaultValue;
                        MultiTypeFunction arrangements = ArrangementConstants.INSTANCE;
                        SpacedArrangement arrangement = ArrangementConstants.spacedBy(
                                UtilsKt2.dimenDp(runtime, com.garrorio.evromex.R.dimen.spacing_2s));
                        AlignmentHolder.INSTANCE.getClass();
                        ComposeMeasurePolicy measurePolicy = ComposableStateFactory.rememberPair(arrangement,
                                AlignmentConstants.horizontalAlignment, runtime, 0);
                        // The key hash, the current composition locals and the modifier are read
                        // before the node starts, so the update calls below can write them into
                        // it.
                        int hashCode = Long.hashCode(runtime.compositeKeyHash);
                        LocalValueMap localMap = runtime.currentCompositionLocalMap();
                        Modifier modifier = androidx.compose.ui.a.c(runtime, ModifierCompanion.INSTANCE);
                        ComposeUiNodeHolder.factory.getClass();
                        ComposeNodeFactory nodeFactory = androidx.compose.ui.node.b.b;
                        // A node cannot be emitted without an applier. throwMissingApplier is the
                        // error path, and throw null ends the path if it returns.
                        if (runtime.applier == null) {
                            ComposeCheck.throwMissingApplier();
                            throw null;
                        }
                        // Starts a reusable node group, then creates a node through nodeFactory
                        // when runtime.inserting is set, and otherwise reuses the current one.
                        runtime.startReusableNode();
                        if (runtime.inserting) {
                            runtime.createNode(nodeFactory);
                        } else {
                            runtime.useNode();
                        }
                        // These writes must follow the create-or-reuse step and come before any
                        // children, because they target the node just started.
                        Checks.updateRemembered(runtime, measurePolicy, androidx.compose.ui.node.b.f_2);
                        Checks.updateRemembered(runtime, localMap, androidx.compose.ui.node.b.e);
                        Checks.updateSetValue(runtime, hashCode, androidx.compose.ui.node.b.g);
                        Checks.updateWithInvalidate(runtime, androidx.compose.ui.node.b.h);
                        Checks.updateRemembered(runtime, modifier, androidx.compose.ui.node.b.d);
                        // A plain type test, so every state other than RecipeLoadingState,
                        // including RecipeResult, passes false here.
                        boolean loading = data instanceof RecipeLoadingState;
                        float strokeWidth = ProgressDefaults.strokeWidth;
                        ColorSchemes.INSTANCE.getClass();
                        PlaceholderBox.render(loading, null, 0.0F, strokeWidth, null, ColorSchemes.defaultStyle, runtime,
                                199680, 22);
                        // The surface content is this class again with kind 1, wrapped under a
                        // fixed group key so the runtime can match the lambda across
                        // recompositions.
                        ComposeSurface.show(null, ComposableLambdaFactory2.composableLambda(-1268938604,
                                new ComposeContentLambda(data, showBorder, 1), runtime), runtime, 48);
                        runtime.endGroup(true);
                    } else {
                        runtime.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) composerObject;
                    int changedFlags = (Integer) changedObject;
                    boolean changed = (changedFlags & 3) != 2;
                    int forceFlag = changedFlags & 1;
                    RuntimeComposer runtime = (RuntimeComposer) composer;
                    if (runtime.shouldExecute(forceFlag, changed)) {
                        ComposableDefaultValue defaultValue = ComposableSingletons2.defaultValue;
                        MultiTypeFunction arrangements = ArrangementConstants.INSTANCE;
                        // Same node setup as kind 0, but with the tighter spacing_0_5s gap between
                        // children.
                        SpacedArrangement arrangement = ArrangementConstants.spacedBy(
                                UtilsKt2.dimenDp(runtime, com.garrorio.evromex.R.dimen.spacing_0_5s));
                        AlignmentHolder.INSTANCE.getClass();
                        ComposeMeasurePolicy measurePolicy = ComposableStateFactory.rememberPair(arrangement,
                                AlignmentConstants.horizontalAlignment, runtime, 0);
                        int hashCode = Long.hashCode(runtime.compositeKeyHash);
                        LocalValueMap localMap = runtime.currentCompositionLocalMap();
                        ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
                        Modifier modifier = androidx.compose.ui.a.c(runtime, modifierCompanion);
                        ComposeUiNodeHolder.factory.getClass();
                        ComposeNodeFactory nodeFactory = androidx.compose.ui.node.b.b;
                        if (runtime.applier == null) {
                            ComposeCheck.throwMissingApplier();
                            throw null;
                        }
                        runtime.startReusableNode();
                        if (runtime.inserting) {
                            runtime.createNode(nodeFactory);
                        } else {
                            runtime.useNode();
                        }
                        Checks.updateRemembered(runtime, measurePolicy, androidx.compose.ui.node.b.f_2);
                        Checks.updateRemembered(runtime, localMap, androidx.compose.ui.node.b.e);
                        Checks.updateSetValue(runtime, hashCode, androidx.compose.ui.node.b.g);
                        Checks.updateWithInvalidate(runtime, androidx.compose.ui.node.b.h);
                        Checks.updateRemembered(runtime, modifier, androidx.compose.ui.node.b.d);
                        // Each branch sits in its own replaceable group with a distinct key, so
                        // switching between loading and loaded replaces one group's content
                        // instead of mixing the two.
                        if (data instanceof RecipeLoadingState) {
                            runtime.startReplaceableGroup(-303654360);
                            // Four placeholder rows while the recipe is loading
                            for (int index = 0; index < 4; index++) {
                                ComposableDefaultValue rowDefault = ComposableSingletons2.defaultValue;
                                // Each placeholder row sets only the fourth padding value, to
                                // spacing_2s.
                                Modifier paddedModifier = PaddingModifiers.paddingWith(modifierCompanion, 0.0F, 0.0F,
                                        0.0F, UtilsKt2.dimenDp(runtime, com.garrorio.evromex.R.dimen.spacing_2s), 7);
                                float thickness = ProgressDefaults.thickness;
                                ColorSchemes.INSTANCE.getClass();
                                PlaceholderBox.render(true, paddedModifier, 0.0F, thickness, null,
                                        ColorSchemes.alternateStyle, runtime, 199686, 20);
                            }
                            runtime.endGroup(false);
                        } else {
                            // A state that is neither loading nor RecipeResult throws from
                            // createNoWhenBranch, so any new state type needs its own branch here.
                            if (!(data instanceof RecipeResult)) {
                                throw ViewHelpers.createNoWhenBranch(runtime, -9796771, false);
                            }
                            runtime.startReplaceableGroup(-303292001);
                            Object items = ((RecipeResult) data).items;
                            int index = 0;
                            // items is iterated as an Iterable but also read as a List for its
                            // last index, so it must be both. The first and last flags mark the
                            // edge rows. With three items, index 0 is first, 2 is last and 1 is
                            // neither; a single item is both.
                            for (Object item : (Iterable) items) {
                                int nextIndex = index + 1;
                                // Stops if the int counter has wrapped negative after more than
                                // Integer.MAX_VALUE items.
                                if (index < 0) {
                                    CollectionsKt.throwIndexOverflow();
                                }
                                IngredientsUiState ingredient = (IngredientsUiState) item;
                                boolean isFirst = index == 0;
                                ProgressDefaults.renderIngredient(isFirst,
                                        index == CollectionsKt.getLastIndex((List) items), ingredient, showBorder,
                                        null, runtime, 0);
                                index = nextIndex;
                            }
                            runtime.endGroup(false);
                        }
                        runtime.endGroup(true);
                        ComposableDefaultValue trailingDefault = ComposableSingletons2.defaultValue;
                    } else {
                        runtime.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
