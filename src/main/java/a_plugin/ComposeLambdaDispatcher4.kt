/*
 * Routes a single three-argument call to one of the branches for kinds 0 through 24, or to a
 * fallback for any other kind, and casts captured and p0..p2 to whatever types that branch
 * expects. Most branches are composable bodies that take a Composer as p1 and an Int change mask
 * as p2. Kinds 2, 9 and 10 handle a menu action, kind 16 adds a route argument, kind 20 handles a
 * completion call, kind 21 updates a selection, and kind 24 measures a layout. Kind 23 builds a
 * ksc cache and wraps it in a new dispatcher of kind 24, which reads that cache's f field when it
 * measures. Several branches keep objects in the composer through p0, read them back with P, and
 * rebuild one only when it is identical to bw1.a or when a tracked input has changed.
 */
package a_plugin

import android.content.ActivityNotFoundException
import android.net.Uri
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import com.evromex.android.myrecipes.presentation.MyRecipesFragment
import com.evromex.android.profile.presentation.editprofile.ProfileEditActivity
import com.evromex.android.profile.presentation.remoteaccesssettings.HealthCheckItem
import com.evromex.android.recipe.presentation.composable.RecipeDetailActivity
import com.garrorio.evromex.R
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.OverviewScreenKt
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.approach.OverviewApproachInsetEntryUiState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.approach.OverviewApproachTacticsKt
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.impact.OverviewMealImpactState
import kotlin.NoWhenBranchMatchedException
import kotlin.coroutines.CoroutineContext

/**
 * Runs one of several composable or callback bodies, chosen by [kind], on the [captured] value.
 */
