/*
 * Collects unrelated top-level helpers: numeric parser-rule builders, Compose screens and widgets,
 * packed text ranges, argument checks, formatting, accessory filtering and window styling.
 * buildBlockRange composes buildBlock results into padded alternatives. The composables share one
 * pattern: open a restart group, fold each parameter's changed state into a dirty mask, then
 * either emit UI or skip the group, and finally register a restarter that re-invokes the function
 * with the original arguments and caller flags. The screen flow goes NotificationsScreen, which
 * resolves the view model and its callbacks, to NotificationsContent, which builds the scaffold.
 * TranslationOnboardingDialog hosts a sheet whose body lambda is separate from
 * TranslationOnboardingBody's own group.
 */
package a_plugin

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.Window
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AndroidViewsHandler
import androidx.compose.ui.viewinterop.AndroidViewHolder
import com.garrorio.evromex.R
import com.garrorio.uicomponents.android.fsb.compose.FsbButtons
import java.net.URLDecoder
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import java.util.logging.Logger
import kotlinx.serialization.SerializationStrategy

/**
 * Global, mutable and null until some caller assigns it, so every reader has to handle null.
 */
@JvmField
var appContext: Context? = null

/**
 * The range counts the sign character when negative is set, so both bounds move up by one. Trace
 * with minValue 1, maxValue 3, minLength 3 and negative false: start 1, end 3, limit 3. The rule
 * begins as the length-1 block. Length 2 then wraps it, and length 3 wraps that, so each shorter
 * length sits one level deeper behind one more leading space. minL equals end, so that nested rule
 * is returned.
 */
fun buildBlockRange(minValue: Int?, maxValue: Int?, minLength: Int?, setter: FieldSetter, name: String, negative: Boolean): ParserRule {
    // A null minValue means a minimum of one character, and the sign adds one more.
    val start = (minValue ?: 1) + if (negative) 1 else 0
    // A null maxValue leaves the top unbounded at Int.MAX_VALUE.
    val end = if (maxValue != null) (if (negative) maxValue + 1 else maxValue) else Int.MAX_VALUE
    val minL = minLength ?: 0
    // Padding can only reach as far as the smaller of the maximum and the minimum length.
    val limit = minOf(end, minL)
    // With no room for padding, one block covers the whole start..end range.
    return if (start >= limit) {
        buildBlock(negative, setter, name, start, end)
    } else {
        var rule = buildBlock(negative, setter, name, start, start)
        // Each pass adds a choice between exactly length i+1 and a single space followed by the
        // previous, shorter rule.
        for (i in start until limit) {
            rule = ParserRule(
                emptyList(),
                listOf(
                    buildBlock(negative, setter, name, i + 1, i + 1),
                    normalize(listOf(
                        ParserRule(listOf(AnnotatedBlock(" ")), emptyList()),
                        rule
                    ))
                )
            )
        }
        // When the minimum length exceeds the maximum, the gap is filled with that many extra
        // spaces in front of the nested rule.
        if (minL > end) {
            normalize(listOf(
                ParserRule(listOf(AnnotatedBlock(" ".repeat(minL - end))), emptyList()),
                rule
            ))
        } else if (minL == end) {
            rule
        } else {
            // Lengths above minL need no padding, so a plain minL+1..end block is offered
            // alongside the padded rule.
            ParserRule(emptyList(), listOf(buildBlock(negative, setter, name, minL + 1, end), rule))
        }
    }
}

/**
 * A negative block is a literal "-" followed by the length matcher. The matcher's bounds exclude
 * the sign, so offset is subtracted. For example, min 2 and max 5 with negative set give a "-" and
 * then a matcher for lengths 1 to 4.
 */
fun buildBlock(negative: Boolean, setter: FieldSetter, name: String, min: Int, max: Int): ParserRule {
    val offset = if (negative) 1 else 0
    // After the sign is removed, the matcher has to allow at least one character.
    check(max >= offset + 1)
    val lengthRange = PathSequence(listOf(LengthMatcher(min - offset, max - offset, setter, name, negative)))
    return if (!negative) {
        ParserRule(listOf(lengthRange), emptyList())
    } else {
        ParserRule(listOf(AnnotatedBlock("-"), lengthRange), emptyList())
    }
}

/**
 * Each spacing helper reads one dimension resource through dimenDp and returns it as a Float.
 */
fun halfSpacing(composer: SlotComposer): Float = dimenDp(composer, R.dimen.spacing_0_5s)

