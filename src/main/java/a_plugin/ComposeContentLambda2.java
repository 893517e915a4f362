/*
 * Keeps a case number and up to five captured values, and runs one composable when Compose calls
 * it with a Composer and an integer of changed flags. Each constructor decides which value goes
 * into which field, and invoke reads the fields back in the order its target expects. Most
 * branches ignore the incoming flags and pass a fixed flag value instead. Cases 2, 5 and 11 test
 * the flags and either emit UI or skip their group. Cases 4, 6 and the default pass p0 and p1
 * through unchanged to a helper that does the whole call.
 */
package a_plugin;

import android.app.Activity;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import androidx.compose.ui.graphics.Color;
import com.evromex.android.profile.presentation.membership.inapppurchase.ui.InAppPurchaseScreenKt;
import com.evromex.android.profile.presentation.remoteaccesssettings.RemoteAccessSettingsItems;
import com.evromex.android.profile.presentation.remoteaccesssettings.RemoteAccessSettingsScreenKt;
import com.evromex.android.recipe.presentation.composable.header.RecipeDetailHeaderCarouselKt;
import com.evromex.android.recipe.presentation.servingsize.selection.ServingSizeSelectionComposablesKt;
import com.garrorio.mobile.core.interfaces.navigation2.PluginNavigationHostKt;
import com.garrorio.mobile.core.interfaces.navigation2.PluginTransition;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dailyguidance.DailyGuidanceCardKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.fastingtime.FastingTimeScreenKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.today.TodayPluginKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.TodayContentViewModel;
import com.garrorio.uicomponents.android.fsb.compose.FSBButtonKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

// Composable lambda; invoke dispatches on switchId to the composable it wraps.
public final class ComposeContentLambda2 implements Function2 {

    /**
     * Picks the branch in invoke: each value from 0 to 19 has its own case, and any other value,
     * negative ones included, goes to the default today-content call.
     */
    public final int switchId;

    /**
     * This slot and the four after it hold values of different types depending on switchId, so
     * every read in invoke casts them back to the type that case expects.
     */
    public final Object firstArg;

    public final Object secondArg;

    public final Object thirdArg;

    /**
     * Several constructors route a Function0 parameter here, although the type stored here differs
     * by case (Modifier for cases 1 and 10, Function2 for 8, Function3 for 9).
     */
    public final Object fourthArg;

    public final Object fifthArg;

    /**
     * Fixes switchId at 12. The String goes to firstArg and the Route3 to secondArg, so case 12
     * has to read secondArg, thirdArg, fifthArg, firstArg, fourthArg to get PluginNavigationHost's
     * order back; marker is not stored.
     */
    public ComposeContentLambda2(Route3 field0, DestinationRegistry field1, Function0 field2, String field3, PluginTransition field4, int marker) {
        this.switchId = 12;
        this.secondArg = field0;
        this.thirdArg = field1;
        this.fifthArg = field2;
        this.firstArg = field3;
        this.fourthArg = field4;
    }

    /**
     * Fixes switchId at 5. onClick goes to fifthArg, where case 5 reads it as the click callback
     * it remembers. The interaction source in firstArg drives the pressed-color animation.
     */
    public ComposeContentLambda2(MutableInteractionSource rippleSource, Function2 icon, Function0 onClick, Modifier modifier, ButtonShape shape) {
        this.switchId = 5;
        this.firstArg = rippleSource;
        this.secondArg = icon;
        this.fifthArg = onClick;
        this.thirdArg = modifier;
        this.fourthArg = shape;
    }

    /**
     * Fixes switchId at 6. The Function0 goes to fifthArg and the Function2 to fourthArg, which
     * matches the fifth-then-fourth read order in the case 6 call.
     */
    public ComposeContentLambda2(androidx.compose.material3.w2 icon, ErrorMessageState hasError, IdentifiedItemSet leadingContent, Function0 headline, Function2 tag) {
        this.switchId = 6;
        this.firstArg = icon;
        this.secondArg = hasError;
        this.thirdArg = leadingContent;
        this.fifthArg = headline;
        this.fourthArg = tag;
    }

    /**
     * The caller chooses the case through marker, and the five values are stored in parameter
     * order.
     */
    public ComposeContentLambda2(Modifier field0, Object field1, Object field2, Object field3, Object field4, int marker) {
        this.switchId = marker;
        this.firstArg = field0;
        this.secondArg = field1;
        this.thirdArg = field2;
        this.fourthArg = field3;
        this.fifthArg = field4;
    }

