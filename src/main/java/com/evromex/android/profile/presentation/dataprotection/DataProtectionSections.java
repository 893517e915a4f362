/*
 * Builds a data protection section with Jetpack Compose. DataProtectionSection resolves a
 * TrackingPreferenceHandler, keys an effect on it and lays out a full-width column holding an
 * AnalyticsConsentSection and then a divider. AnalyticsConsentSection draws a rounded, bordered
 * row with the analytics prompt text, plus a checkbox wired to the consent callback only when
 * showToggle is true. Both functions follow the composer's group, skip and restart protocol, so
 * their start and end calls must stay balanced and in the same order on every composition.
 */
package com.evromex.android.profile.presentation.dataprotection;

import a_plugin.AlignmentCompanion;
import a_plugin.AlignmentHolder;
import a_plugin.AnalyticsConsentSectionUpdate;
import a_plugin.ArrangementConstants;
import a_plugin.BackgroundModifiers;
import a_plugin.BackgroundShapes;
import a_plugin.BorderModifiers;
import a_plugin.BuildersKt2;
import a_plugin.ColumnMeasurePolicies;
import a_plugin.ColumnPolicy;
import a_plugin.ComposableDefaultValue;
import a_plugin.ComposableSingletons2;
import a_plugin.ComposeCheck;
import a_plugin.ComposeEffectHelper;
import a_plugin.ComposeHelpers;
import a_plugin.ComposePreconditions;
import a_plugin.ComposerEmpty;
import a_plugin.CompositionLocalValues;
import a_plugin.CornerShape;
import a_plugin.CornerShapes;
import a_plugin.CreationExtrasHelper;
import a_plugin.DataProtectionSectionUpdate;
import a_plugin.DefaultArgsStub;
import org.koin.core.scope.Scope;
import a_plugin.EmptyMarker;
import a_plugin.ExtrasBundle;
import a_plugin.InsetsOps;
import a_plugin.InsetsProvider;
import a_plugin.InsetsSides;
import a_plugin.InsetsValue;
import a_plugin.KoinScopeProvider;
import a_plugin.LayoutAlignment;
import a_plugin.LayoutAlignments;
import a_plugin.LocalViewModelStoreOwnerProvider;
import a_plugin.ModifierCompanion;
import a_plugin.MultiTypeFunction;
import a_plugin.NodeConstructor;
import a_plugin.PaddingModifiers;
import a_plugin.ResolvedViewModel;
import a_plugin.RestartScope;
import a_plugin.RowMeasurePolicies;
import a_plugin.RowPolicy;
import a_plugin.RuntimeComposer;
import a_plugin.SelectionCheckboxes;
import a_plugin.SizeModifiers;
import a_plugin.SpacedArrangement;
import a_plugin.StateDelegate;
import a_plugin.TextComposables;
import a_plugin.ThemeAccess;
import a_plugin.ThemeTypography;
import a_plugin.TrackingPreferenceHandler;
import a_plugin.UiNodeFactory;
import a_plugin.UtilsKt2;
import a_plugin.ViewModelResolver;
import a_plugin.ViewModelStoreOwnerWrapper;
import a_plugin.WeightModifierElement;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.RectangleShapeKt$RectangleShape$1;
import androidx.compose.ui.node.b;
import androidx.compose.ui.text.TextStyle;

import com.garrorio.evromex.R;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import kotlin.ranges.RangesKt;
import kotlin.reflect.KFunction;