fun oneAndHalfSpacing(composer: SlotComposer): Float = dimenDp(composer, R.dimen.spacing_1_5s)

fun spacing1(composer: Composer): Float = dimenDp(composer, R.dimen.spacing_1s)

fun spacing2(composer: Composer): Float = dimenDp(composer, R.dimen.spacing_2s)

fun spacing3(composer: Composer): Float = dimenDp(composer, R.dimen.spacing_3s)

fun spacing4(composer: Composer): Float = dimenDp(composer, R.dimen.spacing_4s)

/**
 * Takes characters from start inclusive to end exclusive of the packed range, so out-of-bounds or
 * reversed values throw from substring.
 */
fun substringByRange(range: Long, sequence: CharSequence): String = sequence.substring(TextRange.start(range), TextRange.end(range))

/**
 * Maps a role code to an Android widget class name. Code 0 gives a button, and any unmatched code
 * returns null.
 */
fun getWidgetClassName(type: Int): String? {
    return when (type) {
        0 -> "android.widget.Button"
        Role.Checkbox -> "android.widget.CheckBox"
        Role.RadioButton -> "android.widget.RadioButton"
        Role.Image -> "android.widget.ImageView"
        Role.DropdownList -> "android.widget.Spinner"
        Role.ValuePicker -> "android.widget.NumberPicker"
        else -> null
    }
}

/**
 * Matching is exact and case-sensitive against each constant's code. Any value that matches
 * nothing becomes OTHER.
 */
fun fromNutritionValue(s: String): NutritionKind = NutritionKind.values().firstOrNull { s == it.code } ?: NutritionKind.OTHER

/**
 * Spreads the input bits by multiplying, rotating left 15 and multiplying again. Int overflow
 * wraps silently, and 0 maps to 0.
 */
fun hashMix(i: Int): Int {
    val k = (i * -862048943).rotateLeft(15)
    return k * 461845907
}

/**
 * Retries the compare-and-set while the field still holds expect by identity. It returns true on
 * success, and false as soon as the field holds a different reference.
 */
fun casUpdate(updater: AtomicReferenceFieldUpdater<AtomicHolder, Any?>, target: AtomicHolder, expect: Any?, update: Any?): Boolean {
    while (true) {
        if (updater.compareAndSet(target, expect, update)) return true
        if (updater.get(target) !== expect && updater.get(target) !== expect) return false
    }
}

/**
 * Draws a rounded card with the surface color and a 0.33 subtle border, and its body lambda
 * receives the title, subtitle, checked state and callback. Each parameter adds a pair of bits to
 * dirty: the higher bit of the pair means changed, the lower means unchanged.
 */
fun RoundedSurface(title: String, subtitle: String, checked: Boolean, onCheckedChange: Function1<*, *>, modifier: Modifier, composer: Composer, changed: Int) {
    val composerImpl = composer as SlotComposer
    composerImpl.startRestartGroup(109856980)
    val dirty = changed or
        (if (composerImpl.changed(title)) 4 else 2) or
        (if (composerImpl.changed(subtitle)) 32 else 16) or
        (if (composerImpl.changedBoolean(checked)) 256 else 128) or
        (if (composerImpl.changedInstance(onCheckedChange)) 2048 else 1024) or
        (if (composerImpl.changed(modifier)) 16384 else 8192)
    // The card is emitted only when shouldExecute allows it; otherwise the whole group is skipped.
    if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x2493) != 9362)) {
        val shape = CornerShapes.rounded(dimenDp(composerImpl, R.dimen.radius_r))
        val colors = ComposeHelpers.cardColors(UiSupport.theme(composerImpl).colors.surface, 0L, composerImpl, 0, 14)
        // Shifting dirty right by 12 moves the modifier's flags from its fifth-parameter slot into
        // the first slot, where this call takes the modifier.
        androidx.compose.material3.l.c(
            modifier,
            shape,
            colors,
            null,
            BorderStrokes.of(0.33f, UiSupport.theme(composerImpl).borderColors.subtle),
            ComposeFactories.composableLambda(1926057286, CardBodyLambda(checked, onCheckedChange, title, subtitle), composerImpl),
            composerImpl,
            ((dirty shr 12) and 0xe) or 0x30000,
            8
        )
    } else {
        composerImpl.skipToGroupEnd()
    }
    // endRestartGroup yields a scope only when recomposition may need to rerun this function. The
    // restarter gets the original changed value, not dirty.
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.block = CardRestarter(title, subtitle, checked, onCheckedChange, modifier, changed)
    }
}

