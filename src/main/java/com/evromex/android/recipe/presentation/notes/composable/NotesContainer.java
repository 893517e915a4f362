package com.evromex.android.recipe.presentation.notes.composable;

import a_plugin.AlignmentConstants;
import a_plugin.AlignmentDefaults;
import a_plugin.AlignmentHolder;
import a_plugin.ArrangementConstants;
import a_plugin.ButtonComposables;
import a_plugin.ComposeCheck;
import a_plugin.ComposeHashHelpers;
import a_plugin.ComposeHelpers;
import a_plugin.ComposeLambdas;
import a_plugin.ComposeNodeFactory;
import a_plugin.ComposeUiNodeFactory;
import a_plugin.ComposeUpdaterKey;
import a_plugin.ComposerConstants;
import a_plugin.ComposerEmpty;
import a_plugin.ComposerImplementation;
import a_plugin.ComposerMarker;
import androidx.compose.runtime.CompositionLocalMap;
import a_plugin.DpCompanion;
import a_plugin.DpConstants;
import a_plugin.EmptyMarker;
import a_plugin.ErrorMessageState;
import a_plugin.FsbButtonState;
import a_plugin.FsbButtonType;
import a_plugin.IconLambdas;
import a_plugin.ImageVectorResources;
import a_plugin.LayoutMeasurePolicy;
import a_plugin.MeasurePolicyResult;
import a_plugin.MiscUtils2;
import a_plugin.ModifierCompanion;
import a_plugin.NodeApplier;
import a_plugin.NotesComposablesKt;
import a_plugin.PaddingModifiers;
import a_plugin.PluginHelpers;
import a_plugin.SizeModifiers;
import a_plugin.StateSetter;
import a_plugin.StateUpdater;
import a_plugin.ViewHelpers;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import com.garrorio.uicomponents.android.fsb.compose.FSBButtonKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Composable body for the notes area. An empty note shows a full-width placeholder button;
 * otherwise a padded row shows clear and edit buttons. An edit sheet and a delete dialog follow,
 * driven by the state holders.
 */
public final class NotesContainer implements Function2 {

    public final String noteText;

    public final ErrorMessageState isEditing;

    public final Modifier modifier;

    public final Function2 onTextChanged;

    public final ErrorMessageState showSheet;

    public final ErrorMessageState isEnabled;

    public final Function2 onSave;

    public final String label;

