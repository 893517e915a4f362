/*
 * One Function2 class serves many small composable call sites: each instance captures two values
 * and an int, and kind picks which composable invoke calls with them and the Composer. Most
 * branches use the incoming Integer mask only to check its type and pass the stored flag, with its
 * lowest bit set, through ChangedBits.updateChangedFlags. Other branches hand the stored flag and
 * the raw mask to a helper and return that helper's result instead of Unit. Kinds 0 to 28 have
 * their own branch, and every other kind value reaches the notification banner branch.
 */
package a_plugin;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.evromex.android.foryou.presentation.profile.composable.ProfileBannerKt;
import com.evromex.android.foryou.presentation.view.composable.ForYouScreenKt;
import com.evromex.android.profile.presentation.membership.inapppurchase.ui.InAppPurchaseScreenKt;
import com.garrorio.mobile.core.internal.plugins.communication.topicdetails.composables.TopicDetailsComposablesKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.FsbBadgeKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.PopUpButtonConfig;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.PopUpKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.DashboardScreenKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.activetactics.ActiveTacticsUiState;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.analysis.composables.MealAnalysisPhotoSectionKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.approachdetail.ApproachDetailScreenKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.approachdetail.ApproachDetailUiState;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.fastingdays.FastingDaysScreenKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.knowledgenuggets.ui.KnowledgeContainerKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model.IndividualPage;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.approach.OverviewApproachInsetUiState;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.approach.OverviewApproachTacticsKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.composables.OverviewSectionKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.composables.OverviewSectionUiState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function5;

public final class ComposeLambdaSwitch implements Function2 {
    /**
     * first and second are the captured arguments; their real types depend on kind and are only
     * cast inside invoke, so a value of the wrong type fails there with a ClassCastException
     * rather than at construction.
     */
    public final Object first;
    public final Object second;
    /**
     * flag usually carries the caller's changed flags, but kinds 18 to 21 and 25 pass it as the
     * first argument of Item, and kind 26 embeds it in a test tag.
     */
    public final int flag;
    /**
     * kind is fixed at construction and is read only by the switch in invoke.
     */
    public final int kind;

    /**
     * The two four-argument constructors differ only in parameter order, so (first, second, flag,
     * kind) and (first, flag, second, kind) build identical instances.
     */
    public ComposeLambdaSwitch(Object first, Object second, int flag, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.flag = flag;
    }

    public ComposeLambdaSwitch(Object first, int flag, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.flag = flag;
        this.second = second;
    }

    /**
     * Types first as ItemKeys, the type that the kind 19 branch casts first back to.
     */
    public ComposeLambdaSwitch(ItemKeys first, int flag, Object second, int skip, int kind) {
        this.kind = kind;
        this.first = first;
        this.flag = flag;
        this.second = second;
    }