/**
 * Forwards both parameters to DesignSystem.toggleContainer. dirty and 0x7e passes along the flag
 * slots of enabled and content.
 */
fun ToggleSection(enabled: Boolean, content: Function2<*, *, *>, composer: Composer, changed: Int) {
    val composerImpl = composer as SlotComposer
    composerImpl.startRestartGroup(1818896922)
    val dirty = (if (composerImpl.changedBoolean(enabled)) 4 else 2) or changed or
        (if (composerImpl.changedInstance(content)) 32 else 16)
    // Skipping happens only when the masked flags report nothing changed and the composer is
    // skipping.
    if ((dirty and 0x13) == 18 && composerImpl.isSkipping()) {
        composerImpl.skipToGroupEnd()
    } else {
        DesignSystem.toggleContainer(enabled, content, composerImpl, dirty and 0x7e)
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.block = SectionRestarter(enabled, content, changed, 2)
    }
}

/**
 * Resolves the view model if needed, collects its uiState, registers create and resume callbacks
 * on the lifecycle, and renders NotificationsContent. The viewModel's flag slot is fixed at 0x80
 * instead of being compared.
 */
fun NotificationsScreen(onCloseClicked: () -> Unit, onOpenNotificationSettings: () -> Unit, viewModel: SettingsViewModel?, composer: Composer, changed: Int) {
    val composerImpl = composer as SlotComposer
    composerImpl.startRestartGroup(-1734595262)
    val dirty = changed or
        (if (composerImpl.changedInstance(onCloseClicked)) 4 else 2) or
        (if (composerImpl.changedInstance(onOpenNotificationSettings)) 32 else 16) or
        // The view model is not compared by instance here; its slot in dirty is set directly.
        0x80
    val resolvedViewModel: SettingsViewModel?
    if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
        // The defaults section either reuses the passed view model or creates one, and endDefaults
        // has to follow in both branches.
        composerImpl.startDefaults()
        val dirtyAfterDefaults: Int
        // Bit 1 of changed signals that defaults were already applied, so while defaults stay
        // valid the passed view model is reused as is.
        if ((changed and 1) != 0 && !composerImpl.defaultsInvalid()) {
            composerImpl.skipToGroupEnd()
            dirtyAfterDefaults = dirty and 0x380.inv()
            resolvedViewModel = viewModel
        } else {
            composerImpl.startReplaceGroup(-1614864554)
            // Throws when no store owner is present in the composition.
            val owner = LocalStoreOwners.current(composerImpl)
                ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
            val extras = ViewModelExtras.defaultExtras(owner)
            val scope = DependencyScopes.current(composerImpl)
            // The view model comes from the owner's store, so the same owner gets back the same
            // instance across recompositions.
            val created = ViewModelResolver.resolve(SettingsViewModel::class, owner.viewModelStore(), null, extras, null, scope, null)
            composerImpl.endGroup(false)
            resolvedViewModel = created as SettingsViewModel
            // Clears the viewModel's slot so later flag passing does not carry its forced value.
            dirtyAfterDefaults = dirty and 0x380.inv()
        }
        composerImpl.endDefaults()
        // The uiState is collected as composition state, and reading it later subscribes this
        // group to updates.
        val state = androidx.lifecycle.compose.a.c(resolvedViewModel!!.uiState, composerImpl)
        // Remembered slots are positional, so the three callbacks must stay in this order. Each
        // callback is rebuilt only when the view model instance changes.
        val createChanged = composerImpl.changedInstance(resolvedViewModel)
        var onCreate = composerImpl.rememberedValue()
        if (createChanged || onCreate === RememberSentinel.EMPTY) {
            onCreate = ViewModelEffects(resolvedViewModel, 1)
            composerImpl.updateRememberedValue(onCreate)
        }
        // Runs the remembered callback on ON_CREATE.
        LifecycleEffects.onEvent(LifecycleEventType.ON_CREATE, null, onCreate as Function0<*>, composerImpl, 6)
        val resumeChanged = composerImpl.changedInstance(resolvedViewModel)
        var onResume = composerImpl.rememberedValue()
        if (resumeChanged || onResume === RememberSentinel.EMPTY) {
            onResume = ViewModelEffects(resolvedViewModel, 2)
            composerImpl.updateRememberedValue(onResume)
        }
        // Runs the remembered callback on ON_RESUME.
        LifecycleEffects.onEvent(LifecycleEventType.ON_RESUME, null, onResume as Function0<*>, composerImpl, 6)
        val value = state.getValue() as NotificationSettingsState
        val toggleChanged = composerImpl.changedInstance(resolvedViewModel)
        var onSwitchToggle = composerImpl.rememberedValue()
        if (toggleChanged || onSwitchToggle === RememberSentinel.EMPTY) {
            onSwitchToggle = ToggleHandlers(resolvedViewModel, 18)
            composerImpl.updateRememberedValue(onSwitchToggle)
        }
        // The flags keep onCloseClicked's bits in place and shift onOpenNotificationSettings's
        // bits from 0x30 to 0x180, its third-parameter slot in NotificationsContent.
        // onSwitchToggle's slot stays zero, so the callee checks that one itself.
        NotificationsContent(
            onCloseClicked,
            onSwitchToggle as Function2<*, *, *>,
            onOpenNotificationSettings,
            value,
            composerImpl,
            (dirtyAfterDefaults and 0xe) or ((dirtyAfterDefaults shl 3) and 0x380)
        )
    } else {
        composerImpl.skipToGroupEnd()
        resolvedViewModel = viewModel
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        // Passes the resolved view model, so a restart reuses it instead of resolving again.
        scope.block = ScreenRestarter(onCloseClicked, onOpenNotificationSettings, resolvedViewModel, changed, 16)
    }
}