    /**
     * Fixes switchId at 2. The Function0 goes to fifthArg, where case 2 wraps it in the top-slot
     * lambda. The UI state, content Function2 and view model go to the second, third and fourth
     * slots for the body lambda.
     */
    public ComposeContentLambda2(Modifier field0, Function0 field1, CookingActivitiesUIState field2, Function2 field3, CookingActivitiesViewModel field4) {
        this.switchId = 2;
        this.firstArg = field0;
        this.fifthArg = field1;
        this.secondArg = field2;
        this.thirdArg = field3;
        this.fourthArg = field4;
    }

    /**
     * Fixes switchId at 4. The String goes to firstArg and the Modifier to secondArg, so case 4
     * reads secondArg first to give the Modifier back in leading position.
     */
    public ComposeContentLambda2(Modifier field0, Function1 field1, String field2, Function1 field3, ErrorMessageState field4) {
        this.switchId = 4;
        this.secondArg = field0;
        this.thirdArg = field1;
        this.firstArg = field2;
        this.fourthArg = field3;
        this.fifthArg = field4;
    }

    /**
     * marker is ignored; the last parameter alone chooses the case.
     */
    public ComposeContentLambda2(Object a0, Object a1, Object a2, Object a3, Object a4, int marker, int switchId) {
        this.switchId = switchId;
        this.firstArg = a0;
        this.secondArg = a1;
        this.thirdArg = a2;
        this.fourthArg = a3;
        this.fifthArg = a4;
    }

    /**
     * The first Function0 goes to fifthArg and the second to thirdArg. Cases 14 and 18 read
     * fifthArg before thirdArg, which restores the caller's order.
     */
    public ComposeContentLambda2(Object field0, Object field1, Function0 field2, Function0 field3, Modifier field4, int marker, int switchId) {
        this.switchId = switchId;
        this.firstArg = field0;
        this.secondArg = field1;
        this.fifthArg = field2;
        this.thirdArg = field3;
        this.fourthArg = field4;
    }

    /**
     * The Function0 goes to fifthArg and the later values each move up one slot.
     */
    public ComposeContentLambda2(Object field0, Function0 field1, Object field2, Object field3, Object field4, int marker, int switchId) {
        this.switchId = switchId;
        this.firstArg = field0;
        this.fifthArg = field1;
        this.secondArg = field2;
        this.thirdArg = field3;
        this.fourthArg = field4;
    }

    /**
     * The two Function0 values go in swapped: field3 goes to fifthArg and field4 to fourthArg.
     * Cases 15 and 16 pass fifthArg before fourthArg, so the callee gets them in the order given
     * here.
     */
    public ComposeContentLambda2(List field0, Function field1, Function field2, Function0 field3, Function0 field4, int marker, int switchId) {
        this.switchId = switchId;
        this.firstArg = field0;
        this.secondArg = field1;
        this.thirdArg = field2;
        this.fifthArg = field3;
        this.fourthArg = field4;
    }

