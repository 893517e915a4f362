/*
 * Maps an integer index to one composable body, run with a Composer and an Int passed as two
 * untyped arguments. Indices 0–2, 4–10 and 26 and above forward to generated singleton holders.
 * Indices 3 and 11–25 render their content inline: each decodes its Int the same way, asks the
 * composer whether to run, and either emits content or calls skipToGroupEnd. Cases 16 and 24 keep
 * a click handler in the composer's remembered slot. Case 17 emits a layout node by hand and
 * places an input field inside it before closing the node.
 */
package a_plugin

import androidx.compose.runtime.Composer
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.`ComposableSingletons$FsbBadgeKt`
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.`ComposableSingletons$GapKt`
import com.garrorio.mobile.plugin.mg.mygoals.presentation.goalfit.card.ui.`ComposableSingletons$GoalFitCardKt`
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.freetext.`ComposableSingletons$FreeTextScreenKt`
import com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui.tactics.foodvariety.`ComposableSingletons$FoodVarietyKt`

/**
 * The index is fixed at construction, so each instance always runs the same branch. Both arguments
 * are cast on entry: a wrong type throws ClassCastException.
 */
class ComposableLambdaSwitch(val index: Int) : (Any?, Any?) -> Any? {
    override fun invoke(o: Any?, o1: Any?): Any? {
        // Both values are read on every call, even by branches that ignore them. emptyValue is the
        // sentinel checked in cases 16 and 24. modifierCompanion is the base modifier used in
        // cases 14, 17 and 22.
        val emptyValue = ComposerConstants.empty
        val modifierCompanion = ModifierCompanion.instance
        // Any index outside 0–28, including a negative one, falls through to the last branch.
        return when (index) {
            // Cases 0–2 and 4–10 do no work of their own and return whatever the forwarded call
            // returns.
            0 -> `ComposableSingletons$FoodVarietyKt`.renderFourCategoryFoodVariety(o as Composer, o1 as Int)
            1 -> `ComposableSingletons$FoodVarietyKt`.renderSingleCategoryFoodVariety(o as Composer, o1 as Int)
            2 -> `ComposableSingletons$FoodVarietyKt`.renderEmptyFoodVariety(o as Composer, o1 as Int)
            3 -> {
                val composer = o as Composer
                val intValue = o1 as Int
                // changed is false only when the two low bits equal 2: an Int of 2 or 6 gives
                // false, while 0, 1 and 3 give true.
                val changed = (intValue and 3) != 2
                // flags keeps only bit 0, so 5 gives 1 and 6 gives 0.
                val flags = intValue and 1
                val composerImpl = composer as RuntimeComposer
                // This test decides between drawing the sparkle painter icon in the theme's accent
                // colour and skipping the group.
                if (composerImpl.shouldExecute(flags, changed)) {
                    IconComposables.painterIcon(
                        PainterResources.resolvePainter(com.garrorio.evromex.R.drawable.ic_sparkle_stars, composerImpl, 0),
                        "",
                        null,
                        Exceptions.theme(composerImpl).colors.accent,
                        composerImpl,
                        56,
                        4,
                    )
                } else {
                    // Skipping moves the composer past this group's stored content, so nothing new
                    // is emitted on this pass.
                    composerImpl.skipToGroupEnd()
                }
                // Every inline branch returns Unit, so invoke yields Unit for these indices.
                Unit
            }
            4 -> `ComposableSingletons$FreeTextScreenKt`.createFreeTextPreview(o as Composer, o1 as Int)
            5 -> `ComposableSingletons$FsbBadgeKt`.TertiaryBadgePreview(o as Composer, o1 as Int)
            6 -> `ComposableSingletons$FsbBadgeKt`.TertiaryBadgeWithIconPreview(o as Composer, o1 as Int)
            7 -> `ComposableSingletons$FsbBadgeKt`.RecipeBadgePreview(o as Composer, o1 as Int)
            8 -> `ComposableSingletons$FsbBadgeKt`.ApproachBadgePreview(o as Composer, o1 as Int)
            9 -> `ComposableSingletons$FsbBadgeKt`.ProgramBadgePreview(o as Composer, o1 as Int)
            10 -> `ComposableSingletons$FsbBadgeKt`.BadgePreviewColumn(o as Composer, o1 as Int)
            11 -> {
                val composer = o as Composer
                val intValue = o1 as Int
                val changed = (intValue and 3) != 2
                val flags = intValue and 1
                val composerImpl = composer as RuntimeComposer
                if (composerImpl.shouldExecute(flags, changed)) {
                    // Draws the close-circle vector icon with null description and modifier and a
                    // tint argument of 0L. Case 11 uses the same guard as case 3.
                    IconComposables.vectorIcon(
                        ImageVectorResources.vectorResource(com.garrorio.evromex.R.drawable.ic_close_circle_filled, composerImpl, 6),
                        null,
                        null,
                        0L,
                        composerImpl,
                        48,
                        12,
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
                Unit
            }
            12 -> {
                val composer = o as Composer
                val intValue = o1 as Int
                val changed = (intValue and 3) != 2
                val flags = intValue and 1
                val composerImpl = composer as RuntimeComposer
                if (composerImpl.shouldExecute(flags, changed)) {
                    // Renders the literal "Suffix" in the scheme's secondaryText colour with the
                    // theme's body typography. Case 25 is identical except that it renders
                    // "Prefix".
                    TextComposables.text(
                        null, "Suffix", null, ColorSchemes.current(composerImpl).secondaryText,
                        Exceptions.theme(composerImpl).typography.body, 0, 0, null, 0L, null, 0, false, null,
                        false, composerImpl, 48, 0, 131045,
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
                Unit
            }
            13 -> {
                val composer = o as Composer
                val intValue = o1 as Int
                val changed = (intValue and 3) != 2
                val flags = intValue and 1
                val composerImpl = composer as RuntimeComposer
                if (composerImpl.shouldExecute(flags, changed)) {
                    // Builds an input field with the text "Test text", label "Label" and "Clear
                    // text" as its last string, and fills the four icon and affix slots from
                    // FreeTextPreviewDefaults.
                    OutlinedInputFields.inputField(
                        "Test text", "Label", null, null, null, true, null, null,
                        FreeTextPreviewDefaults.leadingIcon, FreeTextPreviewDefaults.trailingIcon,
                        FreeTextPreviewDefaults.prefix, FreeTextPreviewDefaults.suffix,
                        false, null, null, null, null, null, "Clear text", composerImpl, 906166326, 100663350, 258268,
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
                Unit
            }
            14 -> {
                val composer = o as Composer
                val intValue = o1 as Int
                val changed = (intValue and 3) != 2
                val flags = intValue and 1
                val composerImpl = composer as RuntimeComposer
                if (composerImpl.shouldExecute(flags, changed)) {
                    // Draws a progress indicator at value 0.0f inside a 24-size modifier built
                    // from the companion. Case 22 is identical.
                    LinearProgressComposables.progressIndicator(
                        0.0f, 0L, 0L, 0.0f, SizeModifiers.size(modifierCompanion, 24), 0, 6, composerImpl, 62,
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
                Unit
            }
            15 -> {
                val composer = o as Composer
                val intValue = o1 as Int
                val changed = (intValue and 3) != 2
                val flags = intValue and 1
                val composerImpl = composer as RuntimeComposer
                if (composerImpl.shouldExecute(flags, changed)) {
                    // Draws the visibility vector icon. Case 23 is identical.
                    IconComposables.vectorIcon(
                        ImageVectorResources.vectorResource(com.garrorio.evromex.R.drawable.ic_visibility, composerImpl, 6),
                        null,
                        null,
                        0L,
                        composerImpl,
                        48,
                        12,
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
                Unit
            }
            16 -> {
                val composer = o as Composer
                val intValue = o1 as Int
                val changed = (intValue and 3) != 2
                val flags = intValue and 1
                val composerImpl = composer as RuntimeComposer
                if (composerImpl.shouldExecute(flags, changed)) {
                    // remembered click handler, created once per composition slot
                    var onClick = composerImpl.rememberedValue()
                    // Identity comparison against the sentinel means the stored handler is reused
                    // on every later pass, so the button keeps the same lambda instance.
                    if (onClick === emptyValue) {
                        // The accessor index 28 picks which handler this is. Case 24 stores index
                        // 29 instead.
                        onClick = ComposableAccessor(28)
                        composerImpl.updateRememberedValue(onClick)
                    }
                    // The remembered object is cast to a no-argument function before it reaches
                    // the button, whose content comes from FreeTextPreviewDefaults.buttonContent.
                    @Suppress("UNCHECKED_CAST")
                    ButtonComposables.button(
                        onClick as () -> Unit,
                        null,
                        false,
                        null,
                        null,
                        FreeTextPreviewDefaults.buttonContent,
                        composerImpl,
                        1572870,
                        62,
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
                Unit
            }
            17 -> {
                val composer = o as Composer
                val intValue = o1 as Int
                val changed = (intValue and 3) != 2
                val flags = intValue and 1
                val composerImpl = composer as RuntimeComposer
                if (composerImpl.shouldExecute(flags, changed)) {
                    // column layout node emitted inline around the input field
                    val arrangement = ArrangementConstants.top
                    // The column measures children top-arranged and start-aligned. The policy is
                    // computed before the node exists so it can be written during the node updates
                    // below.
                    val measurePolicy = ColumnPolicies.measurePolicy(arrangement, AlignmentConstants.start, composerImpl, 0)
                    // The key hash is captured before the node starts. The check below uses it to
                    // decide whether the stored hash needs rewriting.
                    val hashCode = composerImpl.compoundKeyHash.hashCode()
                    val localMap = composerImpl.currentLocalMap()
                    // The modifier is derived from the companion by the composer before node
                    // creation, then applied last, after the other node properties.
                    val modifier = androidx.compose.ui.a.c(composerImpl, modifierCompanion)
                    val constructor = androidx.compose.ui.node.b.b
                    // With no applier, the code calls invalidApplier and then throws
                    // NullPointerException, so no node is started.
                    if (composerImpl.applier == null) {
                        ComposerErrors.invalidApplier()
                        throw NullPointerException()
                    }
                    // startReusableNode must come before createNode or useNode. On the first
                    // composition, inserting is true and a new node is built from the constructor.
                    // On later passes the existing node is reused.
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(constructor)
                    } else {
                        composerImpl.useNode()
                    }
                    // The measure policy and the local map are written through NodeUpdaters.set,
                    // each paired with its own setter from the node class.
                    NodeUpdaters.set(composerImpl, measurePolicy, androidx.compose.ui.node.b.f_2)
                    NodeUpdaters.set(composerImpl, localMap, androidx.compose.ui.node.b.e)
                    val setKeyHash = androidx.compose.ui.node.b.g
                    // The key hash is rewritten only when inserting or when the remembered value
                    // differs from the current hash, which avoids a redundant update on unchanged
                    // recompositions.
                    if (composerImpl.inserting || composerImpl.rememberedValue() != hashCode) {
                        KeyHashUpdater.update(hashCode, composerImpl, hashCode, setKeyHash)
                    }
                    NodeUpdaters.set(composerImpl, modifier, androidx.compose.ui.node.b.d)
                    // This field uses the error icon pair, no prefix or suffix, and a true flag in
                    // the slot that case 13 sets to false. It is emitted as the column's only
                    // child.
                    OutlinedInputFields.inputField(
                        "Test text", "Label", null, null, null, true, null, null,
                        FreeTextPreviewDefaults.errorLeadingIcon, FreeTextPreviewDefaults.errorTrailingIcon, null, null, true,
                        null, null, null, null, null, "Clear text", composerImpl, 906166326, 100663680, 257244,
                    )
                    // endNode closes the node opened by startReusableNode. Omitting it would leave
                    // the composer's node stack unbalanced.
                    composerImpl.endNode(true)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                Unit
            }
            18 -> {
                val composer = o as Composer
                val intValue = o1 as Int
                val changed = (intValue and 3) != 2
                val flags = intValue and 1
                val composerImpl = composer as RuntimeComposer
                if (composerImpl.shouldExecute(flags, changed)) {
                    // Passes a string resource with 40 in the next two slots and no icons. The
                    // true flag stays in the sixth slot.
                    OutlinedInputFields.inputField(
                        "Test text", "Label", null,
                        com.garrorio.evromex.R.string.culinary_empty_screen_retry_text, 40, true, null, null,
                        null, null, null, null, false, null, null, null, null, null, "Clear text", composerImpl, 221238,
                        100663296, 262084,
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
                Unit
            }
            19 -> {
                val composer = o as Composer
                val intValue = o1 as Int
                val changed = (intValue and 3) != 2
                val flags = intValue and 1
                val composerImpl = composer as RuntimeComposer
                if (composerImpl.shouldExecute(flags, changed)) {
                    // The warning vector is resolved before the call because the field needs it as
                    // an argument.
                    val vector = ImageVectorResources.vectorResource(com.garrorio.evromex.R.drawable.ic_warning_filled, composerImpl, 6)
                    // Same as case 18 but with the true flag in the thirteenth slot, the warning
                    // vector and the string "Text" added.
                    OutlinedInputFields.inputField(
                        "Test text", "Label", null,
                        com.garrorio.evromex.R.string.culinary_empty_screen_retry_text, 40, true, null, null,
                        null, null, null, null, true, vector, "Text", null, null, null, "Clear text", composerImpl,
                        221238, 100688256, 233412,
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
                Unit
            }
            20 -> {
                val composer = o as Composer
                val intValue = o1 as Int
                val changed = (intValue and 3) != 2
                val flags = intValue and 1
                val composerImpl = composer as RuntimeComposer
                if (composerImpl.shouldExecute(flags, changed)) {
                    // Passes null text, false in the sixth slot and null in place of "Clear text",
                    // unlike the neighbouring cases.
                    OutlinedInputFields.inputField(
                        null, "Label", null, com.garrorio.evromex.R.string.culinary_empty_screen_retry_text, 40,
                        false, null, null, null, null, null, null, false, null, null, null, null, null, null,
                        composerImpl, 24630, 0, 524260,
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
                Unit
            }
            21 -> {
                val composer = o as Composer
                val intValue = o1 as Int
                val changed = (intValue and 3) != 2
                val flags = intValue and 1
                val composerImpl = composer as RuntimeComposer
                if (composerImpl.shouldExecute(flags, changed)) {
                    // Same shape as case 18, but with "Placeholder" in the seventh slot and null
                    // text.
                    OutlinedInputFields.inputField(
                        null, "Label", null, com.garrorio.evromex.R.string.culinary_empty_screen_retry_text, 40,
                        true, "Placeholder", null, null, null, null, null, false, null, null, null, null, null,
                        "Clear text", composerImpl, 1794102, 100663296, 262020,
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
                Unit
            }
            22 -> {
                val composer = o as Composer
                val intValue = o1 as Int
                val changed = (intValue and 3) != 2
                val flags = intValue and 1
                val composerImpl = composer as RuntimeComposer
                if (composerImpl.shouldExecute(flags, changed)) {
                    LinearProgressComposables.progressIndicator(
                        0.0f, 0L, 0L, 0.0f, SizeModifiers.size(modifierCompanion, 24), 0, 6, composerImpl, 62,
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
                Unit
            }
            23 -> {
                val composer = o as Composer
                val intValue = o1 as Int
                val changed = (intValue and 3) != 2
                val flags = intValue and 1
                val composerImpl = composer as RuntimeComposer
                if (composerImpl.shouldExecute(flags, changed)) {
                    IconComposables.vectorIcon(
                        ImageVectorResources.vectorResource(com.garrorio.evromex.R.drawable.ic_visibility, composerImpl, 6),
                        null,
                        null,
                        0L,
                        composerImpl,
                        48,
                        12,
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
                Unit
            }
            24 -> {
                val composer = o as Composer
                val intValue = o1 as Int
                val changed = (intValue and 3) != 2
                val flags = intValue and 1
                val composerImpl = composer as RuntimeComposer
                if (composerImpl.shouldExecute(flags, changed)) {
                    // remembered click handler, created once per composition slot
                    var onClick = composerImpl.rememberedValue()
                    if (onClick === emptyValue) {
                        // Index 29 gives a handler distinct from case 16's. The button content
                        // comes from altButtonContent.
                        onClick = ComposableAccessor(29)
                        composerImpl.updateRememberedValue(onClick)
                    }
                    @Suppress("UNCHECKED_CAST")
                    ButtonComposables.button(
                        onClick as () -> Unit,
                        null,
                        false,
                        null,
                        null,
                        FreeTextPreviewDefaults.altButtonContent,
                        composerImpl,
                        1572870,
                        62,
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
                Unit
            }
            25 -> {
                val composer = o as Composer
                val intValue = o1 as Int
                val changed = (intValue and 3) != 2
                val flags = intValue and 1
                val composerImpl = composer as RuntimeComposer
                if (composerImpl.shouldExecute(flags, changed)) {
                    TextComposables.text(
                        null, "Prefix", null, ColorSchemes.current(composerImpl).secondaryText,
                        Exceptions.theme(composerImpl).typography.body, 0, 0, null, 0L, null, 0, false, null,
                        false, composerImpl, 48, 0, 131045,
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
                Unit
            }
            // Indices 26–28 and every other unmatched index forward to the gap and goal-fit card
            // holders.
            26 -> `ComposableSingletons$GapKt`.LinePreview(o as Composer, o1 as Int)
            27 -> `ComposableSingletons$GoalFitCardKt`.composeProteinGoalFitCard(o as Composer, o1 as Int)
            28 -> `ComposableSingletons$GoalFitCardKt`.composeModerateCarbsGoalFitCard(o as Composer, o1 as Int)
            else -> `ComposableSingletons$GoalFitCardKt`.composeHighFatGoalFitCard(o as Composer, o1 as Int)
        }
    }
}