/**
 * Builds a scaffold with zero insets and the theme background. The close callback goes to one
 * lambda, and the state and the other two callbacks go to the body lambda.
 */
fun NotificationsContent(onCloseClicked: () -> Unit, onSwitchToggle: Function2<*, *, *>, onOpenNotificationSettings: () -> Unit, notificationsUIState: NotificationSettingsState, composer: Composer, changed: Int) {
    val composerImpl = composer as SlotComposer
    composerImpl.startRestartGroup(2010495545)
    // A slot the caller already filled is trusted. Only zero slots are computed here by comparing
    // instances.
    var dirty = if ((changed and 6) == 0) {
        (if (composerImpl.changedInstance(onCloseClicked)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(onSwitchToggle)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(onOpenNotificationSettings)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(notificationsUIState)) 2048 else 1024)
    }
    if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x493) != 1170)) {
        val insets = FixedInsets(0, 0, 0, 0)
        val color = UiSupport.theme(composerImpl).colors.background
        androidx.compose.material3.k1.a(
            null,
            ComposeFactories.composableLambda(-1968543499, DialogLambdas(10, onCloseClicked), composerImpl),
            null,
            null,
            null,
            0,
            color,
            0L,
            insets,
            ComposeFactories.composableLambda(
                1458630090,
                ScaffoldBodyLambdas(notificationsUIState, onOpenNotificationSettings, onSwitchToggle, 1),
                composerImpl
            ),
            composerImpl,
            805306416,
            189
        )
    } else {
        composerImpl.skipToGroupEnd()
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.block = ContentRestarter(onCloseClicked, onSwitchToggle, onOpenNotificationSettings, notificationsUIState, changed, 14)
    }
}

/**
 * Shows a modal sheet tagged "translationOnboarding" and padded by the system-bar insets.
 * onDismiss goes both to the sheet and to its body lambda.
 */
fun TranslationOnboardingDialog(onDismiss: () -> Unit, composer: Composer, changed: Int) {
    val composerImpl = composer as SlotComposer
    composerImpl.startRestartGroup(117913337)
    val dirty = changed or (if (composerImpl.changedInstance(onDismiss)) 4 else 2)
    if (composerImpl.shouldExecute(dirty and 1, (dirty and 3) != 2)) {
        // Creates the sheet state that the sheet call below receives.
        val sheetState = androidx.compose.material3.b1.f(null, composerImpl, 6, 2)
        val modifier = ModifierTags.testTag(BaseModifier.EMPTY, "translationOnboarding")
        val paddedModifier = ComposeHelpers.windowInsetsPadding(modifier, SystemInsets.DEFAULT.current(composerImpl).systemBars)
        androidx.compose.material3.b1.a(
            onDismiss,
            paddedModifier,
            sheetState,
            0.0f,
            false,
            null,
            UiSupport.theme(composerImpl).colors.background,
            0L,
            0,
            0L,
            null,
            null,
            null,
            ComposeFactories.composableLambda(2027116891, SheetBodyLambdas(16, onDismiss), composerImpl),
            composerImpl,
            (dirty and 0xe) or 0x6000000,
            3072,
            7864
        )
    } else {
        composerImpl.skipToGroupEnd()
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.block = DialogLambdas(onDismiss, changed, 12)
    }
}