    /**
     * Fixes switchId at 7. The first Function0 goes to fifthArg, so case 7 reads fifthArg first to
     * keep InAppPurchaseScreen's order.
     */
    public ComposeContentLambda2(Function0 field0, Function0 field1, Function1 field2, Activity field3, InAppPurchaseController field4, int marker) {
        this.switchId = 7;
        this.fifthArg = field0;
        this.firstArg = field1;
        this.secondArg = field2;
        this.thirdArg = field3;
        this.fourthArg = field4;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // The sentinel that rememberedValue returns for a slot never written; comparing against it
        // tells a first composition apart from a later one.
        EmptyValue empty = ComposerDefaults.EMPTY;
        switch (switchId) {
            case 0:
                {
                    // Plain forwarding case: the flags in p1 are unboxed and thrown away, and the
                    // callee gets a fixed flag value built by updateChangedFlags. The same pattern
                    // repeats in the other cases that only forward.
                    Composer c = (Composer) p0;
                    ((Integer) p1).intValue();
                    CommonUtilsKt.InfoDialog((String) firstArg, (String) secondArg, (String) thirdArg, (String) fourthArg, (Function0) fifthArg, c, ChangedBits.updateChangedFlags(1));
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Composer c = (Composer) p0;
                    ((Integer) p1).intValue();
                    CommonUtilsKt.CookingActivityItem((CookingActivityUiState) firstArg, (Function2) secondArg, (Function1) thirdArg, (Function1) fourthArg, (Modifier) fifthArg, c, ChangedBits.updateChangedFlags(1));
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    Composer c = (Composer) p0;
                    int flags = ((Integer) p1).intValue();
                    // Low two bits equal to 2 mean the caller allows skipping. For example, flags
                    // 2 gives false, while 0, 1 or 3 give true; bit 0 is passed on separately.
                    boolean shouldRender = (flags & 3) != 2;
                    ComposerImpl composer = (ComposerImpl) c;
                    // When the composer declines to run, the else branch skips to the group end
                    // and the earlier output stays as it was.
                    if (composer.shouldExecute(flags & 1, shouldRender)) {
                        CompositionMarker composables = ComposableSingletons2.marker;
                        // Wraps the captured Function0 as a composable lambda under a fixed group
                        // key, so the same slot is reused across recompositions.
                        ComposableLambda2 bodyBlock = ComposableLambdaFactory2.create(1787359276, new SimpleComposeLambda(7, (Function0) fifthArg), composer);
                        InsetsProvider.companion.getClass();
                        // The content insets come from the InsetsProvider holder's current value
                        // for this composer. The body lambda gets the UI state, content function
                        // and view model captured in slots two to four.
                        androidx.compose.material3.k1.a((Modifier) firstArg, bodyBlock, null, null, null, 0, 0L, 0L, InsetsProvider.holder.current(composer).contentInsets,
                                ComposableLambdaFactory2.create(1907430647, new LambdaDispatcher4((CookingActivitiesUIState) secondArg, (Function2) thirdArg, (CookingActivitiesViewModel) fourthArg, 0), composer),
                                composer, 805306416, 252);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    Composer c = (Composer) p0;
                    ((Integer) p1).intValue();
                    StressTestScreensKt.StressTestEntry((String) firstArg, (String) secondArg, (ItemCallback) thirdArg, (Function1) fourthArg, (Function0) fifthArg, c, ChangedBits.updateChangedFlags(1));
                    return Unit.INSTANCE;
                }
            case 4:
                // Passes the raw Composer and boxed flags through, so the helper handles its own
                // skip logic.
                return DailyGuidanceCardKt.dailyGuidanceCardLambda((Modifier) secondArg, (Function1) thirdArg, (String) firstArg, (Function1) fourthArg, (ErrorMessageState) fifthArg, (Composer) p0, (Integer) p1);
            case 5:
                {
                    Composer c = (Composer) p0;
                    int flags = ((Integer) p1).intValue();
                    boolean shouldRender = (flags & 3) != 2;
                    ComposerImpl composer = (ComposerImpl) c;
                    if (composer.shouldExecute(flags & 1, shouldRender)) {
                        CompositionMarker composables = ComposableSingletons2.marker;
                        MutableInteractionSource rippleSource = (MutableInteractionSource) firstArg;
                        Function2 buttonContent = (Function2) secondArg;
                        Function0 onClick = (Function0) fifthArg;
                        // Animates between the FAB container color and its pressed color, driven
                        // by the interaction source. It reads the state's current Color and
                        // unpacks its long value for the button.
                        long containerColor = ((Color) FSBButtonKt.animatedContainerColor(rippleSource, FsbTheme.colors(composer).palette.fabContainer,
                                FsbTheme.colors(composer).palette.fabContainerPressed, false, composer, 4).colorState.getValue()).value;
                        // A null content lambda is replaced with the shared empty default, so the
                        // button always gets something to compose.
                        if (buttonContent == null) {
                            ComposableDefaults.instance.getClass();
                            buttonContent = ComposableDefaults.emptyContent;
                        }
                        // The click wrapper is rebuilt only when onClick changed since the last
                        // composition or the slot is still empty. Otherwise the remembered
                        // CallbackLambda is reused, so the button gets the same instance each
                        // time.
                        boolean changed = composer.changed(onClick);
                        Object clickHandler = composer.rememberedValue();
                        if (changed || clickHandler == empty) {
                            clickHandler = new CallbackLambda(22, onClick);
                            composer.updateRememberedValue(clickHandler);
                        }
                        androidx.compose.material3.n0.a((Function0) clickHandler, (Modifier) thirdArg, (ButtonShape) fourthArg, containerColor, 0L, null, rippleSource, buttonContent, composer, 0);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 6:
                // Passes p0 and p1 through, like case 4, with the Function0 from fifthArg placed
                // before the Function2 from fourthArg.
                return FastingTimeScreenKt.fastingTimeSheetLambda((FastingSheetState) firstArg, (ErrorMessageState) secondArg, (IdentifiedItemSet) thirdArg, (Function0) fifthArg, (Function2) fourthArg, (Composer) p0, (Integer) p1);
            case 7:
                {
                    Composer c = (Composer) p0;
                    ((Integer) p1).intValue();
                    // Unlike most forwarding cases, this one passes 4097 rather than 1 to
                    // updateChangedFlags.
                    InAppPurchaseScreenKt.InAppPurchaseScreen((Function0) fifthArg, (Function0) firstArg, (Function1) secondArg, (Activity) thirdArg, (InAppPurchaseController) fourthArg, c, ChangedBits.updateChangedFlags(4097));
                    return Unit.INSTANCE;
                }
            case 8:
                {
                    Composer c = (Composer) p0;
                    ((Integer) p1).intValue();
                    LayoutDefaults.SlotLayout((Function2) firstArg, (Function2) secondArg, (Function2) thirdArg, (Function2) fourthArg, (Function2) fifthArg, c, ChangedBits.updateChangedFlags(385));
                    return Unit.INSTANCE;
                }
            case 9:
                {
                    Composer c = (Composer) p0;
                    ((Integer) p1).intValue();
                    DropDownMenuKt.DropDownMenu((MutableBooleanState) firstArg, (ErrorMessageState) secondArg, (ScrollableStateImpl) thirdArg, (Modifier) fourthArg, (Function3) fifthArg, c, ChangedBits.updateChangedFlags(49));
                    return Unit.INSTANCE;
                }
            case 10:
                {
                    Composer c = (Composer) p0;
                    ((Integer) p1).intValue();
                    NotificationScreens.NotificationList((Function1) firstArg, (LoadingState) secondArg, (List) thirdArg, (OverscrollShape) fourthArg, (Modifier) fifthArg, c, ChangedBits.updateChangedFlags(24577));
                    return Unit.INSTANCE;
                }
            case 11:
                {
                    Composer c = (Composer) p0;
                    int flags = ((Integer) p1).intValue();
                    boolean shouldRender = (flags & 3) != 2;
                    ComposerImpl composer = (ComposerImpl) c;
                    if (composer.shouldExecute(flags & 1, shouldRender)) {
                        CompositionMarker composables = ComposableSingletons2.marker;
                        Modifier bodyContent = (Modifier) firstArg;
                        ErrorMessageState state = (ErrorMessageState) secondArg;
                        ComposableLambda2 innerContent = (ComposableLambda2) thirdArg;
                        OverlaySlot overlay = (OverlaySlot) fourthArg;
                        Function0 onDismiss = (Function0) fifthArg;
                        // The callback is created only when the slot is empty, that is, on first
                        // composition. Later compositions reuse it without comparing the captured
                        // state.
                        Object callback = composer.rememberedValue();
                        if (callback == empty) {
                            callback = new StateLambda(state, 22);
                            composer.updateRememberedValue(callback);
                        }
                        // The remembered callback is attached to the body modifier before the node
                        // is built, so the callback applies to the whole node.
                        Modifier decoratedModifier = ModifierExtensions.withCallback(bodyContent, (Function1) callback);
                        AlignmentDefaults.companion.getClass();
                        LayoutMeasurePolicy outerMeasurePolicy = androidx.compose.foundation.layout.b.d(Alignment.topStart, true);
                        // The composer's long compound key hash is folded to an int for the node's
                        // key-hash update.
                        int keyHash = Long.hashCode(composer.compoundKeyHash);
                        LocalValuesMap composition = composer.currentCompositionLocalMap();
                        Modifier decorated = androidx.compose.ui.a.c(composer, decoratedModifier);
                        UiNodeDefaults.companion.getClass();
                        NodeFactory factory = androidx.compose.ui.node.b.b;
                        // A node cannot be emitted without an applier, so a missing one raises an
                        // error before any node work starts.
                        if (composer.applier == null) {
                            ApplierErrors.invalidApplier();
                            throw null;
                        }
                        composer.startReusableNode();
                        // When inserting, a new layout node is made with the factory; otherwise
                        // the node already at this position is reused.
                        if (composer.inserting) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        // Writes the measure policy, composition locals and key hash, initializes
                        // the node, then sets the modifier; these writes all go to the node opened
                        // just above.
                        ComposeHelpers.update(composer, outerMeasurePolicy, androidx.compose.ui.node.b.f_2);
                        ComposeHelpers.update(composer, composition, androidx.compose.ui.node.b.e);
                        ComposeHelpers.updateKeyHash(composer, keyHash, androidx.compose.ui.node.b.g);
                        ComposeHelpers.initNode(composer, androidx.compose.ui.node.b.h);
                        ComposeHelpers.update(composer, decorated, androidx.compose.ui.node.b.d);
                        // Children are composed between opening and closing the node, so the inner
                        // content and then the overlay end up inside it, the overlay with the
                        // dismiss callback.
                        innerContent.invoke(composer, Integer.valueOf(0));
                        overlay.render(onDismiss, composer, 6);
                        // Closes the node opened by startReusableNode; the group would stay
                        // unbalanced without it.
                        composer.end(true);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 12:
                {
                    Composer c = (Composer) p0;
                    ((Integer) p1).intValue();
                    // Reads the slots in the order the case 12 constructor scrambled them, which
                    // gives back PluginNavigationHost's parameters.
                    PluginNavigationHostKt.PluginNavigationHost((Route3) secondArg, (DestinationRegistry) thirdArg, (Function0) fifthArg, (String) firstArg, (PluginTransition) fourthArg, c, ChangedBits.updateChangedFlags(449));
                    return Unit.INSTANCE;
                }
            case 13:
                {
                    Composer c = (Composer) p0;
                    ((Integer) p1).intValue();
                    ComposeHelpers.ProfileBanner((NotificationBannerState) firstArg, (Function0) fifthArg, (ProfileState) secondArg, (Function1) thirdArg, (Modifier) fourthArg, c, ChangedBits.updateChangedFlags(1));
                    return Unit.INSTANCE;
                }
            case 14:
                {
                    Composer c = (Composer) p0;
                    ((Integer) p1).intValue();
                    RecipeDetailHeaderCarouselKt.RecipeDetailHeaderCarousel((RecipeHeaderState) firstArg, (HeaderImageState) secondArg, (Function0) fifthArg, (Function0) thirdArg, (Modifier) fourthArg, c, ChangedBits.updateChangedFlags(1));
                    return Unit.INSTANCE;
                }
            case 15:
                {
                    Composer c = (Composer) p0;
                    ((Integer) p1).intValue();
                    SelectionListKt.SelectionList((List) firstArg, (Function2) secondArg, (Function2) thirdArg, (Function0) fifthArg, (Function0) fourthArg, c, ChangedBits.updateChangedFlags(1));
                    return Unit.INSTANCE;
                }
            case 16:
                {
                    Composer c = (Composer) p0;
                    ((Integer) p1).intValue();
                    // This cast needs firstArg to be an ArrayList, not just any List.
                    FilterListKt.FilterList((ArrayList) firstArg, (Function1) secondArg, (Function1) thirdArg, (Function0) fifthArg, (Function0) fourthArg, c, ChangedBits.updateChangedFlags(1));
                    return Unit.INSTANCE;
                }
            case 17:
                {
                    Composer c = (Composer) p0;
                    ((Integer) p1).intValue();
                    RemoteAccessSettingsScreenKt.RemoteAccessSettingsContent((RemoteAccessSettingsState) firstArg, (Function1) secondArg, (Function0) fifthArg, (Function0) thirdArg, (Modifier) fourthArg, c, ChangedBits.updateChangedFlags(24585));
                    return Unit.INSTANCE;
                }
            case 18:
                {
                    Composer c = (Composer) p0;
                    ((Integer) p1).intValue();
                    RemoteAccessSettingsScreenKt.HealthCheckSection((RemoteAccessSettingsItems.HealthCheckItem) firstArg, (Function0) fifthArg, (Function0) secondArg, (Function0) thirdArg, (Modifier) fourthArg, c, ChangedBits.updateChangedFlags(1));
                    return Unit.INSTANCE;
                }
            case 19:
                {
                    Composer c = (Composer) p0;
                    ((Integer) p1).intValue();
                    ServingSizeSelectionComposablesKt.ServingSizeSelection((List) firstArg, (Function0) fifthArg, (Function1) secondArg, (Modifier) thirdArg, (ServingSizeSheetState) fourthArg, c, ChangedBits.updateChangedFlags(1));
                    return Unit.INSTANCE;
                }
            default:
                // Handles every switchId not matched above, passing p0 and p1 through like cases 4
                // and 6.
                return TodayPluginKt.todayContentLambda((Modifier) firstArg, (TodayContentViewModel) secondArg, (NavigationController) thirdArg, (TodaySheetState) fourthArg, (ErrorMessageState) fifthArg, (Composer) p0, (Integer) p1);
        }
    }
}