    /**
     * Always builds kind 12, storing the list in second and the action in first, which is exactly
     * where the kind 12 branch reads them back.
     */
    public ComposeLambdaSwitch(List<?> group, int flag, Function1<?, Unit> action) {
        this.kind = 12;
        this.second = group;
        this.first = action;
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        int kind = this.kind;
        int flag = this.flag;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                {
                    androidx.compose.ui.text.b appendText = (androidx.compose.ui.text.b) first;
                    List spans = (List) second;
                    Composer composer = (Composer) arg1;
                    ((Integer) arg2).intValue();
                    // flag | 1 sets the lowest bit of the stored flags before
                    // ChangedBits.updateChangedFlags converts them for the callee; for example a
                    // stored 4 goes in as 5, and a stored 5 stays 5.
                    androidx.compose.foundation.text.b.a(appendText, spans, composer,
                            ChangedBits.updateChangedFlags(flag | 1));
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    ApproachDetailUiState uiState = (ApproachDetailUiState) first;
                    Function0<Unit> microCtaClick = (Function0<Unit>) second;
                    // This branch forwards the stored flag and the raw mask unchanged and returns
                    // the helper's result, as do the branches for kinds 9, 12, 14, 17, 22, 23, 24
                    // and 28.
                    return ApproachDetailScreenKt.renderStatusBarAndNavigation(uiState, microCtaClick, flag,
                            (Composer) arg1, (Integer) arg2);
                }
            case 2:
                {
                    Modifier modifier = (Modifier) first;
                    Function1<Modifier, Unit> onModifierChanged = (Function1<Modifier, Unit>) second;
                    Composer composer = (Composer) arg1;
                    ((Integer) arg2).intValue();
                    // The stored callback goes first and the modifier second here, the reverse of
                    // how they are held in first and second.
                    ButtonComposables.modifierButton(onModifierChanged, modifier, composer,
                            ChangedBits.updateChangedFlags(flag | 1));
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    AuthSectionState state = (AuthSectionState) first;
                    Function1 onAction = (Function1) second;
                    Composer composer = (Composer) arg1;
                    ((Integer) arg2).getClass();
                    AuthStateCatalog.SectionContent(state, onAction, composer, ChangedBits.updateChangedFlags(flag | 1));
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    RegisteredTopicEntry topic = (RegisteredTopicEntry) first;
                    Function0<Unit> onRegisterClick = (Function0<Unit>) second;
                    Composer composer = (Composer) arg1;
                    ((Integer) arg2).getClass();
                    AuthStateCatalog.EntryCard(topic, onRegisterClick, composer, ChangedBits.updateChangedFlags(flag | 1));
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    ComposableLambda2 composable = (ComposableLambda2) first;
                    Composer composer = (Composer) arg1;
                    ((Integer) arg2).intValue();
                    // second is handed through untyped as the composable's own argument, together
                    // with the Composer.
                    composable.invokeWith(second, composer, ChangedBits.updateChangedFlags(flag) | 1);
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    Result2 run = (Result2) first;
                    Function2<Composer, Integer, Unit> content = (Function2<Composer, Integer, Unit>) second;
                    Composer composer = (Composer) arg1;
                    ((Integer) arg2).intValue();
                    // Kind 6 passes a single Result2 with the content; kind 7 below passes an
                    // array of them to the matching helper.
                    BuildersKt2.provide(run, content, composer, ChangedBits.updateChangedFlags(flag | 1));
                    return Unit.INSTANCE;
                }
            case 7:
                {
                    Result2[] runs = (Result2[]) first;
                    Function2<Composer, Integer, Unit> content = (Function2<Composer, Integer, Unit>) second;
                    Composer composer = (Composer) arg1;
                    ((Integer) arg2).intValue();
                    BuildersKt2.provideAll(runs, content, composer, ChangedBits.updateChangedFlags(flag | 1));
                    return Unit.INSTANCE;
                }
            case 8:
                {
                    TopicDetailsUiState state = (TopicDetailsUiState) first;
                    Function0<Unit> onStartProgramClicked = (Function0<Unit>) second;
                    Composer composer = (Composer) arg1;
                    ((Integer) arg2).intValue();
                    TopicDetailsComposablesKt.TopicDetailsAppBar(state, onStartProgramClicked, composer,
                            ChangedBits.updateChangedFlags(flag | 1));
                    return Unit.INSTANCE;
                }
            case 9:
                // Forwards the CardScope and the tactics state, with flag and the raw mask,
                // straight to the dashboard helper.
                return DashboardScreenKt.renderActiveTactics((CardScope) first, (ActiveTacticsUiState) second, flag,
                        (Composer) arg1, (Integer) arg2);
            case 10:
                {
                    SnackbarInfo snackbarData = (SnackbarInfo) first;
                    SnackbarLayout modifier = (SnackbarLayout) second;
                    Composer composer = (Composer) arg1;
                    ((Integer) arg2).intValue();
                    androidx.compose.material3.d0.l(snackbarData, modifier, composer,
                            ChangedBits.updateChangedFlags(flag | 1));
                    return Unit.INSTANCE;
                }
            case 11:
                {
                    ProgressSectionState uiState = (ProgressSectionState) first;
                    Modifier modifier = (Modifier) second;
                    Composer composer = (Composer) arg1;
                    ((Integer) arg2).getClass();
                    ProgressSection.render(uiState, modifier, composer, ChangedBits.updateChangedFlags(flag | 1));
                    return Unit.INSTANCE;
                }
            case 12:
                // The action sits in first and the list in second, as stored by the List
                // constructor, while the helper takes the list first.
                return FastingDaysScreenKt.renderFastingDayItems((List) second, (Function1) first, flag,
                        (Composer) arg1, (Integer) arg2);
            case 13:
                {
                    ForYouUiState uiState = (ForYouUiState) first;
                    Function0<Unit> onRatingSectionVisible = (Function0<Unit>) second;
                    Composer composer = (Composer) arg1;
                    ((Integer) arg2).getClass();
                    ForYouScreenKt.ForYouStateSwitch(uiState, onRatingSectionVisible, composer,
                            ChangedBits.updateChangedFlags(flag | 1));
                    return Unit.INSTANCE;
                }
            case 14:
                return FsbBadgeKt.badgeContent((String) first, (Function2) second, flag, (Composer) arg1,
                        (Integer) arg2);
            case 15:
                {
                    ButtonShape buttonState = (ButtonShape) first;
                    Modifier footerModifier = (Modifier) second;
                    Composer composer = (Composer) arg1;
                    ((Integer) arg2).getClass();
                    InAppPurchaseScreenKt.LoadingContent(buttonState, footerModifier, composer,
                            ChangedBits.updateChangedFlags(flag | 1));
                    return Unit.INSTANCE;
                }
            case 16:
                {
                    IngredientsUiState ingredientsState = (IngredientsUiState) first;
                    Modifier modifier2 = (Modifier) second;
                    Composer composer = (Composer) arg1;
                    ((Integer) arg2).getClass();
                    IngredientsSection.render(ingredientsState, modifier2, composer,
                            ChangedBits.updateChangedFlags(flag | 1));
                    return Unit.INSTANCE;
                }
            case 17:
                // Here flag sits between the page builder and the page, matching the helper's
                // parameter order rather than the field order.
                return KnowledgeContainerKt.pageContent((Function5) first, flag, (IndividualPage) second,
                        (Composer) arg1, (Integer) arg2);
            case 18:
                {
                    LazyItemProvider2 items = (LazyItemProvider2) first;
                    Composer composer = (Composer) arg1;
                    ((Integer) arg2).getClass();
                    // flag is the first Item argument, and the changed value is always
                    // updateChangedFlags(1), independent of the stored flag; kinds 20, 21 and 25
                    // follow the same pattern.
                    items.Item(flag, second, composer, ChangedBits.updateChangedFlags(1));
                    return Unit.INSTANCE;
                }
            case 19:
                {
                    ItemKeys items = (ItemKeys) first;
                    Composer composer = (Composer) arg1;
                    int mask = (Integer) arg2;
                    // dirty is false only when the two low bits of the mask are exactly binary 10:
                    // mask 2 gives dirty false and flags 0, while mask 3 gives dirty true and
                    // flags 1.
                    boolean dirty = (mask & 3) != 2;
                    int flags = 1 & mask;
                    ComposerSession session = (ComposerSession) composer;
                    // When shouldExecute rejects the pair, the group is skipped and Item is not
                    // called at all.
                    if (session.shouldExecute(flags, dirty)) {
                        ComposableDefaultValue composable = ComposableSingletons2.marker;
                        // Unlike kind 18, the session itself is passed as the Composer, with a
                        // changed value of 0.
                        items.Item(flag, second, session, 0);
                    } else {
                        session.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 20:
                {
                    LazyItemProviderImpl provider = (LazyItemProviderImpl) first;
                    Composer composer = (Composer) arg1;
                    ((Integer) arg2).getClass();
                    provider.Item(flag, second, composer, ChangedBits.updateChangedFlags(1));
                    return Unit.INSTANCE;
                }
            case 21:
                {
                    ListItemContentProvider provider = (ListItemContentProvider) first;
                    Composer composer = (Composer) arg1;
                    ((Integer) arg2).getClass();
                    provider.Item(flag, second, composer, ChangedBits.updateChangedFlags(1));
                    return Unit.INSTANCE;
                }
            case 22:
                return MealAnalysisPhotoSectionKt.invokeMealAnalysisPhotoPreview((String) first, (DpValue) second,
                        flag, (Composer) arg1, (Integer) arg2);
            case 23:
                {
                    Function2 titleContent = (Function2) first;
                    OverviewApproachInsetUiState uiState = (OverviewApproachInsetUiState) second;
                    return OverviewApproachTacticsKt.insetTitleRowContent(titleContent, uiState, flag, (Composer) arg1,
                            (Integer) arg2);
                }
            case 24:
                {
                    OverviewSectionUiState state = (OverviewSectionUiState) first;
                    Function0<Unit> startDashboardClicked = (Function0<Unit>) second;
                    return OverviewSectionKt.sectionContent(state, startDashboardClicked, flag, (Composer) arg1,
                            (Integer) arg2);
                }
            case 25:
                {
                    PageItemSource adapter = (PageItemSource) first;
                    Composer composer = (Composer) arg1;
                    ((Integer) arg2).getClass();
                    adapter.Item(flag, second, composer, ChangedBits.updateChangedFlags(1));
                    return Unit.INSTANCE;
                }

            case 26:
                {
                    RecipeListItem recipe = (RecipeListItem) first;
                    PlannerDayAdapter adapter = (PlannerDayAdapter) second;
                    Composer composer = (Composer) arg1;
                    int mask = (Integer) arg2;
                    int defaultFlags = PlannerDayAdapter.DEFAULTS.flags;
                    // This uses the same low-bit test as kind 19, so an unchanged mask of 2 skips
                    // the whole tile.
                    boolean dirty = (mask & 3) != 2;
                    int flags = mask & 1;
                    ComposerSession session = (ComposerSession) composer;
                    if (session.shouldExecute(flags, dirty)) {
                        ComposableDefaultValue composable = ComposableSingletons2.marker;
                        String id = recipe.id;
                        String title = recipe.title;
                        String bigImage = recipe.bigImage;
                        // The tag embeds flag, so flag 3 gives day-3 and each tile gets its own
                        // test tag.
                        String tag = "day-" + flag;
                        Modifier modifier = DetailInfoParser.withTestTag(EmptyModifier.INSTANCE, tag);
                        String url = recipe.url;
                        // Callbacks are remembered and only rebuilt when the adapter or recipe changes.
                        boolean openChanged = session.changedInstance(adapter) | session.changedInstance(recipe);
                        // rememberedValue reads the next stored slot; a match with
                        // ComposerDefaults.EMPTY means nothing has been stored there yet, as on
                        // the first composition.
                        Object openCallback = session.rememberedValue();
                        EmptySlot empty = ComposerDefaults.EMPTY;
                        if (openChanged || openCallback == empty) {
                            // The last constructor argument tells the two callbacks apart: 0 for
                            // the one passed as onOpenRecipeDetail, 1 for the second one.
                            openCallback = new DayRecipeCallback(adapter, recipe, 0);
                            session.updateRememberedValue(openCallback);
                        }
                        Function2 onOpenRecipeDetail = (Function2) openCallback;
                        // The second callback occupies the following slot, read after the first;
                        // swapping these two blocks would hand each callback the other's stored
                        // value on recomposition.
                        boolean ctaChanged = session.changedInstance(adapter) | session.changedInstance(recipe);
                        Object ctaCallback = session.rememberedValue();
                        if (ctaChanged || ctaCallback == empty) {
                            ctaCallback = new DayRecipeCallback(adapter, recipe, 1);
                            session.updateRememberedValue(ctaCallback);
                        }
                        RecipeTile.render(
                                modifier,
                                id,
                                title,
                                bigImage,
                                null,
                                null,
                                onOpenRecipeDetail,
                                (Function2) ctaCallback,
                                false,
                                url,
                                session,
                                0,
                                304
                        );
                    } else {
                        // On a skip no callbacks are rebuilt and the remembered slots keep their
                        // earlier values.
                        session.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }

            case 27:
                {
                    Function0 onBackClick = (Function0) first;
                    Function0 onBackPressedDispatcher = (Function0) second;
                    Composer composer = (Composer) arg1;
                    ((Integer) arg2).getClass();
                    BackHandlerComposables.BackHandler(onBackClick, onBackPressedDispatcher, composer,
                            ChangedBits.updateChangedFlags(flag | 1));
                    return Unit.INSTANCE;
                }

            case 28:
                {
                    PopUpButtonConfig config = (PopUpButtonConfig) first;
                    Modifier modifier = (Modifier) second;
                    Composer composer = (Composer) arg1;
                    // The raw mask and the stored flag are passed on unchanged, and the helper's
                    // result is returned.
                    return PopUpKt.renderButton(config, modifier, flag, composer, (Integer) arg2);
                }
            default:
                {
                    NotificationBannerState state = (NotificationBannerState) first;
                    Modifier modifier = (Modifier) second;
                    Composer composer = (Composer) arg1;
                    ((Integer) arg2).getClass();
                    ProfileBannerKt.NotificationBanner(state, modifier, composer, ChangedBits.updateChangedFlags(flag | 1));
                    return Unit.INSTANCE;
                }
        }
    }
}