/**
 * Lays out a full-width column, padded horizontally and at the bottom and spaced by spacing_2s. It
 * contains a title, a body text and a full-width "Got it" button that calls onDismiss.
 */
fun TranslationOnboardingBody(onDismiss: () -> Unit, composer: Composer, changed: Int) {
    val composerImpl = composer as SlotComposer
    composerImpl.startRestartGroup(-705052896)
    val dirty = (if (composerImpl.changedInstance(onDismiss)) 4 else 2) or changed
    if (composerImpl.shouldExecute(dirty and 1, (dirty and 3) != 2)) {
        val base = BaseModifier.EMPTY
        val modifier = PaddingModifiers.paddingSides(
            PaddingModifiers.paddingSymmetric(
                SizeModifiers.fillMaxWidth(base, 1.0f),
                dimenDp(composerImpl, R.dimen.spacing_2s),
                0.0f,
                2
            ),
            0.0f,
            0.0f,
            0.0f,
            dimenDp(composerImpl, R.dimen.spacing_3s),
            7
        )
        val arrangement = Arrangement.spacedBy(dimenDp(composerImpl, R.dimen.spacing_2s))
        val measurePolicy = ColumnPolicies.measurePolicy(arrangement, Alignment.start, composerImpl, 0)
        val keyHash = java.lang.Long.hashCode(composerImpl.compoundKeyHash)
        val localMap = composerImpl.currentLocalMap()
        val materialized = androidx.compose.ui.a.c(composerImpl, modifier)
        val factory = androidx.compose.ui.node.b.b
        // Emitting a node needs an applier; without one this throws.
        if (composerImpl.applier == null) {
            ComposerErrors.invalidApplier()
            throw NullPointerException()
        }
        // Creates a new layout node while inserting and reuses the existing one otherwise. The
        // sets below then update its measure policy, locals, key hash and modifier.
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(factory)
        } else {
            composerImpl.useNode()
        }
        NodeUpdates.set(composerImpl, measurePolicy, androidx.compose.ui.node.b.f_2)
        NodeUpdates.set(composerImpl, localMap, androidx.compose.ui.node.b.e)
        NodeUpdates.setKeyHash(composerImpl, keyHash, androidx.compose.ui.node.b.g)
        NodeUpdates.applyUpdate(composerImpl, androidx.compose.ui.node.b.h)
        NodeUpdates.set(composerImpl, materialized, androidx.compose.ui.node.b.d)
        ComposeFactories.text(
            ModifierTags.testTag(base, "translationOnboardingTitle"),
            "Recipe translation",
            null,
            DesignSystem.typography(composerImpl).headline,
            UiSupport.theme(composerImpl).textColors.primary,
            0,
            0,
            null,
            0L,
            null,
            0,
            false,
            null,
            false,
            composerImpl,
            54,
            0,
            131044
        )
        ComposeFactories.text(
            null,
            "This is a dummy translation onboarding.",
            null,
            DesignSystem.typography(composerImpl).body,
            UiSupport.theme(composerImpl).textColors.secondary,
            0,
            0,
            null,
            0L,
            null,
            0,
            false,
            null,
            false,
            composerImpl,
            48,
            0,
            131045
        )
        // The button flags move onDismiss's bits from the first slot into the second, matching its
        // argument position.
        FsbButtons.fsbButton(
            ButtonStyle(ButtonVariant.PRIMARY, false, false, 6, null),
            onDismiss,
            SizeModifiers.wrapHeight(
                SizeModifiers.fillMaxWidth(
                    PaddingModifiers.paddingSides(base, 0.0f, dimenDp(composerImpl, R.dimen.spacing_1s), 0.0f, 0.0f, 13),
                    1.0f
                )
            ),
            "Got it",
            null,
            0L,
            false,
            null,
            composerImpl,
            ((dirty shl 3) and 0x70) or 0xc06,
            496
        )
        // Closes the node opened by startReusableNode.
        composerImpl.endGroup(true)
    } else {
        composerImpl.skipToGroupEnd()
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.block = DialogLambdas(onDismiss, changed, 13)
    }
}

