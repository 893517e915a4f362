/*
 * Builds Compose screens that show the FSBTabNavigation tab bar in several layouts, trailing kinds
 * and trailing-visibility settings, written directly against the Compose runtime's Composer API
 * instead of Kotlin composable syntax. Each demo keeps the selected tab index in a remembered
 * MutableIntState and builds a fresh list of FSBTabNavigationItem values on each run. It then lays
 * out a column of DemoModeLabel title, caption, tab bar and TabLabel box, and the bar and the box
 * read the same index. The tab bar gets a remembered TabSelectionLambda built around that state as
 * its selection callback, and two demos also keep per-tab counts in a snapshot state list edited
 * through − and + buttons. Each composable function opens a restart group, skips its body when the
 * composer allows it, and registers itself so Compose can re-run it on its own with the force bit
 * set.
 */
package a_plugin;

import android.content.Context;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotIntStateKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.res.PrimitiveResources_androidKt;

import com.garrorio.evromex.R;
import com.garrorio.uicomponents.android.EvromexToast;
import com.garrorio.uicomponents.android.fsb.compose.FSBButtonKt;
import com.garrorio.uicomponents.android.fsb.compose.FSBTabNavigationKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Being abstract, the class can't be instantiated, and every member is static. Each composable
 * takes the Composer and an int of change flags as its last two parameters, in place of the ones
 * Kotlin composables receive implicitly.
 */
public abstract class TabsDemoScreens {

    // -------------------------------------------------------------------------
    // InPageScrolling
    // -------------------------------------------------------------------------

