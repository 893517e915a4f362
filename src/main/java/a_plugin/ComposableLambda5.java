/*
 * Runs one of many small Jetpack Compose UI bodies through a single Function2 entry point, with
 * the body picked by an integer id fixed at construction. Each invoke casts its arguments to a
 * Composer and an Integer change mask. It then either forwards them to a body held in another
 * singletons class or builds the UI inline: icons, top bars, padded columns of auth cards, an info
 * card with a sample series, and dashboards fed with literal and random sample data. Inline bodies
 * share one shape: ask the composer whether to execute, emit content or skip to the group end, and
 * return Unit. Callbacks handed to child composables are cached in the composer's remembered-value
 * slots, so within a body they must be read in the same order on every pass.
 */
package a_plugin;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.text.q;

import com.garrorio.evromex.R;
import com.garrorio.mobile.core.internal.plugins.communication.topicdetails.composables.TopicDetailsComposablesKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.ComposableSingletons$ContentHuggingSheetKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.contextmenu.ComposableSingletons$ContextMenuBottomSheetKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.cookinginsights.ComposableSingletons$CookingInsightsHeaderKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.cookinginsights.cookedmeals.ComposableSingletons$CookedMealsSectionKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.bmi.ComposableSingletons$BmiScreenKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.chapter.ComposableSingletons$ChapterScreenKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.random.Random;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

/**
 * Implements Kotlin's two-argument function type so one class can serve as many composable
 * lambdas. invoke expects a Composer first and an Integer second; any other argument types fail
 * with ClassCastException at the casts in each case.
 */
public final class ComposableLambda5 implements Function2 {
    /**
     * Selects the body that invoke runs. Ids 0 to 28 each have their own case, and every other
     * value, including negatives, falls to the default back-arrow icon. The field is final, so the
     * choice never changes for an instance.
     */
    public final int classId;

    /**
     * Stores the id without range checking; an unknown id is not rejected here and is routed to
     * the default case on each call.
     */
    public ComposableLambda5(int i) {
        this.classId = i;
    }