class ComposeLambdaDispatcher4(@JvmField val captured: Any?, @JvmField val kind: Int) :
    Function3<Any?, Any?, Any?, Any?> {

    /**
     * Reads the fields into locals once and then picks a branch by kind. There is no shared
     * mutable state beyond captured, the composer passed in, and any objects a branch stores in
     * that composer. Branches that build a Modifier or a measure result return it. Kind 21 returns
     * a Boolean, and the other branches return Unit.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: Any?, p1: Any?, p2: Any?): Any? {
        val kind = this.kind
        val captured = this.captured
        // Identity sentinel. A slot read back from the composer that is === this value has never
        // been filled, so the branch builds the object and stores it.
        val clNone = bw1.a
        // Starting receiver for the modifier chains built in kinds 5, 6, 7, 13, 14, 15 and 23.
        // Because it is fixed, those chains do not depend on the modifier passed in.
        val kind0Other = yq7.c
        when (kind) {
            0 -> {
                // Returns k63.F applied to the incoming modifier with the list border width, the
                // theme's standard outline colour and the captured shape. The e0 call and the
                // r(false) call wrap the computation.
                val shape = captured as jxa
                val modifier = p0 as Modifier
                val composer = p1 as Composer
                p2 as Int
                val restartGroup = composer as fw1
                restartGroup.e0(-1683339426)
                val result = k63.F(modifier, ListItemComposables.borderWidth, FsbTheme.colors(restartGroup).outline.standard, shape)
                restartGroup.r(false)
                return result
            }

            1 -> {
                val item = captured as InitializerTwo
                p0 as pya
                val composer = p1 as Composer
                val changed = p2 as Int
                // Rendering is skipped only when the two bits in 0x11 equal exactly 16. For
                // example, changed = 16 gives 16 and 0x11 = 16, so shouldRender is false. changed
                // = 17 gives 17, which differs from 16, so shouldRender is true. The low bit is
                // passed to U as well.
                val shouldRender = (changed and 0x11) != 16
                val restartGroup = composer as fw1
                if (restartGroup.U(changed and 1, shouldRender)) {
                    ListItemComposables.TrailingContent(item, restartGroup, 0)
                } else {
                    restartGroup.X()
                }
                return Unit
            }

            2 -> {
                val fragment = captured as MyRecipesFragment
                val onDismiss = p0 as () -> Unit
                val actionItem = p1 as ActionItem
                p2 as LoadingView
                // The dismiss callback runs before the action type is examined, so the menu is
                // closed even when the type is unknown.
                onDismiss()
                val type = actionItem.type
                if (type == MyRecipesAddOption.CREATE_LIST) {
                    // Each recognised option starts its own action string through
                    // ActionIntents.startAction from fragment.w0(). The trailing 254 and the null
                    // or zero arguments are passed unchanged for all three options.
                    ActionIntents.startAction(fragment.w0(), "com.garrorio.evromex.ACTION_START_COLLECTION_MANAGER", null, 0, null,
                        null, 0, null, null, 254)
                } else if (type == MyRecipesAddOption.CREATE_RECIPE) {
                    ActionIntents.startAction(fragment.w0(), "com.garrorio.evromex.ACTION_START_CUSTOMER_RECIPES_CREATE_RECIPE", null,
                        0, null, null, 0, null, null, 254)
                } else if (type == MyRecipesAddOption.IMPORT_RECIPE) {
                    ActionIntents.startAction(fragment.w0(), "com.garrorio.evromex.ACTION_START_CUSTOMER_RECIPES_IMPORT_RECIPE", null,
                        0, null, null, 0, null, null, 254)
                } else {
                    // Any type other than the three MyRecipesAddOption values ends here. The type
                    // is passed in a message to hxc.a.c, and nothing is started.
                    hxc.a.c("Invalid option $type")
                }
                return Unit
            }

            3 -> {
                // Forwards the captured chips state, the scope, the composer and the change mask
                // unchanged, and returns whatever chipsContent returns.
                return OverviewApproachTacticsKt.chipsContent(
                    captured as OverviewApproachInsetEntryUiState.Chips,
                    p0 as pr4,
                    p1 as Composer,
                    p2 as Int
                )
            }

            4 -> {
                // Forwards the meal-impact state and the composable arguments unchanged to
                // mealImpactContent.
                return OverviewScreenKt.mealImpactContent(
                    captured as OverviewMealImpactState,
                    p0 as xk1,
                    p1 as Composer,
                    p2 as Int
                )
            }

            5 -> {
                val state = captured as NotificationBannerState
                p0 as wq
                val composer = p1 as Composer
                p2 as Int
                // The badge text comes from the captured state. The modifier is kind0Other passed
                // through rte.E with 6f and -6f and then tagged "Badge" through gue.X. The 384 is
                // passed as the final Int argument.
                BadgeComposables.Badge("BadgeText", gue.X(rte.E(kind0Other, 6f, -6f), "Badge"), state.badgeText, composer, 384)
                return Unit
            }

            6 -> {
                val bannerData = captured as NotificationBannerState.BannerData?
                p0 as wq
                val composer = p1 as Composer
                p2 as Int
                // A null bannerData, or a null text inside it, yields an empty string, so the text
                // call still runs.
                val text = bannerData?.text ?: ""
                val style = AppTextStyles.bannerText
                val overflow = ruc.c
                // The modifier tags kind0Other with "BannerText" through gue.X and then passes it
                // through vxb.v and vxb.d with 1.0f.
                val modifier = vxb.d(vxb.v(gue.X(kind0Other, "BannerText")), 1.0f)
                val start = ga7.g(composer, R.dimen.spacing_2s)
                // The start padding comes from the spacing_2s dimension and the fixed 52f is
                // passed in the third position to u02.K. The Int arguments at the end are passed
                // unchanged.
                p30.d(u02.K(modifier, start, 0.0f, 52f, 0.0f, 10), text, null, style, 0L, 1, 0, null, 0L, null, overflow, false,
                    null, false, composer, 196608, 1575936, 57300)
                return Unit
            }

            7 -> {
                val item = captured as NavigationBadgeItem
                p0 as xk1
                val composer = p1 as Composer
                val changed = p2 as Int
                // The same 0x11 against 16 skip test as kind 1.
                val shouldRender = (changed and 0x11) != 16
                val restartGroup = composer as fw1
                if (restartGroup.U(changed and 1, shouldRender)) {
                    val modifier = u02.K(vxb.d(vxb.g(kind0Other, 110f, 0.0f, 2), 1.0f), 0.0f, 12f, 0.0f, 12f, 5)
                    // The semantics block is created once, as SemanticsLambda(23), when the slot
                    // holds the sentinel, and it is reused on later passes.
                    var semanticsBlock = restartGroup.P()
                    if (semanticsBlock === clNone) {
                        semanticsBlock = SemanticsLambda(23)
                        restartGroup.p0(semanticsBlock)
                    }
                    val semanticsModifier = neb.a(modifier, semanticsBlock as Function1<Any?, Any?>)
                    val arrangement = ez.e
                    // The measure policy comes from arrangement ez.e and alignment ae.o. Together
                    // with the composer's key hash, its locals and the materialized modifier, it
                    // is written into the node through the kc7 calls below.
                    val measurePolicy = uk1.a(arrangement, ae.o, restartGroup, 54)
                    val keyHash = restartGroup.T.hashCode()
                    val locals = restartGroup.m()
                    val materialized = androidx.compose.ui.a.c(restartGroup, semanticsModifier)
                    val constructor = androidx.compose.ui.node.b.b
                    // If a_4 is null, y76.H() is called and a NullPointerException is thrown
                    // before any node work starts.
                    if (restartGroup.a_4 == null) {
                        y76.H()
                        throw NullPointerException()
                    }
                    restartGroup.i0()
                    // When S is set, a new node is created through l with the constructor from
                    // androidx.compose.ui.node.b.b. Otherwise s0 is called. The five kc7 calls
                    // that follow run in both cases.
                    if (restartGroup.S) {
                        restartGroup.l(constructor)
                    } else {
                        restartGroup.s0()
                    }
                    kc7.J(restartGroup, measurePolicy, androidx.compose.ui.node.b.f_2)
                    kc7.J(restartGroup, locals, androidx.compose.ui.node.b.e)
                    kc7.D(restartGroup, keyHash, androidx.compose.ui.node.b.g)
                    kc7.H(restartGroup, androidx.compose.ui.node.b.h)
                    kc7.J(restartGroup, materialized, androidx.compose.ui.node.b.d)
                    val tint = FsbTheme.colors(restartGroup).content.primary
                    // The icon comes from item.iconRes(), sized by the size_40x40 dimension with
                    // spacing_0_5s passed as padding, and tinted with the primary content colour.
                    wn5.a(b49.a(item.iconRes(), restartGroup, 0), null,
                        u02.K(vxb.n(kind0Other, ga7.g(restartGroup, R.dimen.size_40x40)), 0.0f, 0.0f, 0.0f,
                            ga7.g(restartGroup, R.dimen.spacing_0_5s), 7), tint, restartGroup, 56, 0)
                    val labelModifier = u02.I(kind0Other, ga7.g(restartGroup, R.dimen.spacing_2s), 0.0f, 2)
                    val label = item.labelRes()
                    val centerAlign = rnc.e
                    val labelStyle = FsbTypography.typography(restartGroup).caption
                    val labelColor = FsbTheme.colors(restartGroup).content.primary
                    // The label text is resolved from item.labelRes(), centre-aligned through
                    // rnc(rnc.e), and drawn in caption style with the primary content colour.
                    p30.d(labelModifier, null, label, labelStyle, labelColor, 0, 0, null, 0L, rnc(centerAlign), 0, false, null, false,
                        restartGroup, 0, 0, 126946)
                    // Two subtypes are handled. Notifications gets a 20f element from hee.d, and
                    // Activities gets its subtitle in captionSubtle style with the secondary
                    // colour. Any other subtype makes qga.w build the exception that is thrown.
                    if (item is NavigationBadgeItem.Notifications) {
                        restartGroup.e0(1388441817)
                        hee.d(restartGroup, vxb.e(kind0Other, 20f))
                        restartGroup.r(false)
                    } else {
                        if (item !is NavigationBadgeItem.Activities) {
                            throw qga.w(restartGroup, 1388440718, false)
                        }
                        restartGroup.e0(92107069)
                        p30.d(u02.I(kind0Other, ga7.g(restartGroup, R.dimen.spacing_2s), 0.0f, 2),
                            item.subtitle, null, FsbTypography.typography(restartGroup).captionSubtle,
                            FsbTheme.colors(restartGroup).content.secondary, 0, 0, null, 0L, rnc(centerAlign), 0,
                            false, null, false, restartGroup, 0, 0, 126948)
                        restartGroup.r(false)
                    }
                    // Runs after either subtype branch, following the group that each branch
                    // closes itself with r(false).
                    restartGroup.r(true)
                } else {
                    restartGroup.X()
                }
                return Unit
            }

            8 -> {
                val state = captured as ConstrainedContentState
                val scope = p0 as yu0
                val composer = p1 as Composer
                var changed = p2 as Int
                // When bits 6 are clear, the mask is completed from g(scope). A false result ORs
                // in 2 and a true result ORs in 4. For example, 0 becomes 2 or 4, and a mask that
                // already has 2 set is left as it is.
                if ((changed and 6) == 0) {
                    changed = changed or (if (!(composer as fw1).g(scope)) 2 else 4)
                }
                // Skips only when the bits under 0x13 equal exactly 18. For example, 18 and 0x13 =
                // 18 gives false. A mask of 20 gives 16 and 19 = 16, which is true.
                val shouldRender = (changed and 0x13) != 18
                val restartGroup = composer as fw1
                if (restartGroup.U(changed and 1, shouldRender)) {
                    // The body is BoxContentLambda(5, scope, state) wrapped by p30.P under key
                    // 341037147 and passed to yb5.p with 1.0f.
                    yb5.p(1.0f, p30.P(341037147, BoxContentLambda(5, scope, state), restartGroup), restartGroup, 54)
                } else {
                    restartGroup.X()
                }
                return Unit
            }

            9 -> {
                val activity = captured as ProfileEditActivity
                val onDismiss = p0 as () -> Unit
                val actionItem = p1 as ActionItem
                p2 as LoadingView
                // The dismiss callback runs first, before any presenter call or launcher start.
                onDismiss()
                val type = actionItem.type
                if (type == PhotoSourceOption.TAKE_PHOTO) {
                    activity.getPresenter().takePhoto()
                } else if (type == PhotoSourceOption.PHOTO_LIBRARY) {
                    activity.getPresenter().openPhotoLibrary()
                } else if (type == PhotoSourceOption.BROWSE_FILES) {
                    activity.getPresenter().browseFiles()
                } else if (type == DeletePhotoOption.DELETE_PHOTO) {
                    // Deleting the photo clears the stored path to an empty string and passes
                    // Uri.EMPTY to the presenter, so both the field and the presenter are reset.
                    activity.profileImagePath = ""
                    val presenter = activity.getPresenter()
                    val uri = Uri.EMPTY
                    presenter.updateProfileImageUri(uri)
                } else if (type == AvatarOption.CHOOSE_AVATAR) {
                    val launcher = activity.chooseAvatarLauncher
                    // If no activity can handle the avatar chooser, the ActivityNotFoundException
                    // is caught and shown with the default error title instead of propagating.
                    try {
                        launcher.a(Unit)
                    } catch (e: ActivityNotFoundException) {
                        ErrorHandling.showError(e, activity, R.string.tmde_mobile_error_default_title)
                    }
                } else {
                    // Types not matched by any PhotoSourceOption, DeletePhotoOption or
                    // AvatarOption check only produce this message.
                    hxc.a.c("Invalid menu option $type")
                }
                return Unit
            }

            10 -> {
                val activity = captured as RecipeDetailActivity
                val onDismiss = p0 as () -> Unit
                val actionItem = p1 as ActionItem
                val loadingView = p2 as LoadingView
                onDismiss()
                val recipeId = activity.getRecipeId()
                val recipe = activity.getPresenter().getRecipe()
                // The title falls back to an empty string when the presenter has no recipe or the
                // recipe has no title, so handleMenuAction always receives a non-null String.
                var recipeTitle = ""
                if (recipe != null) {
                    val title = recipe.title
                    if (title != null) {
                        recipeTitle = title
                    }
                }
                // The fixed source label "recipe_interaction" is passed together with the recipe
                // id, the title and the loading view.
                activity.handleMenuAction(actionItem, recipeId, recipeTitle, loadingView, "recipe_interaction")
                return Unit
            }

            11 -> {
                val padding = captured as h29
                val modifier = p0 as Modifier
                val composer = p1 as Composer
                p2 as Int
                val restartGroup = composer as fw1
                restartGroup.e0(1609946422)
                // Only the top padding from the captured value is applied. The other three sides
                // are 0.0f, and the 13 is passed unchanged to u02.K.
                val result = u02.K(modifier, 0.0f, padding.calculateTopPadding_D9Ej5fM(), 0.0f, 0.0f, 13)
                restartGroup.r(false)
                return result
            }

            12 -> {
                val modifier = captured as Modifier
                p0 as wq
                val composer = p1 as Composer
                p2 as Int
                // The captured modifier is used as it is. The scope and the change mask are
                // ignored.
                rga.f(modifier, composer, 0)
                return Unit
            }

            13 -> {
                val item = captured as HealthCheckItem.BlockingItem
                val scope = p0 as pya
                val composer = p1 as Composer
                var changed = p2 as Int
                if ((changed and 6) == 0) {
                    changed = changed or (if (!(composer as fw1).g(scope)) 2 else 4)
                }
                val shouldRender = (changed and 0x13) != 18
                val restartGroup = composer as fw1
                if (restartGroup.U(changed and 1, shouldRender)) {
                    // Adds a spacer-like element sized from spacing_2s through hee.d, then draws
                    // the item's text. Only the two bits under 0xe of the completed mask are
                    // forwarded. Kinds 14 and 15 do the same with other captured types.
                    hee.d(restartGroup, vxb.s(kind0Other, ga7.g(restartGroup, R.dimen.spacing_2s)))
                    HealthCheckComposables.HealthCheckText(scope, item.text(), null, restartGroup, changed and 0xe)
                } else {
                    restartGroup.X()
                }
                return Unit
            }

            14 -> {
                val item = captured as HealthCheckItem.Item
                val scope = p0 as pya
                val composer = p1 as Composer
                var changed = p2 as Int
                if ((changed and 6) == 0) {
                    changed = changed or (if (!(composer as fw1).g(scope)) 2 else 4)
                }
                val shouldRender = (changed and 0x13) != 18
                val restartGroup = composer as fw1
                if (restartGroup.U(changed and 1, shouldRender)) {
                    hee.d(restartGroup, vxb.s(kind0Other, ga7.g(restartGroup, R.dimen.spacing_2s)))
                    HealthCheckComposables.HealthCheckText(scope, item.text(), null, restartGroup, changed and 0xe)
                } else {
                    restartGroup.X()
                }
                return Unit
            }

            15 -> {
                val condition = captured as ActivityStatusCondition
                val scope = p0 as pya
                val composer = p1 as Composer
                var changed = p2 as Int
                if ((changed and 6) == 0) {
                    changed = changed or (if (!(composer as fw1).g(scope)) 2 else 4)
                }
                val shouldRender = (changed and 0x13) != 18
                val restartGroup = composer as fw1
                if (restartGroup.U(changed and 1, shouldRender)) {
                    hee.d(restartGroup, vxb.s(kind0Other, ga7.g(restartGroup, R.dimen.spacing_2s)))
                    HealthCheckComposables.HealthCheckText(scope, condition.text(), null, restartGroup, changed and 0xe)
                } else {
                    restartGroup.X()
                }
                return Unit
            }

            16 -> {
                val builder = captured as sxa
                val index = p0 as Int
                val argName = p1 as String
                val navType = p2 as j78
                // A type that is not wi1 and whose element at this index is not optional in the
                // descriptor goes into the path. Anything else becomes a query argument. For
                // example, a required String id becomes PATH, and an optional one becomes QUERY.
                val ordinal = (if (navType !is wi1 && !builder.a.descriptor.isElementOptional(index)) rxa.PATH
                else rxa.QUERY).ordinal
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        throw NoWhenBranchMatchedException()
                    }
                    // A query argument is registered with builder.a under its own name, using the
                    // name wrapped in braces as its value.
                    builder.a(argName, "{" + argName + "}")
                } else {
                    // A path argument is built from argName and the brace characters by qga.r and
                    // appended to builder.c after a slash.
                    val segment = qga.r("{", '}', argName)
                    builder.c = builder.c + "/" + segment
                }
                return Unit
            }

            17 -> {
                val stateHolder = captured as s1b
                val entry = p0 as u68
                val composer = p1 as Composer
                var changed = p2 as Int
                if ((changed and 6) == 0) {
                    changed = changed or (if (!(composer as fw1).g(entry)) 2 else 4)
                }
                val shouldRender = (changed and 0x13) != 18
                val restartGroup = composer as fw1
                if (restartGroup.U(changed and 1, shouldRender)) {
                    // Uses entry.b as the key for stateHolder.e and wraps EntryLambda(entry, 2, 0)
                    // under key 121262920 as the content.
                    stateHolder.e(entry.b, p30.P(121262920, EntryLambda(entry, 2, 0.toByte()), restartGroup), restartGroup, 48)
                } else {
                    restartGroup.X()
                }
                return Unit
            }

            18 -> {
                val entryContents = captured as MutableMap<Any?, Any?>
                val entry = p0 as u68
                val composer = p1 as Composer
                var changed = p2 as Int
                if ((changed and 6) == 0) {
                    changed = changed or (if (!(composer as fw1).g(entry)) 2 else 4)
                }
                val shouldRender = (changed and 0x13) != 18
                val restartGroup = composer as fw1
                if (restartGroup.U(changed and 1, shouldRender)) {
                    val key = entry.b
                    // Keys found in the set read through k(c5b.a) are skipped. Only the other
                    // branch draws content. Both branches call e0 with distinct keys, and the
                    // r(false) after them runs for both.
                    if (!(restartGroup.k(c5b.a) as Set<Any?>).contains(key)) {
                        restartGroup.e0(1574916499)
                        restartGroup.b0(1159182959, key)
                        var content = restartGroup.P()
                        if (content === clNone) {
                            // The content for each key is created at most once and kept in
                            // entryContents. A later pass, or a new composer slot for the same
                            // key, reuses the stored Function3 rather than building a new one.
                            var stored = entryContents[key]
                            if (stored == null) {
                                val defaultContent = hu1.b
                                val wrapper = du7(defaultContent)
                                val body = Function3Holder(wrapper, 29)
                                val lambda = qr1(1032736913, true, body)
                                entryContents[key] = lambda
                                stored = lambda
                            }
                            // The stored value is cast back to Function3 and cached in the
                            // composer so that later passes skip the map lookup.
                            content = stored as Function3<*, *, *, *>
                            restartGroup.p0(content)
                        }
                        (content as Function3<Any?, Any?, Any?, Any?>).invoke(
                            p30.P(-804085656, EntryLambda(entry, 3, 0.toByte()), restartGroup), restartGroup, 54)
                        restartGroup.r(false)
                    } else {
                        restartGroup.e0(1572214353)
                    }
                    restartGroup.r(false)
                } else {
                    restartGroup.X()
                }
                return Unit
            }

            19 -> {
                val state = captured as zdb
                val modifier = p0 as Modifier
                val composer = p1 as Composer
                p2 as Int
                val restartGroup = composer as fw1
                restartGroup.e0(-1914520728)
                val density = restartGroup.k(androidx.compose.ui.platform.n.h) as rh3
                // The size state starts at h06(0L), is created once, and is shared by the two
                // callbacks built below.
                var sizeState = restartGroup.P()
                if (sizeState === clNone) {
                    sizeState = androidx.compose.runtime.a.h(h06(0L))
                    restartGroup.p0(sizeState)
                }
                val magnifierSize = sizeState as wy7
                val stateChanged = restartGroup.i(state)
                var center = restartGroup.P()
                // The center callback is rebuilt when i(state) reports a change or the slot is
                // empty. It captures both the state and the size state.
                if (stateChanged || center === clNone) {
                    center = ClickAction(17, state, magnifierSize)
                    restartGroup.p0(center)
                }
                val sourceCenter = center as Function0<Any?>
                val densityChanged = restartGroup.g(density)
                var sizeCallback = restartGroup.P()
                // The size callback depends on density and is rebuilt when g(density) is true.
                // SizeCaptureLambda variant 1 writes into the same size state.
                if (densityChanged || sizeCallback === clNone) {
                    sizeCallback = SizeCaptureLambda(density, magnifierSize, 1)
                    restartGroup.p0(sizeCallback)
                }
                val onSizeChanged = sizeCallback as Function1<Any?, Any?>
                val magnifier = androidx.compose.foundation.text.selection.e(sourceCenter, onSizeChanged)
                // The built element is attached to the incoming modifier through
                // androidx.compose.ui.a.a together with androidx.compose.ui.platform.p.a, and the
                // result is returned.
                val result = androidx.compose.ui.a.a(modifier, androidx.compose.ui.platform.p.a, magnifier)
                restartGroup.r(false)
                return result
            }

            20 -> {
                val semaphore = captured as efb
                // All three arguments are cast but not used. The only effect is the call to c() on
                // the captured object.
                p0 as Throwable?
                p1 as Unit?
                p2 as CoroutineContext?
                semaphore.c()
                return Unit
            }

            21 -> {
                val manager = captured as iqc
                val start = p0 as Int
                val end = p1 as Int
                val secondary = p2 as Boolean
                // secondary selects the value read from c_2.a_4.b() instead of c_2.d(), and also
                // selects k rather than j for the update below.
                val value = if (secondary) {
                    manager.c_2.a_4.b()
                } else {
                    manager.c_2.d()
                }
                // Packed range: start in the high 32 bits, end in the low 32 bits.
                val selection = value.x
                var handled = true
                // Returns false without changes when y is false or when either endpoint is
                // negative or lies past the text length. For example, with a length of 5, the pair
                // (2, 6) is rejected, while (5, 5) is accepted.
                if (manager.y && minOf(start, end) >= 0 && maxOf(start, end) <= value.w.length) {
                    // Nothing is written when the requested pair already equals the packed
                    // selection. For example, a selection of (3 shl 32) or 7 unpacks to start 3
                    // and end 7, so a request of (3, 7) only returns true.
                    if (start != (selection shr 32).toInt() || end != (selection and 0xffffffffL).toInt()) {
                        val range = tc7.g(start, end)
                        // lvc.Selection is passed to w.D only for a non-empty range on the primary
                        // value. A collapsed range, or any secondary update, passes lvc.None.
                        if (!secondary && start != end) {
                            manager.w.D(lvc.Selection)
                        } else {
                            manager.w.D(lvc.None)
                        }
                        if (secondary) {
                            manager.c_2.k(range)
                        } else {
                            manager.c_2.j(range)
                        }
                    }
                } else {
                    handled = false
                }
                return handled
            }

            22 -> {
                val state = captured as yrc
                val modifier = p0 as Modifier
                val composer = p1 as Composer
                p2 as Int
                val restartGroup = composer as fw1
                restartGroup.e0(1980580247)
                val density = restartGroup.k(androidx.compose.ui.platform.n.h) as rh3
                var sizeState = restartGroup.P()
                if (sizeState === clNone) {
                    sizeState = androidx.compose.runtime.a.h(h06(0L))
                    restartGroup.p0(sizeState)
                }
                val magnifierSize = sizeState as wy7
                val stateChanged = restartGroup.i(state)
                var center = restartGroup.P()
                if (stateChanged || center === clNone) {
                    // Same flow as kind 19, but it uses ClickAction variant 26 and
                    // SizeCaptureLambda variant 3 on a yrc state.
                    center = ClickAction(26, state, magnifierSize)
                    restartGroup.p0(center)
                }
                val sourceCenter = center as Function0<Any?>
                val densityChanged = restartGroup.g(density)
                var sizeCallback = restartGroup.P()
                if (densityChanged || sizeCallback === clNone) {
                    sizeCallback = SizeCaptureLambda(density, magnifierSize, 3)
                    restartGroup.p0(sizeCallback)
                }
                val onSizeChanged = sizeCallback as Function1<Any?, Any?>
                val magnifier = androidx.compose.foundation.text.selection.e(sourceCenter, onSizeChanged)
                val result = androidx.compose.ui.a.a(modifier, androidx.compose.ui.platform.p.a, magnifier)
                restartGroup.r(false)
                return result
            }

            23 -> {
                val style = captured as TextStyle
                val modifier = p0 as Modifier
                val composer = p1 as Composer
                p2 as Int
                val restartGroup = composer as fw1
                restartGroup.e0(1582736677)
                val density = restartGroup.k(androidx.compose.ui.platform.n.h) as rh3
                val fontFamilyResolver = restartGroup.k(androidx.compose.ui.platform.n.k) as xy4
                val layoutDirection = restartGroup.k(androidx.compose.ui.platform.n.n) as fd6
                // The style is resolved against the layout direction through vc7.K. It is
                // recomputed only when g(style) is true or the direction ordinal changes.
                val styleChanged = restartGroup.g(style) or restartGroup.e(layoutDirection.ordinal)
                var resolved = restartGroup.P()
                if (styleChanged || resolved === clNone) {
                    resolved = vc7.K(style, layoutDirection)
                    restartGroup.p0(resolved)
                }
                val resolvedStyle = resolved as TextStyle
                val resolverChanged = restartGroup.g(fontFamilyResolver) or restartGroup.g(resolvedStyle)
                var typefaceState = restartGroup.P()
                if (resolverChanged || typefaceState === clNone) {
                    val spanStyle = resolvedStyle.a
                    val fontFamily = spanStyle.f
                    var fontWeight = spanStyle.c
                    // Missing style fields fall back to defaults before typeface resolution. A
                    // null weight becomes k05.K, a null font style becomes 0, and a null synthesis
                    // becomes e05.e.
                    if (fontWeight == null) {
                        fontWeight = k05.K
                    }
                    val fontStyle = spanStyle.d
                    val fontStyleValue = if (fontStyle != null) {
                        fontStyle.a
                    } else {
                        0
                    }
                    val fontSynthesis = spanStyle.e
                    val fontSynthesisValue = if (fontSynthesis != null) {
                        fontSynthesis.a
                    } else {
                        e05.e
                    }
                    // Typeface resolution is redone only when the resolver or the resolved style
                    // changes. The returned r7c is stored and its current value is read below.
                    typefaceState = (fontFamilyResolver as yy4).b(fontFamily, fontWeight, fontStyleValue, fontSynthesisValue)
                    restartGroup.p0(typefaceState)
                }
                val typeface = typefaceState as r7c
                var cache = restartGroup.P()
                if (cache === clNone) {
                    cache = ksc(layoutDirection, density, fontFamilyResolver, style, typeface.value)
                    restartGroup.p0(cache)
                }
                val sizeCache = cache as ksc
                val typefaceValue = typeface.value
                // The cache object is kept across passes and updated in place. f is recomputed
                // through rqc.b only when the direction, density, resolver, resolved style or
                // typeface value differs from the stored copy.
                if (layoutDirection != sizeCache.a || density != sizeCache.b || fontFamilyResolver != sizeCache.c
                    || resolvedStyle != sizeCache.d || typefaceValue != sizeCache.e) {
                    sizeCache.a = layoutDirection
                    sizeCache.b = density
                    sizeCache.c = fontFamilyResolver
                    sizeCache.d = resolvedStyle
                    sizeCache.e = typefaceValue
                    sizeCache.f = rqc.b(resolvedStyle, density, fontFamilyResolver)
                }
                val cacheChanged = restartGroup.i(sizeCache)
                var measureBlock = restartGroup.P()
                if (cacheChanged || measureBlock === clNone) {
                    // A kind-24 dispatcher holding this cache becomes the measure block. It is
                    // rebuilt only when i(sizeCache) reports a change. Because f is mutated in
                    // place, the existing block reads the new value.
                    measureBlock = ComposeLambdaDispatcher4(sizeCache, 24)
                    restartGroup.p0(measureBlock)
                }
                val result = rte.z(kind0Other, measureBlock as Function3<Any?, Any?, Any?, Any?>)
                restartGroup.r(false)
                return result
            }

            24 -> {
                val sizeCache = captured as ksc
                val scope = p0 as androidx.compose.ui.layout.s
                val measurable = p1 as qg7
                val constraints = p2 as a22
                // f packs width in its high 32 bits and height in its low 32 bits.
                val minSize = sizeCache.f
                val packed = constraints.a
                val minWidth = a22.k(packed)
                val packedBounds = constraints.a
                // The width is clamped between a22.k and a22.i of the constraints, and the height
                // between a22.j and a22.h. For example, a packed width of 120 with bounds 0 and 80
                // gives 80, and a height of 10 with bounds 20 and 50 gives 20.
                val placeable = measurable.K(a22.b((minSize shr 32).toInt().coerceIn(minWidth, a22.i(packedBounds)), packed,
                    0, (minSize and 0xffffffffL).toInt().coerceIn(a22.j(packedBounds), a22.h(packedBounds)), 0, 10))
                // The layout uses the placeable's own c and v_2 values, and
                // PlacementBlock(placeable, 19) runs the placement.
                return androidx.compose.ui.layout.s.Q(scope, placeable.c, placeable.v_2, PlacementBlock(placeable, 19))
            }

            else -> {
                // Any kind outside 0 through 24 reaches this branch, which expects a usd captured
                // value and a u68 entry.
                val owner = captured as usd
                val entry = p0 as u68
                val composer = p1 as Composer
                var changed = p2 as Int
                if ((changed and 6) == 0) {
                    // Sets the same bits as the other branches, written with the test inverted: a
                    // true g(entry) ORs in 4 and a false one ORs in 2.
                    changed = changed or (if ((composer as fw1).g(entry)) 4 else 2)
                }
                val shouldRender = (changed and 0x13) != 18
                val restartGroup = composer as fw1
                if (restartGroup.U(changed and 1, shouldRender)) {
                    val stores = xsd.a(owner)
                    val key = entry.b
                    val storeMap = stores.a as MutableMap<Any?, Any?>
                    // Looks up a usd for each entry.b in the map from xsd.a(owner) and creates one
                    // on first use. Later entries with the same key share the stored one.
                    var store = storeMap[key]
                    if (store == null) {
                        store = usd()
                        storeMap[key] = store
                    }
                    val entryStore = store as usd
                    val lifecycleOwner = restartGroup.k(ny6.a) as h3b
                    var holder = restartGroup.P()
                    // The vsd holder is built once per composer slot from the lifecycle owner read
                    // through k(ny6.a) and the store for this entry. It is not rebuilt if either
                    // one later changes.
                    if (holder === clNone) {
                        holder = vsd(lifecycleOwner, entryStore)
                        restartGroup.p0(holder)
                    }
                    val entryOwner = holder as vsd
                    // The holder is passed through ty6.a.c and then to f0d.e with
                    // EntryLambda(entry, 4, 0) as the content under key 1108866301.
                    f0d.e(ty6.a.c(entryOwner), p30.P(1108866301, EntryLambda(entry, 4, 0.toByte()), restartGroup), restartGroup, 56)
                } else {
                    restartGroup.X()
                }
                return Unit
            }
        }
    }
}