    public NotesContainer(
        String noteText,
        ErrorMessageState isEditing,
        Modifier modifier,
        Function2 onTextChanged,
        ErrorMessageState showSheet,
        ErrorMessageState isEnabled,
        Function2 onSave,
        String label
    ) {
        this.noteText = noteText;
        this.isEditing = isEditing;
        this.modifier = modifier;
        this.onTextChanged = onTextChanged;
        this.showSheet = showSheet;
        this.isEnabled = isEnabled;
        this.onSave = onSave;
        this.label = label;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer $composer = (Composer) obj;
        int changed = (Integer) obj2;
        // When the low two bits of changed are 2, no input changed, so the composer may skip this
        // body; bit 0 still forces it to run.
        boolean maybeSkip = (changed & 3) != 2;
        int forceBit = changed & 1;
        ComposerImplementation composer = (ComposerImplementation) $composer;
        boolean shouldExecute = composer.shouldExecute(forceBit, maybeSkip);
        NodeApplier applier = composer.applier;
        if (shouldExecute) {
            ComposerMarker marker = ComposerConstants.marker;
            ModifierCompanion modifierCompanion = ModifierCompanion.instance;
            Modifier containerModifier = MiscUtils2.withTestTag(modifierCompanion, "notesContainer");
            AlignmentHolder.instance.getClass();
            LayoutMeasurePolicy boxPolicy = androidx.compose.foundation.layout.b.d(AlignmentConstants.horizontal, false);
            int compositeKeyHash = Long.hashCode(composer.compositeKeyHash);
            CompositionLocalMap localMap = composer.currentLocalMap();
            Modifier materializedModifier = androidx.compose.ui.a.c(composer, containerModifier);
            ComposeUiNodeFactory.Companion.getClass();
            ComposeNodeFactory constructor = androidx.compose.ui.node.b.b;
            // A layout node can only be emitted while the composer has an applier.
            if (applier == null) {
                ComposeCheck.fail();
                throw null;
            }
            composer.beginNode();
            // On first composition the node is created; on recomposition the existing node at this
            // position is reused.
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            // These node setters must run between beginNode and the node's content, in the same
            // order on every pass.
            ComposeUpdaterKey setMeasurePolicy = androidx.compose.ui.node.b.f_2;
            ComposeHelpers.updateRemembered(composer, boxPolicy, setMeasurePolicy);
            ComposeUpdaterKey setLocalMap = androidx.compose.ui.node.b.e;
            ComposeHelpers.updateRemembered(composer, localMap, setLocalMap);
            Integer keyHash = compositeKeyHash;
            ComposeUpdaterKey setCompositeKeyHash = androidx.compose.ui.node.b.g;
            ComposeHelpers.updateSetValue(composer, keyHash, setCompositeKeyHash);
            ComposeLambdas setModifierLambda = androidx.compose.ui.node.b.h;
            ComposeHelpers.updateWithInvalidate(composer, setModifierLambda);
            ComposeUpdaterKey setModifier = androidx.compose.ui.node.b.d;
            ComposeHelpers.updateRemembered(composer, materializedModifier, setModifier);

            String text = noteText;
            // 1 when there is no note yet, 0 otherwise
            int isEmpty;
            // Null and "" both count as empty: null gives 1, "" gives 1, "Soup" gives 0.
            if (text != null && text.length() != 0) {
                isEmpty = 0;
            } else {
                isEmpty = 1;
            }
            ErrorMessageState editing = this.isEditing;
            Modifier outerModifier = this.modifier;
            ErrorMessageState sheet = this.showSheet;
            ErrorMessageState enabled = this.isEnabled;
            EmptyMarker empty = ComposerEmpty.EMPTY;
            if (isEmpty == 1) {
                // Each branch opens a group with its own key, so the slot table keeps the two
                // layouts apart when the note switches between empty and filled.
                composer.startGroup(999935694);
                FsbButtonState buttonState = new FsbButtonState(FsbButtonType.SECONDARY, false, false, 6, null);
                boolean editingChanged = composer.changed(editing);
                Object remembered = composer.rememberedValue();
                // A remembered callback is rebuilt only when the state object changes or nothing
                // is stored yet. The rememberedValue calls must keep the same order on every pass
                // because slots are positional.
                if (editingChanged || remembered == empty) {
                    remembered = new StateSetter(editing, 5);
                    composer.updateRememberedValue(remembered);
                }
                Function0 onEditClick = (Function0) remembered;
                Modifier buttonModifier = SizeModifiers.wrapContentHeight(SizeModifiers.fillMaxWidth(outerModifier, 1.0F));
                String placeholder = PluginHelpers.stringResource(composer, com.garrorio.evromex.R.string.tmde_recipe_notes_placeholdertext);
                ImageVector.b vectorCompanion = ImageVector.k;
                FSBButtonKt.FSBButtonForState(buttonState, onEditClick, buttonModifier, placeholder,
                        ImageVectorResources.loadImageVector(com.garrorio.evromex.R.drawable.ic_edit_pen, composer, 6), 0L, false, null, composer, 6, 480);
                composer.endGroup(false);
            } else {
                if (isEmpty != 0) {
                    throw ViewHelpers.unreachableError(composer, 2110465085, false);
                }
                composer.startGroup(1000448899);
                float f = 20;
                DpCompanion dpCompanion = DpConstants.Companion;
                // 20 dp on the start and end sides; top and bottom stay 0.
                Modifier paddedModifier = PaddingModifiers.padding(outerModifier, f, 0.0F, f, 0.0F, 10);
                MeasurePolicyResult rowPolicy = AlignmentDefaults.rememberAlignment(
                    ArrangementConstants.rowArrangement,
                    AlignmentConstants.verticalCenter,
                    composer,
                    6
                );
                int rowKeyHash = Long.hashCode(composer.compositeKeyHash);
                CompositionLocalMap rowLocalMap = composer.currentLocalMap();
                Modifier rowModifier = androidx.compose.ui.a.c(composer, paddedModifier);
                composer.beginNode();
                if (composer.inserting) {
                    composer.createNode(constructor);
                } else {
                    composer.useNode();
                }
                ComposeHelpers.updateRemembered(composer, rowPolicy, setMeasurePolicy);
                ComposeHelpers.updateRemembered(composer, rowLocalMap, setLocalMap);
                ComposeHashHelpers.setCompositeKeyHash(rowKeyHash, composer, setCompositeKeyHash, composer, setModifierLambda);
                ComposeHelpers.updateRemembered(composer, rowModifier, setModifier);
                // Reading the value during composition makes this body recompose when the enabled
                // state changes.
                boolean clearEnabled = (Boolean) enabled.getValue();
                boolean sheetChanged = composer.changed(sheet);
                Object rememberedClear = composer.rememberedValue();
                if (sheetChanged || rememberedClear == empty) {
                    rememberedClear = new StateSetter(sheet, 6);
                    composer.updateRememberedValue(rememberedClear);
                }
                NotesComposablesKt.ClearNotesButton((Function0) rememberedClear, clearEnabled, composer, 0);
                Modifier iconButtonModifier = MiscUtils2.withTestTag(modifierCompanion, "editNotesIconButton");
                boolean editingChanged = composer.changed(editing);
                Object rememberedEdit = composer.rememberedValue();
                if (editingChanged || rememberedEdit == empty) {
                    rememberedEdit = new StateSetter(editing, 7);
                    composer.updateRememberedValue(rememberedEdit);
                }
                Function0 onEditClick = (Function0) rememberedEdit;
                IconLambdas.instance.getClass();
                ButtonComposables.buttonWithContent(onEditClick, iconButtonModifier, false, null, null, IconLambdas.iconLambda, composer, 1572912, 60);
                // The first endGroup closes the row node, the second the group opened for this
                // branch.
                composer.endGroup(true);
                composer.endGroup(false);
            }

            // Reading editing here also subscribes to it. While it is true, the notes sheet is
            // shown with the current text.
            if ((Boolean) editing.getValue()) {
                composer.startGroup(1001311350);
                boolean editingChanged = composer.changed(editing);
                Object rememberedUpdate = composer.rememberedValue();
                if (editingChanged || rememberedUpdate == empty) {
                    rememberedUpdate = new StateUpdater(editing, 7);
                    composer.updateRememberedValue(rememberedUpdate);
                }
                NotesBottomSheetKt.NotesModalBottomSheet((Function1) rememberedUpdate, text, this.onTextChanged, null, composer, 0);
            } else {
                // The false branch opens an empty group too, so exactly one group is open for the
                // endGroup below on either path.
                composer.startGroup(997323634);
            }
            composer.endGroup(false);

            // While the sheet state is true, the delete dialog is shown. Its dismiss and enable
            // callbacks are remembered against sheet and enabled.
            if ((Boolean) sheet.getValue()) {
                composer.startGroup(1001558513);
                boolean sheetChanged = composer.changed(sheet);
                Object rememberedDismiss = composer.rememberedValue();
                if (sheetChanged || rememberedDismiss == empty) {
                    rememberedDismiss = new BottomSheetButtonKt$BottomSheetButton$1$1$4$1(sheet, null);
                    composer.updateRememberedValue(rememberedDismiss);
                }
                Function2 onDismiss = (Function2) rememberedDismiss;
                boolean enabledChanged = composer.changed(enabled);
                Object rememberedEnable = composer.rememberedValue();
                if (enabledChanged || rememberedEnable == empty) {
                    rememberedEnable = new BottomSheetButtonKt$BottomSheetButton$1$1$5$1(enabled, null);
                    composer.updateRememberedValue(rememberedEnable);
                }
                NotesComposablesKt.DeleteNotesDialog(text, onDismiss, (Function2) rememberedEnable, this.onSave, this.label, null, composer, 0);
            } else {
                composer.startGroup(997323634);
            }
            composer.endGroup(false);
            // Closes the outer box node begun before the branches.
            composer.endGroup(true);
        } else {
            // Nothing changed and no run was forced, so the previous output is kept.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