public abstract class DataProtectionSections {
    public static final void AnalyticsConsentSection(boolean showToggle, boolean consentGiven, Function1 onConsentChange, Modifier modifier, Composer composer, int changed) {
        RuntimeComposer currentComposer = (RuntimeComposer) composer;
        currentComposer.startRestartGroup(1006177771);
        // Change-tracking bits for each parameter
        int dirty;
        // For each parameter whose bits the caller left at zero, the composer compares the value
        // with the last one: 4, 32, 256 or 2048 marks it changed, and 2, 16, 128 or 1024 marks it
        // unchanged. Bits the caller did set are kept from changed.
        if ((changed & 6) == 0) {
            dirty = (currentComposer.changedBoolean(showToggle) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= currentComposer.changedBoolean(consentGiven) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= currentComposer.changedInstance(onConsentChange) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= currentComposer.changedValue(modifier) ? 2048 : 1024;
        }
        // The second argument is false only when bit 0 is clear and every slot holds its unchanged
        // code. Example: all four unchanged gives 2|16|128|1024 = 1170, masked by 0x493 still
        // 1170, so false. A new consentGiven gives 1186, masked 1154, so true. When shouldExecute
        // returns false, skipToGroupEnd replaces the body.
        if (currentComposer.shouldExecute(dirty & 1, (dirty & 0x493) != 1170)) {
            ComposableDefaultValue defaultKey = ComposableSingletons2.defaultKey;
            CornerShape cornerShape = CornerShapes.rounded(UtilsKt2.dimenDp(currentComposer, R.dimen.radius_r));
            Modifier modifier1 = BackgroundModifiers.background(modifier, ThemeAccess.currentTheme(currentComposer).colors.outline, cornerShape);
            DefaultArgsStub defaultColor = AlignmentCompanion.defaultColor;
            // The chain runs background, border, padding, width limit in that order, so the
            // padding insets the content inside the border, and both share one cornerShape.
            Modifier modifier2 = SizeModifiers.widthIn(PaddingModifiers.padding(BorderModifiers.border(modifier1, 1, ThemeAccess.currentTheme(currentComposer).backgrounds.background, cornerShape), UtilsKt2.dimenDp(currentComposer, R.dimen.spacing_1s)),
                    0.0F, 560, 1);
            MultiTypeFunction arrangement = ArrangementConstants.defaultArrangement;
            SpacedArrangement spacedArrangement = ArrangementConstants.spacedBy(UtilsKt2.dimenDp(currentComposer, R.dimen.spacing_1s));
            AlignmentHolder.INSTANCE.getClass();
            RowPolicy rowPolicy = RowMeasurePolicies.rowMeasurePolicy(spacedArrangement, LayoutAlignments.rowVerticalAlignment, currentComposer, 48);
            int hashCode = Long.hashCode(currentComposer.compositeKeyHash);
            CompositionLocalValues localValues = currentComposer.currentCompositionLocalMap();
            Modifier modifier3 = androidx.compose.ui.a.c(currentComposer, modifier2);
            UiNodeFactory.companion.getClass();
            NodeConstructor constructor = b.b;
            // Execution never passes this block with a null applier: if throwIllegalApplier
            // returns, throw null still ends it.
            if (currentComposer.applier == null) {
                ComposeCheck.throwIllegalApplier();
                throw null;
            }
            currentComposer.validateNodeExpected();
            // On first composition the composer is inserting and a new row node is built. On
            // recomposition the node already at this position is reused.
            if (currentComposer.inserting) {
                currentComposer.createNode(constructor);
            } else {
                currentComposer.useNode();
            }
            ComposeHelpers.updateRemembered(currentComposer, rowPolicy, b.f_2);
            ComposeHelpers.updateRemembered(currentComposer, localValues, b.e);
            ComposeHelpers.updateSetValue(currentComposer, hashCode, b.g);
            ComposeHelpers.updateWithInvalidate(currentComposer, b.h);
            ComposeHelpers.updateRemembered(currentComposer, modifier3, b.d);
            TextStyle textStyle = ThemeTypography.typography(currentComposer).bodyMedium;
            long textColor = ThemeAccess.currentTheme(currentComposer).textColors.textPrimary;
            float horizontalPadding = UtilsKt2.dimenDp(currentComposer, R.dimen.spacing_1s);
            float verticalPadding = UtilsKt2.dimenDp(currentComposer, R.dimen.spacing_0_5s);
            Modifier modifier4 = PaddingModifiers.paddingSymmetric(ModifierCompanion.instance, horizontalPadding, verticalPadding);
            if (!(1.0F > 0.0)) {
                ComposePreconditions.throwIllegalArgument("invalid weight; must be greater than zero");
            }
            TextComposables.text(SizeModifiers.fillMaxWidth(modifier4.then(new WeightModifierElement(RangesKt.coerceAtMost(1.0F, Float.MAX_VALUE), true)), 1.0F), null,
                    R.string.tmde_mobile_profile_consent_analytics_prompt, textStyle, textColor, 0, 0, null, 0L, null, 0, false, null,
                    false, currentComposer, 0, 0, 131042);
            // Each branch opens a replace group with its own key, so the composer can tell the two
            // branches apart when showToggle flips. The endGroup(false) below closes whichever
            // group was opened.
            if (showToggle) {
                currentComposer.startReplaceGroup(794005775);
                // dirty >> 3 & 0x7e moves consentGiven's bits (0x30) down to 0x6 and
                // onConsentChange's bits (0x180) to 0x30, the checkbox's first two slots. For
                // example, dirty 1186 gives 148 & 126 = 20, which is 4 (changed) plus 16
                // (unchanged).
                SelectionCheckboxes.selectionCheckbox(consentGiven, onConsentChange, null, false, null, currentComposer, dirty >> 3 & 0x7e, 124);
            } else {
                currentComposer.startReplaceGroup(789881907);
            }
            currentComposer.endGroup(false);
            currentComposer.endGroup(true);
        } else {
            currentComposer.skipToGroupEnd();
        }
        // endRestartGroup can return null. When it returns a scope, the update block stores the
        // original arguments and changed, so the scope can call this function again.
        RestartScope restartScope = currentComposer.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateBlock = new AnalyticsConsentSectionUpdate(showToggle, consentGiven, onConsentChange, modifier, changed);
        }
    }

