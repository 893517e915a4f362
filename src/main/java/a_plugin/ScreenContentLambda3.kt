/*
 * Holds the captured arguments of one of two composable bodies and runs the matching one when
 * invoked with a scope, a composer and change flags. Mode 0 lays out a filtered list of device and
 * accessory rows, each with a computed selectable state and color. Mode 1 lays out a health check
 * card with optional body text and an action section. Both paths first fold the scope's change
 * state into the flags, then either run the body or skip the group.
 */
package a_plugin

import androidx.compose.runtime.Composer
import com.evromex.android.profile.presentation.remoteaccesssettings.HealthCheckItem
import com.garrorio.evromex.R
import kotlin.jvm.functions.Function3

class ScreenContentLambda3 : Function3<Any, Composer, Int, Unit> {
    /**
     * 0 selects the device row layout; any other value selects the health check card.
     */
    val mode: Int
    /**
     * A list of rows in mode 0 and a HealthCheckItem.Item otherwise; invoke casts it back
     * according to mode.
     */
    val items: Any
    val enabled: Boolean
    /**
     * The claimed device id in mode 0, or the onLoadEvromex callback in mode 1.
     */
    val extra: Any?
    val onAction: (() -> Unit)?
    val onSelect: Any

    /**
     * Mode 1 is the health check card. onSelect holds spannableTextParts and extra holds
     * onLoadEvromex, and the else branch casts both back to functions.
     */
    constructor(
        item: HealthCheckItem.Item,
        isGdprAccepted: Boolean,
        onActionClicked: () -> Unit,
        spannableTextParts: () -> Unit,
        onLoadEvromex: () -> Unit
    ) {
        this.mode = 1
        this.items = item
        this.enabled = isGdprAccepted
        this.onAction = onActionClicked
        this.onSelect = spannableTextParts
        this.extra = onLoadEvromex
    }

    /**
     * Mode 0 constructor: claimedDevice goes into extra and the accessory selection list into
     * onSelect.
     */
    constructor(
        evromexRows: List<*>,
        isGdprAccepted: Boolean,
        claimedDevice: String?,
        onRowClicked: (() -> Unit)?,
        userSelectedAccessories: List<*>
    ) {
        this.mode = 0
        this.items = evromexRows
        this.enabled = isGdprAccepted
        this.extra = claimedDevice
        this.onAction = onRowClicked
        this.onSelect = userSelectedAccessories
    }