    /**
     * Returns the delegate's result for forwarding cases and Unit.INSTANCE for inline ones. This
     * object keeps no state between calls; all remembered values live in the composer's slot
     * table.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The bare Modifier companion, used as the starting point for the 16-unit padding in the
        // column cases 6 to 9.
        ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
        // The sentinel the composer returns from rememberedValue for a slot that has never been
        // written. Every remember block below compares against it by identity to decide whether to
        // create and store a new callback.
        ComposerEmpty composerEmpty = ComposerCompanion.EMPTY;
        // The id chosen at construction selects which composable body runs.
        switch (this.classId) {
            // Cases 0 to 2 forward the cast arguments to bodies in the BMI screen singletons. The
            // casts still run here, so a wrong argument type fails before delegating.
            case 0:
                return ComposableSingletons$BmiScreenKt.lambda$1725992384$lambda$1((Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return ComposableSingletons$BmiScreenKt.lambda$1565163545$lambda$2((Composer) obj, ((Integer) obj2).intValue());
            case 2:
                return ComposableSingletons$BmiScreenKt.lambda$151597559$lambda$3((Composer) obj, ((Integer) obj2).intValue());
            // Inline body: an edit-pen icon.
            case 3: {
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                ComposableSingletons3 singletons = ComposableSingletons3.INSTANCE;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                // Skip check shared by every inline case: the low bit of the mask, and whether the
                // two low bits differ from 2, are passed to shouldExecute. A mask of 2 gives 0 and
                // false, which lets the composer skip; a mask of 1 gives 1 and true, which forces
                // the body to run. When the composer declines, skipToGroupEnd keeps its position
                // aligned with the group.
                if (composerImpl.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    ComposeKey composeKey = ComposableSingletons2.defaultKey;
                    ImageVector.b vectorCompanion = ImageVector.k;
                    // Edit-pen vector loaded from resources and tinted with the current theme's
                    // primary colour. The content description is null.
                    IconComposables.Icon(ImageVectorResources.vectorResource(R.drawable.ic_edit_pen_light, composerImpl, 6), null, null, Exceptions.currentTheme(composerImpl).colors.primary, composerImpl, 48, 4);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                // Inline bodies return Unit whether they ran or skipped.
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                ComposableSingletons4 singletons = ComposableSingletons4.INSTANCE;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    ComposeKey composeKey = ComposableSingletons2.defaultKey;
                    ImageVector.b vectorCompanion = ImageVector.k;
                    // Same pattern with the close drawable, but the tint is passed as 0L, unlike
                    // case 3, which passes the theme's primary colour.
                    IconComposables.Icon(ImageVectorResources.vectorResource(R.drawable.ic_close, composerImpl, 6), null, null, 0L, composerImpl, 48, 12);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 5:
                // Forwards to a chapter screen body with the same casts as cases 0 to 2.
                return ComposableSingletons$ChapterScreenKt.lambda$1046697600$lambda$10((Composer) obj, ((Integer) obj2).intValue());
            case 6: {
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                ComposableSingletons5 singletons = ComposableSingletons5.INSTANCE;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    ComposeKey composeKey = ComposableSingletons2.defaultKey;
                    AlignmentCompanion alignmentCompanion = AlignmentDefaults.companion;
                    // The column starts from a 16-unit padded modifier and places children with 8
                    // units of vertical spacing, aligned to the start edge through the column
                    // measure policy built next.
                    Modifier paddedModifier = PaddingModifiers.padding(modifierCompanion, 16);
                    Arrangement arrangement = ArrangementConstants.spacedBy(8);
                    AlignmentHolder.INSTANCE.getClass();
                    ComposeMeasurePolicy measurePolicy = ComposableStateFactory.columnMeasurePolicy(arrangement, AlignmentConstants.START, composerImpl, 6);
                    // The composite key hash is folded to an int with Long.hashCode. Together with
                    // the composition locals and the materialized modifier, it is one of the
                    // values the node setters below store on the new layout node.
                    int hashCode = Long.hashCode(composerImpl.compositeKeyHash);
                    CompositionLocalMap currentCompositionLocalMap = composerImpl.currentCompositionLocalMap();
                    Modifier materializedModifier = androidx.compose.ui.a.c(composerImpl, paddedModifier);
                    ComposeUiNodeFactory.FACTORY.getClass();
                    ComposeNodeFactory composeNodeFactory = androidx.compose.ui.node.b.b;
                    // Emitting a layout node needs an applier. Without one the branch calls
                    // ComposeCheck.fail instead of continuing.
                    if (composerImpl.applier == null) {
                        ComposeCheck.fail();
                        throw null;
                    }
                    composerImpl.startNode();
                    // On the first composition the composer is inserting and creates the node from
                    // the factory. On later passes it reuses the node already at this position, so
                    // the setters that follow update it in place.
                    if (composerImpl.inserting) {
                        composerImpl.createNode(composeNodeFactory);
                    } else {
                        composerImpl.useNode();
                    }
                    // The five setters push the measure policy, the locals, the key hash, an
                    // invalidating update and the modifier onto the node. They run after startNode
                    // and before the children, so the node is configured before its content is
                    // emitted.
                    ComposeHelpers.updateRemembered(composerImpl, measurePolicy, androidx.compose.ui.node.b.f_2);
                    ComposeHelpers.updateRemembered(composerImpl, currentCompositionLocalMap, androidx.compose.ui.node.b.e);
                    ComposeHelpers.updateSetValue(composerImpl, hashCode, androidx.compose.ui.node.b.g);
                    ComposeHelpers.updateWithInvalidate(composerImpl, androidx.compose.ui.node.b.h);
                    ComposeHelpers.updateRemembered(composerImpl, materializedModifier, androidx.compose.ui.node.b.d);
                    RegisteredTopicEntry registeredTopicEntry = AuthStateCatalog.LoggedInState;
                    // Each card's click callback is remembered. The first pass finds the sentinel
                    // and stores a new ComposableLambda1; later passes get the same instance back,
                    // so EntryCard receives a stable callback. The four reads happen in a fixed
                    // order and each consumes the next slot, so a conditional read placed between
                    // them would shift every later slot.
                    Object loggedInClick = composerImpl.rememberedValue();
                    if (loggedInClick == composerEmpty) {
                        loggedInClick = new ComposableLambda1(4);
                        composerImpl.updateRememberedValue(loggedInClick);
                    }
                    // Four entry cards, one per catalogue entry (logged-in state, token refresh
                    // failure, login, logout). Each is paired with a ComposableLambda1 whose id
                    // runs from 4 to 7 in that order.
                    AuthStateCatalog.EntryCard(registeredTopicEntry, (Function0) loggedInClick, composerImpl, 54);
                    RegisteredTopicEntry tokenRefreshFailedEntry = AuthStateCatalog.TokenRefreshFailed;
                    Object tokenRefreshFailedClick = composerImpl.rememberedValue();
                    if (tokenRefreshFailedClick == composerEmpty) {
                        tokenRefreshFailedClick = new ComposableLambda1(5);
                        composerImpl.updateRememberedValue(tokenRefreshFailedClick);
                    }
                    AuthStateCatalog.EntryCard(tokenRefreshFailedEntry, (Function0) tokenRefreshFailedClick, composerImpl, 54);
                    RegisteredTopicEntry loginEntry = AuthStateCatalog.Login;
                    Object loginClick = composerImpl.rememberedValue();
                    if (loginClick == composerEmpty) {
                        loginClick = new ComposableLambda1(6);
                        composerImpl.updateRememberedValue(loginClick);
                    }
                    AuthStateCatalog.EntryCard(loginEntry, (Function0) loginClick, composerImpl, 54);
                    RegisteredTopicEntry logoutEntry = AuthStateCatalog.Logout;
                    Object logoutClick = composerImpl.rememberedValue();
                    if (logoutClick == composerEmpty) {
                        logoutClick = new ComposableLambda1(7);
                        composerImpl.updateRememberedValue(logoutClick);
                    }
                    AuthStateCatalog.EntryCard(logoutEntry, (Function0) logoutClick, composerImpl, 54);
                    // Closes the node group opened by startNode above. Because startNode only runs
                    // in the execute branch, this call sits inside that branch too.
                    composerImpl.end(true);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 7: {
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                ComposableSingletons5 singletons = ComposableSingletons5.INSTANCE;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    ComposeKey composeKey = ComposableSingletons2.defaultKey;
                    AlignmentCompanion alignmentCompanion = AlignmentDefaults.companion;
                    Modifier paddedModifier = PaddingModifiers.padding(modifierCompanion, 16);
                    // Unlike case 6, the column uses the plain vertical arrangement with no
                    // spacing and passes 0 as the measure-policy flags.
                    VerticalArrangement vertical = ArrangementConstants.vertical;
                    ComposeMeasurePolicy measurePolicy = ComposableStateFactory.columnMeasurePolicy(vertical, AlignmentConstants.START, composerImpl, 0);
                    int hashCode = Long.hashCode(composerImpl.compositeKeyHash);
                    CompositionLocalMap currentCompositionLocalMap = composerImpl.currentCompositionLocalMap();
                    Modifier materializedModifier = androidx.compose.ui.a.c(composerImpl, paddedModifier);
                    ComposeUiNodeFactory.FACTORY.getClass();
                    ComposeNodeFactory composeNodeFactory = androidx.compose.ui.node.b.b;
                    if (composerImpl.applier == null) {
                        ComposeCheck.fail();
                        throw null;
                    }
                    composerImpl.startNode();
                    if (composerImpl.inserting) {
                        composerImpl.createNode(composeNodeFactory);
                    } else {
                        composerImpl.useNode();
                    }
                    ComposeHelpers.updateRemembered(composerImpl, measurePolicy, androidx.compose.ui.node.b.f_2);
                    ComposeHelpers.updateRemembered(composerImpl, currentCompositionLocalMap, androidx.compose.ui.node.b.e);
                    ComposeHelpers.updateSetValue(composerImpl, hashCode, androidx.compose.ui.node.b.g);
                    ComposeHelpers.updateWithInvalidate(composerImpl, androidx.compose.ui.node.b.h);
                    ComposeHelpers.updateRemembered(composerImpl, materializedModifier, androidx.compose.ui.node.b.d);
                    // A domain named Core.AuthenticationService is assembled from the same four
                    // catalogue entries that case 6 shows one by one, in the same order. The
                    // domain and its list are rebuilt on every executed pass, not remembered.
                    TopicDomain topicDomain = new TopicDomain("Core.AuthenticationService", CollectionsKt.listOf((Object[]) new RegisteredTopicEntry[]{AuthStateCatalog.LoggedInState, AuthStateCatalog.TokenRefreshFailed, AuthStateCatalog.Login, AuthStateCatalog.Logout}));
                    // The section callback is a LambdaDispatcher6 with id 27, created on the first
                    // pass and read back from its slot afterwards.
                    Object sectionCallback = composerImpl.rememberedValue();
                    if (sectionCallback == composerEmpty) {
                        sectionCallback = new LambdaDispatcher6(27);
                        composerImpl.updateRememberedValue(sectionCallback);
                    }
                    AuthStateCatalog.SectionContent(topicDomain, (Function1) sectionCallback, composerImpl, 48);
                    composerImpl.end(true);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 8: {
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                ComposableSingletons5 singletons = ComposableSingletons5.INSTANCE;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    ComposeKey composeKey = ComposableSingletons2.defaultKey;
                    AlignmentCompanion alignmentCompanion = AlignmentDefaults.companion;
                    Modifier paddedModifier = PaddingModifiers.padding(modifierCompanion, 16);
                    // Same padded column as case 7; only the content differs.
                    VerticalArrangement vertical = ArrangementConstants.vertical;
                    ComposeMeasurePolicy measurePolicy = ComposableStateFactory.columnMeasurePolicy(vertical, AlignmentConstants.START, composerImpl, 0);
                    int hashCode = Long.hashCode(composerImpl.compositeKeyHash);
                    CompositionLocalMap currentCompositionLocalMap = composerImpl.currentCompositionLocalMap();
                    Modifier materializedModifier = androidx.compose.ui.a.c(composerImpl, paddedModifier);
                    ComposeUiNodeFactory.FACTORY.getClass();
                    ComposeNodeFactory composeNodeFactory = androidx.compose.ui.node.b.b;
                    if (composerImpl.applier == null) {
                        ComposeCheck.fail();
                        throw null;
                    }
                    composerImpl.startNode();
                    if (composerImpl.inserting) {
                        composerImpl.createNode(composeNodeFactory);
                    } else {
                        composerImpl.useNode();
                    }
                    ComposeHelpers.updateRemembered(composerImpl, measurePolicy, androidx.compose.ui.node.b.f_2);
                    ComposeHelpers.updateRemembered(composerImpl, currentCompositionLocalMap, androidx.compose.ui.node.b.e);
                    ComposeHelpers.updateSetValue(composerImpl, hashCode, androidx.compose.ui.node.b.g);
                    ComposeHelpers.updateWithInvalidate(composerImpl, androidx.compose.ui.node.b.h);
                    ComposeHelpers.updateRemembered(composerImpl, materializedModifier, androidx.compose.ui.node.b.d);
                    // Twenty fixed sample values ranging from 0 to 14 form the series handed to
                    // the info card. The list is rebuilt on each executed pass.
                    List samples = CollectionsKt.listOf((Object[]) new Integer[]{0, 2, 5, 3, 8, 12, 7, 4, 9, 6, 11, 3, 0, 1, 5, 7, 2, 8, 14, 6});
                    // The colour literal is converted by colorOf and passed as the card's colour
                    // argument; the title and total label are literal strings.
                    long color = BuildersKt2.colorOf(4283215696L);
                    AuthStateCatalog.InfoCard("State updates / s", "42 total", samples, color, null, composerImpl, 3510);
                    composerImpl.end(true);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 9: {
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                ComposableSingletons5 singletons = ComposableSingletons5.INSTANCE;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    ComposeKey composeKey = ComposableSingletons2.defaultKey;
                    AlignmentCompanion alignmentCompanion = AlignmentDefaults.companion;
                    Modifier paddedModifier = PaddingModifiers.padding(modifierCompanion, 16);
                    // Same padded column setup as cases 7 and 8.
                    VerticalArrangement vertical = ArrangementConstants.vertical;
                    ComposeMeasurePolicy measurePolicy = ComposableStateFactory.columnMeasurePolicy(vertical, AlignmentConstants.START, composerImpl, 0);
                    int hashCode = Long.hashCode(composerImpl.compositeKeyHash);
                    CompositionLocalMap currentCompositionLocalMap = composerImpl.currentCompositionLocalMap();
                    Modifier materializedModifier = androidx.compose.ui.a.c(composerImpl, paddedModifier);
                    ComposeUiNodeFactory.FACTORY.getClass();
                    ComposeNodeFactory composeNodeFactory = androidx.compose.ui.node.b.b;
                    if (composerImpl.applier == null) {
                        ComposeCheck.fail();
                        throw null;
                    }
                    composerImpl.startNode();
                    if (composerImpl.inserting) {
                        composerImpl.createNode(composeNodeFactory);
                    } else {
                        composerImpl.useNode();
                    }
                    ComposeHelpers.updateRemembered(composerImpl, measurePolicy, androidx.compose.ui.node.b.f_2);
                    ComposeHelpers.updateRemembered(composerImpl, currentCompositionLocalMap, androidx.compose.ui.node.b.e);
                    ComposeHelpers.updateSetValue(composerImpl, hashCode, androidx.compose.ui.node.b.g);
                    ComposeHelpers.updateWithInvalidate(composerImpl, androidx.compose.ui.node.b.h);
                    ComposeHelpers.updateRemembered(composerImpl, materializedModifier, androidx.compose.ui.node.b.d);
                    // The column holds only a divider.
                    AuthStateCatalog.Divider(composerImpl, 0);
                    composerImpl.end(true);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 10: {
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                ComposableSingletons6 singletons = ComposableSingletons6.INSTANCE;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                // When executed, this body emits no content. When skipped, it still calls
                // skipToGroupEnd like the others.
                if (composerImpl.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    ComposeKey composeKey = ComposableSingletons2.defaultKey;
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 11: {
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                ComposableSingletons6 singletons = ComposableSingletons6.INSTANCE;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                // Identical to case 10 under a different id.
                if (composerImpl.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    ComposeKey composeKey = ComposableSingletons2.defaultKey;
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 12:
                // Cases 12 to 17 forward to preview and content bodies of the content-hugging
                // sheet, context menu, cooked-meals and cooking-insights singletons, with the same
                // casts as cases 0 to 2.
                return ComposableSingletons$ContentHuggingSheetKt.InputLabelPreview$lambda$10((Composer) obj, ((Integer) obj2).intValue());
            case 13:
                return ComposableSingletons$ContentHuggingSheetKt.OptionsListPreview$lambda$12((Composer) obj, ((Integer) obj2).intValue());
            case 14:
                return ComposableSingletons$ContentHuggingSheetKt.ConfirmSheetPreview$lambda$14((Composer) obj, ((Integer) obj2).intValue());
            case 15:
                return ComposableSingletons$ContextMenuBottomSheetKt.contextMenuBottomSheetContent$lambda$5((Composer) obj, ((Integer) obj2).intValue());
            case 16:
                return ComposableSingletons$CookedMealsSectionKt.cookedMealsSectionContent$lambda$7((Composer) obj, ((Integer) obj2).intValue());
            case 17:
                return ComposableSingletons$CookingInsightsHeaderKt.lambda$1223102075$lambda$11((Composer) obj, ((Integer) obj2).intValue());
            case 18: {
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                ComposableSingletons7 singletons = ComposableSingletons7.INSTANCE;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    ComposeKey composeKey = ComposableSingletons2.defaultKey;
                    // The title style comes from the typography composition local and the colour
                    // from the content-colour local. Both are read on every executed pass, so
                    // theme changes reach the bar on recomposition.
                    q titleStyle = ((Typography) composerImpl.consume(TypographyLocal.INSTANCE)).titleLarge;
                    // Top bar titled Communication Hub. Apart from the colour and title style, the
                    // arguments are zeros, nulls and false.
                    AppBarComposables.TopBar("Communication Hub", null, ((ContentColors) composerImpl.consume(ContentColorLocal.INSTANCE)).contentColor, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composerImpl, 6, 0, 131066);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 19: {
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                ComposableSingletons7 singletons = ComposableSingletons7.INSTANCE;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    ComposeKey composeKey = ComposableSingletons2.defaultKey;
                    // Back-arrow icon labelled Back for accessibility and tinted with the local
                    // content colour. Cases 21 and 26 repeat this body exactly.
                    ImageVector arrowBack = ArrowBackIcon.getArrowBack();
                    long contentColor = ((ContentColors) composerImpl.consume(ContentColorLocal.INSTANCE)).contentColor;
                    IconComposables.Icon(arrowBack, "Back", null, contentColor, composerImpl, 48, 4);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 20: {
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                ComposableSingletons7 singletons = ComposableSingletons7.INSTANCE;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    ComposeKey composeKey = ComposableSingletons2.defaultKey;
                    // Thirty rate samples with x from 0 to 29, each paired with a random value
                    // from 50 to 100 inclusive drawn from the default Random. They are not
                    // remembered, so each executed pass produces different values.
                    ArrayList rateSamples = new ArrayList(30);
                    for (int i = 0; i < 30; i++) {
                        rateSamples.add(new RateSample(i, RangesKt.random(new IntRange(50, 100), Random.Default)));
                    }
                    // Topic counts follow the same scheme with values from 10 to 20 inclusive.
                    ArrayList topicCounts = new ArrayList(30);
                    for (int i = 0; i < 30; i++) {
                        topicCounts.add(new TopicCountDataPoint(i, RangesKt.random(new IntRange(10, 20), Random.Default)));
                    }
                    // entryKind holds ActionOwner and is reused for both the AddToCart and
                    // TokenRefresh entries below.
                    EntryKind entryKind = EntryKind.ActionOwner;
                    // Sample dashboard state: a cart domain with two entries and a core.auth
                    // domain with three, then fixed counters and the two generated series. Each
                    // entry carries a literal JSON payload string, and the state entry
                    // LoggedInState fills two payload positions with the same string.
                    CoreCommunicationDashboardUiState coreCommunicationDashboardUiState = new CoreCommunicationDashboardUiState(CollectionsKt.listOf((Object[]) new TopicDomain[]{new TopicDomain("cart", CollectionsKt.listOf((Object[]) new RegisteredTopicEntry[]{new RegisteredTopicEntry(new TopicName("cart", "AddToCart"), 1, "CartService", entryKind, null, null, "{\"itemId\":\"abc\",\"qty\":2}", null, 176, null), new RegisteredTopicEntry(new TopicName("cart", "CartUpdated"), 2, "CartService", EntryKind.EventOwner, null, null, "{\"total\":29.99,\"itemCount\":1}", null, 176, null)})), new TopicDomain("core.auth", CollectionsKt.listOf((Object[]) new RegisteredTopicEntry[]{new RegisteredTopicEntry(new TopicName("core.auth", "LoggedInState"), 1, "AuthService", EntryKind.State, "{\"loggedIn\":true}", "{\"loggedIn\":true}", null, null, 192, null), new RegisteredTopicEntry(new TopicName("core.auth", "SessionExpired"), 1, "AuthService", EntryKind.EventOwner, null, null, "{\"reason\":\"expired\"}", null, 176, null), new RegisteredTopicEntry(new TopicName("core.auth", "TokenRefresh"), 1, "AuthService", entryKind, null, null, "{\"forced\":false}", null, 176, null)}))}), 5, 34567L, 456L, 123L, 89, rateSamples, topicCounts);
                    ItemCallback itemCallback = ItemCallback.MEDIUM;
                    // Six callbacks are remembered in a fixed order: ComposableLambda1 ids 14 to
                    // 17, then an IndexedFunctionDispatcher with id 0 used as a one-argument
                    // function, then ComposableLambda1 id 13. Slots are read by position, so this
                    // order must stay the same on every pass.
                    Object firstRemembered = composerImpl.rememberedValue();
                    if (firstRemembered == composerEmpty) {
                        firstRemembered = new ComposableLambda1(14);
                        composerImpl.updateRememberedValue(firstRemembered);
                    }
                    Function0 firstCallback = (Function0) firstRemembered;
                    Object secondRemembered = composerImpl.rememberedValue();
                    if (secondRemembered == composerEmpty) {
                        secondRemembered = new ComposableLambda1(15);
                        composerImpl.updateRememberedValue(secondRemembered);
                    }
                    Function0 secondCallback = (Function0) secondRemembered;
                    Object thirdRemembered = composerImpl.rememberedValue();
                    if (thirdRemembered == composerEmpty) {
                        thirdRemembered = new ComposableLambda1(16);
                        composerImpl.updateRememberedValue(thirdRemembered);
                    }
                    Function0 thirdCallback = (Function0) thirdRemembered;
                    Object fourthRemembered = composerImpl.rememberedValue();
                    if (fourthRemembered == composerEmpty) {
                        fourthRemembered = new ComposableLambda1(17);
                        composerImpl.updateRememberedValue(fourthRemembered);
                    }
                    Function0 fourthCallback = (Function0) fourthRemembered;
                    Object fifthRemembered = composerImpl.rememberedValue();
                    if (fifthRemembered == composerEmpty) {
                        fifthRemembered = new IndexedFunctionDispatcher(0);
                        composerImpl.updateRememberedValue(fifthRemembered);
                    }
                    Function1 fifthCallback = (Function1) fifthRemembered;
                    Object sixthRemembered = composerImpl.rememberedValue();
                    if (sixthRemembered == composerEmpty) {
                        sixthRemembered = new ComposableLambda1(13);
                        composerImpl.updateRememberedValue(sixthRemembered);
                    }
                    // The callbacks are passed in the order they were remembered, with MEDIUM as
                    // the second argument and null for the next two.
                    ComposableLambdaFactory2.CommunicationDashboard(coreCommunicationDashboardUiState, itemCallback, null, null, firstCallback, secondCallback, thirdCallback, fourthCallback, fifthCallback, (Function0) sixthRemembered, composerImpl, 920350128);
                    ComposeKey trailingKey = ComposableSingletons2.defaultKey;
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 21: {
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                // The stress-test group of cases (21 to 24) loads ThemeTokens instead of a
                // singletons object. This body is the same back icon as case 19.
                ThemeTokens themeTokens = ThemeTokens.INSTANCE;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    ComposeKey composeKey = ComposableSingletons2.defaultKey;
                    ImageVector arrowBack = ArrowBackIcon.getArrowBack();
                    long contentColor = ((ContentColors) composerImpl.consume(ContentColorLocal.INSTANCE)).contentColor;
                    IconComposables.Icon(arrowBack, "Back", null, contentColor, composerImpl, 48, 4);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 22: {
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                ThemeTokens themeTokens = ThemeTokens.INSTANCE;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    ComposeKey composeKey = ComposableSingletons2.defaultKey;
                    ItemCallback itemCallback = ItemCallback.MEDIUM;
                    // Update samples: thirty points with random values from 50 to 200 inclusive,
                    // regenerated on each executed pass.
                    ArrayList updateSamples = new ArrayList(30);
                    for (int i = 0; i < 30; i++) {
                        updateSamples.add(new UpdateSample(i, RangesKt.random(new IntRange(50, 200), Random.Default)));
                    }
                    // The state stress status carries the MEDIUM level, the series and a fixed
                    // 123L.
                    StressTestStatus.StateStressTest stateStressTest = new StressTestStatus.StateStressTest(itemCallback, updateSamples, 123L);
                    CoreCommunicationDashboardUiState defaultState = StressTestScreensKt.defaultState;
                    // Four state entries under stress.medium for indices 0 to 3. Each topic name
                    // comes from appendInt with Topic and the index, and both payload positions
                    // receive the same string built by wrapIndex from the index.
                    ArrayList entries = new ArrayList(4);
                    for (int i = 0; i < 4; i++) {
                        entries.add(new RegisteredTopicEntry(new TopicName("stress.medium", ViewHelpers.appendInt("Topic", i)), 1, "StressTest:MEDIUM", EntryKind.State, StringUtils2.wrapIndex(i, "{\"value\":", "}"), StringUtils2.wrapIndex(i, "{\"value\":", "}"), null, null, 192, null));
                    }
                    // The dashboard state is produced by withDomains from
                    // StressTestScreensKt.defaultState and a one-element list holding the
                    // stress.medium domain.
                    CoreCommunicationDashboardUiState uiState = CoreCommunicationDashboardUiState.withDomains(defaultState, CollectionsKt.listOf(new TopicDomain("stress.medium", entries)));
                    // Four callbacks alternate between IndexedFunctionDispatcher (ids 1 and 2,
                    // used as one-argument functions) and ComposableLambda1 (ids 18 and 19, no
                    // argument), remembered in this order.
                    Object firstRemembered = composerImpl.rememberedValue();
                    if (firstRemembered == composerEmpty) {
                        firstRemembered = new IndexedFunctionDispatcher(1);
                        composerImpl.updateRememberedValue(firstRemembered);
                    }
                    Function1 firstCallback = (Function1) firstRemembered;
                    Object secondRemembered = composerImpl.rememberedValue();
                    if (secondRemembered == composerEmpty) {
                        secondRemembered = new ComposableLambda1(18);
                        composerImpl.updateRememberedValue(secondRemembered);
                    }
                    Function0 secondCallback = (Function0) secondRemembered;
                    Object thirdRemembered = composerImpl.rememberedValue();
                    if (thirdRemembered == composerEmpty) {
                        thirdRemembered = new IndexedFunctionDispatcher(2);
                        composerImpl.updateRememberedValue(thirdRemembered);
                    }
                    Function1 thirdCallback = (Function1) thirdRemembered;
                    Object fourthRemembered = composerImpl.rememberedValue();
                    if (fourthRemembered == composerEmpty) {
                        fourthRemembered = new ComposableLambda1(19);
                        composerImpl.updateRememberedValue(fourthRemembered);
                    }
                    // All three stress cases call the same dashboard with the same flags value;
                    // only the status subtype, the domain list and the callback ids differ.
                    StressTestScreensKt.StressTestDashboard(stateStressTest, uiState, firstCallback, secondCallback, thirdCallback, (Function0) fourthRemembered, composerImpl, 224640);
                    ComposeKey trailingKey = ComposableSingletons2.defaultKey;
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 23: {
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                ThemeTokens themeTokens = ThemeTokens.INSTANCE;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    ComposeKey composeKey = ComposableSingletons2.defaultKey;
                    // The LOW-level event stress builds three thirty-point series: timed samples
                    // from 50 to 200, counts from 50 to 100 and durations from 200 to 500, all
                    // inclusive and regenerated on each executed pass.
                    ItemCallback itemCallback = ItemCallback.LOW;
                    ArrayList timedSamples = new ArrayList(30);
                    for (int i = 0; i < 30; i++) {
                        timedSamples.add(new TimedSample(i, RangesKt.random(new IntRange(50, 200), Random.Default)));
                    }
                    ArrayList countSamples = new ArrayList(30);
                    for (int i = 0; i < 30; i++) {
                        countSamples.add(new CountSample(i, RangesKt.random(new IntRange(50, 100), Random.Default)));
                    }
                    ArrayList durationSamples = new ArrayList(30);
                    for (int i = 0; i < 30; i++) {
                        durationSamples.add(new DurationSample(i, RangesKt.random(new IntRange(200, 500), Random.Default)));
                    }
                    StressTestStatus.EventStressTest eventStressTest = new StressTestStatus.EventStressTest(itemCallback, timedSamples, 87L, 4567L, 75, countSamples, 340L, durationSamples, 3);
                    CoreCommunicationDashboardUiState defaultState = StressTestScreensKt.defaultState;
                    ArrayList entries = new ArrayList(4);
                    // Four event entries under stress.event.low. Their payload sits in a different
                    // argument position than in case 22, the same position used by the event-owner
                    // entries of case 20.
                    for (int i = 0; i < 4; i++) {
                        entries.add(new RegisteredTopicEntry(new TopicName("stress.event.low", ViewHelpers.appendInt("Topic", i)), 1, "EventStressTest:LOW", EntryKind.EventOwner, null, null, StringUtils2.wrapIndex(i, "{\"seq\":", "}"), null, 176, null));
                    }
                    CoreCommunicationDashboardUiState uiState = CoreCommunicationDashboardUiState.withDomains(defaultState, CollectionsKt.listOf(new TopicDomain("stress.event.low", entries)));
                    // Callback ids here are 5 and 6 for the dispatchers and 22 and 23 for the
                    // lambdas, in the same alternating order as case 22.
                    Object firstRemembered = composerImpl.rememberedValue();
                    if (firstRemembered == composerEmpty) {
                        firstRemembered = new IndexedFunctionDispatcher(5);
                        composerImpl.updateRememberedValue(firstRemembered);
                    }
                    Function1 firstCallback = (Function1) firstRemembered;
                    Object secondRemembered = composerImpl.rememberedValue();
                    if (secondRemembered == composerEmpty) {
                        secondRemembered = new ComposableLambda1(22);
                        composerImpl.updateRememberedValue(secondRemembered);
                    }
                    Function0 secondCallback = (Function0) secondRemembered;
                    Object thirdRemembered = composerImpl.rememberedValue();
                    if (thirdRemembered == composerEmpty) {
                        thirdRemembered = new IndexedFunctionDispatcher(6);
                        composerImpl.updateRememberedValue(thirdRemembered);
                    }
                    Function1 thirdCallback = (Function1) thirdRemembered;
                    Object fourthRemembered = composerImpl.rememberedValue();
                    if (fourthRemembered == composerEmpty) {
                        fourthRemembered = new ComposableLambda1(23);
                        composerImpl.updateRememberedValue(fourthRemembered);
                    }
                    StressTestScreensKt.StressTestDashboard(eventStressTest, uiState, firstCallback, secondCallback, thirdCallback, (Function0) fourthRemembered, composerImpl, 224640);
                    ComposeKey trailingKey = ComposableSingletons2.defaultKey;
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 24: {
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                ThemeTokens themeTokens = ThemeTokens.INSTANCE;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    ComposeKey composeKey = ComposableSingletons2.defaultKey;
                    // Action stress: thirty dispatch durations with random values from 50 to 200
                    // inclusive.
                    ArrayList dispatchDurations = new ArrayList(30);
                    for (int i = 0; i < 30; i++) {
                        dispatchDurations.add(new DispatchDuration(i, RangesKt.random(new IntRange(50, 200), Random.Default)));
                    }
                    // Unlike the other two stress cases, the level argument is null, the trailing
                    // value is 0L, and the dashboard gets an empty domain list.
                    StressTestStatus.ActionStressTest actionStressTest = new StressTestStatus.ActionStressTest(null, dispatchDurations, 0L);
                    CoreCommunicationDashboardUiState uiState = CoreCommunicationDashboardUiState.withDomains(StressTestScreensKt.defaultState, CollectionsKt.emptyList());
                    // Dispatcher ids 3 and 4 and lambda ids 20 and 21. Across cases 22 to 24, each
                    // dispatcher id from 1 to 6 and each lambda id from 18 to 23 is used exactly
                    // once.
                    Object firstRemembered = composerImpl.rememberedValue();
                    if (firstRemembered == composerEmpty) {
                        firstRemembered = new IndexedFunctionDispatcher(3);
                        composerImpl.updateRememberedValue(firstRemembered);
                    }
                    Function1 firstCallback = (Function1) firstRemembered;
                    Object secondRemembered = composerImpl.rememberedValue();
                    if (secondRemembered == composerEmpty) {
                        secondRemembered = new ComposableLambda1(20);
                        composerImpl.updateRememberedValue(secondRemembered);
                    }
                    Function0 secondCallback = (Function0) secondRemembered;
                    Object thirdRemembered = composerImpl.rememberedValue();
                    if (thirdRemembered == composerEmpty) {
                        thirdRemembered = new IndexedFunctionDispatcher(4);
                        composerImpl.updateRememberedValue(thirdRemembered);
                    }
                    Function1 thirdCallback = (Function1) thirdRemembered;
                    Object fourthRemembered = composerImpl.rememberedValue();
                    if (fourthRemembered == composerEmpty) {
                        fourthRemembered = new ComposableLambda1(21);
                        composerImpl.updateRememberedValue(fourthRemembered);
                    }
                    StressTestScreensKt.StressTestDashboard(actionStressTest, uiState, firstCallback, secondCallback, thirdCallback, (Function0) fourthRemembered, composerImpl, 224640);
                    ComposeKey trailingKey = ComposableSingletons2.defaultKey;
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 25: {
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                ComposableSingletons8 singletons = ComposableSingletons8.INSTANCE;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    ComposeKey composeKey = ComposableSingletons2.defaultKey;
                    // Topic Details top bar, built like case 18 with a different title.
                    q titleStyle = ((Typography) composerImpl.consume(TypographyLocal.INSTANCE)).titleLarge;
                    AppBarComposables.TopBar("Topic Details", null, ((ContentColors) composerImpl.consume(ContentColorLocal.INSTANCE)).contentColor, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composerImpl, 6, 0, 131066);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 26: {
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                ComposableSingletons8 singletons = ComposableSingletons8.INSTANCE;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    ComposeKey composeKey = ComposableSingletons2.defaultKey;
                    // Same back icon body as cases 19 and 21.
                    ImageVector arrowBack = ArrowBackIcon.getArrowBack();
                    long contentColor = ((ContentColors) composerImpl.consume(ContentColorLocal.INSTANCE)).contentColor;
                    IconComposables.Icon(arrowBack, "Back", null, contentColor, composerImpl, 48, 4);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 27: {
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                ComposableSingletons8 singletons = ComposableSingletons8.INSTANCE;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    ComposeKey composeKey = ComposableSingletons2.defaultKey;
                    // Sample details state for the core.auth:LoggedInState topic, with a
                    // pretty-printed JSON body that contains literal newlines and indentation.
                    TopicDetailsUiState topicDetailsUiState = new TopicDetailsUiState("core.auth:LoggedInState", 1, "AuthenticationService", null, "{\n  \"status\": \"LoggedIn\",\n  \"hasTokens\": true\n}", null, true, 40, null);
                    // The back callback is a ComposableLambda1 with id 24, created on the first
                    // pass and reused from its slot afterwards.
                    Object backCallback = composerImpl.rememberedValue();
                    if (backCallback == composerEmpty) {
                        backCallback = new ComposableLambda1(24);
                        composerImpl.updateRememberedValue(backCallback);
                    }
                    TopicDetailsComposablesKt.TopicDetailsAppBar(topicDetailsUiState, (Function0) backCallback, composerImpl, 48);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 28: {
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                // The last two bodies load ComposeLambdaCache and take their colour from the
                // MaterialThemeHolder theme's surface colour rather than the content-colour local.
                ComposeLambdaCache composeLambdaCache = ComposeLambdaCache.INSTANCE;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    ComposeKey composeKey = ComposableSingletons2.defaultKey;
                    // Dev Settings top bar: it passes the surface colour, no title style, and a
                    // different final argument from cases 18 and 25.
                    AppBarComposables.TopBar("Dev Settings", null, MaterialThemeHolder.currentTheme(composerImpl).colors.surface, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 6, 0, 262138);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Reached for any id outside 0 to 28. It draws a Back-labelled arrow tinted with the
            // theme's surface colour.
            default: {
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                ComposeLambdaCache composeLambdaCache = ComposeLambdaCache.INSTANCE;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    ComposeKey composeKey = ComposableSingletons2.defaultKey;
                    ImageVector arrowBack = ArrowBackIcon.getArrowBack();
                    long surfaceColor = MaterialThemeHolder.currentTheme(composerImpl).colors.surface;
                    IconComposables.Icon(arrowBack, "Back", null, surfaceColor, composerImpl, 48, 4);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
