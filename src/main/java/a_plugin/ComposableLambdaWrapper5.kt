/*
 * Packs up to three captured objects and a Boolean into one two-argument function whose invoke
 * picks a body by switching_field. Most bodies cast the captures to fixed types, treat p1 as the
 * Composer and call one composable with param2 and a changed value from vc7.Q(1). Body 1 instead
 * stores a Bitmap and starts follow-up work once the expected count of images is present. Body 5
 * and the default body read p2 as a changed-flags Int and call composer.X instead of emitting
 * content when composer.U rejects them. A switching_field that does not match the captured types
 * fails with a ClassCastException.
 */
package a_plugin

import android.graphics.Bitmap
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.evromex.android.foundation.presentation.served.AssetViewModel
import com.evromex.android.foundation.presentation.served.ServedImages
import com.evromex.android.foundation.presentation.served.ServedPage
import com.evromex.android.foryou.presentation.hero.composable.HeroItemClick
import com.evromex.android.foryou.presentation.hero.composable.RecommendationsHeroSectionKt
import com.evromex.android.recipe.presentation.servingsize.selection.ServingSizeSelectionKt
import com.garrorio.evromex.R

class ComposableLambdaWrapper5 : (Any?, Any?) -> Any? {
    // Selects which body invoke runs.
    val switching_field: Int
    /**
     * param1, param3 and param4 are the captures, whose expected types depend on switching_field;
     * param2 is the Boolean handed to every body.
     */
    val param1: Any?
    val param3: Any?
    val param2: Boolean
    val param4: Any?

    constructor(flags: Int, switching_field: Int, param1: Any?, param3: Any?, param4: Any?, param2: Boolean) {
        this.switching_field = switching_field
        this.param1 = param1
        this.param3 = param3
        this.param2 = param2
        this.param4 = param4
    }

    /**
     * Fixes switching_field to 4, the hero-section body, so param1 must be a NamePair and param4 a
     * three-argument composable lambda.
     */
    constructor(param1: ForYouItem.Hero.NamePair, param3: List<*>, param4: Function3<*, *, *, *>, param2: Boolean, flags: Int) {
        this.switching_field = 4
        this.param1 = param1
        this.param3 = param3
        this.param4 = param4
        this.param2 = param2
    }

    constructor(param1: Any?, param3: Any?, param4: Any?, param2: Boolean, switching_field: Int) {
        this.switching_field = switching_field
        this.param1 = param1
        this.param3 = param3
        this.param4 = param4
        this.param2 = param2
    }

    constructor(param3: Any?, param2: Boolean, param1: Function0<*>, param4: Any?, flags: Int, switching_field: Int) {
        this.switching_field = switching_field
        this.param3 = param3
        this.param2 = param2
        this.param1 = param1
        this.param4 = param4
    }