    /**
     * Tabs sized to their content, scrollable horizontally.
     */
    public static final void InPageScrollingDemo(Composer composer, int changed) {
        // The cast gives access to ComposerImpl-only methods such as shouldExecute,
        // startReusableNode and useNode used below. A Composer of any other class fails here with
        // ClassCastException.
        ComposerImpl restartGroup = (ComposerImpl) composer;
        // Opens a restart group under a constant key owned by this function. The group bounds the
        // slots read in the body and is the unit Compose can re-run by itself. endRestartGroup
        // must close it on every path, and both branches of the if below reach it.
        restartGroup.startRestartGroup(1643275055);
        // The incoming flags are kept so the re-run lambda at the end can hand the same flags back
        // with the force bit added.
        int changed2 = changed;
        // This function has no parameters of its own, so only two things decide whether it runs:
        // whether any flag is set (bit 0 is the force flag that re-runs set) and whether the
        // composer is in a skipping pass. Example: the first call passes 0 but the composer is
        // inserting, not skipping, so the body runs. A later parent recomposition with 0 can skip
        // straight to the else branch.
        if (restartGroup.shouldExecute(changed != 0, changed & 1)) {
            // Remembered slots are positional: each rememberedValue or changed call reads the next
            // slot in this group. The order of those calls below must stay the same on every run,
            // or each value lands in the slot of another.
            Object rememberedValue = restartGroup.rememberedValue();
            Object companion = Composer.Companion.getEmpty();
            // Composer.Empty comes back only while the slot has never been written, that is on the
            // first composition. Later runs get the stored state, so the starting index of 1
            // (Breakfast) is applied once and a user's selection survives recomposition.
            if (rememberedValue == companion) {
                // The assignment inside the call both stores the new int state in the slot and
                // keeps it for the cast below. An int snapshot state holds the value unboxed, and
                // any read of it during composition subscribes this restart scope to later writes.
                restartGroup.updateRememberedValue(rememberedValue = SnapshotIntStateKt.mutableIntStateOf(1));
            }
            // The selected tab index for this demo, owned by the slot table. It lives as long as
            // this group stays in the composition.
            MutableIntState layoutState = (MutableIntState) rememberedValue;
            // The tab list is rebuilt on every run of the body, not remembered. Each item here has
            // TrailingContent.None, IndicatorPolicy.Always and a null fourth argument, which is
            // the slot that holds a click callback in the chevron demos.
            final List<FSBTabNavigationItem> tabs = CollectionsKt.listOf(
                    new FSBTabNavigationItem("All", TrailingContent.None.INSTANCE, IndicatorPolicy.Always, null, true, null),
                    new FSBTabNavigationItem("Breakfast", TrailingContent.None.INSTANCE, IndicatorPolicy.Always, null, true, null),
                    new FSBTabNavigationItem("Lunch", TrailingContent.None.INSTANCE, IndicatorPolicy.Always, null, true, null),
                    new FSBTabNavigationItem("Dinner", TrailingContent.None.INSTANCE, IndicatorPolicy.Always, null, true, null)
            );
            // Looked up by the selected index, so it needs an entry for every index the bar can
            // report. Here four strings cover the four tabs, indices 0 to 3.
            final List<String> descriptions = CollectionsKt.listOf(
                    "Showing all recipes.",
                    "Showing breakfast recipes: pancakes, omelettes, smoothies…",
                    "Showing lunch recipes: salads, sandwiches, soups…",
                    "Showing dinner recipes: pasta, stir-fry, roasts…"
            );
            // Measure policy for the demo's root column: children stack from the top with
            // spacing_1s between them and align to the start edge. The spacing is read from
            // resources on every run, so a configuration change that alters the dimension takes
            // effect on the next composition.
            MeasurePolicy rememberPair = ColumnKt.columnMeasurePolicy(
                    ColumnArrangements.spacedBy(
                            PrimitiveResources_androidKt.dimensionResource(R.dimen.spacing_1s, restartGroup, 0)),
                    Alignment.Companion.getStart(), restartGroup, 0);
            // The composite key hash identifies this position in the composition. Long.hashCode
            // folds its 64 bits into the int that the node's key-hash setter takes below.
            int currentCompositeKeyHash =
                    Long.hashCode(restartGroup.getCompositeKeyHashCode());
            // Captures the composition locals in scope at this point so they can be stored on the
            // node being emitted.
            CompositionLocalMap currentCompositionLocalMap =
                    restartGroup.getCurrentCompositionLocalMap();
            // The empty modifier chain is the base for every child modifier built in this column,
            // as well as for the column itself.
            Modifier.Companion modifierCompanion = Modifier.Companion;
            // materializeModifier expands composed modifier elements against this composer. For
            // the bare Modifier.Companion there is nothing to expand, but the call keeps the
            // column's node setup the same as for any modifier.
            Modifier composedModifier =
                    ComposedModifierKt.materializeModifier(restartGroup, modifierCompanion);
            // Factory for a new layout node. It is only invoked when the composer is inserting,
            // never on a run that reuses an existing node.
            Function0<ComposeUiNode> composeNodeFactory = ComposeUiNode.Companion.getConstructor();
            // A null applier means the composer has no node tree to emit into. invalidApplier
            // throws, and the throw null after it only tells Java's flow analysis that this branch
            // never continues.
            if (restartGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            // Starts the column node. The nodes that follow are its children until the matching
            // endNode.
            restartGroup.startReusableNode();
            // On the first pass a new ComposeUiNode is created. On later passes useNode takes the
            // node already at this position, so children keep their nodes and any state tied to
            // them.
            if (restartGroup.getInserting()) {
                restartGroup.createNode(composeNodeFactory);
            } else {
                restartGroup.useNode();
            }
            // Each Checks call pairs a value with the ComposeUiNode setter that stores it on the
            // current node. The order is measure policy, resolved locals, key hash, the
            // deactivated-node assertion and finally the modifier.
            Checks.updateRemembered(restartGroup, rememberPair,
                    ComposeUiNode.Companion.getSetMeasurePolicy());
            Checks.updateRemembered(restartGroup, currentCompositionLocalMap,
                    ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Checks.updateSetValue(restartGroup, currentCompositeKeyHash,
                    ComposeUiNode.Companion.getSetCompositeKeyHash());
            // Unlike the neighbouring calls this one carries no value, only the ComposeUiNode
            // assertion callback for deactivated nodes.
            Checks.updateWithInvalidate(restartGroup, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
            Checks.updateRemembered(restartGroup, composedModifier,
                    ComposeUiNode.Companion.getSetModifier());
            // The column's children follow in display order: title, caption, tab bar and content
            // box. The flag 6 has its low two bits equal to 2, which DemoModeLabel's own check
            // reads as an unchanged title.
            DemoModeLabel("InPageScrolling Mode", restartGroup, 6);
            // Caption in body type and the secondary text colour, padded at the sides by
            // spacing_2s, the same padding the title and the content box use so the texts line up.
            TextComposables.Text(PaddingModifiers.padding(modifierCompanion,
                            PrimitiveResources_androidKt.dimensionResource(R.dimen.spacing_2s, restartGroup, 0), 0.0f, 2),
                    "Tabs sized to content, scrollable horizontally.",
                    AppTheme.INSTANCE.typography(restartGroup).getBody(),
                    AppThemeColors.textSecondary(restartGroup), restartGroup, 48);
            // atomic is only a second name for layoutState. The bar's selected index and the label
            // lookup below both read through it.
            MutableIntState atomic = layoutState;
            // The slot after the state holds the selection callback. It is built once around
            // layoutState and returned on every later run, so the bar keeps receiving the same
            // instance. No change check is needed because layoutState is itself remembered and
            // never replaced.
            Object onSelect = restartGroup.rememberedValue();
            if (onSelect == companion) {
                onSelect = new TabSelectionLambda(layoutState, 5);
                restartGroup.updateRememberedValue(onSelect);
            }
            // The selected index and the description lookup below both use atomic.getIntValue(), so
            // the bar and the label box always agree.
            FSBTabNavigationKt.FSBTabNavigation(tabs,
                    atomic.getIntValue(),
                    (Function1) onSelect,
                    ModifierFactory.weight(modifierCompanion, 1.0f),
                    SwitchContentStyle.InPageScrolling,
                    null,
                    restartGroup, 28038, 224);
            // Example: on the first run the index is 1, so the box shows "Showing breakfast
            // recipes: pancakes, omelettes, smoothies…". An index of 4 or more would make get
            // throw IndexOutOfBoundsException.
            TabLabel(descriptions.get(atomic.getIntValue()), restartGroup, 0);
            // Closes the column node. It must follow the last child and come before
            // endRestartGroup, or the node tree and the groups nest wrongly.
            restartGroup.endNode();
        } else {
            // Skipping keeps the group's previous output and moves past its slots without running
            // the body, so the remembered state and the emitted nodes stay as they were.
            restartGroup.skipToGroupEnd();
        }
        // endRestartGroup returns a scope only when something in the group can invalidate it, such
        // as a state read during the body. Otherwise it returns null and nothing is registered.
        ScopeUpdateScope scopeUpdateScope5 = restartGroup.endRestartGroup();
        if (scopeUpdateScope5 != null) {
            // When the scope is invalidated, Compose runs this lambda to recompose this function
            // alone. updateChangedFlags on changed2 | 1 sets the force bit, so shouldExecute runs
            // the body instead of skipping it.
            scopeUpdateScope5.updateScope((c, force) -> { InPageScrollingDemo(c, RecomposeScopeImplKt.updateChangedFlags(changed2 | 1)); return Unit.INSTANCE; });
        }
    }

    // -------------------------------------------------------------------------
    // AttachedToTopAppBar
    // -------------------------------------------------------------------------

    /**
     * Scrollable tabs with a full-width bottom divider. No per-item trailing.
     */
    public static final void AttachedToTopAppBarDemo(Composer composer, int changed) {
        // Same structure as InPageScrollingDemo: remembered index, rebuilt item list, column node
        // and restart scope. Only the data, the starting index and the bar style differ.
        ComposerImpl restartGroup = (ComposerImpl) composer;
        // Each demo has its own group key. Changing a key makes Compose treat the group as new and
        // drop its remembered index and callback.
        restartGroup.startRestartGroup(161211350);
        int changed2 = changed;
        if (restartGroup.shouldExecute(changed != 0, changed & 1)) {
            Object rememberedValue = restartGroup.rememberedValue();
            Object companion = Composer.Companion.getEmpty();
            if (rememberedValue == companion) {
                // Starts on index 0, so Feed is selected the first time the demo is shown.
                restartGroup.updateRememberedValue(rememberedValue = SnapshotIntStateKt.mutableIntStateOf(0));
            }
            MutableIntState layoutState = (MutableIntState) rememberedValue;
            // Three tabs with no trailing and IndicatorPolicy.Always. The AttachedToTopAppBar
            // style that sets them apart is chosen in the bar call further down, not on the items.
            final List<FSBTabNavigationItem> tabs = CollectionsKt.listOf(
                    new FSBTabNavigationItem("Feed", TrailingContent.None.INSTANCE, IndicatorPolicy.Always, null, true, null),
                    new FSBTabNavigationItem("Trending", TrailingContent.None.INSTANCE, IndicatorPolicy.Always, null, true, null),
                    new FSBTabNavigationItem("New", TrailingContent.None.INSTANCE, IndicatorPolicy.Always, null, true, null)
            );
            // One description per tab in the same order. Example: index 2 gives "Newly added
            // recipes.".
            final List<String> descriptions = CollectionsKt.listOf(
                    "Your personalised feed.",
                    "Trending recipes this week.",
                    "Newly added recipes."
            );
            // Same root column as the other demos: spacing_1s between children, aligned to the
            // start edge.
            MeasurePolicy rememberPair = ColumnKt.columnMeasurePolicy(
                    ColumnArrangements.spacedBy(
                            PrimitiveResources_androidKt.dimensionResource(R.dimen.spacing_1s, restartGroup, 0)),
                    Alignment.Companion.getStart(), restartGroup, 0);
            int currentCompositeKeyHash =
                    Long.hashCode(restartGroup.getCompositeKeyHashCode());
            CompositionLocalMap currentCompositionLocalMap =
                    restartGroup.getCurrentCompositionLocalMap();
            Modifier.Companion modifierCompanion = Modifier.Companion;
            Modifier composedModifier =
                    ComposedModifierKt.materializeModifier(restartGroup, modifierCompanion);
            Function0<ComposeUiNode> composeNodeFactory = ComposeUiNode.Companion.getConstructor();
            if (restartGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            restartGroup.startReusableNode();
            if (restartGroup.getInserting()) {
                restartGroup.createNode(composeNodeFactory);
            } else {
                restartGroup.useNode();
            }
            Checks.updateRemembered(restartGroup, rememberPair,
                    ComposeUiNode.Companion.getSetMeasurePolicy());
            Checks.updateRemembered(restartGroup, currentCompositionLocalMap,
                    ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Checks.updateSetValue(restartGroup, currentCompositeKeyHash,
                    ComposeUiNode.Companion.getSetCompositeKeyHash());
            Checks.updateWithInvalidate(restartGroup, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
            Checks.updateRemembered(restartGroup, composedModifier,
                    ComposeUiNode.Companion.getSetModifier());
            // Title text for this demo, drawn by DemoModeLabel with the same flag value every demo
            // passes.
            DemoModeLabel("AttachedToTopAppBar Mode", restartGroup, 6);
            TextComposables.Text(PaddingModifiers.padding(modifierCompanion,
                            PrimitiveResources_androidKt.dimensionResource(R.dimen.spacing_2s, restartGroup, 0), 0.0f, 2),
                    "Scrollable tabs with a full-width bottom divider.",
                    AppTheme.INSTANCE.typography(restartGroup).getBody(),
                    AppThemeColors.textSecondary(restartGroup), restartGroup, 48);
            MutableIntState atomic = layoutState;
            // The selection callback takes the slot after the state, in the same order as in the
            // other demos, and wraps the same remembered layoutState that the bar reads.
            Object onSelect = restartGroup.rememberedValue();
            if (onSelect == companion) {
                onSelect = new TabSelectionLambda(layoutState, 12);
                restartGroup.updateRememberedValue(onSelect);
            }
            // Same arguments as in InPageScrollingDemo apart from the AttachedToTopAppBar style.
            // The bar-wide trailing visibility stays null.
            FSBTabNavigationKt.FSBTabNavigation(tabs,
                    atomic.getIntValue(),
                    (Function1) onSelect,
                    ModifierFactory.weight(modifierCompanion, 1.0f),
                    SwitchContentStyle.AttachedToTopAppBar,
                    null,
                    restartGroup, 28038, 224);
            // The index the bar reports lies between 0 and 2 here, which matches the three
            // descriptions.
            TabLabel(descriptions.get(atomic.getIntValue()), restartGroup, 0);
            // Closes this demo's column node before the restart group ends.
            restartGroup.endNode();
        } else {
            restartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateScope5 = restartGroup.endRestartGroup();
        if (scopeUpdateScope5 != null) {
            scopeUpdateScope5.updateScope((c, force) -> { AttachedToTopAppBarDemo(c, RecomposeScopeImplKt.updateChangedFlags(changed2 | 1)); return Unit.INSTANCE; });
        }
    }

    // -------------------------------------------------------------------------
    // SwitchContent
    // -------------------------------------------------------------------------

    /**
     * Tabs stretch equally to fill available width.
     */
    public static final void SwitchContentDemo(Composer composer, int changed) {
        ComposerImpl restartGroup = (ComposerImpl) composer;
        // Group key of this demo, distinct from the other functions' keys.
        restartGroup.startRestartGroup(896136787);
        int changed2 = changed;
        if (restartGroup.shouldExecute(changed != 0, changed & 1)) {
            Object rememberedValue = restartGroup.rememberedValue();
            Object companion = Composer.Companion.getEmpty();
            if (rememberedValue == companion) {
                // Starts on index 0, Overview.
                restartGroup.updateRememberedValue(rememberedValue = SnapshotIntStateKt.mutableIntStateOf(0));
            }
            MutableIntState layoutState = (MutableIntState) rememberedValue;
            // Two tabs. The SwitchContent style passed to the bar below is what spreads them
            // across the width, as the caption describes.
            final List<FSBTabNavigationItem> tabs = CollectionsKt.listOf(
                    new FSBTabNavigationItem("Overview", TrailingContent.None.INSTANCE, IndicatorPolicy.Always, null, true, null),
                    new FSBTabNavigationItem("Details", TrailingContent.None.INSTANCE, IndicatorPolicy.Always, null, true, null)
            );
            // Looked up by the selected index: 0 gives the Overview text and 1 the Details text.
            final List<String> descriptions = CollectionsKt.listOf(
                    "Overview: A general summary of the recipe.",
                    "Details: Ingredients, nutrition, and preparation steps.",
                    "Reviews: User ratings and comments."
            );
            MeasurePolicy rememberPair = ColumnKt.columnMeasurePolicy(
                    ColumnArrangements.spacedBy(
                            PrimitiveResources_androidKt.dimensionResource(R.dimen.spacing_1s, restartGroup, 0)),
                    Alignment.Companion.getStart(), restartGroup, 0);
            int currentCompositeKeyHash =
                    Long.hashCode(restartGroup.getCompositeKeyHashCode());
            CompositionLocalMap currentCompositionLocalMap =
                    restartGroup.getCurrentCompositionLocalMap();
            Modifier.Companion modifierCompanion = Modifier.Companion;
            Modifier composedModifier =
                    ComposedModifierKt.materializeModifier(restartGroup, modifierCompanion);
            Function0<ComposeUiNode> composeNodeFactory = ComposeUiNode.Companion.getConstructor();
            if (restartGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            restartGroup.startReusableNode();
            if (restartGroup.getInserting()) {
                restartGroup.createNode(composeNodeFactory);
            } else {
                restartGroup.useNode();
            }
            Checks.updateRemembered(restartGroup, rememberPair,
                    ComposeUiNode.Companion.getSetMeasurePolicy());
            Checks.updateRemembered(restartGroup, currentCompositionLocalMap,
                    ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Checks.updateSetValue(restartGroup, currentCompositeKeyHash,
                    ComposeUiNode.Companion.getSetCompositeKeyHash());
            Checks.updateWithInvalidate(restartGroup, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
            Checks.updateRemembered(restartGroup, composedModifier,
                    ComposeUiNode.Companion.getSetModifier());
            // Title and caption for the SwitchContent case. The caption's literal text is fixed,
            // so the Text call gets the same flag as in the other demos.
            DemoModeLabel("SwitchContent Mode", restartGroup, 6);
            TextComposables.Text(PaddingModifiers.padding(modifierCompanion,
                            PrimitiveResources_androidKt.dimensionResource(R.dimen.spacing_2s, restartGroup, 0), 0.0f, 2),
                    "Tabs stretch equally to fill available width.",
                    AppTheme.INSTANCE.typography(restartGroup).getBody(),
                    AppThemeColors.textSecondary(restartGroup), restartGroup, 48);
            MutableIntState atomic = layoutState;
            Object onSelect = restartGroup.rememberedValue();
            if (onSelect == companion) {
                // Built only while its slot is still empty. Later runs reuse the stored callback,
                // which keeps pointing at this demo's layoutState.
                onSelect = new TabSelectionLambda(layoutState, 7);
                restartGroup.updateRememberedValue(onSelect);
            }
            // The only style-specific argument is SwitchContentStyle.SwitchContent. The list,
            // index, callback and weighted modifier follow the same pattern as the other demos.
            FSBTabNavigationKt.FSBTabNavigation(tabs,
                    atomic.getIntValue(),
                    (Function1) onSelect,
                    ModifierFactory.weight(modifierCompanion, 1.0f),
                    SwitchContentStyle.SwitchContent,
                    null,
                    restartGroup, 28038, 224);
            // Reads the index again at this point, so the box and the bar always use the value
            // from the same composition.
            TabLabel(descriptions.get(atomic.getIntValue()), restartGroup, 0);
            restartGroup.endNode();
        } else {
            restartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateScope5 = restartGroup.endRestartGroup();
        if (scopeUpdateScope5 != null) {
            // Re-runs only this demo with the force bit set. The remembered index and callback are
            // read back from their slots on that pass.
            scopeUpdateScope5.updateScope((c, force) -> { SwitchContentDemo(c, RecomposeScopeImplKt.updateChangedFlags(changed2 | 1)); return Unit.INSTANCE; });
        }
    }

    // -------------------------------------------------------------------------
    // ChevronTrailing
    // -------------------------------------------------------------------------

    /**
     * Tabs with a chevron trailing and a click callback per tab.
     */
    public static final void ChevronTrailingDemo(Composer composer, int changed) {
        ComposerImpl restartGroup = (ComposerImpl) composer;
        restartGroup.startRestartGroup(84518889);
        int changed2 = changed;
        if (restartGroup.shouldExecute(changed != 0, changed & 1)) {
            // Reads LocalContext during composition. The read subscribes this scope to that local,
            // so a different provided context re-runs the body and reaches the change checks
            // below.
            Context context = (Context) restartGroup.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            Object rememberedValue = restartGroup.rememberedValue();
            Object companion = Composer.Companion.getEmpty();
            if (rememberedValue == companion) {
                // Starts on index 1, so Cuisine is selected first.
                restartGroup.updateRememberedValue(rememberedValue = SnapshotIntStateKt.mutableIntStateOf(1));
            }
            MutableIntState layoutState = (MutableIntState) rememberedValue;

            // changedInstance compares context by identity with the instance stored in its own
            // slot and records the new one. A new context therefore rebuilds the callback, and the
            // toast is shown with the current context. This takes a slot ahead of the
            // rememberedValue that follows.
            boolean categoryChanged = restartGroup.changedInstance(context);
            Object categoryClick = restartGroup.rememberedValue();
            // Rebuild when the context changed, or on the first pass when the slot is still empty.
            // Otherwise the stored callback is reused.
            if (categoryChanged || categoryClick == companion) {
                // The callback ignores the index it receives and shows a fixed success toast
                // through showSuccessToast, using the context captured when it was built.
                categoryClick = (Function1<Integer, Unit>) index -> { showSuccessToast(context, "Category chevron clicked"); return Unit.INSTANCE; };
                restartGroup.updateRememberedValue(categoryClick);
            }
            // Chevron (DropdownTrailing) item with Always policy. The remembered callback is its
            // fourth argument, and its fifth argument is true, as it is for Cuisine.
            FSBTabNavigationItem categoryTab = new FSBTabNavigationItem("Category", DropdownTrailing.INSTANCE, IndicatorPolicy.Always,
                    (Function1) categoryClick, true, null);
            // Each item repeats the same check-then-remember pair in its own two slots, so the
            // three callbacks are stored and rebuilt independently.
            boolean cuisineChanged = restartGroup.changedInstance(context);
            Object cuisineClick = restartGroup.rememberedValue();
            if (cuisineChanged || cuisineClick == companion) {
                cuisineClick = (Function1<Integer, Unit>) index -> { showSuccessToast(context, "Cuisine chevron clicked"); return Unit.INSTANCE; };
                restartGroup.updateRememberedValue(cuisineClick);
            }
            FSBTabNavigationItem cuisineTab = new FSBTabNavigationItem("Cuisine", DropdownTrailing.INSTANCE, IndicatorPolicy.Always,
                    (Function1) cuisineClick, true, null);
            // Third pair of slots, for the Difficulty callback. It must stay after the Cuisine
            // pair to keep slot positions stable.
            boolean difficultyChanged = restartGroup.changedInstance(context);
            Object difficultyClick = restartGroup.rememberedValue();
            if (difficultyChanged || difficultyClick == companion) {
                difficultyClick = (Function1<Integer, Unit>) index -> { showSuccessToast(context, "Difficulty chevron clicked"); return Unit.INSTANCE; };
                restartGroup.updateRememberedValue(difficultyClick);
            }
            // Category and Cuisine come in as the items built above, while Difficulty is built
            // inline with false as its fifth argument, unlike the other two.
            final List<FSBTabNavigationItem> tabs = CollectionsKt.listOf(
                    categoryTab,
                    cuisineTab,
                    new FSBTabNavigationItem("Difficulty", DropdownTrailing.INSTANCE, IndicatorPolicy.Always,
                            (Function1) difficultyClick, false, null)
            );
            // Descriptions matched to the three tabs by position.
            final List<String> descriptions = CollectionsKt.listOf(
                    "Filter by category: Appetizer, Main, Dessert…",
                    "Filter by cuisine: Italian, Asian, Mexican…",
                    "Filter by difficulty: Easy, Medium, Hard"
            );

            MeasurePolicy rememberPair = ColumnKt.columnMeasurePolicy(
                    ColumnArrangements.spacedBy(
                            PrimitiveResources_androidKt.dimensionResource(R.dimen.spacing_1s, restartGroup, 0)),
                    Alignment.Companion.getStart(), restartGroup, 0);
            int currentCompositeKeyHash =
                    Long.hashCode(restartGroup.getCompositeKeyHashCode());
            CompositionLocalMap currentCompositionLocalMap =
                    restartGroup.getCurrentCompositionLocalMap();
            Modifier.Companion modifierCompanion = Modifier.Companion;
            Modifier composedModifier =
                    ComposedModifierKt.materializeModifier(restartGroup, modifierCompanion);
            Function0<ComposeUiNode> composeNodeFactory = ComposeUiNode.Companion.getConstructor();
            if (restartGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            restartGroup.startReusableNode();
            if (restartGroup.getInserting()) {
                restartGroup.createNode(composeNodeFactory);
            } else {
                restartGroup.useNode();
            }
            Checks.updateRemembered(restartGroup, rememberPair,
                    ComposeUiNode.Companion.getSetMeasurePolicy());
            Checks.updateRemembered(restartGroup, currentCompositionLocalMap,
                    ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Checks.updateSetValue(restartGroup, currentCompositeKeyHash,
                    ComposeUiNode.Companion.getSetCompositeKeyHash());
            Checks.updateWithInvalidate(restartGroup, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
            Checks.updateRemembered(restartGroup, composedModifier,
                    ComposeUiNode.Companion.getSetModifier());
            // Title for this demo. ChevronTrailingWhenSelectedDemo uses the same title and
            // caption, and only its bar argument differs.
            DemoModeLabel("Chevron Trailing", restartGroup, 6);
            TextComposables.Text(PaddingModifiers.padding(modifierCompanion,
                            PrimitiveResources_androidKt.dimensionResource(R.dimen.spacing_2s, restartGroup, 0), 0.0f, 2),
                    "Tabs with chevron icon (e.g. for dropdown actions).",
                    AppTheme.INSTANCE.typography(restartGroup).getBody(),
                    AppThemeColors.textSecondary(restartGroup), restartGroup, 48);
            // The selection callback takes the slot that follows the three context-dependent
            // callback pairs.
            MutableIntState atomic = layoutState;
            Object onSelect = restartGroup.rememberedValue();
            if (onSelect == companion) {
                onSelect = new TabSelectionLambda(layoutState, 11);
                restartGroup.updateRememberedValue(onSelect);
            }
            // InPageScrolling style with no bar-wide trailing visibility, so the bar gets only
            // each item's own Always policy.
            FSBTabNavigationKt.FSBTabNavigation(tabs,
                    atomic.getIntValue(),
                    (Function1) onSelect,
                    ModifierFactory.weight(modifierCompanion, 1.0f),
                    SwitchContentStyle.InPageScrolling,
                    null,
                    restartGroup, 28032, 224);
            // Example: on the first run the index is 1, giving "Filter by cuisine: Italian, Asian,
            // Mexican…".
            TabLabel(descriptions.get(atomic.getIntValue()), restartGroup, 0);
            restartGroup.endNode();
        } else {
            restartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateScope5 = restartGroup.endRestartGroup();
        if (scopeUpdateScope5 != null) {
            scopeUpdateScope5.updateScope((c, force) -> { ChevronTrailingDemo(c, RecomposeScopeImplKt.updateChangedFlags(changed2 | 1)); return Unit.INSTANCE; });
        }
    }

    // -------------------------------------------------------------------------
    // CounterTrailing — interactive
    // -------------------------------------------------------------------------

    /**
     * Each tab's trailing shows a [Counter]; the − and + buttons below change
     * the counter of the selected tab.
     */
    public static final void CounterTrailingInteractiveDemo(Composer composer, int changed) {
        ComposerImpl restartGroup = (ComposerImpl) composer;
        restartGroup.startRestartGroup(460834922);
        // The applier is read before the skip check and tested later, just before the first node
        // starts. The row node further down relies on that same test.
        Applier<?> operationContext = restartGroup.getApplier();
        int changed2 = changed;
        if (restartGroup.shouldExecute(changed != 0, changed & 1)) {
            Object rememberedValue = restartGroup.rememberedValue();
            Object companion = Composer.Companion.getEmpty();
            if (rememberedValue == companion) {
                // Starts on index 0, Recipes.
                restartGroup.updateRememberedValue(rememberedValue = SnapshotIntStateKt.mutableIntStateOf(0));
            }
            MutableIntState layoutState = (MutableIntState) rememberedValue;
            // Second remembered slot: the per-tab counts, created once as a snapshot state list of
            // 12, 5 and 3. Element reads during composition subscribe this scope, so a changed
            // count re-runs the body and rebuilds the tab counters.
            Object rememberedValue2 = restartGroup.rememberedValue();
            if (rememberedValue2 == companion) {
                rememberedValue2 = SnapshotStateKt.mutableStateListOf(new Integer[]{12, 5, 3});
                restartGroup.updateRememberedValue(rememberedValue2);
            }
            // atomicOrBackStack is shared with both CounterStepLambda callbacks below. The tab
            // items and the row text read their counts from it.
            final SnapshotStateList<Integer> atomicOrBackStack = (SnapshotStateList<Integer>) rememberedValue2;
            // Names and counts are matched by position. The counts list needs at least as many
            // entries as there are names, or get throws while the tabs are built.
            final List<String> names = CollectionsKt.listOf("Recipes", "Collections", "Archived");
            MeasurePolicy rememberPair = ColumnKt.columnMeasurePolicy(
                    ColumnArrangements.spacedBy(
                            PrimitiveResources_androidKt.dimensionResource(R.dimen.spacing_1s, restartGroup, 0)),
                    Alignment.Companion.getStart(), restartGroup, 0);
            int currentCompositeKeyHash =
                    Long.hashCode(restartGroup.getCompositeKeyHashCode());
            CompositionLocalMap currentCompositionLocalMap =
                    restartGroup.getCurrentCompositionLocalMap();
            Modifier.Companion modifierCompanion = Modifier.Companion;
            Modifier composedModifier =
                    ComposedModifierKt.materializeModifier(restartGroup, modifierCompanion);
            Function0<ComposeUiNode> composeNodeFactory = ComposeUiNode.Companion.getConstructor();
            if (operationContext == null) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            restartGroup.startReusableNode();
            if (restartGroup.getInserting()) {
                restartGroup.createNode(composeNodeFactory);
            } else {
                restartGroup.useNode();
            }
            Checks.updateRemembered(restartGroup, rememberPair,
                    ComposeUiNode.Companion.getSetMeasurePolicy());
            Checks.updateRemembered(restartGroup, currentCompositionLocalMap,
                    ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Checks.updateSetValue(restartGroup, currentCompositeKeyHash,
                    ComposeUiNode.Companion.getSetCompositeKeyHash());
            Checks.updateWithInvalidate(restartGroup, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
            Checks.updateRemembered(restartGroup, composedModifier,
                    ComposeUiNode.Companion.getSetModifier());
            DemoModeLabel("Counter Trailing (Interactive)", restartGroup, 6);
            TextComposables.Text(PaddingModifiers.padding(modifierCompanion,
                            PrimitiveResources_androidKt.dimensionResource(R.dimen.spacing_2s, restartGroup, 0), 0.0f, 2),
                    "Tap +/- to change counter values on the selected tab.",
                    AppTheme.INSTANCE.typography(restartGroup).getBody(),
                    AppThemeColors.textSecondary(restartGroup), restartGroup, 48);

            // Maps names to tab items. The initial capacity is the size of names, 3, because a
            // List is a Collection; the default of 10 applies only to other Iterables.
            final List<FSBTabNavigationItem> tabs = new ArrayList<>(
                    CollectionsKt.collectionSizeOrDefault(names, 10));
            // Manual index that runs alongside the iterator, so each name is paired with the count
            // at the same position.
            int collectionsIndex = 0;
            for (Iterator iterator = names.iterator(); iterator.hasNext(); ) {
                Object obj3 = iterator.next();
                // The next index is computed first and stored at the end of the iteration.
                int i2 = collectionsIndex + 1;
                // The index goes negative only after it has wrapped past Integer.MAX_VALUE. In
                // that case throwIndexOverflow throws instead of letting a bad index reach get.
                if (collectionsIndex < 0) {
                    CollectionsKt.throwIndexOverflow();
                }
                // Example: the first pass builds Recipes with Counter(12), Collections with
                // Counter(5) and Archived with Counter(3). Items are rebuilt from the current
                // counts on every run, so a changed count appears on its tab after recomposition.
                tabs.add(new FSBTabNavigationItem((String) obj3,
                        new Counter(((Number) atomicOrBackStack.get(collectionsIndex)).intValue()),
                        IndicatorPolicy.Always, null, true, null));
                collectionsIndex = i2;
            }
            // Second name for layoutState, read by the bar, by the row text and, through the
            // lambdas, by the buttons.
            MutableIntState atomic = layoutState;
            Object onSelect = restartGroup.rememberedValue();
            if (onSelect == companion) {
                // The selection callback is remembered in the slot after the counts list.
                onSelect = new TabSelectionLambda(layoutState, 13);
                restartGroup.updateRememberedValue(onSelect);
            }
            // InPageScrolling bar with counter trailings and no bar-wide visibility policy.
            FSBTabNavigationKt.FSBTabNavigation(tabs,
                    atomic.getIntValue(),
                    (Function1) onSelect,
                    ModifierFactory.weight(modifierCompanion, 1.0f),
                    SwitchContentStyle.InPageScrolling,
                    null,
                    restartGroup, 28032, 224);
            // The second node is a row below the bar, weighted and padded at the sides by
            // spacing_2s. It holds the minus button, the count text and the plus button.
            Modifier modifier4 = ModifierFactory.weight(modifierCompanion, 1.0f);
            // The padding wraps the weight modifier, so the weight stays the outermost element the
            // parent column sees.
            Modifier modifier6 = PaddingModifiers.padding(modifier4,
                    PrimitiveResources_androidKt.dimensionResource(R.dimen.spacing_2s, restartGroup, 0), 0.0f, 2);
            // Row children are packed toward the end edge with spacing_1s gaps and aligned to the
            // top.
            MeasurePolicy policyResult = RowKt.rowMeasurePolicy(
                    ColumnArrangements.spacedByAligned(
                            PrimitiveResources_androidKt.dimensionResource(R.dimen.spacing_1s, restartGroup, 0), Alignment.Companion.getEnd()),
                    Alignment.Companion.getTop(), restartGroup, 48);
            // The key hash and locals are read again at this point because they belong to the row
            // node's position, not the column's.
            int currentCompositeKeyHash2 =
                    Long.hashCode(restartGroup.getCompositeKeyHashCode());
            CompositionLocalMap currentCompositionLocalMap2 =
                    restartGroup.getCurrentCompositionLocalMap();
            // Materializes the row's own modifier chain, the weighted and padded one, not the
            // column's.
            Modifier composedModifier2 = ComposedModifierKt.materializeModifier(restartGroup, modifier6);
            Function0<ComposeUiNode> composeNodeFactory2 = ComposeUiNode.Companion.getConstructor();
            // Starts the row node inside the still open column. There is no applier check here
            // because the column's check has already passed in this run.
            restartGroup.startReusableNode();
            if (restartGroup.getInserting()) {
                restartGroup.createNode(composeNodeFactory2);
            } else {
                restartGroup.useNode();
            }
            Checks.updateRemembered(restartGroup, policyResult,
                    ComposeUiNode.Companion.getSetMeasurePolicy());
            Checks.updateRemembered(restartGroup, currentCompositionLocalMap2,
                    ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Checks.updateSetValue(restartGroup, currentCompositeKeyHash2,
                    ComposeUiNode.Companion.getSetCompositeKeyHash());
            Checks.updateWithInvalidate(restartGroup, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
            Checks.updateRemembered(restartGroup, composedModifier2,
                    ComposeUiNode.Companion.getSetModifier());
            // Decrement callback, remembered once with both the counts list and the selection
            // state. Its slot follows the selection callback, so these remember calls must keep
            // their order.
            Object decrement = restartGroup.rememberedValue();
            if (decrement == companion) {
                // Both step callbacks receive the same list and state objects. The int argument is
                // the only thing that tells the two instances apart.
                decrement = new CounterStepLambda(atomicOrBackStack, layoutState, 3);
                restartGroup.updateRememberedValue(decrement);
            }

                // The remembered callback, typed as Function0 for the button's click parameter.
                Function0 function0 = (Function0) decrement;
                // The Unicode minus sign, not a hyphen, used as the button label.
                String symbol = "\u2212";
                int minusChanged = 390;
                int minusDefaults = 506;

            // Minus button, first child of the row.
            FSBButtonKt.FSBTextButton(function0,
                    Modifier.Companion,
                    symbol, null, 0L, null, null, null, null, restartGroup, minusChanged, minusDefaults);
            // Shows the selected tab's name and its count. Example: index 0 on the first run gives
            // "Recipes: 12". Both get calls use the same index, so the name and the count always
            // belong to the same tab.
            TextComposables.Text(null,
                    names.get(atomic.getIntValue()) + ": " + atomicOrBackStack.get(atomic.getIntValue()),
                    AppTheme.INSTANCE.typography(restartGroup).getBody(),
                    AppThemeColors.textPrimary(restartGroup), restartGroup, 0);
            // Increment callback in the next slot, built the same way as the decrement one.
            Object increment = restartGroup.rememberedValue();
            if (increment == companion) {
                increment = new CounterStepLambda(atomicOrBackStack, layoutState, 4);
                restartGroup.updateRememberedValue(increment);
            }
                Function0 function02 = (Function0) increment;
                // Plain plus sign as the label of the second button.
                String symbol2 = "+";
                int plusChanged = 390;
                int plusDefaults = 506;

            // Plus button, last child of the row.
            FSBButtonKt.FSBTextButton(function02,
                    Modifier.Companion,
                    symbol2, null, 0L, null, null, null, null, restartGroup, plusChanged, plusDefaults);
            // The first endNode closes the row and the second closes the column. Dropping or
            // reordering either would misnest the node tree.
            restartGroup.endNode();
            restartGroup.endNode();
        } else {
            restartGroup.skipToGroupEnd();
        }
        // Registers the re-run, which reads the index and the counts back from their slots.
        ScopeUpdateScope scopeUpdateScope5 = restartGroup.endRestartGroup();
        if (scopeUpdateScope5 != null) {
            scopeUpdateScope5.updateScope((c, force) -> { CounterTrailingInteractiveDemo(c, RecomposeScopeImplKt.updateChangedFlags(changed2 | 1)); return Unit.INSTANCE; });
        }
    }

    // -------------------------------------------------------------------------
    // ChevronTrailing — trailing visible when selected
    // -------------------------------------------------------------------------

    /**
     * Chevron tabs whose trailing is shown only on the selected tab.
     */
    public static final void ChevronTrailingWhenSelectedDemo(Composer composer, int changed) {
        // Chevron tabs with IndicatorPolicy.WhenSelected passed to the tab bar, so only the selected
        // tab shows its chevron.
        ComposerImpl restartGroup = (ComposerImpl) composer;
        // Group key for this variant, separate from ChevronTrailingDemo's, so the two keep
        // independent state.
        restartGroup.startRestartGroup(-1886190642);
        int changed2 = changed;
        if (restartGroup.shouldExecute(changed != 0, changed & 1)) {
            // The context read here feeds the three change checks, the same way as in
            // ChevronTrailingDemo.
            Context context = (Context) restartGroup.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            Object rememberedValue = restartGroup.rememberedValue();
            Object companion = Composer.Companion.getEmpty();
            if (rememberedValue == companion) {
                // Starts on index 1, Cuisine.
                restartGroup.updateRememberedValue(rememberedValue = SnapshotIntStateKt.mutableIntStateOf(1));
            }
            MutableIntState layoutState = (MutableIntState) rememberedValue;

            boolean categoryChanged = restartGroup.changedInstance(context);
            Object categoryClick = restartGroup.rememberedValue();
            if (categoryChanged || categoryClick == companion) {
                categoryClick = (Function1<Integer, Unit>) index -> { showSuccessToast(context, "Category chevron clicked"); return Unit.INSTANCE; };
                restartGroup.updateRememberedValue(categoryClick);
            }
            // The items still carry IndicatorPolicy.Always. The bar-wide WhenSelected passed below
            // is the only difference in tab setup from ChevronTrailingDemo.
            FSBTabNavigationItem categoryTab = new FSBTabNavigationItem("Category", DropdownTrailing.INSTANCE, IndicatorPolicy.Always,
                    (Function1) categoryClick, true, null);
            boolean cuisineChanged = restartGroup.changedInstance(context);
            Object cuisineClick = restartGroup.rememberedValue();
            if (cuisineChanged || cuisineClick == companion) {
                cuisineClick = (Function1<Integer, Unit>) index -> { showSuccessToast(context, "Cuisine chevron clicked"); return Unit.INSTANCE; };
                restartGroup.updateRememberedValue(cuisineClick);
            }
            FSBTabNavigationItem cuisineTab = new FSBTabNavigationItem("Cuisine", DropdownTrailing.INSTANCE, IndicatorPolicy.Always,
                    (Function1) cuisineClick, true, null);
            boolean difficultyChanged = restartGroup.changedInstance(context);
            Object difficultyClick = restartGroup.rememberedValue();
            if (difficultyChanged || difficultyClick == companion) {
                difficultyClick = (Function1<Integer, Unit>) index -> { showSuccessToast(context, "Difficulty chevron clicked"); return Unit.INSTANCE; };
                restartGroup.updateRememberedValue(difficultyClick);
            }
            // Same three items as ChevronTrailingDemo, with Difficulty again built inline with
            // false as its fifth argument.
            final List<FSBTabNavigationItem> tabs = CollectionsKt.listOf(
                    categoryTab,
                    cuisineTab,
                    new FSBTabNavigationItem("Difficulty", DropdownTrailing.INSTANCE, IndicatorPolicy.Always,
                            (Function1) difficultyClick, false, null)
            );
            // Descriptions identical to ChevronTrailingDemo's, matched by position.
            final List<String> descriptions = CollectionsKt.listOf(
                    "Filter by category: Appetizer, Main, Dessert…",
                    "Filter by cuisine: Italian, Asian, Mexican…",
                    "Filter by difficulty: Easy, Medium, Hard"
            );

            MeasurePolicy rememberPair = ColumnKt.columnMeasurePolicy(
                    ColumnArrangements.spacedBy(
                            PrimitiveResources_androidKt.dimensionResource(R.dimen.spacing_1s, restartGroup, 0)),
                    Alignment.Companion.getStart(), restartGroup, 0);
            int currentCompositeKeyHash =
                    Long.hashCode(restartGroup.getCompositeKeyHashCode());
            CompositionLocalMap currentCompositionLocalMap =
                    restartGroup.getCurrentCompositionLocalMap();
            Modifier.Companion modifierCompanion = Modifier.Companion;
            Modifier composedModifier =
                    ComposedModifierKt.materializeModifier(restartGroup, modifierCompanion);
            Function0<ComposeUiNode> composeNodeFactory = ComposeUiNode.Companion.getConstructor();
            if (restartGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            restartGroup.startReusableNode();
            if (restartGroup.getInserting()) {
                restartGroup.createNode(composeNodeFactory);
            } else {
                restartGroup.useNode();
            }
            Checks.updateRemembered(restartGroup, rememberPair,
                    ComposeUiNode.Companion.getSetMeasurePolicy());
            Checks.updateRemembered(restartGroup, currentCompositionLocalMap,
                    ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Checks.updateSetValue(restartGroup, currentCompositeKeyHash,
                    ComposeUiNode.Companion.getSetCompositeKeyHash());
            Checks.updateWithInvalidate(restartGroup, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
            Checks.updateRemembered(restartGroup, composedModifier,
                    ComposeUiNode.Companion.getSetModifier());
            Context baseContext =
                    (Context) restartGroup.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            DemoModeLabel("Chevron Trailing", restartGroup, 6);
            TextComposables.Text(PaddingModifiers.padding(modifierCompanion,
                            PrimitiveResources_androidKt.dimensionResource(R.dimen.spacing_2s, restartGroup, 0), 0.0f, 2),
                    "Tabs with chevron icon (e.g. for dropdown actions).",
                    AppTheme.INSTANCE.typography(restartGroup).getBody(),
                    AppThemeColors.textSecondary(restartGroup), restartGroup, 48);
            MutableIntState atomic = layoutState;
            Object onSelect = restartGroup.rememberedValue();
            if (onSelect == companion) {
                onSelect = new TabSelectionLambda(layoutState, 4);
                restartGroup.updateRememberedValue(onSelect);
            }
            // Passes IndicatorPolicy.WhenSelected as the bar-wide setting in place of null. The
            // two trailing int arguments change together with it in every demo that sets this
            // argument.
            FSBTabNavigationKt.FSBTabNavigation(tabs,
                    atomic.getIntValue(),
                    (Function1) onSelect,
                    ModifierFactory.weight(modifierCompanion, 1.0f),
                    SwitchContentStyle.InPageScrolling,
                    IndicatorPolicy.WhenSelected,
                    restartGroup, 1600896, 0);
            // Example: the first run shows the Cuisine description for index 1.
            TabLabel(descriptions.get(atomic.getIntValue()), restartGroup, 0);
            restartGroup.endNode();
        } else {
            restartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateScope5 = restartGroup.endRestartGroup();
        if (scopeUpdateScope5 != null) {
            scopeUpdateScope5.updateScope((c, force) -> { ChevronTrailingWhenSelectedDemo(c, RecomposeScopeImplKt.updateChangedFlags(changed2 | 1)); return Unit.INSTANCE; });
        }
    }

    /**
     * Shows a success toast with the given message.
     */
    public static final void showSuccessToast(Context context, String message) {
        // The static factory reached through EvromexToast is fetched on every call, and nothing is
        // cached here.
        EvromexToast.ToastFactory factory = EvromexToast.ToastFactory;
        // Builds the toast with the SUCCESS type and shows it at once. Callers pass the context
        // read from LocalContext during composition.
        factory.make(context, message, ToastType.SUCCESS, 0, true).show();
    }

    /**
     * Root of the tab showcase, hosting its content with window insets.
     */
    public static final void TabsShowcaseScreen(Composer composer, int changed) {
        ComposerImpl restartGroup = (ComposerImpl) composer;
        restartGroup.startRestartGroup(761834780);
        int changed2 = changed;
        if (restartGroup.shouldExecute(changed != 0, changed & 1)) {
            // Reads the current insets holder during composition and takes its content insets, so
            // a change in insets re-runs this screen.
            WindowInsets contentInsets = InsetsHolder.INSTANCE.current(restartGroup, 0).getContentInsets(restartGroup, 0);
            // ShowcaseLambdas.content is a static value, so Scaffold receives the same content
            // instance on every run.
            ScaffoldComposables.Scaffold(contentInsets, ShowcaseLambdas.content, restartGroup, 48);
        } else {
            restartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateScope5 = restartGroup.endRestartGroup();
        if (scopeUpdateScope5 != null) {
            scopeUpdateScope5.updateScope((c, force) -> { TabsShowcaseScreen(c, RecomposeScopeImplKt.updateChangedFlags(changed2 | 1)); return Unit.INSTANCE; });
        }
    }

    /**
     * Horizontal divider with side padding.
     */
    public static final void TabsDividerDemo(Composer composer, int changed) {
        ComposerImpl restartGroup = (ComposerImpl) composer;
        restartGroup.startRestartGroup(-629768353);
        int changed2 = changed;
        if (restartGroup.shouldExecute(changed != 0, changed & 1)) {
            // Only horizontal padding is set, spacing_2s on each side, so the divider stops short
            // of both edges.
            Modifier horizontal = PaddingModifiers.padding(Modifier.Companion,
                    PrimitiveResources_androidKt.dimensionResource(R.dimen.spacing_2s, restartGroup, 0), 0.0f, 2);
            // Divider colour comes from the theme. The 0.0f is passed in the same place on every
            // call here.
            ComposeCheck.divider(horizontal,
                    0.0f,
                    AppThemeColors.divider(restartGroup),
                    restartGroup, 0, 2);
        } else {
            restartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateScope5 = restartGroup.endRestartGroup();
        if (scopeUpdateScope5 != null) {
            scopeUpdateScope5.updateScope((c, force) -> { TabsDividerDemo(c, RecomposeScopeImplKt.updateChangedFlags(changed2 | 1)); return Unit.INSTANCE; });
        }
    }

    /**
     * Three tabs; the middle one is disabled.
     */
    public static final void DisabledTabsDemo(Composer composer, int changed) {
        ComposerImpl restartGroup = (ComposerImpl) composer;
        restartGroup.startRestartGroup(1270164004);
        int changed2 = changed;
        if (restartGroup.shouldExecute(changed != 0, changed & 1)) {
            Object rememberedValue = restartGroup.rememberedValue();
            Object companion = Composer.Companion.getEmpty();
            if (rememberedValue == companion) {
                // Starts on index 0, Active.
                restartGroup.updateRememberedValue(rememberedValue = SnapshotIntStateKt.mutableIntStateOf(0));
            }
            MutableIntState layoutState = (MutableIntState) rememberedValue;
            // The middle item differs in two ways: it carries a Counter(0) trailing, and its fifth
            // argument is false where both neighbours have true. The caption below calls it not
            // clickable.
            final List<FSBTabNavigationItem> tabs = CollectionsKt.listOf(
                    new FSBTabNavigationItem("Active", TrailingContent.None.INSTANCE, IndicatorPolicy.Always, null, true, null),
                    new FSBTabNavigationItem("Disabled", new Counter(0), IndicatorPolicy.Always, null, false, null),
                    new FSBTabNavigationItem("Also Active", TrailingContent.None.INSTANCE, IndicatorPolicy.Always, null, true, null)
            );
            // Descriptions matched to the three tabs by position.
            final List<String> descriptions = CollectionsKt.listOf(
                    "Content for the first active tab.",
                    "",
                    "Content for the third tab."
            );
            MeasurePolicy rememberPair = ColumnKt.columnMeasurePolicy(
                    ColumnArrangements.spacedBy(
                            PrimitiveResources_androidKt.dimensionResource(R.dimen.spacing_1s, restartGroup, 0)),
                    Alignment.Companion.getStart(), restartGroup, 0);
            int currentCompositeKeyHash =
                    Long.hashCode(restartGroup.getCompositeKeyHashCode());
            CompositionLocalMap currentCompositionLocalMap =
                    restartGroup.getCurrentCompositionLocalMap();
            Modifier.Companion modifierCompanion = Modifier.Companion;
            Modifier composedModifier =
                    ComposedModifierKt.materializeModifier(restartGroup, modifierCompanion);
            Function0<ComposeUiNode> composeNodeFactory = ComposeUiNode.Companion.getConstructor();
            if (restartGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            restartGroup.startReusableNode();
            if (restartGroup.getInserting()) {
                restartGroup.createNode(composeNodeFactory);
            } else {
                restartGroup.useNode();
            }
            Checks.updateRemembered(restartGroup, rememberPair,
                    ComposeUiNode.Companion.getSetMeasurePolicy());
            Checks.updateRemembered(restartGroup, currentCompositionLocalMap,
                    ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Checks.updateSetValue(restartGroup, currentCompositeKeyHash,
                    ComposeUiNode.Companion.getSetCompositeKeyHash());
            Checks.updateWithInvalidate(restartGroup, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
            Checks.updateRemembered(restartGroup, composedModifier,
                    ComposeUiNode.Companion.getSetModifier());
            // Title for the disabled-tab case.
            DemoModeLabel("Disabled Tabs", restartGroup, 6);
            TextComposables.Text(PaddingModifiers.padding(modifierCompanion,
                            PrimitiveResources_androidKt.dimensionResource(R.dimen.spacing_2s, restartGroup, 0), 0.0f, 2),
                    "Middle tab is disabled and not clickable.",
                    AppTheme.INSTANCE.typography(restartGroup).getBody(),
                    AppThemeColors.textSecondary(restartGroup), restartGroup, 48);
            MutableIntState atomic = layoutState;
            Object onSelect = restartGroup.rememberedValue();
            if (onSelect == companion) {
                onSelect = new TabSelectionLambda(layoutState, 3);
                restartGroup.updateRememberedValue(onSelect);
            }
            // SwitchContent style, so the three tabs share the width, the disabled one included.
            FSBTabNavigationKt.FSBTabNavigation(tabs,
                    atomic.getIntValue(),
                    (Function1) onSelect,
                    ModifierFactory.weight(modifierCompanion, 1.0f),
                    SwitchContentStyle.SwitchContent,
                    null,
                    restartGroup, 28032, 224);
            // Looks up the description with the same index the bar was given.
            TabLabel(descriptions.get(atomic.getIntValue()), restartGroup, 0);
            restartGroup.endNode();
        } else {
            restartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateScope5 = restartGroup.endRestartGroup();
        if (scopeUpdateScope5 != null) {
            scopeUpdateScope5.updateScope((c, force) -> { DisabledTabsDemo(c, RecomposeScopeImplKt.updateChangedFlags(changed2 | 1)); return Unit.INSTANCE; });
        }
    }

    // -------------------------------------------------------------------------
    // Many tabs
    // -------------------------------------------------------------------------

    /**
     * Seven day tabs with meal counters that change via the − and + buttons.
     */
    public static final void ManyTabsHorizontalScrollDemo(Composer composer, int changed) {
        ComposerImpl restartGroup = (ComposerImpl) composer;
        restartGroup.startRestartGroup(-2088666906);
        // Applier read early and checked before the column starts, as in
        // CounterTrailingInteractiveDemo.
        Applier<?> operationContext = restartGroup.getApplier();
        int changed2 = changed;
        if (restartGroup.shouldExecute(changed != 0, changed & 1)) {
            Object rememberedValue = restartGroup.rememberedValue();
            Object companion = Composer.Companion.getEmpty();
            if (rememberedValue == companion) {
                // Starts on index 2, Wednesday.
                restartGroup.updateRememberedValue(rememberedValue = SnapshotIntStateKt.mutableIntStateOf(2));
            }
            MutableIntState layoutState = (MutableIntState) rememberedValue;
            // Seven names. The counts list below needs at least seven entries, because the tab
            // loop and the row text index both lists by the same position.
            final List<String> names = CollectionsKt.listOf(
                    "Monday", "Tuesday", "Wednesday", "Thursday",
                    "Friday", "Saturday", "Sunday"
            );
            // Counts for each day, 3, 2, 4, 1, 5, 2 and 0, created once as a snapshot list and
            // kept across recompositions.
            Object rememberedValue2 = restartGroup.rememberedValue();
            if (rememberedValue2 == companion) {
                Object stepState = SnapshotStateKt.mutableStateListOf(new Integer[]{3, 2, 4, 1, 5, 2, 0});
                restartGroup.updateRememberedValue(stepState);
                rememberedValue2 = stepState;
            }
            // Shared by the tab counters, the row text and both step callbacks.
            final SnapshotStateList<Integer> atomicOrBackStack = (SnapshotStateList<Integer>) rememberedValue2;
            MeasurePolicy rememberPair = ColumnKt.columnMeasurePolicy(
                    ColumnArrangements.spacedBy(
                            PrimitiveResources_androidKt.dimensionResource(R.dimen.spacing_1s, restartGroup, 0)),
                    Alignment.Companion.getStart(), restartGroup, 0);
            int currentCompositeKeyHash =
                    Long.hashCode(restartGroup.getCompositeKeyHashCode());
            CompositionLocalMap currentCompositionLocalMap =
                    restartGroup.getCurrentCompositionLocalMap();
            Modifier.Companion modifierCompanion = Modifier.Companion;
            Modifier composedModifier =
                    ComposedModifierKt.materializeModifier(restartGroup, modifierCompanion);
            Function0<ComposeUiNode> composeNodeFactory = ComposeUiNode.Companion.getConstructor();
            if (operationContext == null) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            restartGroup.startReusableNode();
            if (restartGroup.getInserting()) {
                restartGroup.createNode(composeNodeFactory);
            } else {
                restartGroup.useNode();
            }
            Checks.updateRemembered(restartGroup, rememberPair,
                    ComposeUiNode.Companion.getSetMeasurePolicy());
            Checks.updateRemembered(restartGroup, currentCompositionLocalMap,
                    ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Checks.updateSetValue(restartGroup, currentCompositeKeyHash,
                    ComposeUiNode.Companion.getSetCompositeKeyHash());
            Checks.updateWithInvalidate(restartGroup, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
            Checks.updateRemembered(restartGroup, composedModifier,
                    ComposeUiNode.Companion.getSetModifier());
            DemoModeLabel("Many Tabs (Horizontal Scroll)", restartGroup, 6);
            TextComposables.Text(PaddingModifiers.padding(modifierCompanion,
                            PrimitiveResources_androidKt.dimensionResource(R.dimen.spacing_2s, restartGroup, 0), 0.0f, 2),
                    "Demonstrates scrolling with many tabs, counters, and interactive content.",
                    AppTheme.INSTANCE.typography(restartGroup).getBody(),
                    AppThemeColors.textSecondary(restartGroup), restartGroup, 48);

            // Same indexed mapping as in the counter demo. The capacity here is 7, the size of
            // names.
            final List<FSBTabNavigationItem> tabs = new ArrayList<>(
                    CollectionsKt.collectionSizeOrDefault(names, 10));
            int collectionsIndex = 0;
            for (Iterator iterator2 = names.iterator(); iterator2.hasNext(); ) {
                Object obj4 = iterator2.next();
                int i4 = collectionsIndex + 1;
                if (collectionsIndex < 0) {
                    CollectionsKt.throwIndexOverflow();
                }
                // Example: the last iteration pairs Sunday with Counter(0), taken from index 6.
                tabs.add(new FSBTabNavigationItem((String) obj4,
                        new Counter(((Number) atomicOrBackStack.get(collectionsIndex)).intValue()),
                        IndicatorPolicy.Always, null, true, null));
                collectionsIndex = i4;
            }
            MutableIntState atomic = layoutState;
            // Selection callback in the slot after the counts list.
            Object onSelect = restartGroup.rememberedValue();
            if (onSelect == companion) {
                onSelect = new TabSelectionLambda(layoutState, 6);
                restartGroup.updateRememberedValue(onSelect);
            }
            FSBTabNavigationKt.FSBTabNavigation(tabs,
                    atomic.getIntValue(),
                    (Function1) onSelect,
                    ModifierFactory.weight(modifierCompanion, 1.0f),
                    SwitchContentStyle.InPageScrolling,
                    null,
                    restartGroup, 28032, 224);
            // Row for the buttons and count text, with the same weight and padding as in the
            // counter demo.
            Modifier modifier4 = ModifierFactory.weight(modifierCompanion, 1.0f);
            Modifier modifier6 = PaddingModifiers.padding(modifier4,
                    PrimitiveResources_androidKt.dimensionResource(R.dimen.spacing_2s, restartGroup, 0), 0.0f, 2);
            MeasurePolicy policyResult = RowKt.rowMeasurePolicy(
                    ColumnArrangements.spacedByAligned(
                            PrimitiveResources_androidKt.dimensionResource(R.dimen.spacing_1s, restartGroup, 0), Alignment.Companion.getEnd()),
                    Alignment.Companion.getTop(), restartGroup, 48);
            int currentCompositeKeyHash2 =
                    Long.hashCode(restartGroup.getCompositeKeyHashCode());
            CompositionLocalMap currentCompositionLocalMap2 =
                    restartGroup.getCurrentCompositionLocalMap();
            Modifier composedModifier2 = ComposedModifierKt.materializeModifier(restartGroup, modifier6);
            Function0<ComposeUiNode> composeNodeFactory2 = ComposeUiNode.Companion.getConstructor();
            restartGroup.startReusableNode();
            if (restartGroup.getInserting()) {
                restartGroup.createNode(composeNodeFactory2);
            } else {
                restartGroup.useNode();
            }
            Checks.updateRemembered(restartGroup, policyResult,
                    ComposeUiNode.Companion.getSetMeasurePolicy());
            Checks.updateRemembered(restartGroup, currentCompositionLocalMap2,
                    ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Checks.updateSetValue(restartGroup, currentCompositeKeyHash2,
                    ComposeUiNode.Companion.getSetCompositeKeyHash());
            Checks.updateWithInvalidate(restartGroup, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
            Checks.updateRemembered(restartGroup, composedModifier2,
                    ComposeUiNode.Companion.getSetModifier());
            // Decrement callback for this demo, remembered once around the counts list and the
            // selection state.
            Object decrement = restartGroup.rememberedValue();
            if (decrement == companion) {
                decrement = new CounterStepLambda(atomicOrBackStack, layoutState, 5);
                restartGroup.updateRememberedValue(decrement);
            }

                // Typed as Function0 for the button's click parameter.
                Function0 function02 = (Function0) decrement;
                // Unicode minus sign as the button label.
                String symbol2 = "\u2212";
                int minusChanged = 390;
                int minusDefaults = 506;

            FSBButtonKt.FSBTextButton(function02,
                    Modifier.Companion,
                    symbol2, null, 0L, null, null, null, null, restartGroup, minusChanged, minusDefaults);
            // Example: on the first run the index is 2, giving "Wednesday meals: 4".
            TextComposables.Text(null,
                    names.get(atomic.getIntValue()) + " meals: " + atomicOrBackStack.get(
                            atomic.getIntValue()),
                    AppTheme.INSTANCE.typography(restartGroup).getBody(),
                    AppThemeColors.textPrimary(restartGroup), restartGroup, 0);
            // Increment callback in the slot after the decrement one.
            Object increment = restartGroup.rememberedValue();
            if (increment == companion) {
                increment = new CounterStepLambda(atomicOrBackStack, layoutState, 6);
                restartGroup.updateRememberedValue(increment);
            }
                Function0 function03 = (Function0) increment;
                String symbol3 = "+";
                int plusChanged = 390;
                int plusDefaults = 506;

            FSBButtonKt.FSBTextButton(function03,
                    Modifier.Companion,
                    symbol3, null, 0L, null, null, null, null, restartGroup, plusChanged, plusDefaults);
            // Closes the row, then the column, in that order.
            restartGroup.endNode();
            restartGroup.endNode();
        } else {
            restartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateScope5 = restartGroup.endRestartGroup();
        if (scopeUpdateScope5 != null) {
            scopeUpdateScope5.updateScope((c, force) -> { ManyTabsHorizontalScrollDemo(c, RecomposeScopeImplKt.updateChangedFlags(changed2 | 1)); return Unit.INSTANCE; });
        }
    }

    // -------------------------------------------------------------------------
    // Global trailingVisibility
    // -------------------------------------------------------------------------

    /**
     * Fixed counters on each tab; the trailing visibility is set once on the
     * tab bar.
     */
    public static final void GlobalTrailingVisibilityDemo(Composer composer, int changed) {
        ComposerImpl restartGroup = (ComposerImpl) composer;
        restartGroup.startRestartGroup(-1573406146);
        int changed2 = changed;
        if (restartGroup.shouldExecute(changed != 0, changed & 1)) {
            Object rememberedValue = restartGroup.rememberedValue();
            Object companion = Composer.Companion.getEmpty();
            if (rememberedValue == companion) {
                // Starts on index 0, Recipes.
                restartGroup.updateRememberedValue(rememberedValue = SnapshotIntStateKt.mutableIntStateOf(0));
            }
            MutableIntState layoutState = (MutableIntState) rememberedValue;
            // Three tabs with fixed counter trailings and no per-item visibility.
            final List<FSBTabNavigationItem> tabs = CollectionsKt.listOf(
                    new FSBTabNavigationItem("Recipes", new Counter(12), IndicatorPolicy.Always, null, true, null),
                    new FSBTabNavigationItem("Collections", new Counter(5), IndicatorPolicy.Always, null, true, null),
                    new FSBTabNavigationItem("Archived", new Counter(3), IndicatorPolicy.Always, null, true, null)
            );
            // These texts repeat the fixed counts 12, 5 and 3 by hand. Nothing ties them to the
            // Counter values, so changing a count means editing both places.
            final List<String> descriptions = CollectionsKt.listOf(
                    "12 recipes in your library.",
                    "5 collections saved.",
                    "3 archived items."
            );
            MeasurePolicy rememberPair = ColumnKt.columnMeasurePolicy(
                    ColumnArrangements.spacedBy(
                            PrimitiveResources_androidKt.dimensionResource(R.dimen.spacing_1s, restartGroup, 0)),
                    Alignment.Companion.getStart(), restartGroup, 0);
            int currentCompositeKeyHash =
                    Long.hashCode(restartGroup.getCompositeKeyHashCode());
            CompositionLocalMap currentCompositionLocalMap =
                    restartGroup.getCurrentCompositionLocalMap();
            Modifier.Companion modifierCompanion = Modifier.Companion;
            Modifier composedModifier =
                    ComposedModifierKt.materializeModifier(restartGroup, modifierCompanion);
            Function0<ComposeUiNode> composeNodeFactory = ComposeUiNode.Companion.getConstructor();
            if (restartGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            restartGroup.startReusableNode();
            if (restartGroup.getInserting()) {
                restartGroup.createNode(composeNodeFactory);
            } else {
                restartGroup.useNode();
            }
            Checks.updateRemembered(restartGroup, rememberPair,
                    ComposeUiNode.Companion.getSetMeasurePolicy());
            Checks.updateRemembered(restartGroup, currentCompositionLocalMap,
                    ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Checks.updateSetValue(restartGroup, currentCompositeKeyHash,
                    ComposeUiNode.Companion.getSetCompositeKeyHash());
            Checks.updateWithInvalidate(restartGroup, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
            Checks.updateRemembered(restartGroup, composedModifier,
                    ComposeUiNode.Companion.getSetModifier());
            // The title names the bar-wide setting that the call below passes.
            DemoModeLabel("Global trailingVisibility = WhenSelected", restartGroup, 6);
            TextComposables.Text(PaddingModifiers.padding(modifierCompanion,
                            PrimitiveResources_androidKt.dimensionResource(R.dimen.spacing_2s, restartGroup, 0), 0.0f, 2),
                    "Set once on FSBTabNavigation — applies to all tabs without per-item config.",
                    AppTheme.INSTANCE.typography(restartGroup).getBody(),
                    AppThemeColors.textSecondary(restartGroup), restartGroup, 48);
            // Selection callback, remembered in the same slot order as in the other demos.
            MutableIntState atomic = layoutState;
            Object onSelect = restartGroup.rememberedValue();
            if (onSelect == companion) {
                onSelect = new TabSelectionLambda(layoutState, 8);
                restartGroup.updateRememberedValue(onSelect);
            }
            // Items keep IndicatorPolicy.Always while the bar gets WhenSelected. How the two
            // settings combine is decided inside FSBTabNavigation.
            FSBTabNavigationKt.FSBTabNavigation(tabs,
                    atomic.getIntValue(),
                    (Function1) onSelect,
                    ModifierFactory.weight(modifierCompanion, 1.0f),
                    SwitchContentStyle.InPageScrolling,
                    IndicatorPolicy.WhenSelected,
                    restartGroup, 1600896, 0);
            // Shows the description at the selected index, 0 on the first run.
            TabLabel(descriptions.get(atomic.getIntValue()), restartGroup, 0);
            restartGroup.endNode();
        } else {
            restartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateScope5 = restartGroup.endRestartGroup();
        if (scopeUpdateScope5 != null) {
            scopeUpdateScope5.updateScope((c, force) -> { GlobalTrailingVisibilityDemo(c, RecomposeScopeImplKt.updateChangedFlags(changed2 | 1)); return Unit.INSTANCE; });
        }
    }

    // -------------------------------------------------------------------------
    // Trailing with WhenSelected — only the active tab's badge is shown
    // -------------------------------------------------------------------------

    /**
     * Every item sets [IndicatorPolicy.WhenSelected], so only the active tab shows
     * its counter.
     */
    public static final void TrailingVisibleOnlyWhenSelectedDemo(Composer composer, int changed) {
        ComposerImpl restartGroup = (ComposerImpl) composer;
        restartGroup.startRestartGroup(2094199675);
        int changed2 = changed;
        if (restartGroup.shouldExecute(changed != 0, changed & 1)) {
            Object rememberedValue = restartGroup.rememberedValue();
            Object companion = Composer.Companion.getEmpty();
            if (rememberedValue == companion) {
                // Starts on index 1, Completed.
                restartGroup.updateRememberedValue(rememberedValue = SnapshotIntStateKt.mutableIntStateOf(1));
            }
            MutableIntState layoutState = (MutableIntState) rememberedValue;
            // Counter badges only appear on the active tab; inactive tabs are clean.
            final List<FSBTabNavigationItem> tabs = CollectionsKt.listOf(
                    new FSBTabNavigationItem("Pending", new Counter(7), IndicatorPolicy.WhenSelected, null, true, null),
                    new FSBTabNavigationItem("Completed", new Counter(23), IndicatorPolicy.WhenSelected, null, true, null),
                    new FSBTabNavigationItem("Failed", new Counter(2), IndicatorPolicy.WhenSelected, null, true, null)
            );
            // These texts mirror the counts 7, 23 and 2 and, like the previous demo's, must be
            // kept in step with the Counter values by hand.
            final List<String> descriptions = CollectionsKt.listOf(
                    "7 tasks are waiting to be processed.",
                    "23 tasks completed successfully.",
                    "2 tasks failed — review and retry."
            );
            MeasurePolicy rememberPair = ColumnKt.columnMeasurePolicy(
                    ColumnArrangements.spacedBy(
                            PrimitiveResources_androidKt.dimensionResource(R.dimen.spacing_1s, restartGroup, 0)),
                    Alignment.Companion.getStart(), restartGroup, 0);
            int currentCompositeKeyHash =
                    Long.hashCode(restartGroup.getCompositeKeyHashCode());
            CompositionLocalMap currentCompositionLocalMap =
                    restartGroup.getCurrentCompositionLocalMap();
            Modifier.Companion modifierCompanion = Modifier.Companion;
            Modifier composedModifier =
                    ComposedModifierKt.materializeModifier(restartGroup, modifierCompanion);
            Function0<ComposeUiNode> composeNodeFactory = ComposeUiNode.Companion.getConstructor();
            if (restartGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            restartGroup.startReusableNode();
            if (restartGroup.getInserting()) {
                restartGroup.createNode(composeNodeFactory);
            } else {
                restartGroup.useNode();
            }
            Checks.updateRemembered(restartGroup, rememberPair,
                    ComposeUiNode.Companion.getSetMeasurePolicy());
            Checks.updateRemembered(restartGroup, currentCompositionLocalMap,
                    ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Checks.updateSetValue(restartGroup, currentCompositeKeyHash,
                    ComposeUiNode.Companion.getSetCompositeKeyHash());
            Checks.updateWithInvalidate(restartGroup, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
            Checks.updateRemembered(restartGroup, composedModifier,
                    ComposeUiNode.Companion.getSetModifier());
            // Title for the per-item WhenSelected case.
            DemoModeLabel("Trailing Visible Only When Selected", restartGroup, 6);
            TextComposables.Text(PaddingModifiers.padding(modifierCompanion,
                            PrimitiveResources_androidKt.dimensionResource(R.dimen.spacing_2s, restartGroup, 0), 0.0f, 2),
                    "Counter badge only appears on the active tab.",
                    AppTheme.INSTANCE.typography(restartGroup).getBody(),
                    AppThemeColors.textSecondary(restartGroup), restartGroup, 48);
            MutableIntState atomic = layoutState;
            Object onSelect = restartGroup.rememberedValue();
            if (onSelect == companion) {
                onSelect = new TabSelectionLambda(layoutState, 10);
                restartGroup.updateRememberedValue(onSelect);
            }
            // No bar-wide policy here (null). The WhenSelected setting is on each item instead,
            // the reverse of GlobalTrailingVisibilityDemo.
            FSBTabNavigationKt.FSBTabNavigation(tabs,
                    atomic.getIntValue(),
                    (Function1) onSelect,
                    ModifierFactory.weight(modifierCompanion, 1.0f),
                    SwitchContentStyle.InPageScrolling,
                    null,
                    restartGroup, 28032, 224);
            // Example: the first run shows "23 tasks completed successfully." for index 1.
            TabLabel(descriptions.get(atomic.getIntValue()), restartGroup, 0);
            restartGroup.endNode();
        } else {
            restartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateScope5 = restartGroup.endRestartGroup();
        if (scopeUpdateScope5 != null) {
            scopeUpdateScope5.updateScope((c, force) -> { TrailingVisibleOnlyWhenSelectedDemo(c, RecomposeScopeImplKt.updateChangedFlags(changed2 | 1)); return Unit.INSTANCE; });
        }
    }

    // -------------------------------------------------------------------------
    // TrailingTypes
    // -------------------------------------------------------------------------

    /**
     * Mixes chevron, counter and no trailing across tabs.
     */
    public static final void TrailingTypesDemo(Composer composer, int changed) {
        ComposerImpl restartGroup = (ComposerImpl) composer;
        restartGroup.startRestartGroup(-1790197719);
        int changed2 = changed;
        if (restartGroup.shouldExecute(changed != 0, changed & 1)) {
            // Context for the two callbacks below. The read subscribes this scope to LocalContext.
            Context context = (Context) restartGroup.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            Object rememberedValue = restartGroup.rememberedValue();
            Object companion = Composer.Companion.getEmpty();
            if (rememberedValue == companion) {
                // Starts on index 1, the Pending tab.
                restartGroup.updateRememberedValue(rememberedValue = SnapshotIntStateKt.mutableIntStateOf(1));
            }
            MutableIntState layoutState = (MutableIntState) rememberedValue;
            // One policy value shared by the Category and Pending items and by the bar-wide
            // argument, so changing it here changes all three places.
            IndicatorPolicy showPolicy = IndicatorPolicy.WhenSelected;
            // Same change check as in the chevron demos, so the Category callback is rebuilt when
            // the context instance changes.
            boolean categoryChanged = restartGroup.changedInstance(context);
            Object categoryClick = restartGroup.rememberedValue();
            if (categoryChanged || categoryClick == companion) {
                categoryClick = (Function1<Integer, Unit>) index -> { showSuccessToast(context, "Category chevron clicked"); return Unit.INSTANCE; };
                restartGroup.updateRememberedValue(categoryClick);
            }
            // Chevron item that uses the shared policy in place of Always.
            FSBTabNavigationItem categoryTab = new FSBTabNavigationItem("Category", DropdownTrailing.INSTANCE,
                    showPolicy, (Function1) categoryClick, true, null);
            // The Pending tab's trailing is a Counter of 7 rather than a chevron, and it still
            // gets its own click callback.
            Counter pendingCounter = new Counter(7);
            // Second check-then-remember pair. It must stay after the Category pair to keep slot
            // positions stable.
            boolean pendingChanged = restartGroup.changedInstance(context);
            Object pendingClick = restartGroup.rememberedValue();
            if (pendingChanged || pendingClick == companion) {
                pendingClick = (Function1<Integer, Unit>) index -> { showSuccessToast(context, "Pending chevron clicked"); return Unit.INSTANCE; };
                restartGroup.updateRememberedValue(pendingClick);
            }
            // Three trailing kinds in one bar: a chevron with the shared policy, a counter with
            // the shared policy, and none with Always.
            final List<FSBTabNavigationItem> tabs = CollectionsKt.listOf(
                    categoryTab,
                    new FSBTabNavigationItem("Pending", pendingCounter, showPolicy,
                            (Function1) pendingClick, true, null),
                    new FSBTabNavigationItem("Dinner", TrailingContent.None.INSTANCE, IndicatorPolicy.Always, null, true, null)
            );
            // Looked up by the selected index like the other demos. Three entries cover the three
            // tabs.
            final List<String> descriptions = CollectionsKt.listOf(
                    "Filter by category: Appetizer, Main, Dessert…",
                    "Filter by cuisine: Italian, Asian, Mexican…",
                    "Filter by difficulty: Easy, Medium, Hard"
            );
            MeasurePolicy rememberPair = ColumnKt.columnMeasurePolicy(
                    ColumnArrangements.spacedBy(
                            PrimitiveResources_androidKt.dimensionResource(R.dimen.spacing_1s, restartGroup, 0)),
                    Alignment.Companion.getStart(), restartGroup, 0);
            int currentCompositeKeyHash =
                    Long.hashCode(restartGroup.getCompositeKeyHashCode());
            CompositionLocalMap currentCompositionLocalMap =
                    restartGroup.getCurrentCompositionLocalMap();
            Modifier.Companion modifierCompanion = Modifier.Companion;
            Modifier composedModifier =
                    ComposedModifierKt.materializeModifier(restartGroup, modifierCompanion);
            Function0<ComposeUiNode> composeNodeFactory = ComposeUiNode.Companion.getConstructor();
            if (restartGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            restartGroup.startReusableNode();
            if (restartGroup.getInserting()) {
                restartGroup.createNode(composeNodeFactory);
            } else {
                restartGroup.useNode();
            }
            Checks.updateRemembered(restartGroup, rememberPair,
                    ComposeUiNode.Companion.getSetMeasurePolicy());
            Checks.updateRemembered(restartGroup, currentCompositionLocalMap,
                    ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Checks.updateSetValue(restartGroup, currentCompositeKeyHash,
                    ComposeUiNode.Companion.getSetCompositeKeyHash());
            Checks.updateWithInvalidate(restartGroup, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
            Checks.updateRemembered(restartGroup, composedModifier,
                    ComposeUiNode.Companion.getSetModifier());
            Context baseContext =
                    (Context) restartGroup.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            DemoModeLabel("Tabs with different Trailing types", restartGroup, 6);
            TextComposables.Text(PaddingModifiers.padding(modifierCompanion,
                            PrimitiveResources_androidKt.dimensionResource(R.dimen.spacing_2s, restartGroup, 0), 0.0f, 2),
                    "Tabs with different trailing types and visibility settings.",
                    AppTheme.INSTANCE.typography(restartGroup).getBody(),
                    AppThemeColors.textSecondary(restartGroup), restartGroup, 48);
            MutableIntState atomic = layoutState;
            Object onSelect = restartGroup.rememberedValue();
            if (onSelect == companion) {
                onSelect = new TabSelectionLambda(layoutState, 9);
                restartGroup.updateRememberedValue(onSelect);
            }
            // Passes the shared policy as the bar-wide setting, together with the same trailing
            // int arguments the other WhenSelected calls use.
            FSBTabNavigationKt.FSBTabNavigation(tabs,
                    atomic.getIntValue(),
                    (Function1) onSelect,
                    ModifierFactory.weight(modifierCompanion, 1.0f),
                    SwitchContentStyle.InPageScrolling,
                    showPolicy,
                    restartGroup, 1600896, 0);
            // The box text comes from the selected index, read in the same composition as the bar.
            TabLabel(descriptions.get(atomic.getIntValue()), restartGroup, 0);
            restartGroup.endNode();
        } else {
            restartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateScope5 = restartGroup.endRestartGroup();
        if (scopeUpdateScope5 != null) {
            scopeUpdateScope5.updateScope((c, force) -> { TrailingTypesDemo(c, RecomposeScopeImplKt.updateChangedFlags(changed2 | 1)); return Unit.INSTANCE; });
        }
    }

    /**
     * Padded section title of a demo.
     */
    public static final void DemoModeLabel(String title, Composer composer, int changed) {
        ComposerImpl restartGroup = (ComposerImpl) composer;
        restartGroup.startRestartGroup(1247512526);
        int changed2 = changed;
        // Unlike the parameterless demos, this check looks at the flags for title. When the low
        // two bits equal 2, the caller has reported the title unchanged and a skipping pass can
        // skip the body. Example: every demo passes 6, and 6 & 3 is 2.
        if (restartGroup.shouldExecute((changed & 3) != 2, changed & 1)) {
            // Title type in the primary text colour, with the same spacing_2s side padding as the
            // captions.
            TextComposables.Text(PaddingModifiers.padding(Modifier.Companion,
                            PrimitiveResources_androidKt.dimensionResource(R.dimen.spacing_2s, restartGroup, 0), 0.0f, 2),
                    title,
                    AppTheme.INSTANCE.typography(restartGroup).getTitle(),
                    AppThemeColors.textPrimary(restartGroup), restartGroup, 48);
        } else {
            restartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateScope5 = restartGroup.endRestartGroup();
        if (scopeUpdateScope5 != null) {
            // The re-run lambda captures title, so the label is redrawn with the same text it was
            // last given.
            scopeUpdateScope5.updateScope((c, force) -> { DemoModeLabel(title, c, RecomposeScopeImplKt.updateChangedFlags(changed2 | 1)); return Unit.INSTANCE; });
        }
    }

    /**
     * Rounded content box showing the text for the selected tab.
     */
    public static final void TabLabel(String text, Composer composer, int changed) {
        // Draws a fixed-height box with the given text centred inside it. Callers pass the
        // description chosen by the selected tab index.
        ComposerImpl restartGroup = (ComposerImpl) composer;
        restartGroup.startRestartGroup(112447121);
        // Adds this function's own change bits for text: 4 when it differs from the value stored
        // in its slot, 2 when it is the same. Example: the demos pass 0, so switching tabs gives 4
        // and an unchanged text gives 2.
        int changed2 = changed | (restartGroup.changed(text) ? 4 : 2);
        // Since 4 & 3 is 0, a new text always runs the body. Since 2 & 3 is 2, an unchanged text
        // lets a skipping pass keep the old box.
        if (restartGroup.shouldExecute((changed2 & 3) != 2, changed2 & 1)) {
            // The weight is the outermost element of the box's modifier chain, and the height,
            // padding, clip and border wrap inside it.
            Modifier boxModifier = ModifierFactory.weight(Modifier.Companion, 1.0f);
            Modifier modifier4 = boxModifier;
            // Modifiers apply from the outside in: a fixed 80 height, then spacing_2s padding,
            // then a rounded clip of radius 8, then the background. Clip and background therefore sit
            // inside the padding.
            Modifier modifier6 = BorderModifiers.border(
                    PaddingModifiers.clip(
                            PaddingModifiers.padding(ModifierFactory.height(modifier4, 80),
                                    PrimitiveResources_androidKt.dimensionResource(R.dimen.spacing_2s, restartGroup, 0), 0.0f, 2),
                            ShapeFactory.rounded(8)),
                    AppThemeColors.surfaceSecondary(restartGroup),
                    RectangleShapeKt.getRectangleShape());
            // Box policy that centres its child. false leaves the box's minimum constraints off
            // the child, so the text keeps its own size.
            MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(
                    Alignment.Companion.getCenter(), false);
            int currentCompositeKeyHash =
                    Long.hashCode(restartGroup.getCompositeKeyHashCode());
            CompositionLocalMap currentCompositionLocalMap =
                    restartGroup.getCurrentCompositionLocalMap();
            // Materializes the full chain built above for the box node.
            Modifier composedModifier =
                    ComposedModifierKt.materializeModifier(restartGroup, modifier6);
            Function0<ComposeUiNode> composeNodeFactory = ComposeUiNode.Companion.getConstructor();
            if (restartGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            restartGroup.startReusableNode();
            if (restartGroup.getInserting()) {
                restartGroup.createNode(composeNodeFactory);
            } else {
                restartGroup.useNode();
            }
            Checks.updateRemembered(restartGroup, boxPolicy,
                    ComposeUiNode.Companion.getSetMeasurePolicy());
            Checks.updateRemembered(restartGroup, currentCompositionLocalMap,
                    ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Checks.updateSetValue(restartGroup, currentCompositeKeyHash,
                    ComposeUiNode.Companion.getSetCompositeKeyHash());
            Checks.updateWithInvalidate(restartGroup, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
            Checks.updateRemembered(restartGroup, composedModifier,
                    ComposeUiNode.Companion.getSetModifier());
            // changed2 << 3 & 112 moves the text's change bits from this function's
            // first-parameter slot to Text's second-parameter slot, since text follows the null
            // modifier. Example: 4 << 3 is 32, and 32 & 112 is 32.
            TextComposables.Text(null,
                    text,
                    AppTheme.INSTANCE.typography(restartGroup).getBody(),
                    AppThemeColors.textSecondary(restartGroup), restartGroup, changed2 << 3 & 112);
            // Closes the box node after its only child.
            restartGroup.endNode();
        } else {
            restartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateScope5 = restartGroup.endRestartGroup();
        if (scopeUpdateScope5 != null) {
            // The re-run passes the caller's original flags with the force bit, and changed(text)
            // is evaluated again on that pass.
            scopeUpdateScope5.updateScope((c, force) -> { TabLabel(text, c, RecomposeScopeImplKt.updateChangedFlags(changed | 1)); return Unit.INSTANCE; });
        }
    }


}