// Packs start into the high 32 bits and end into the low 32 bits.
fun packTextRange(start: Int, end: Int): Long {
    // Negative values are rejected, since a negative start shifted up would set the sign bit of
    // the Long.
    if (start < 0 || end < 0) {
        InlineChecks.throwIllegalArgument("start and end cannot be negative. [start: " + start + ", end: " + end + ']')
    }
    // For example, start 2 and end 5 pack to 0x0000000200000005.
    return (end.toLong() and 4294967295L) or ((start.toLong() shl 32))
}

/**
 * Logs at fine level, padding the message to 22 characters so job names line up.
 */
fun logFormatted(logger: Logger, job: TimedJob, queue: JobQueue, message: String) {
    logger.fine("${queue.name} ${String.format("%-22s", message)}: ${job.name}")
}

fun checkArgument(message: String, value: Boolean) {
    require(value) { message }
}

/**
 * Zero passes; only negative values throw.
 */
fun checkNonNegative(l: Long, name: String) {
    if (l >= 0) return
    throw IllegalArgumentException("$name ($l) must be >= 0")
}

fun checkNotNull(value: Any?) {
    checkNotNullWithMessage(value, "Argument must not be null")
}

fun checkNotNullWithMessage(value: Any?, message: String) {
    if (value == null) {
        throw NullPointerException(message)
    }
}

fun checkRoundingUnnecessary(z: Boolean) {
    if (z) return
    throw ArithmeticException("mode was UNNECESSARY, but rounding was necessary")
}

/**
 * Clamps both ends into 0..i. When nothing changes, the original Long is returned without
 * repacking. For example, (3, 10) with i of 5 becomes (3, 5).
 */
fun coerceRange(i: Int, range: Long): Long {
    val start = TextRange.start(range)
    val end = TextRange.end(range)
    val coercedStart = minOf(maxOf(start, 0), i)
    val coercedEnd = minOf(maxOf(end, 0), i)
    return if (coercedStart == start && coercedEnd == end) range else packTextRange(coercedStart, coercedEnd)
}

/**
 * Plus signs decode to spaces, and malformed percent escapes throw IllegalArgumentException.
 */
fun urlDecode(s: String): String = URLDecoder.decode(s, "UTF-8")

/**
 * BundleEncoder writes the serializer's output into the bundle created here, and that same bundle
 * is returned.
 */
fun encodeToBundle(serializer: SerializationStrategy<Any?>, data: Any?, configuration: BundleConfiguration): Bundle {
    val map = emptyMap<String, Any?>()
    val pairs: Array<Pair<String, Any?>> = if (map.isEmpty()) {
        arrayOf()
    } else {
        val list = ArrayList<Pair<String, Any?>>(map.size)
        for (entry in map.entries) {
            ViewHelpers.addEntryPair(entry, entry.key, list)
        }
        list.toTypedArray()
    }
    val bundle = UiSupport.bundleOf(*pairs)
    BundleEncoder(bundle, configuration).encodeSerializableValue(serializer, data)
    return bundle
}

/**
 * Treats l as nanoseconds, picks the largest fitting unit and rounds half away from zero, then
 * right-aligns the result in six characters. For example, 999_499 gives "999 µs" and 999_500 gives
 * "1 ms".
 */
fun formatDuration(l: Long): String {
    val str = when {
        // Negative values subtract half a unit before dividing, because division truncates toward
        // zero.
        l <= -999500000L -> StringJoins.appendLong((l - 500000000) / 1000000000L, " s ", StringBuilder())
        l <= -999500L -> StringJoins.appendLong((l - 500000) / 1000000L, " ms", StringBuilder())
        l <= 0L -> StringJoins.appendLong((l - 500) / 1000L, " µs", StringBuilder())
        l < 999500L -> StringJoins.appendLong((l + 500) / 1000L, " µs", StringBuilder())
        l < 999500000L -> StringJoins.appendLong((l + 500000) / 1000000L, " ms", StringBuilder())
        else -> StringJoins.appendLong((l + 500000000) / 1000000000L, " s ", StringBuilder())
    }
    return FormatHelpers.formatChecked(arrayOf<Any?>(str), 1, "%6s", "format(...)")
}

/**
 * Maps ordinals 0, 1 and 2 to the primary, secondary and tertiary state colors. Any other ordinal
 * throws.
 */
