/*
 * Adapts several composable calls and one scaffold measure pass to a single two-argument function,
 * with the branch chosen by the kind field set at construction. Each constructor fills the same
 * seven object slots and one int. invoke copies these to locals, casts them to the types its
 * branch expects and forwards them. The composable branches take a Composer and a boxed change
 * mask and return Unit, except the kind 4 branch, which returns its callee's result. Kind 8
 * instead takes a measure scope and constraints, measures the top bar, snackbar, FAB, bottom bar
 * and main content slots, and returns the layout result.
 */
package a_plugin;

import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.material3.ScaffoldKt$ScaffoldLayout$contentPadding$1$1;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.evromex.android.foryou.presentation.view.composable.ForYouScreenKt;
import com.evromex.android.foundation.presentation.permissionsetup.PermissionSetupScreenKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.screen.suggestions.screen.FlexSuggestionsScreenKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.screen.suggestions.vm.FlexSuggestionsUiState;
import com.garrorio.uicomponents.android.fsb.compose.FsbComponents;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeLambdaWrapper4 implements Function2 {
    /**
     * Selects the branch in invoke: values 0 through 8 have their own cases, while 9 and any other
     * value reach the default branch.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    /**
     * Its meaning depends on kind. Most composable branches turn it into the change mask they send
     * on, kind 4 and the default branch pass it as a separate argument, and kind 8 reads it as the
     * FAB position.
     */
    public final int flags;
    public final Object fifth;
    public final Object sixth;
    public final Object seventh;

    /**
     * Builds the kind 8 scaffold layout, keeping fabPosition in flags; each slot lambda is later
     * subcomposed under its own slot key.
     */
    public ComposeLambdaWrapper4(k1e insets, Function2 topBar, Function2 snackbar, Function2 fab, int fabPosition, Function2 bottomBar, ScaffoldKt$ScaffoldLayout$contentPadding$1$1 contentPadding, Function2 content) {
        this.kind = 8;
        this.first = insets;
        this.second = topBar;
        this.third = snackbar;
        this.fourth = fab;
        this.flags = fabPosition;
        this.fifth = bottomBar;
        this.sixth = contentPadding;
        this.seventh = content;
    }

    /**
     * Builds the kind 9 text field call, which invoke handles in its default branch; flags is
     * stored and passed on as an ordinary argument, not as the change mask.
     */
    public ComposeLambdaWrapper4(Modifier modifier, tsc state, Function1 onValueChange, wyc textStyle, int flags, KeyboardOptions keyboardOptions, KeyboardActions keyboardActions, jyc annotations, int changed) {
        this.kind = 9;
        this.first = modifier;
        this.second = state;
        this.third = onValueChange;
        this.fourth = textStyle;
        this.flags = flags;
        this.fifth = keyboardOptions;
        this.sixth = keyboardActions;
        this.seventh = annotations;
    }

    /**
     * Stores the seven values in field order, with flags and kind last, so one constructor serves
     * every kind whose branch reads the slots in order.
     */
    public ComposeLambdaWrapper4(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth, Object seventh, int flags, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
        this.flags = flags;
    }

    /**
     * Used for kinds 0, 2 and 3, whose branches read the lambda from first and the other values
     * from second to seventh, so each argument is stored one slot later than its position.
     */
    public ComposeLambdaWrapper4(Function0 onClick, Modifier modifier, Object content, h29 shape, okb colors, ux7 source, qr1 lambda, int flags, int kind) {
        this.kind = kind;
        this.second = onClick;
        this.third = modifier;
        this.fourth = content;
        this.fifth = shape;
        this.sixth = colors;
        this.seventh = source;
        this.first = lambda;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerOrScope, Object changedOrConstraints) {
        int kind = this.kind;
        int flags2 = this.flags;
        Object seventh = this.seventh;
        Object sixth = this.sixth;
        Object fifth = this.fifth;
        Object fourth = this.fourth;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0: {
                qr1 lambda = (qr1) first;
                Composer composer = (Composer) composerOrScope;
                ((Integer) changedOrConstraints).intValue();
                // Here 1 is ORed after vc7.Q is applied, while the other composable branches OR 1
                // into flags before calling vc7.Q.
                int changed = vc7.Q(flags2) | 1;
                // The lambda is the receiver, so only slots second to seventh go in as arguments.
                lambda.g(this.second, this.third, this.fourth, this.fifth, this.sixth, this.seventh, composer, changed);
                return Unit.INSTANCE;
            }
            case 1: {
                String primaryText = (String) first;
                String secondaryText = (String) second;
                wc4 option = (wc4) third;
                String tertiaryText = (String) fourth;
                Function0 callback = (Function0) fifth;
                zd4 config = (zd4) sixth;
                Modifier modifier = (Modifier) seventh;
                Composer composer = (Composer) composerOrScope;
                ((Integer) changedOrConstraints).intValue();
                dd4.f(primaryText, secondaryText, option, tertiaryText, callback, config, modifier, composer, vc7.Q(flags2 | 1));
                return Unit.INSTANCE;
            }
            case 2: {
                Function0 onClick = (Function0) second;
                Modifier modifier = (Modifier) third;
                xe4 content = (xe4) fourth;
                h29 shape = (h29) fifth;
                okb colors = (okb) sixth;
                ux7 source = (ux7) seventh;
                qr1 lambda = (qr1) first;
                Composer composer = (Composer) composerOrScope;
                ((Integer) changedOrConstraints).intValue();
                FsbComponents.ActionButton(onClick, modifier, content, shape, colors, source, lambda, composer, vc7.Q(flags2 | 1));
                return Unit.INSTANCE;
            }
            case 3: {
                Function0 onClick = (Function0) second;
                Modifier modifier = (Modifier) third;
                ed4 content = (ed4) fourth;
                h29 shape = (h29) fifth;
                okb colors = (okb) sixth;
                ux7 source = (ux7) seventh;
                qr1 lambda = (qr1) first;
                Composer composer = (Composer) composerOrScope;
                ((Integer) changedOrConstraints).intValue();
                gue.k(onClick, modifier, content, shape, colors, source, lambda, composer, vc7.Q(flags2 | 1));
                return Unit.INSTANCE;
            }
            case 4: {
                Modifier modifier = (Modifier) first;
                FlexSuggestionsUiState state = (FlexSuggestionsUiState) second;
                Function0 onPrimaryAction = (Function0) third;
                Function0 onSecondaryAction = (Function0) fourth;
                Function1 onItemClick = (Function1) fifth;
                Function1 onSuggestionClick = (Function1) sixth;
                Function1 onSelectionChange = (Function1) seventh;
                Composer composer = (Composer) composerOrScope;
                // Unlike the other composable branches, this one forwards the caller's change
                // value unchanged, passes flags as its own argument, and returns the callee's
                // result rather than Unit.
                int changed = (Integer) changedOrConstraints;
                return FlexSuggestionsScreenKt.invokeContent(modifier, state, onPrimaryAction, onSecondaryAction, onItemClick, onSuggestionClick, onSelectionChange, this.flags, composer, changed);
            }
            case 5: {
                i15 screenData = (i15) first;
                y05 forYouViewModel = (y05) second;
                dd2 cookingPillViewModel = (dd2) third;
                j8a navigator = (j8a) fourth;
                mt9 profilePictureViewModel = (mt9) fifth;
                n15 notificationCenterViewModel = (n15) sixth;
                o00 resources = (o00) seventh;
                Composer composer = (Composer) composerOrScope;
                ((Integer) changedOrConstraints).intValue();
                ForYouScreenKt.ForYouScreen(screenData, forYouViewModel, cookingPillViewModel, navigator, profilePictureViewModel, notificationCenterViewModel, resources, composer, vc7.Q(flags2 | 1));
                return Unit.INSTANCE;
            }
            case 6: {
                d5b sceneState = (d5b) first;
                s88 entryState = (s88) second;
                Modifier modifier = (Modifier) third;
                de_2 alignment = (de_2) fourth;
                Function1 transitionSpec = (Function1) fifth;
                Function1 popTransitionSpec = (Function1) sixth;
                Function2 sceneContent = (Function2) seventh;
                Composer composer = (Composer) composerOrScope;
                ((Integer) changedOrConstraints).intValue();
                androidx.navigation3.ui.a.a(sceneState, entryState, modifier, alignment, transitionSpec, popTransitionSpec, sceneContent, composer, vc7.Q(flags2 | 1));
                return Unit.INSTANCE;
            }
            case 7: {
                String title = (String) first;
                f99 permissionState = (f99) second;
                Function2 titleContent = (Function2) third;
                Function2 permissionContent = (Function2) fourth;
                Function2 rationaleContent = (Function2) fifth;
                Function1 deniedContent = (Function1) sixth;
                Modifier modifier = (Modifier) seventh;
                Composer composer = (Composer) composerOrScope;
                ((Integer) changedOrConstraints).intValue();
                PermissionSetupScreenKt.PermissionTransitionContent(title, permissionState, titleContent, permissionContent, rationaleContent, deniedContent, modifier, composer, vc7.Q(flags2 | 1));
                return Unit.INSTANCE;
            }
            case 8: {
                k1e insets = (k1e) first;
                Function2 topBar = (Function2) second;
                Function2 snackbar = (Function2) third;
                Function2 fab = (Function2) fourth;
                Function2 bottomBar = (Function2) fifth;
                ScaffoldKt$ScaffoldLayout$contentPadding$1$1 contentPadding = (ScaffoldKt$ScaffoldLayout$contentPadding$1$1) sixth;
                Function2 content = (Function2) seventh;
                // In this branch the two arguments are a measure scope and the incoming
                // constraints, not a Composer and a change mask.
                udc scope = (udc) composerOrScope;
                a22 constraints = (a22) changedOrConstraints;
                float fabSpacing = androidx.compose.material3.k1.a_4;
                // The layout takes the full width and height read from the incoming constraints,
                // as the final layout call shows.
                int layoutWidth = a22.i(constraints.a);
                int layoutHeight = a22.h(constraints.a);
                // This one derived constraint value is reused to measure the top bar, bottom bar
                // and main content, and is narrowed further for the snackbar and FAB.
                long looseConstraints = a22.b(0, constraints.a, 0, 0, 0, 10);
                // Left and right insets are read for the current layout direction; vertically only
                // the bottom inset is used here, since the top is handled through the top bar
                // height or the inset padding further down.
                int leftInset = insets.d(scope, scope.getLayoutDirection());
                int rightInset = insets.c(scope, scope.getLayoutDirection());
                int bottomInset = insets.a(scope);
                // Each slot is subcomposed under its own key and only the first measurable it
                // yields is measured; CollectionsKt.first throws if a slot yields none.
                androidx.compose.ui.layout.v topBarPlaceable = ((qg7) CollectionsKt.first(scope.f(u3b.TopBar, topBar))).K(looseConstraints);
                qg7 snackbarMeasurable = (qg7) CollectionsKt.first(scope.f(u3b.Snackbar, snackbar));
                // The insets are negated before being passed with the loose constraints to c22.i
                // for the snackbar and FAB; with a left inset of 10, right of 20 and bottom of 30
                // px, both values are -30.
                int horizontalInsets = -leftInset - rightInset;
                int verticalInsets = -bottomInset;
                androidx.compose.ui.layout.v snackbarPlaceable = snackbarMeasurable.K(c22.i(horizontalInsets, looseConstraints, verticalInsets));
                androidx.compose.ui.layout.v fabPlaceable = ((qg7) CollectionsKt.first(scope.f(u3b.Fab, fab))).K(c22.i(horizontalInsets, looseConstraints, verticalInsets));
                int fabWidth = fabPlaceable.c;
                zf4 fabPlacement;
                // A FAB measured at zero width and zero height counts as absent, leaving
                // fabPlacement null, so no FAB offset is computed later.
                if (fabWidth == 0 && fabPlaceable.v_2 == 0) {
                    fabPlacement = null;
                } else {
                    int fabHeight = fabPlaceable.v_2;
                    int fabLeft;
                    // in this layout the int field holds the FAB position
                    if (flags2 == 0) {
                        // Position 0 puts the FAB at the start edge: spacing plus left inset from
                        // the left in left-to-right layouts, or against spacing and the right
                        // inset on the right otherwise.
                        if (scope.getLayoutDirection() == fd6.Ltr) {
                            fabLeft = scope.roundToPx_0680j_4(fabSpacing) + leftInset;
                        } else {
                            fabLeft = layoutWidth - scope.roundToPx_0680j_4(fabSpacing) - fabWidth - rightInset;
                        }
                    } else if (flags2 != cg4.b && flags2 != cg4.c) {
                        fabLeft = (layoutWidth - fabWidth + leftInset - rightInset) / 2;
                    } else if (scope.getLayoutDirection() != fd6.Ltr) {
                        fabLeft = scope.roundToPx_0680j_4(fabSpacing) + leftInset;
                    } else {
                        fabLeft = layoutWidth - scope.roundToPx_0680j_4(fabSpacing) - fabWidth - rightInset;
                    }
                    fabPlacement = new zf4(fabLeft, fabWidth, fabHeight);
                }
                androidx.compose.ui.layout.v bottomBarPlaceable = ((qg7) CollectionsKt.first(scope.f(u3b.BottomBar, bottomBar))).K(looseConstraints);
                // A bottom bar measured at zero by zero counts as absent; both the snackbar offset
                // and the bottom padding depend on this flag.
                boolean noBottomBar = bottomBarPlaceable.c == 0 && bottomBarPlaceable.v_2 == 0;
                int snackbarOffset = 0;
                Integer fabOffsetFromBottom;
                if (fabPlacement != null) {
                    int fabSize = fabPlacement.b;
                    int offset;
                    int extra;
                    // With a bottom bar and a position other than cg4.c, the FAB offset from the
                    // bottom is bar height plus FAB size plus spacing; otherwise it is spacing
                    // plus FAB size plus the bottom inset. A 200 px bar, size 168 and spacing 48
                    // px give 416.
                    if (!noBottomBar) {
                        if (flags2 != cg4.c) {
                            offset = bottomBarPlaceable.v_2 + fabSize;
                            extra = scope.roundToPx_0680j_4(fabSpacing);
                        } else {
                            offset = scope.roundToPx_0680j_4(fabSpacing) + fabSize;
                            extra = insets.a(scope);
                        }
                    } else {
                        offset = scope.roundToPx_0680j_4(fabSpacing) + fabSize;
                        extra = insets.a(scope);
                    }
                    fabOffsetFromBottom = extra + offset;
                } else {
                    fabOffsetFromBottom = null;
                }
                int snackbarHeight = snackbarPlaceable.v_2;
                // A zero-height snackbar keeps offset 0; otherwise it stacks above the FAB if
                // placed, else above the bottom bar, else above the bottom inset. With a FAB
                // offset of 416 and a 150 px snackbar, the offset is 566.
                if (snackbarHeight != 0) {
                    int base;
                    if (fabOffsetFromBottom != null) {
                        base = fabOffsetFromBottom;
                    } else {
                        Integer bottomBarHeight = bottomBarPlaceable.v_2;
                        if (noBottomBar) {
                            bottomBarHeight = null;
                        }
                        base = bottomBarHeight != null ? bottomBarHeight.intValue() : insets.a(scope);
                    }
                    snackbarOffset = base + snackbarHeight;
                }
                on4 defaults = q2e.a;
                oy5 padding = new oy5(insets, scope);
                // Top padding is the top bar's height converted to dp, or the inset padding's top
                // value when the top bar measured zero by zero; bottom padding follows the same
                // rule for the bottom bar.
                float topPadding = topBarPlaceable.c == 0 && topBarPlaceable.v_2 == 0 ? padding.calculateTopPadding_D9Ej5fM() : scope.toDp_u2uoSUM(topBarPlaceable.v_2);
                float bottomPadding = noBottomBar ? padding.calculateBottomPadding_D9Ej5fM() : scope.toDp_u2uoSUM(bottomBarPlaceable.v_2);
                // The padding is stored before the main content is subcomposed and measured below,
                // so the holder already has this pass's values by then; start and end come from
                // the inset padding for the layout direction.
                contentPadding.setPaddingHolder(u02.g(u02.p(padding, scope.getLayoutDirection()), topPadding,
                        u02.n(padding, scope.getLayoutDirection()), bottomPadding));
                androidx.compose.ui.layout.v contentPlaceable = ((qg7) CollectionsKt.first(scope.f(u3b.MainContent, content))).K(looseConstraints);
                // t3b receives every placeable and computed offset and does the placing inside the
                // full-size layout.
                return androidx.compose.ui.layout.s.Q(scope, layoutWidth, layoutHeight,
                        new t3b(contentPlaceable, topBarPlaceable, snackbarPlaceable, layoutWidth, insets, scope, layoutHeight, snackbarOffset, bottomBarPlaceable, fabPlacement, fabPlaceable, fabOffsetFromBottom));
            }
            // Reached by kind 9 and by any kind that has no case of its own.
            default: {
                Modifier modifier = (Modifier) first;
                tsc state = (tsc) second;
                Function1 onValueChange = (Function1) third;
                wyc textStyle = (wyc) fourth;
                KeyboardOptions keyboardOptions = (KeyboardOptions) fifth;
                KeyboardActions keyboardActions = (KeyboardActions) sixth;
                jyc annotations = (jyc) seventh;
                Composer composer = (Composer) composerOrScope;
                ((Integer) changedOrConstraints).intValue();
                // The change mask is a fixed value here, while flags goes in as the fifth
                // argument, taken from the kind 9 constructor.
                int changed = vc7.Q(24577);
                androidx.compose.material3.v2.m(modifier, state, onValueChange, textStyle, this.flags, keyboardOptions, keyboardActions, annotations, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
