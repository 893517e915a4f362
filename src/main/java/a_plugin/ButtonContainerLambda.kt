/*
 * Builds composable content for two uses, selected by kind. Kinds 0 to 3 come from the
 * five-argument constructor and render one FsbButtonContent from text, icon, color and style. Kind
 * 4 comes from the four-argument constructor. It emits a padded full-width row holding a weighted
 * column and a trailing "›" text. The column holds a title row with the label and an optional
 * badge, followed by the subtitle text. The untyped payload and extra fields hold different types
 * per kind and are cast back in invoke.
 */
package a_plugin

import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import com.garrorio.uicomponents.android.fsb.compose.FsbButtonContent
import com.garrorio.uicomponents.android.fsb.compose.FsbButtonContentStyle

/** Content of the FSB button containers (kinds 0–3) and of the card row (kind 4). */
class ButtonContainerLambda : Function3<Any?, Any?, Any?, Any?> {
    @JvmField val kind: Int
    @JvmField val color: Long
    @JvmField val text: String?
    @JvmField val payload: Any?
    @JvmField val extra: Any?

    constructor(color: Long, text: String?, label: String?, badge: BadgeIcon?) {
        kind = 4
        this.color = color
        this.text = text
        payload = label
        extra = badge
    }

    /**
     * The caller supplies kind; any value other than 0 to 3 falls to the card-row branch, whose
     * casts then expect a String and a BadgeIcon.
     */
    constructor(text: String?, icon: ImageVector?, color: Long, style: FsbButtonContentStyle?, kind: Int) {
        this.kind = kind
        this.text = text
        payload = icon
        this.color = color
        extra = style
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when (kind) {
        0, 1, 2, 3 -> {
            val icon = payload as ImageVector?
            val style = extra as FsbButtonContentStyle?
            val composer = p2 as ComposerImplementation
            val flags = p3 as Int
            // The flags decide whether to compose or skip: flags 16 passes (0, false) to
            // shouldCompose, and flags 17 passes (1, true).
            if (composer.shouldCompose(flags and 1, (flags and 0x11) != 16)) {
                FsbButtonContent.render(text, icon, color, style, null, composer, 0)
            } else {
                composer.skipGroup()
            }
            Unit
        }
        else -> {
            val label = payload as String?
            val badge = extra as BadgeIcon?
            val composer = p2 as ComposerImplementation
            val flags = p3 as Int
            val shouldRender = composer.shouldCompose(flags and 1, (flags and 0x11) != 16)
            val applier = composer.nodeApplier
            if (shouldRender) {
                // Outer row: weighted column (title row + subtitle) followed by a trailing arrow
                val emptyModifier = EmptyModifier.instance
                val fullWidth = SizeModifiers.fillMaxWidth(emptyModifier, 1.0f)
                val padded = PaddingModifiers.padding(fullWidth, 16)
                val start = ColumnArrangements.start
                val centerVertically = Alignment.centerVertically
                val rowPolicy = RowMeasurePolicies.rowMeasurePolicy(start, centerVertically, composer, 54)
                val rowKeyHash = composer.rawKeyHash.hashCode()
                val rowLocals = composer.localMap()
                val rowModifier = androidx.compose.ui.a.c(composer, padded)
                val nodeFactory = androidx.compose.ui.node.b.b
                // A missing applier reports through invalidApplier and then throws
                // NullPointerException, before any node is started.
                if (applier == null) {
                    ComposeErrors.invalidApplier()
                    throw NullPointerException()
                }
                // When the composer is inserting, a new node is created from nodeFactory;
                // otherwise the existing node is reused. The same pattern repeats for the column
                // and the title row.
                composer.beginReusableNode()
                if (composer.insertingNodes) {
                    composer.insertNode(nodeFactory)
                } else {
                    composer.reuseNode()
                }
                // Node properties are pushed in a fixed order: measure policy, composition locals,
                // key hash, deferred apply, then modifier. The column and title row use the
                // combined key-hash call for the middle two steps.
                val setMeasurePolicy = androidx.compose.ui.node.b.f_2
                NodeUpdater.set(composer, rowPolicy, setMeasurePolicy)
                val setLocals = androidx.compose.ui.node.b.e
                NodeUpdater.set(composer, rowLocals, setLocals)
                val setKeyHash = androidx.compose.ui.node.b.g
                NodeUpdater.setKeyHash(composer, rowKeyHash, setKeyHash)
                val applyDeferred = androidx.compose.ui.node.b.h
                NodeUpdater.applyDeferred(composer, applyDeferred)
                val setModifier = androidx.compose.ui.node.b.d
                NodeUpdater.set(composer, rowModifier, setModifier)
                // The weight is the constant 1.0f, so this check always passes; the coercion below
                // likewise leaves it at 1.0f.
                if (!(1.0f > 0.0)) {
                    ArgumentChecks.fail("invalid weight; must be greater than zero")
                }
                val weight = WeightModifier(1.0f.coerceAtMost(Float.MAX_VALUE), true)
                // The column stacks its children 4 apart and aligns them to the start.
                val columnPolicy = ColumnMeasurePolicies.columnMeasurePolicy(
                    ColumnArrangements.spacedBy(4), Alignment.start, composer, 6
                )
                val columnKeyHash = composer.rawKeyHash.hashCode()
                val columnLocals = composer.localMap()
                val columnModifier = androidx.compose.ui.a.c(composer, weight)
                composer.beginReusableNode()
                if (composer.insertingNodes) {
                    composer.insertNode(nodeFactory)
                } else {
                    composer.reuseNode()
                }
                NodeUpdater.set(composer, columnPolicy, setMeasurePolicy)
                NodeUpdater.set(composer, columnLocals, setLocals)
                KeyHashUpdates.setKeyHashAndApply(columnKeyHash, composer, setKeyHash, composer, applyDeferred)
                NodeUpdater.set(composer, columnModifier, setModifier)
                // The title row spaces the label and badge 8 apart and centres them vertically.
                val titleRowPolicy = RowMeasurePolicies.rowMeasurePolicy(
                    ColumnArrangements.spacedBy(8), centerVertically, composer, 54
                )
                val titleRowKeyHash = composer.rawKeyHash.hashCode()
                val titleRowLocals = composer.localMap()
                val titleRowModifier = androidx.compose.ui.a.c(composer, emptyModifier)
                composer.beginReusableNode()
                if (composer.insertingNodes) {
                    composer.insertNode(nodeFactory)
                } else {
                    composer.reuseNode()
                }
                NodeUpdater.set(composer, titleRowPolicy, setMeasurePolicy)
                NodeUpdater.set(composer, titleRowLocals, setLocals)
                KeyHashUpdates.setKeyHashAndApply(titleRowKeyHash, composer, setKeyHash, composer, applyDeferred)
                NodeUpdater.set(composer, titleRowModifier, setModifier)
                val typographyLocal = TypographyLocals.localTypography
                val headingStyle = (composer.readLocal(typographyLocal) as TypographyStyles).headingStyle
                val color = this.color
                // The label is drawn in the heading style from the current typography local,
                // tinted with the stored color.
                TextComposables.text(
                    label, null, color,
                    0L, null, 0L, null, null, 0L, 0, false, 0,
                    0, null, headingStyle, composer, 0, 0, 131066
                )
                if (badge != null) {
                    // The two branches open replace groups with different keys, so adding or
                    // removing a badge swaps the group instead of reusing it.
                    composer.beginReplaceGroup(1928879869)
                    // The badge background is the same color at 0.15 alpha, behind a shape with
                    // corner radius 6.
                    val badgeBackground = Color.withAlpha(0.15f, color)
                    androidx.compose.material3.c2.a(
                        null, CornerShapes.rounded(6),
                        badgeBackground, 0L, 0.0f, 0.0f, null,
                        ComponentDefaults.rememberLambda(
                            -2126314059,
                            BadgeContentLambda(badge, color, 1), composer
                        ), composer, 12582912, 121
                    )
                } else {
                    composer.beginReplaceGroup(1914897443)
                }
                // Close order mirrors the nesting: first the badge replace group, then the title
                // row node.
                composer.closeGroup(false)
                composer.closeGroup(true)
                val detailStyle = (composer.readLocal(typographyLocal) as TypographyStyles).detailStyle
                // The subtitle sits under the title row inside the column, drawn in the detail
                // style.
                TextComposables.text(
                    text, null, color, 0L, null, 0L, null, null, 0L, 0, false, 0,
                    0, null, detailStyle, composer, 0, 0, 131066
                )
                // Closing here ends the weighted column, so the arrow text below becomes the outer
                // row's last child.
                composer.closeGroup(true)
                TextComposables.text(
                    "›", null, color, 0L, null, 0L, null, null, 0L, 0, false, 0,
                    0, null, (composer.readLocal(typographyLocal) as TypographyStyles).accentStyle, composer,
                    6, 0, 131066
                )
                // Closes the outer row node opened at the start of this branch.
                composer.closeGroup(true)
            } else {
                composer.skipGroup()
            }
            Unit
        }
    }
}