    public static final void DataProtectionSection(boolean showToggle, TrackingPreferenceHandler viewModel, Composer composer, int changed) {
        RuntimeComposer currentComposer = (RuntimeComposer) composer;
        currentComposer.startRestartGroup(594911083);
        // Only showToggle is compared; 0x10 always marks the viewModel slot as unchanged. Example:
        // showToggle unchanged and changed 0 gives 2|16 = 18, which masked by 0x13 equals 18, so
        // the skip test's second argument is false.
        int dirty = (currentComposer.changedBoolean(showToggle) ? 4 : 2) | changed | 0x10;
        TrackingPreferenceHandler resolvedViewModel;
        if (currentComposer.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            // The previous viewModel is kept only when bit 0 of changed is set and the composer
            // reports defaults still valid. In every other case the caller's viewModel is replaced
            // by the one resolved below.
            currentComposer.startDefaults();
            int defaultsDirty;
            if ((changed & 1) != 0 && !currentComposer.defaultsInvalid()) {
                currentComposer.skipToGroupEnd();
                // Clearing 0x70 drops the viewModel bits, so defaultsDirty keeps only bit 0 and
                // showToggle's slot.
                defaultsDirty = dirty & ~0x70;
                resolvedViewModel = viewModel;
            } else {
                // Resolve the view model from the current store owner and DI scope
                currentComposer.startReplaceGroup(-1614864554);
                ViewModelStoreOwnerWrapper storeOwner = LocalViewModelStoreOwnerProvider.current(currentComposer);
                if (storeOwner == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
                ExtrasBundle extras = CreationExtrasHelper.defaultExtras(storeOwner);
                Scope dependencyScope = KoinScopeProvider.currentScope(currentComposer);
                ResolvedViewModel resolved = ViewModelResolver.resolveViewModel(Reflection.getOrCreateKotlinClass(TrackingPreferenceHandler.class), storeOwner.viewModelStore(), null, extras, null, dependencyScope, null);
                currentComposer.endGroup(false);
                resolvedViewModel = (TrackingPreferenceHandler) resolved;
                defaultsDirty = dirty & ~0x70;
            }
            currentComposer.endDefaults();
            ComposableDefaultValue defaultKey = ComposableSingletons2.defaultKey;
            StateDelegate consentState = androidx.lifecycle.compose.a.c(resolvedViewModel.analyticsConsent, currentComposer);
            boolean effectChanged = currentComposer.changedInstance(resolvedViewModel);
            // The effect lambda sits in a composer slot and is rebuilt only for a new view model
            // instance or an EMPTY slot on first composition. rememberedValue reads slots in call
            // order, so this lookup must stay before the callback's.
            Object effect = currentComposer.rememberedValue();
            EmptyMarker empty = ComposerEmpty.EMPTY;
            if (effectChanged || effect == empty) {
                effect = new DataProtectionSectionKt$DataProtectionSection$1$1(resolvedViewModel, null);
                currentComposer.updateRememberedValue(effect);
            }
            // Keyed on resolvedViewModel, the same instance the cached lambda captures.
            ComposeEffectHelper.launchedEffect(currentComposer, resolvedViewModel, (Function2) effect);
            long surfaceColor = ThemeAccess.currentTheme(currentComposer).colors.surface;
            RectangleShapeKt$RectangleShape$1 rectangleShape = BackgroundShapes.rectangleShape;
            ModifierCompanion modifierCompanion = ModifierCompanion.instance;
            Modifier modifier = SizeModifiers.fillMaxWidth(BackgroundModifiers.background(modifierCompanion, surfaceColor, rectangleShape), 1.0F);
            AlignmentHolder.INSTANCE.getClass();
            LayoutAlignment.Horizontal horizontalAlignment = LayoutAlignments.columnHorizontalAlignment;
            ColumnPolicy columnPolicy = ColumnMeasurePolicies.columnMeasurePolicy(ArrangementConstants.defaultColumn, horizontalAlignment, currentComposer, 48);
            int hashCode = Long.hashCode(currentComposer.compositeKeyHash);
            CompositionLocalValues localValues = currentComposer.currentCompositionLocalMap();
            Modifier modifier1 = androidx.compose.ui.a.c(currentComposer, modifier);
            UiNodeFactory.companion.getClass();
            NodeConstructor constructor = b.b;
            if (currentComposer.applier == null) {
                ComposeCheck.throwIllegalApplier();
                throw null;
            }
            currentComposer.validateNodeExpected();
            if (currentComposer.inserting) {
                currentComposer.createNode(constructor);
            } else {
                currentComposer.useNode();
            }
            ComposeHelpers.updateRemembered(currentComposer, columnPolicy, b.f_2);
            ComposeHelpers.updateRemembered(currentComposer, localValues, b.e);
            ComposeHelpers.updateSetValue(currentComposer, hashCode, b.g);
            ComposeHelpers.updateWithInvalidate(currentComposer, b.h);
            ComposeHelpers.updateRemembered(currentComposer, modifier1, b.d);
            Modifier modifier2 = PaddingModifiers.padding(modifierCompanion, UtilsKt2.dimenDp(currentComposer, R.dimen.spacing_2s));
            InsetsProvider.companion.getClass();
            InsetsValue insets = InsetsProvider.holder.current(currentComposer).insets;
            InsetsSides.companion.getClass();
            // Adds spacing_2s padding and then the horizontal sides of the current insets.
            // AnalyticsConsentSection receives the result as its modifier.
            Modifier modifier3 = SizeModifiers.fillMaxWidth(BuildersKt2.windowInsetsPadding(modifier2, InsetsOps.only(insets, InsetsSides.horizontal)), 1.0F);
            // Unboxing to boolean means a null state value would throw NullPointerException here.
            boolean consentGiven = (Boolean) consentState.getValue();
            boolean callbackChanged = currentComposer.changedInstance(resolvedViewModel);
            Object onConsentChange = currentComposer.rememberedValue();
            // Same caching rule as the effect, so onConsentChange stays the same instance across
            // passes and AnalyticsConsentSection's changedInstance check can report it unchanged.
            if (callbackChanged || onConsentChange == empty) {
                onConsentChange = new DataProtectionSectionKt$DataProtectionSection$2$1$1(resolvedViewModel);
                currentComposer.updateRememberedValue(onConsentChange);
            }
            // Only showToggle's bits (defaultsDirty & 0xe) are passed on, since it sits in the
            // first slot of both functions. The other three arguments get zero bits and are
            // compared by AnalyticsConsentSection itself.
            AnalyticsConsentSection(showToggle, consentGiven, (Function1) (KFunction) onConsentChange, modifier3, currentComposer, defaultsDirty & 0xe);
            DefaultArgsStub defaultColor = AlignmentCompanion.defaultColor;
            ComposeCheck.horizontalDivider(null, 1, ThemeAccess.currentTheme(currentComposer).colors.onSurface, currentComposer, 48, 1);
            currentComposer.endGroup(true);
        } else {
            currentComposer.skipToGroupEnd();
            resolvedViewModel = viewModel;
        }
        RestartScope restartScope = currentComposer.endRestartGroup();
        if (restartScope != null) {
            // The rerun receives the resolved instance as its argument. With bit 0 of changed
            // clear, it is resolved again anyway.
            restartScope.updateBlock = new DataProtectionSectionUpdate(showToggle, resolvedViewModel, changed);
        }
    }
}
