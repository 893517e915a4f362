/*
 * Renders a preview of the notes sheet content inside a column layout node. It decides from the
 * changed flags whether to run or skip, emits and configures the column node, remembers two
 * callbacks across recompositions, and calls NotesSheetContent with fixed sample text. The begin
 * node, node updates, content call and endGroup must stay in this order because the composer
 * tracks them as one nested group.
 */
package com.evromex.android.recipe.presentation.notes.composable;

import a_plugin.AlignmentConstants;
import a_plugin.AlignmentHolder;
import a_plugin.ArrangementConstants;
import a_plugin.ArrangementSpec;
import a_plugin.ColumnMeasurePolicies;
import a_plugin.ComposeCheck;
import a_plugin.ComposeHelpers;
import a_plugin.ComposeMeasurePolicy;
import a_plugin.ComposeNodeFactory;
import a_plugin.ComposeUiNodeFactory;
import a_plugin.ComposerConstants;
import a_plugin.ComposerEmpty;
import a_plugin.ComposerImplementation;
import a_plugin.ComposerMarker;
import androidx.compose.runtime.CompositionLocalMap;
import a_plugin.EmptyMarker;
import a_plugin.LambdaDispatch2;
import a_plugin.ModifierCompanion;
import a_plugin.TextFieldViewModel;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class NotesBottomSheetPreview implements Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer $composer = (Composer) obj;
        int changed = (Integer) obj2;
        ComposableSingletons$NotesBottomSheetKt singletons = ComposableSingletons$NotesBottomSheetKt.INSTANCE;
        // changed 2 gives maybeSkip false and forceBit 0, while changed 3 gives maybeSkip true and
        // forceBit 1; both values go to shouldExecute, which decides whether the body runs.
        boolean maybeSkip = (changed & 3) != 2;
        int forceBit = changed & 1;
        ComposerImplementation composer = (ComposerImplementation) $composer;
        if (composer.shouldExecute(forceBit, maybeSkip)) {
            ComposerMarker marker = ComposerConstants.marker;
            ArrangementSpec verticalArrangement = ArrangementConstants.verticalArrangement;
            AlignmentHolder.instance.getClass();
            ComposeMeasurePolicy columnPolicy = ColumnMeasurePolicies.rememberColumnMeasurePolicy(verticalArrangement, AlignmentConstants.horizontalStart, composer, 0);
            int compositeKeyHash = Long.hashCode(composer.compositeKeyHash);
            CompositionLocalMap localMap = composer.currentLocalMap();
            Modifier materializedModifier = androidx.compose.ui.a.c(composer, ModifierCompanion.instance);
            ComposeUiNodeFactory.Companion.getClass();
            ComposeNodeFactory constructor = androidx.compose.ui.node.b.b;

            // A node cannot be emitted without an applier, so composition stops here; if fail
            // returns, throw null still ends the call.
            if (composer.applier == null) {
                ComposeCheck.fail();
                throw null;
            }

            composer.beginNode();
            // On first composition the node is created from the constructor; on recomposition the
            // existing node is reused.
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }

            // These updates apply to the node just begun: the measure policy, local map, key hash,
            // an invalidate step and the materialized modifier, in that order.
            ComposeHelpers.updateRemembered(composer, columnPolicy, androidx.compose.ui.node.b.f_2);

            ComposeHelpers.updateRemembered(composer, localMap, androidx.compose.ui.node.b.e);

            ComposeHelpers.updateSetValue(composer, compositeKeyHash, androidx.compose.ui.node.b.g);

            ComposeHelpers.updateWithInvalidate(composer, androidx.compose.ui.node.b.h);

            ComposeHelpers.updateRemembered(composer, materializedModifier, androidx.compose.ui.node.b.d);

            // Remembered values are read in slot order, so these two reads must stay in this
            // sequence; EMPTY marks a slot not yet filled, and only then is a value created and
            // stored.
            Object rememberedCallback = composer.rememberedValue();
            EmptyMarker empty = ComposerEmpty.EMPTY;
            if (rememberedCallback == empty) {
                rememberedCallback = new LambdaDispatch2(0);
                composer.updateRememberedValue(rememberedCallback);
            }
            Function1 callback = (Function1) rememberedCallback;
            Object rememberedSave = composer.rememberedValue();
            if (rememberedSave == empty) {
                rememberedSave = new ComposableSingletons$NotesBottomSheetKt$lambda$1395058245$1$1$2$1(null);
                composer.updateRememberedValue(rememberedSave);
            }

            // The TextFieldViewModel is not remembered, so each run of this body passes a new one.
            NotesBottomSheetKt.NotesSheetContent(callback, (Function2) rememberedSave, "Test Note", new TextFieldViewModel("Test Note"), composer, 390, 0);

            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