    override fun invoke(p1: Any, p2: Composer, p3: Int): Unit = when (mode) {
        0 -> {
            val items = this.items as List<*>
            val isGdprAccepted = this.enabled
            val claimedDevice = this.extra as String?
            val onRowClicked = this.onAction
            val userSelectedAccessories = this.onSelect as List<*>
            val cardScope = p1 as FlowRowItemScope
            val composer = p2 as DefaultComposer
            var flags = p3
            // When bits 2 and 4 are both clear, the scope's change state is not yet known, so it
            // is taken from composer.changed: 4 if changed, 2 if not. For example, p3 = 0 with an
            // unchanged scope gives flags = 2.
            if (flags and 6 == 0) {
                flags = flags or if (composer.changed(cardScope)) 4 else 2
            }
            // The second argument is false only when flags masked by 0x13 equals 18, as with p3 =
            // 16 and an unchanged scope; when shouldExecute returns false the whole body is
            // skipped.
            if (composer.shouldExecute(flags and 1, flags and 0x13 != 18)) {
                val rows = DeviceListHelper.buildRows(items)
                val rowsEnter = androidx.compose.animation.k.e(AnimationSpecs.tween(0, 0, null, 7), 2)
                val rowsExit = androidx.compose.animation.k.f(AnimationSpecs.tween(0, 0, null, 7), 2)
                val rowsContent = TextComposables.composableLambda(
                    -962150661,
                    DeviceRowsContent(4, rows, onRowClicked),
                    composer
                )
                val contentFlags = flags and 0xe or 0x186c00
                androidx.compose.animation.h.d(
                    cardScope, isGdprAccepted, null, rowsEnter, rowsExit, null, rowsContent, composer,
                    contentFlags, 18
                )
                // Keeps a THERMOMIX only without GDPR acceptance, every TM_FRIEND, and a
                // GARRORIO_ACCESSORY when GDPR is accepted or its id is "218594". With acceptance
                // and a claimed device, the claimed id is then removed. For example, without
                // acceptance THERMOMIX and TM_FRIEND items stay, and only accessory "218594"
                // stays.
                val displayedItems = items.filter { (it as DeviceOrAccessory).let { item -> item.type == DeviceType.THERMOMIX && !isGdprAccepted || item.type == DeviceType.TM_FRIEND || item.type == DeviceType.GARRORIO_ACCESSORY && (isGdprAccepted || item.id == "218594") } }
                    .let { list ->
                        if (claimedDevice != null && isGdprAccepted) list.filter { (it as DeviceOrAccessory).id != claimedDevice }
                        else list
                    }
                displayedItems.forEach { rawItem ->
                    val item = rawItem as DeviceOrAccessory
                    // Computed for each displayed item from the full list and the user's selected
                    // accessories.
                    val isAccessoryChecked = DeviceListHelper.filterAccessories(items, item, userSelectedAccessories)
                    // Selectable when GDPR is not accepted, when the accessory is checked, or when
                    // the item is neither owned nor optional. For example, accepted, owned and
                    // unchecked gives not selectable with YELLOW.
                    val rowState = RowState(
                        !item.isOwned && isGdprAccepted && !item.isOptional || !isGdprAccepted || isAccessoryChecked,
                        when {
                            // No acceptance takes precedence over a checked accessory, so an
                            // unaccepted checked item is GREY.
                            !isGdprAccepted -> RowColor.GREY
                            isAccessoryChecked -> RowColor.BLUE
                            else -> RowColor.YELLOW
                        }
                    )
                    val enter = androidx.compose.animation.k.e(AnimationSpecs.tween(0, 0, null, 7), 2)
                    val exit = androidx.compose.animation.k.f(AnimationSpecs.tween(0, 0, null, 7), 2)
                    val rowContent = TextComposables.composableLambda(
                        -1727761567,
                        ComposeLambdaDispatcher(item, rowState, onRowClicked, isGdprAccepted),
                        composer
                    )
                    androidx.compose.animation.h.d(
                        cardScope, rowState.isSelectable, null, enter, exit, null, rowContent, composer,
                        contentFlags, 18
                    )
                }
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }

        else -> {
            val item = this.items as HealthCheckItem.Item
            val onActionClicked = this.onAction
            val spannableTextParts = this.onSelect as () -> Unit
            val onLoadEvromex = this.extra as () -> Unit
            val cardScope = p1 as CardScope
            val composer = p2 as DefaultComposer
            var flags = p3
            if (flags and 6 == 0) {
                flags = flags or if (composer.changed(cardScope)) 4 else 2
            }
            if (composer.shouldExecute(flags and 1, flags and 0x13 != 18)) {
                val bodyRes = item.bodyRes
                // The body text shows only when GDPR is accepted and the item has a body resource;
                // each branch opens its own replace group.
                if (enabled && bodyRes != null) {
                    composer.startReplaceGroup(-1368956477)
                    val emptyModifier = EmptyModifier.INSTANCE
                    Spacers.verticalSpace(R.dimen.spacing_0_5s, composer, emptyModifier, composer)
                    val modifier = SizeModifiers.fillMaxWidth(emptyModifier, 1.0f)
                    val bodyTextStyle = ContextProvider.typography(composer)
                        .bodyStyle
                    val link = ThemeAccessor.colors(composer)
                        .palette
                        .link
                    TextComposables.text(
                        modifier,
                        StringResources.stringResource(composer, bodyRes),
                        null,
                        bodyTextStyle,
                        link,
                        0,
                        0,
                        null,
                        0L,
                        null,
                        0,
                        false,
                        null,
                        false,
                        composer,
                        6,
                        0,
                        131044
                    )
                } else {
                    composer.startReplaceGroup(-1385124651)
                }
                // Closes whichever replace group either branch opened, keeping group starts and
                // ends balanced.
                composer.endReplaceGroup(false)
                val isActionable = item.isActionable
                // Bundles the item and all three callbacks for the action section, which is then
                // passed along with item.isActionable.
                val composable = HealthCheckActionContent(
                    18,
                    item,
                    onActionClicked,
                    spannableTextParts,
                    onLoadEvromex
                )
                androidx.compose.animation.h.b(
                    cardScope,
                    isActionable,
                    null,
                    null,
                    null,
                    null,
                    TextComposables.composableLambda(
                        1055790821,
                        composable,
                        composer
                    ),
                    composer,
                    flags and 0xe or 0x180000,
                    30
                )
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
    }
}