fun getStateColor(lp: RowColor, composer: Composer): Long {
    return when (lp.ordinal) {
        0 -> {
            val composerImpl = composer as SlotComposer
            // Each branch reads the theme inside its own replace group, so switching branches does
            // not mix their slots.
            composerImpl.startReplaceGroup(-236517236)
            val color = UiSupport.theme(composerImpl).colors.statePrimary
            composerImpl.endGroup(false)
            color
        }
        1 -> {
            val composerImpl = composer as SlotComposer
            composerImpl.startReplaceGroup(-236514649)
            val color = UiSupport.theme(composerImpl).colors.stateSecondary
            composerImpl.endGroup(false)
            color
        }
        2 -> {
            val composerImpl = composer as SlotComposer
            composerImpl.startReplaceGroup(-236512286)
            val color = UiSupport.theme(composerImpl).colors.stateTertiary
            composerImpl.endGroup(false)
            color
        }
        else -> throw ViewHelpers.noBranchMatched(composer as SlotComposer, -236519073, false)
    }
}

fun resolveLocalResource(mw: ResultFactory, composer: Composer): ExecSqlTask {
    org.jetbrains.compose.resources.a.a(composer, 0)
    // The value consumed from the composer is cast to ExecSqlTask, and any other type throws
    // ClassCastException.
    return (composer as SlotComposer).consume(mw) as ExecSqlTask
}

/**
 * Builds the list to offer from a recipe's devices and accessories. Type ordinal 0 is added only
 * when DeviceLists.containsPrimaryDevice reports false. Ordinal 1 is added only when it is neither
 * hidden nor already added. Ordinal 2 turns into catalog-derived entries.
 */
fun filterAccessories(recipeDeviceOrAccessoryList: List<DeviceOrAccessory>, accessoryCatalogList: List<AccessoryCatalogItem>): ArrayList<DeviceOrAccessory> {
    val resultList = ArrayList<DeviceOrAccessory>()
    // Persists across all recipe items, so an exclusive catalog item found for an earlier item
    // also blocks later ones.
    val removableAccessories = ArrayList<String>()
    for (item in recipeDeviceOrAccessoryList) {
        val deviceType = item.type
        val isAlreadyAdded = item.alreadyAdded
        when (deviceType.ordinal) {
            0 -> {
                if (!DeviceLists.containsPrimaryDevice(recipeDeviceOrAccessoryList)) {
                    resultList.add(item)
                }
            }
            1 -> {
                if (!item.hidden && !isAlreadyAdded) {
                    resultList.add(item)
                }
            }
            2 -> {
                val matchingCatalogItems = ArrayList<AccessoryCatalogItem>()
                for (catalogItem in accessoryCatalogList) {
                    // The model check compares each catalog model against each Thermomix id,
                    // ignoring case.
                    if (recipeDeviceOrAccessoryList.any { it.type == DeviceType.THERMOMIX }) {
                        // With a Thermomix present, only accessories listing one of its models qualify.
                        val supported = catalogItem.models.any { model ->
                            recipeDeviceOrAccessoryList
                                .filter { it.type == DeviceType.THERMOMIX }
                                .any { model.equals(it.id, true) }
                        }
                        if (!supported) continue
                    }
                    if (catalogItem.compatibleIds.contains(item.id) && !isAlreadyAdded) {
                        matchingCatalogItems.add(catalogItem)
                    }
                }
                var skip: Boolean
                for (catalogItem in matchingCatalogItems) {
                    val isExclusive = catalogItem.exclusive
                    val accessoryIds = catalogItem.compatibleIds
                    // An exclusive item is never added itself. It removes every result sharing any
                    // of its compatible ids and blocks those ids from then on.
                    if (isExclusive) {
                        for (id in accessoryIds) {
                            removableAccessories.add(id)
                            resultList.removeAll { it.id == id }
                        }
                    }
                    skip = false
                    // A non-exclusive item is added as a new entry named by its catalog display
                    // name and id, unless one of its ids has already been blocked.
                    if (!catalogItem.exclusive) {
                        if (removableAccessories.isNotEmpty()) {
                            loop@ for (row in removableAccessories) {
                                if (accessoryIds.contains(row)) {
                                    skip = true
                                    break@loop
                                }
                            }
                        }
                        if (!skip) {
                            resultList.add(
                                DeviceOrAccessory(
                                    item.id,
                                    null,
                                    item.name,
                                    null,
                                    null,
                                    catalogItem.displayName,
                                    false,
                                    item.type,
                                    false,
                                    catalogItem.models,
                                    null,
                                    catalogItem.id,
                                    1050,
                                    null
                                )
                            )
                        }
                    }
                }
            }
        }
    }
    return resultList
}

