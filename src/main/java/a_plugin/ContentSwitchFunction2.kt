/*
 * Runs one of many two-argument bodies chosen by an integer kind, so a single class can stand in
 * for many small lambdas. Most kinds cast the first argument to a Composer and the second to an
 * Int of flags. Kind 10 takes a SaverScope and a value, and kind 13 and the fallback take a String
 * and a List. Some kinds build new instances of this class, so they chain: 0 wraps its content in
 * kind 3, 1 in kind 2, 18 in kind 20 and 19 in kind 21, each passing the same content along. The
 * only state is the two fields set at construction, and neither changes afterwards.
 */
package a_plugin

import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.garrorio.mobile.plugin.mg.development.settings.ui.components.DevSectionContainerKt
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.preview.PreviewRichTextRendererKt
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.skeleton.ProvideShimmerProgressKt
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.phases.CurrentPhaseActionCardKt

import io.ktor.client.engine.UtilsKt
import io.ktor.util.StringValuesKt

import java.util.ArrayList

/** Several two-argument lambdas sharing one class; [kind] selects which body runs. */
class ContentSwitchFunction2 : Function2<Any?, Any?, Any?> {

    /**
     * Chooses the branch of invoke. Values 0 to 21 have their own branches, and any other value
     * falls through to the String/List helper at the end.
     */
    val kind: Int

    /**
     * The wrapped lambda that each branch forwards to, renders or transforms. It is nullable:
     * kinds 8 and 9 test it for null here, and kind 10 asserts it with !!.
     */
    val content: Function2<Any?, Any?, Any?>?

    constructor(kind: Int, content: Function2<Any?, Any?, Any?>?) {
        this.kind = kind
        this.content = content
    }

    constructor(content: Function2<Any?, Any?, Any?>?, flags: Int, kind: Int) {
        this.kind = kind
        this.content = content
    }