    /**
     * Fixes switching_field to 8, which no case matches, so invoke runs the default body: param1
     * is the tips list, param3 the callback and param4 the extra content.
     */
    constructor(param1: List<*>, param3: Function1<*, *>, param2: Boolean, param4: Function2<*, *, *>) {
        this.switching_field = 8
        this.param1 = param1
        this.param3 = param3
        this.param2 = param2
        this.param4 = param4
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val emptyModifier = yq7.c
        when (switching_field) {
            0 -> {
                val function = param1 as Function0<Unit>
                val text = param3 as String
                val modifier = param4 as Modifier
                val composer = p1 as Composer
                // The changed argument comes from vc7.Q(1) rather than from p2, so p2 is not read
                // in this body.
                val changed = vc7.Q(1)
                ActionSheetViews.ActionItem(function, text, this.param2, modifier, composer, changed)
            }
            1 -> {
                val collector = param1 as ServedImages.Collector
                val model = param3 as AssetViewModel
                val page = param4 as ServedPage.Holder
                val bitmap = p1 as Bitmap
                val bitmaps = collector.bitmaps
                // A null id throws NullPointerException before anything is stored.
                val id = model.id!!
                // Storing by id means a repeated id replaces the earlier bitmap without growing
                // the map, so the count below counts distinct ids.
                bitmaps[id] = bitmap
                val key = page.key
                // Runs on every call that leaves the size equal to expectedCount: with
                // expectedCount 3, ids A and B give size 2 and nothing starts, C gives 3 and
                // starts the task, and C again keeps 3 and starts it once more.
                if (bitmaps.size == collector.expectedCount) {
                    // The task is built from AssetLambdas carrying the page key; on completion
                    // BitmapsReadyCallback receives the collector and param2.
                    AsyncTasks.launch(null, AssetLambdas(7, key, null), null).onComplete(BitmapsReadyCallback(collector, param2))
                }
            }
            2 -> {
                val row = param3 as MyRecipeRowUIState
                val function = param1 as Function0<Unit>
                val modifier = param4 as Modifier
                val composer = p1 as Composer
                val changed = vc7.Q(1)
                RecipeRowDeeplinkViewHolder.RecipeRow(row, this.param2, function, modifier, composer, changed)
            }
            3 -> {
                val state = param3 as PromptState
                val function = param1 as Function0<Unit>
                val function1 = param4 as Function0<Unit>
                val composer = p1 as Composer
                val changed = vc7.Q(1)
                PromptViews.Prompt(state, this.param2, function, function1, composer, changed)
            }
            4 -> {
                val item = param1 as ForYouItem.Hero.NamePair
                val list = param3 as List<*>
                val function = param4 as Function3<String, Composer, Int, Unit>
                val composer = p1 as Composer
                val changed = vc7.Q(1)
                RecommendationsHeroSectionKt.HeroSection(item, list, function, this.param2, composer, changed)
            }
            5 -> {
                val actions = param1 as HeroActions
                val function = param3 as Function3<String, Composer, Int, Unit>
                val item = param4 as ForYouItem.Hero.NamePair
                val changedFlags = p2 as Int
                // The low two bits of p2 equal to 2 make shouldRun false: 6 and 3 gives 2, so
                // false, while 7 and 3 gives 3, so true.
                val shouldRun = (changedFlags and 3) != 2
                val composer = p1 as fw1
                if (composer.U(changedFlags and 1, shouldRun)) {
                    val traceMarker = iw1.a
                    // Uses or rather than || so all four composer checks run on every pass, even
                    // after one reports a change.
                    val changed = composer.i(actions) or composer.i(function) or composer.i(item) or composer.h(param2)
                    // composer.P gives the stored click handler; a new HeroItemClick is built and
                    // stored with p0 only when an input changed or the slot still holds bw1.a,
                    // otherwise the same instance is reused.
                    var onClick = composer.P()
                    if (changed || onClick === bw1.a) {
                        onClick = HeroItemClick(actions, function, item, param2)
                        composer.p0(onClick)
                    }
                    // The button gets the stored handler, a modifier sized from
                    // R.dimen.size_24x24, and content built by p30.P around ContentLambdas with
                    // param2.
                    TmdeButtons.TmdeTextButton(
                        onClick as Function0<Unit>,
                        vxb.n(emptyModifier, ga7.g(composer, R.dimen.size_24x24)),
                        false,
                        null,
                        null,
                        p30.P(991756640, ContentLambdas(param2, 3), composer),
                        composer,
                        1572864,
                        60
                    )
                } else {
                    composer.X()
                }
            }
            6 -> {
                val list = param1 as List<*>
                val target = param3 as TargetInfo
                val function = param4 as Function2<*, *, *>
                val composer = p1 as Composer
                val changed = vc7.Q(1)
                // param2 goes in third place here, between the target and the function, unlike the
                // other composable bodies.
                TableSectionTitleKt.buildRowTitle(list, target, this.param2, function, composer, changed)
            }
            7 -> {
                val variant = param3 as ServingSizeVariant
                val function = param1 as Function0<Unit>
                val modifier = param4 as Modifier
                val composer = p1 as Composer
                val changed = vc7.Q(1)
                ServingSizeSelectionKt.ServingSizeOption(variant, this.param2, function, modifier, composer, changed)
            }
            else -> {
                val tips = param1 as List<*>
                val function = param3 as Function1<*, *>
                val content = param4 as Function2<Composer, Int, Unit>
                val changedFlags = p2 as Int
                // Same flag test as the hero button body: low bits equal to 2 make shouldRun
                // false.
                val shouldRun = (changedFlags and 3) != 2
                val composer = p1 as fw1
                if (composer.U(changedFlags and 1, shouldRun)) {
                    val traceMarker = iw1.a
                    val topArrangement = ez.a
                    // The spacing between the children comes from R.dimen.spacing_2s and feeds the
                    // measure policy built next.
                    val arrangement = ez.g(ga7.g(composer, R.dimen.spacing_2s))
                    val measurePolicy = uk1.a(arrangement, ae.n, composer, 0)
                    val keyHash = composer.T.hashCode()
                    val locals = composer.m()
                    val modifier = androidx.compose.ui.a.c(composer, emptyModifier)
                    val factory = androidx.compose.ui.node.b.b
                    // y76.H() is called when composer.a is null, before the node is started with
                    // i0.
                    if (composer.a == null) {
                        y76.H()
                    }
                    composer.i0()
                    // Only the composer.S path hands the node factory to the composer; the other
                    // path calls s0 without it.
                    if (composer.S) {
                        composer.l(factory)
                    } else {
                        composer.s0()
                    }
                    // The measure policy, locals, key hash and modifier are written through kc7
                    // with the matching node setters, after the node is started and before its
                    // children.
                    kc7.J(composer, measurePolicy, androidx.compose.ui.node.b.f)
                    kc7.J(composer, locals, androidx.compose.ui.node.b.e)
                    kc7.D(composer, keyHash, androidx.compose.ui.node.b.g)
                    kc7.H(composer, androidx.compose.ui.node.b.h)
                    kc7.J(composer, modifier, androidx.compose.ui.node.b.d)
                    val tagModifier = gue.X(emptyModifier, "tipsLabel")
                    val title = uc7.o0(composer, R.string.tmde_recipe_label_tips)
                    // Tips with null text become empty strings, so labels keeps the size and order
                    // of tips; an element that is not a TipItem throws ClassCastException.
                    val labels = tips.map { (it as TipItem).text ?: "" }
                    LabeledLists.LabeledList(title, labels, tagModifier, function, composer, 384, 0)
                    // content runs only on a large screen with param2 true; each branch opens a
                    // group through e0 with a different key, so the two layouts are kept apart.
                    if (ScreenSize.isLarge(composer) && param2) {
                        composer.e0(-503149054)
                        content.invoke(composer, 6)
                    } else {
                        composer.e0(-506696849)
                    }
                    // The r(false) and r(true) calls are the counterparts of e0 and i0 above,
                    // closing them in reverse order of opening.
                    composer.r(false)
                    composer.r(true)
                    val endTraceMarker = iw1.a
                } else {
                    composer.X()
                }
            }
        }
        // Every body returns Unit, including those that skip through composer.X.
        return Unit
    }
}