/**
 * Invokes the text-layout action with an empty list and returns the first layout it adds. It
 * returns null when the action is missing or reports false.
 */
fun findFirstSemanticsItem(config: SemanticsConfig): TextLayout? {
    val results: MutableList<TextLayout> = ArrayList()
    val desc = androidx.compose.ui.semantics.a.a(config, SemanticsKeys.GET_TEXT_LAYOUT) as SemanticsAction?
    if (desc != null) {
        val predicate = desc.action as Function1<MutableList<TextLayout>, Boolean>?
        if (predicate != null && predicate.invoke(results)) {
            return results[0]
        }
    }
    return null
}

/**
 * Every call resets the shared formatter's pattern first, so no earlier pattern carries over. The
 * formatted quantity and the unit string fill itemValueFormat's two arguments in that order.
 */
fun formatNutritionValue(pair: Pair<*, *>?, itemValueFormat: String, quantityFormat: String): String {
    val formatter = NutritionFormats.decimalFormat
    formatter.applyPattern(quantityFormat)
    return FormatHelpers.formatChecked(
        arrayOf<Any?>(formatter.format(pair?.first as Float?), pair?.second as String?),
        2,
        itemValueFormat,
        "format(...)"
    )
}

/**
 * Climbs out of groups until i lies strictly inside the current parent's range, or both i and the
 * parent are 0.
 */
fun skipToPosition(context: RequestContext, operations: OperationContext, i: Int) {
    while (true) {
        val parent = context.parent
        if (i > parent && i < context.parentEnd || parent == 0 && i == 0) return
        context.skipToGroupEnd()
        // Moves the operation cursor up only when the group being closed is a node.
        if (context.isNode(context.parent)) {
            operations.up()
        }
        context.endGroup()
    }
}

/**
 * Requires a store owner and the current activity. The factory lambda is remembered per activity,
 * and the provider is rebuilt when the owner or the tracked factory changes.
 */
fun rememberActivityViewModelProvider(composer: Composer): ActivityViewModelProvider {
    val owner = LocalStoreOwners.current(composer)
        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
    val composerImpl = composer as SlotComposer
    val activity = composerImpl.consume(ActivityLocals.LOCAL_ACTIVITY) as Activity
    val activityChanged = composerImpl.changedInstance(activity)
    var factory = composerImpl.rememberedValue()
    if (activityChanged || factory === RememberSentinel.EMPTY) {
        factory = ActivityFactories(activity, 1)
        composerImpl.updateRememberedValue(factory)
    }
    val function = factory as Function0<*>
    val updated = androidx.compose.runtime.a.m(function, composer)
    val composerImpl2 = composer as SlotComposer
    val ownerChanged = composerImpl2.changed(owner)
    val anyChanged = composerImpl2.changed(updated) or ownerChanged
    var provider = composerImpl2.rememberedValue()
    if (anyChanged || provider === RememberSentinel.EMPTY) {
        // The provider gets the raw factory lambda and the owner's store.
        provider = ActivityViewModelProvider(owner.viewModelStore(), function)
        composerImpl2.updateRememberedValue(provider)
    }
    return provider as ActivityViewModelProvider
}

fun findViewHolderByNodeId(handler: AndroidViewsHandler, i: Int): AndroidViewHolder? {
    // Returns the holder of the first entry whose key's v equals i, or null when none matches.
    val entry = handler.layoutNodeToHolder.entries.firstOrNull { (key) -> key.v == i }
    return entry?.value
}

/**
 * API 35 and API 30 delegate to WindowDecorations. Older versions edit the legacy visibility flags
 * directly.
 */
fun setLightStatusBar(window: Window, darkIcons: Boolean) {
    when {
        Build.VERSION.SDK_INT >= 35 -> WindowDecorations.applyApi35(window, darkIcons)
        Build.VERSION.SDK_INT >= 30 -> WindowDecorations.applyApi30(window, darkIcons)
        else -> {
            @Suppress("DEPRECATION")
            val flags = window.decorView.systemUiVisibility
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility = if (darkIcons) flags and 0x700.inv() else flags or 0x700
        }
    }
}