    /**
     * Both arguments are untyped, so each branch casts them to what it needs, and a wrong argument
     * type for the chosen kind fails with ClassCastException. Composable branches return Unit,
     * kind 10 returns a list or null, and delegating branches return whatever their target
     * returns.
     */
    override fun invoke(obj: Any?, obj2: Any?): Any? {
        // Read once before the branch; only kinds 20 and 21 compare a slot value against it.
        val emptyMarker = ComposerEmpty.marker
        // Base modifier that kinds 20 and 21 extend with semantics.
        val modifierCompanion = ModifierCompanion.instance
        when (this.kind) {
            0 -> {
                val composer = obj as Composer
                val intValue = obj2 as Int
                // True unless the low two bits of the flags equal 2. For example, flags 2 or 6
                // give false, and flags 3 or 0 give true.
                val z = (intValue and 3) != 2
                // Low bit of the flags; it is passed to U together with z.
                val i = intValue and 1
                val composerImpl = composer as ComposerImpl
                // U's result picks between running the body and calling X. Every composable branch
                // with this check derives both U arguments from the flags in the same way.
                if (composerImpl.U(i, z)) {
                    val function2 = this.content
                    // Provides the default border value and renders a kind 3 instance, so the
                    // content ends up under the title text style.
                    PluginSession.provideValue(ComposeHelpers.instance.provides(BorderModifiers.defaultBorder(composerImpl)), TextComposables.composableLambda(-1654653485, ContentSwitchFunction2(3, function2), composerImpl), composerImpl, 56)
                } else {
                    composerImpl.X()
                }
                return Unit
            }
            1 -> {
                val composer2 = obj as Composer
                val intValue = obj2 as Int
                val z2 = (intValue and 3) != 2
                val i2 = intValue and 1
                val composerImpl2 = composer2 as ComposerImpl
                if (composerImpl2.U(i2, z2)) {
                    val function22 = this.content
                    // Same shape as kind 0, but with the alternate border and a kind 2 inner
                    // instance, so the content gets the body text style instead of the title
                    // style.
                    PluginSession.provideValue(ComposeHelpers.instance.provides(BorderModifiers.alternateBorder(composerImpl2)), TextComposables.composableLambda(-2126650894, ContentSwitchFunction2(2, function22), composerImpl2), composerImpl2, 56)
                } else {
                    composerImpl2.X()
                }
                return Unit
            }
            2 -> {
                val composer3 = obj as Composer
                val intValue = obj2 as Int
                val z3 = (intValue and 3) != 2
                val i3 = intValue and 1
                val composerImpl3 = composer3 as ComposerImpl
                if (composerImpl3.U(i3, z3)) {
                    // Reads the current Typography2 from TypographyLocals and provides its body
                    // style around the content. The cast fails if that local holds another type.
                    TextStyleProvider.provide((composerImpl3.k(TypographyLocals.current) as Typography2).bodyStyle, this.content, composerImpl3, 0)
                } else {
                    composerImpl3.X()
                }
                return Unit
            }
            3 -> {
                val composer4 = obj as Composer
                val intValue = obj2 as Int
                val z4 = (intValue and 3) != 2
                val i4 = intValue and 1
                val composerImpl4 = composer4 as ComposerImpl
                if (composerImpl4.U(i4, z4)) {
                    // Title-style counterpart of kind 2; kind 0 routes its content here.
                    TextStyleProvider.provide((composerImpl4.k(TypographyLocals.current) as Typography2).titleStyle, this.content, composerImpl4, 0)
                } else {
                    composerImpl4.X()
                }
                return Unit
            }
            // Kinds 4 to 7, 11 and 12 only cast the arguments and delegate, returning the target's
            // result unchanged.
            4 -> return CurrentPhaseActionCardKt.d(this.content, obj as Composer, obj2 as Int)
            5 -> return CurrentPhaseActionCardKt.c(this.content, obj as Composer, obj2 as Int)
            6 -> return DevSectionContainerKt.a(this.content, obj as Composer, obj2 as Int)
            // Fully qualified because this DevSectionContainerKt lives in a different package from
            // the imported one that kind 6 uses.
            7 -> return com.garrorio.mobile.plugin.core.development.settings.ui.devsettings.components.DevSectionContainerKt.c(this.content, obj as Composer, obj2 as Int)
            8 -> {
                val composer5 = obj as Composer
                val intValue = obj2 as Int
                val z5 = (intValue and 3) != 2
                val i5 = intValue and 1
                val composerImpl5 = composer5 as ComposerImpl
                if (composerImpl5.U(i5, z5)) {
                    val function23 = this.content
                    // Null content gets its own e0 key and nothing is invoked. Non-null content
                    // gets a different key and is invoked. Both paths then reach the same r(false)
                    // call after the if.
                    if (function23 == null) {
                        composerImpl5.e0(1414948485)
                    } else {
                        composerImpl5.e0(599832828)
                        // The content receives 0 as its flags rather than the flags the caller
                        // passed in.
                        function23.invoke(composerImpl5, 0)
                    }
                    composerImpl5.r(false)
                } else {
                    composerImpl5.X()
                }
                return Unit
            }
            9 -> {
                val composer6 = obj as Composer
                val intValue = obj2 as Int
                val z6 = (intValue and 3) != 2
                val i6 = intValue and 1
                val composerImpl6 = composer6 as ComposerImpl
                // Same null-guarded body as kind 8; only the e0 keys differ.
                if (composerImpl6.U(i6, z6)) {
                    val function24 = this.content
                    if (function24 == null) {
                        composerImpl6.e0(-1960949708)
                    } else {
                        composerImpl6.e0(-894540435)
                        function24.invoke(composerImpl6, 0)
                    }
                    composerImpl6.r(false)
                } else {
                    composerImpl6.X()
                }
                return Unit
            }
            10 -> {
                // Kind 10 wraps a list-producing save function: the SaverScope and the value go
                // straight to content, whose result must be a List.
                val listSaver = obj as SaverScope
                // A null content throws here from !!, and a result that is not a List fails the
                // cast.
                val list = this.content!!.invoke(listSaver, obj2) as List<*>
                val size = list.size
                // Every non-null element must pass canBeSaved, and the first failing index is
                // reported. For example, an unsavable item at index 2 throws "item at index 2
                // can't be saved: ..." followed by the item. Null elements are accepted without a
                // check.
                for (i7 in 0 until size) {
                    val obj3 = list[i7]
                    if (obj3 != null && !listSaver.canBeSaved(obj3)) {
                        throw IllegalArgumentException("item at index $i7 can't be saved: $obj3")
                    }
                }
                // An empty list is saved as null rather than as an empty list; the loop above does
                // nothing for empty input.
                if (list.isEmpty()) {
                    return null
                }
                // Copies the elements into a new java.util.ArrayList, so the result is a separate
                // list from the one content returned.
                return ArrayList(list)
            }
            11 -> return PreviewRichTextRendererKt.b(this.content, obj as Composer, obj2 as Int)
            12 -> return ProvideShimmerProgressKt.c(this.content, obj as Composer, obj2 as Int)
            // Kind 13 and the fallback share the String/List signature but call different helpers.
            13 -> return StringValuesKt.a(this.content, obj as String, obj2 as List<*>)
            14 -> {
                val composer7 = obj as Composer
                val intValue = obj2 as Int
                val z7 = (intValue and 3) != 2
                val i8 = intValue and 1
                val composerImpl7 = composer7 as ComposerImpl
                if (composerImpl7.U(i8, z7)) {
                    // Kind 14 builds a colour scheme from PrimaryPalette and a typography from
                    // fixed TextStyles, then passes both with the content to p0.b.
                    val primary = PrimaryPalette.primary
                    val onPrimary = PrimaryPalette.onPrimary
                    val secondaryContainer = PrimaryPalette.secondaryContainer
                    val onSecondaryContainer = PrimaryPalette.onSecondaryContainer
                    val inversePrimary = PrimaryPalette.inversePrimary
                    val inverseOnSurface = PrimaryPalette.inverseOnSurface
                    val background = PrimaryPalette.background
                    val surfaceVariant = PrimaryPalette.surfaceVariant
                    val onSurfaceVariant = PrimaryPalette.onSurfaceVariant
                    val onErrorContainer = PrimaryPalette.onErrorContainer
                    val outlineVariant = PrimaryPalette.outlineVariant
                    val surfaceTint = PrimaryPalette.surfaceTint
                    val surfaceContainerHigh = PrimaryPalette.surfaceContainerHigh
                    val surfaceContainerHighest = PrimaryPalette.surfaceContainerHighest
                    // The arguments are positional, and several palette colours fill more than one
                    // slot: primary fills four and onPrimary seven, so changing either value moves
                    // all of its slots together. Inserting an argument would shift every later
                    // slot.
                    androidx.compose.material3.p0.b(
                        ColorSchemeFactory.create(primary, onPrimary, primary, onPrimary, inversePrimary, primary, onPrimary, secondaryContainer, onSecondaryContainer, primary, onPrimary, inversePrimary, onSecondaryContainer, background, onSecondaryContainer,
                            background, onSecondaryContainer, surfaceVariant, onSurfaceVariant, surfaceTint, onPrimary, inverseOnSurface, onPrimary, inverseOnSurface, onPrimary, onErrorContainer, onErrorContainer, outlineVariant, background, PrimaryPalette.surfaceBright, PrimaryPalette.surfaceContainer, surfaceContainerHigh, surfaceContainerHighest, surfaceVariant, surfaceContainerHigh,
                            524288, 65520),
                        null,
                        Typography(TextStyles.displayLarge, TextStyles.displayMedium, TextStyles.displaySmall, TextStyles.headlineLarge, TextStyles.headlineMedium, TextStyles.headlineSmall, TextStyles.titleLarge, TextStyles.titleMedium, TextStyles.titleSmall, TextStyles.bodyLarge, TextStyles.bodyMedium, TextStyles.bodySmall, TextStyles.labelLarge, TextStyles.labelMedium, TextStyles.labelSmall),
                        this.content, composerImpl7, 384, 2)
                } else {
                    composerImpl7.X()
                }
                return Unit
            }
            15 -> {
                val composer8 = obj as Composer
                val intValue = obj2 as Int
                val z8 = (intValue and 3) != 2
                val i9 = intValue and 1
                val composerImpl8 = composer8 as ComposerImpl
                if (composerImpl8.U(i9, z8)) {
                    // Kind 15 wires the same slots as kind 14 but reads SecondaryPalette. Its
                    // typography is built during composition from ScaledTextStyles, with a font
                    // family chosen per weight through the composer.
                    val primary = SecondaryPalette.primary
                    val onPrimary = SecondaryPalette.onPrimary
                    val secondaryContainer = SecondaryPalette.secondaryContainer
                    val onSecondaryContainer = SecondaryPalette.onSecondaryContainer
                    val inversePrimary = SecondaryPalette.inversePrimary
                    val inverseOnSurface = SecondaryPalette.inverseOnSurface
                    val background = SecondaryPalette.background
                    val surfaceVariant = SecondaryPalette.surfaceVariant
                    val onSurfaceVariant = SecondaryPalette.onSurfaceVariant
                    val onErrorContainer = SecondaryPalette.onErrorContainer
                    val outlineVariant = SecondaryPalette.outlineVariant
                    val surfaceTint = SecondaryPalette.surfaceTint
                    val surfaceContainerHigh = SecondaryPalette.surfaceContainerHigh
                    val surfaceContainerHighest = SecondaryPalette.surfaceContainerHighest
                    // Typography slots follow kind 14's order. The display slots get light display
                    // styles, and the headline slots reuse the display sizes in bold. The title
                    // slots are bold and the body slots regular. The first two label slots reuse
                    // bodyMedium and bodySmall in medium weight, and only the last slot is a true
                    // labelSmall.
                    androidx.compose.material3.p0.b(
                        ColorSchemeFactory.create(primary, onPrimary, primary, onPrimary, inversePrimary, primary, onPrimary, secondaryContainer, onSecondaryContainer, primary, onPrimary, inversePrimary, onSecondaryContainer, background, onSecondaryContainer,
                            background, onSecondaryContainer, surfaceVariant, onSurfaceVariant, surfaceTint, onPrimary, inverseOnSurface, onPrimary, inverseOnSurface, onPrimary, onErrorContainer, onErrorContainer, outlineVariant, background, SecondaryPalette.surfaceBright, SecondaryPalette.surfaceContainer, surfaceContainerHigh, surfaceContainerHighest, surfaceVariant, surfaceContainerHigh,
                            524288, 65520),
                        null,
                        Typography(
                            ScaledTextStyles.displayLarge(FontFamilies.forWeight(FontWeightType.LIGHT, composerImpl8), composerImpl8),
                            ScaledTextStyles.displayMedium(FontFamilies.forWeight(FontWeightType.LIGHT, composerImpl8), composerImpl8),
                            ScaledTextStyles.displaySmall(FontFamilies.forWeight(FontWeightType.LIGHT, composerImpl8), composerImpl8),
                            ScaledTextStyles.displayLarge(FontFamilies.forWeight(FontWeightType.BOLD, composerImpl8), composerImpl8),
                            ScaledTextStyles.displayMedium(FontFamilies.forWeight(FontWeightType.BOLD, composerImpl8), composerImpl8),
                            ScaledTextStyles.displaySmall(FontFamilies.forWeight(FontWeightType.BOLD, composerImpl8), composerImpl8),
                            ScaledTextStyles.titleLarge(FontFamilies.forWeight(FontWeightType.BOLD, composerImpl8), composerImpl8),
                            ScaledTextStyles.titleMedium(FontFamilies.forWeight(FontWeightType.BOLD, composerImpl8), composerImpl8),
                            ScaledTextStyles.titleSmall(FontFamilies.forWeight(FontWeightType.BOLD, composerImpl8), composerImpl8),
                            ScaledTextStyles.bodyLarge(FontFamilies.forWeight(FontWeightType.REGULAR, composerImpl8), composerImpl8),
                            ScaledTextStyles.bodyMedium(FontFamilies.forWeight(FontWeightType.REGULAR, composerImpl8), composerImpl8),
                            ScaledTextStyles.bodySmall(FontFamilies.forWeight(FontWeightType.REGULAR, composerImpl8), composerImpl8),
                            ScaledTextStyles.bodyMedium(FontFamilies.forWeight(FontWeightType.MEDIUM, composerImpl8), composerImpl8),
                            ScaledTextStyles.bodySmall(FontFamilies.forWeight(FontWeightType.MEDIUM, composerImpl8), composerImpl8),
                            ScaledTextStyles.labelSmall(FontFamilies.forWeight(FontWeightType.MEDIUM, composerImpl8), composerImpl8)),
                        this.content, composerImpl8, 0, 2)
                } else {
                    composerImpl8.X()
                }
                return Unit
            }
            16 -> {
                val composer = obj as Composer
                obj2 as Int
                // Calls the app theme with a fixed updateChangedFlags(7) instead of the incoming
                // flags, and without the U/X branch used by the other composable kinds.
                AppThemes.appTheme(this.content, composer, ComposeFlags.updateChangedFlags(7))
                return Unit
            }
            17 -> {
                val composer = obj as Composer
                obj2 as Int
                // Alternate-theme counterpart of kind 16, with the same fixed flags.
                AlternateThemes.alternateTheme(this.content, composer, ComposeFlags.updateChangedFlags(7))
                return Unit
            }
            18 -> {
                val composer9 = obj as Composer
                val intValue = obj2 as Int
                val z9 = (intValue and 3) != 2
                val i10 = intValue and 1
                val composerImpl9 = composer9 as ComposerImpl
                if (composerImpl9.U(i10, z9)) {
                    // Wraps the content in a kind 20 instance inside the app theme, so the content
                    // is emitted inside the semantics-tagged layout node that kind 20 builds.
                    AppThemes.appTheme(TextComposables.composableLambda(1742360540, ContentSwitchFunction2(20, this.content), composerImpl9), composerImpl9, 6)
                } else {
                    composerImpl9.X()
                }
                return Unit
            }
            19 -> {
                val composer10 = obj as Composer
                val intValue = obj2 as Int
                val z10 = (intValue and 3) != 2
                val i11 = intValue and 1
                val composerImpl10 = composer10 as ComposerImpl
                if (composerImpl10.U(i11, z10)) {
                    // Same as kind 18 but routes through kind 21, whose semantics lambda is
                    // SwitchFunction2(17) instead of SwitchFunction2(16).
                    AppThemes.appTheme(TextComposables.composableLambda(-2113581646, ContentSwitchFunction2(21, this.content), composerImpl10), composerImpl10, 6)
                } else {
                    composerImpl10.X()
                }
                return Unit
            }
            20 -> {
                val composer11 = obj as Composer
                val intValue = obj2 as Int
                val composerImpl11 = composer11 as ComposerImpl
                if (composerImpl11.U(intValue and 1, (intValue and 3) != 2)) {
                    // When P returns the empty marker, a SwitchFunction2(16) is built and passed
                    // to p0. Otherwise the value from P is used as it is.
                    var objP = composerImpl11.P()
                    if (objP === emptyMarker) {
                        objP = SwitchFunction2(16)
                        composerImpl11.p0(objP)
                    }
                    // The semantics lambda is that slot value; the cast to Function1 fails if the
                    // slot held another type.
                    val modifierD0: Modifier = SemanticsModifiers.semantics(modifierCompanion, false, objP as Function1<*, *>)
                    val measurePolicyVg: MeasurePolicy = androidx.compose.foundation.layout.b.d(Alignment.start, false)
                    // Hash of the composer's T field, compared below with a value from P to decide
                    // whether updateCompositeKeyHash runs.
                    val iHashCode = java.lang.Long.hashCode(composerImpl11.T)
                    val persistentCompositionLocalMapM: PersistentCompositionLocalMap = composerImpl11.m()
                    val modifierC: Modifier = androidx.compose.ui.a.c(composerImpl11, modifierD0)
                    val factory = androidx.compose.ui.node.b.b
                    // A null a_4 leads to invalidApplier and then a NullPointerException, so none
                    // of the node steps below run.
                    if (composerImpl11.a_4 == null) {
                        ComposeKey.invalidApplier()
                        throw NullPointerException()
                    }
                    composerImpl11.i0()
                    // S picks between l with the node factory and s0. When S is true,
                    // updateCompositeKeyHash also runs regardless of the hash comparison.
                    if (composerImpl11.S) {
                        composerImpl11.l(factory)
                    } else {
                        composerImpl11.s0()
                    }
                    // Each updateNode call pairs a value with its setter from
                    // androidx.compose.ui.node.b: first the measure policy, then the composition
                    // locals. The modifier comes last, after the key hash step.
                    Checks.updateNode(composerImpl11, measurePolicyVg, androidx.compose.ui.node.b.f_2)
                    Checks.updateNode(composerImpl11, persistentCompositionLocalMapM, androidx.compose.ui.node.b.e)
                    val setHash = androidx.compose.ui.node.b.g
                    if (composerImpl11.S || composerImpl11.P() != iHashCode) {
                        ComposerHelpers.updateCompositeKeyHash(iHashCode, composerImpl11, iHashCode, setHash)
                    }
                    Checks.updateNode(composerImpl11, modifierC, androidx.compose.ui.node.b.d)
                    // Emits the content into the node with flags 0.
                    ComposerHelpers.emitContent(0, this.content, composerImpl11, true)
                } else {
                    composerImpl11.X()
                }
                return Unit
            }
            21 -> {
                val composer12 = obj as Composer
                val intValue = obj2 as Int
                val composerImpl12 = composer12 as ComposerImpl
                if (composerImpl12.U(intValue and 1, (intValue and 3) != 2)) {
                    var objP2 = composerImpl12.P()
                    if (objP2 === emptyMarker) {
                        // Kind 21 differs from kind 20 only in this semantics lambda,
                        // SwitchFunction2(17).
                        objP2 = SwitchFunction2(17)
                        composerImpl12.p0(objP2)
                    }
                    val modifierD02: Modifier = SemanticsModifiers.semantics(modifierCompanion, false, objP2 as Function1<*, *>)
                    val measurePolicyVg2: MeasurePolicy = androidx.compose.foundation.layout.b.d(Alignment.start, false)
                    val iHashCode2 = java.lang.Long.hashCode(composerImpl12.T)
                    val persistentCompositionLocalMapM2: PersistentCompositionLocalMap = composerImpl12.m()
                    val modifierC2: Modifier = androidx.compose.ui.a.c(composerImpl12, modifierD02)
                    val factory2 = androidx.compose.ui.node.b.b
                    if (composerImpl12.a_4 == null) {
                        ComposeKey.invalidApplier()
                        throw NullPointerException()
                    }
                    composerImpl12.i0()
                    if (composerImpl12.S) {
                        composerImpl12.l(factory2)
                    } else {
                        composerImpl12.s0()
                    }
                    Checks.updateNode(composerImpl12, measurePolicyVg2, androidx.compose.ui.node.b.f_2)
                    Checks.updateNode(composerImpl12, persistentCompositionLocalMapM2, androidx.compose.ui.node.b.e)
                    val setHash2 = androidx.compose.ui.node.b.g
                    if (composerImpl12.S || composerImpl12.P() != iHashCode2) {
                        ComposerHelpers.updateCompositeKeyHash(iHashCode2, composerImpl12, iHashCode2, setHash2)
                    }
                    Checks.updateNode(composerImpl12, modifierC2, androidx.compose.ui.node.b.d)
                    ComposerHelpers.emitContent(0, this.content, composerImpl12, true)
                } else {
                    composerImpl12.X()
                }
                return Unit
            }
            else -> return UtilsKt.a(this.content, obj as String, obj2 as List<*>)
        }
    }
}
