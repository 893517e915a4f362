/*
 * Gathers unrelated static helpers in one companion object: clock reading, route and saved-state
 * decoding, cause unwrapping for cancellations, conversion of plain and proto values into TagValue
 * trees, several Compose UI functions, URI parsing and relative resolution, query merging,
 * text-offset mapping, Bluetooth characteristic lookup and track MIME selection. Most helpers
 * stand alone; the links are resolveUri building on parseUriIndices and removeDotSegments,
 * parseResolvedUri wrapping resolveUri, appendQueryParams using parseQueryParams, and
 * disposeViewTree reading holders made by poolingListenerHolder. The composable functions share
 * one shape: open a restart group, fold parameter changes into dirty bits, emit or skip, then
 * close the group and store a restart lambda. State kept between calls sits in the mutable
 * defaultInstance field, in view tags and in values remembered by the composer.
 */
package a_plugin

import android.bluetooth.BluetoothGattCharacteristic
import android.content.Context
import android.content.ContextWrapper
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.work.`ConfigurationKt$createDefaultTracer$tracer$1`
import com.garrorio.evromex.R
import java.io.IOException
import java.util.Objects
import java.util.concurrent.CancellationException
import kotlin.reflect.KClass
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.serializer

/**
 * The clock mode is fixed at construction and read on every elapsedTime call, so one instance
 * always uses the same clock.
 */
public class CommonUtils(@JvmField val clockMode: Int) {
    // Nanoseconds; mode 0 reads the nanosecond clock, any other mode the millisecond clock.
    public fun elapsedTime(): Long = when (clockMode) {
        // The millisecond branch scales by 1,000,000, so 5 ms becomes 5,000,000 ns; values from
        // that clock only change in whole-millisecond steps.
        0 -> SystemClock.elapsedRealtimeNanos()
        else -> SystemClock.elapsedRealtime() * 1000000L
    }

    companion object {
        /**
         * Mutable and shared by all callers; it stays null until some caller assigns it, and
         * nothing in this class reads or writes it.
         */
        @JvmField
        var defaultInstance: DefaultComponent? = null

        /**
         * Decodes a route object of class route from the entry's argument bundle, using the
         * destination's declared argument types to interpret each bundle value by name.
         */
        @JvmStatic
        @OptIn(InternalSerializationApi::class)
        fun <T : Any> decodeRouteArgs(
            entry: NavigationEntry,
            route: KClass<T>,
        ): T {
            // When the entry holds no arguments, a fresh bundle from ThemeUtils.createBundle is
            // used, so the decoder always receives a bundle and never null.
            val args = entry.argumentsHolder.readArguments() ?: ThemeUtils.createBundle()
            val typeMap = entry.destination.argumentTypes()
            // Keeps only the type of each declared argument; the map keys stay the argument names,
            // which the decoder matches against bundle keys.
            val typeSerialMap = typeMap.mapValues {
                (_, value) ->
                value.type
            }
            // route.serializer() is the kotlinx.serialization lookup for the class, which throws
            // when the class has no serializer.
            return RouteDecoder(args, typeSerialMap)
                .decodeRoute(route.serializer())
        }

        /**
         * Walks down a chain of nested CancellationExceptions and returns the first IOException or
         * ConnectionException found as a direct cause. CancellationException(cause =
         * CancellationException(cause = IOException)) yields the IOException;
         * CancellationException(cause = IllegalStateException) moves to the IllegalStateException,
         * leaves the loop and returns the original e.
         */
        @JvmStatic
        fun unwrapCancellation(e: Exception): Throwable {
            var it: Throwable = e
            while (it is CancellationException) {
                val cause = it.cause
                // A missing cause ends the chain, and a cause equal to itself would otherwise loop
                // forever.
                if (cause == null || it == cause) {
                    // Can't unwrap further
                    break
                }

                // Only the cause is type-checked; if e itself is an IOException, the loop never
                // runs and e is returned unchanged.
                if (cause is IOException || cause is ConnectionException) {
                    return cause
                }

                // The loop continues only while the new current throwable is still a
                // CancellationException.
                it = cause
            }

            // If we didn't find the underlying cause, return the original exception
            return e
        }

        /**
         * Resolves the [ScreenModel] of [kc] from [ysd1], using [nw] when given and else the
         * owner's default factory.
         */
        @JvmStatic
        fun resolveDecoder(
            kc: KClass<*>,
            ysd1: ModelStoreOwner,
            nw: ModelProviderFactory?,
            jo: ModelExtras,
            composer: Composer,
        ): ScreenModel {
            // Factory precedence: an explicit nw wins, then the owner's own default factory when
            // it implements DefaultFactoryOwner, and otherwise a provider built by
            // createWithDefaults.
            val binaryDecoder = if (nw != null) {
                ModelProvider.create(ysd1.modelStore(), nw, jo)
            } else if (ysd1 is DefaultFactoryOwner) {
                ModelProvider.create(ysd1.modelStore(), ysd1.defaultFactory(), jo)
            } else {
                ModelProvider.Companion.createWithDefaults(ModelProvider.Companion, ysd1, null, 6)
            }
            return binaryDecoder.getModel(kc)
        }

        /**
         * Converts a plain value (null, string, number, boolean, map or list) into a [TagValue].
         *
         * @param property property value to be converted.
         * @return the [TagValue] representation of [property].
         */
        @JvmStatic
        fun toJsonElement(property: Any?): TagValue = when (property) {
            // Int and Long are widened to Double, so a Long beyond 2^53 is rounded to the nearest
            // double; any type not listed, such as Float, Short or Set, throws
            // IllegalArgumentException.
            null -> TagValue.NULL_VALUE
            is String -> StringValue(property)
            is Double -> NumberValue(property)
            is Long -> NumberValue(property.toDouble())
            is Int -> NumberValue(property.toDouble())
            is Boolean -> BooleanValue(property)
            is Map<*, *> -> {
                // Non-string keys are stored under their toString form, so key 1 becomes "1"; null
                // keys are skipped.
                ObjectValue().apply {
                    @Suppress("UNCHECKED_CAST")
                    val map = property as Map<Any?, Any?>
                    for (key in map.keys) {
                        // The value is converted before the key is checked, so an unsupported
                        // value under a null key still throws even though the entry is then
                        // dropped.
                        val value = toJsonElement(map[key])
                        if (key != null) {
                            this.put(key as? String ?: key.toString(), value)
                        }
                    }
                }
            }
            is List<*> -> ArrayValue().apply {
                // Each element is written at the array's current length, which appends it and
                // keeps list order; null items become NULL_VALUE.
                for (item in property) {
                    val element = toJsonElement(item)
                    set(this.length(), element)
                }
            }
            else -> throw IllegalArgumentException("Invalid value type")
        }

        /**
         * @param value [ProtoValue].
         * @return [TagValue] equivalent.
         */
        @JvmStatic
        fun fromProtoValue(value: ProtoValue?): TagValue {
            // A null proto gives UNDEFINED_VALUE, which differs from the NULL_VALUE used for null
            // plain values in toJsonElement.
            value ?: return TagValue.UNDEFINED_VALUE
            // The type number is shifted down by one: 2 gives a string, 3 a number, 4 a boolean
            // and 5 a function call, while 1 or any other value throws. A missing string payload
            // becomes EMPTY_VALUE, while missing number or boolean payloads still produce a
            // wrapper holding null.
            return when (value.typeNumber() - 1) {
                1 -> if (value.hasString()) StringValue(value.stringValue()) else TagValue.EMPTY_VALUE
                2 -> if (value.hasNumber()) NumberValue(value.numberValue()) else NumberValue(null)
                3 -> if (value.hasBoolean()) BooleanValue(value.booleanValue()) else BooleanValue(null)
                4 -> {
                    val elements = ArrayList<TagValue>()
                    // Arguments are converted recursively in their original order, so nested
                    // function calls become nested FunctionCallValues.
                    for (element in value.argumentList()) {
                        elements.add(fromProtoValue(element))
                    }
                    val name = value.functionName()
                    FunctionCallValue(name, elements)
                }
                else -> throw IllegalArgumentException("Unknown type found. Cannot convert entity")
            }
        }

        /**
         * Shows the cooking time as caption text in the secondary content colour, tagged
         * "cookingTime", and shows nothing when minutes is null.
         */
        @JvmStatic
        fun CookingTimeLabel(minutes: Int?, composer: Composer, changed: Int) {
            val composerImpl = composer as ComposerImplementation
            composerImpl.startRestartGroup(-19270170)
            // The parameter's bits are 4 when minutes differs from the last composition and 2 when
            // it is equal, ORed with the caller's changed flags. shouldExecute receives the low
            // bit and whether the two low bits differ from 2, so an unchanged value can take the
            // skip branch.
            val dirty = (if (composerImpl.changed(minutes)) 4 else 2) or changed
            if (composerImpl.shouldExecute(dirty and 1, (dirty and 3) != 2)) {
                // Both branches open a replace group with different keys, so switching between
                // null and non-null replaces the group's contents instead of reusing them.
                if (minutes == null) {
                    composerImpl.startReplaceGroup(1448045443)
                    composerImpl.endGroup(false)
                } else {
                    composerImpl.startReplaceGroup(1448045444)
                    // The hour and minute format strings come from string resources, so the label
                    // follows the current locale.
                    val text = DurationFormat.formatHoursMinutes(
                        minutes,
                        UiUtils.stringResource(composerImpl, R.string.tmde_mobile_formatHour),
                        UiUtils.stringResource(composerImpl, R.string.tmde_mobile_formatMinute),
                    )
                    val textStyle = TypographyUtils.typography(composerImpl).captionStyle
                    val color = ThemeUtils.colors(composerImpl).content.secondary
                    ComposeElements.text(
                        TestTags.tagged(ModifierRoot.INSTANCE, "cookingTime"), text, null, textStyle, color,
                        0, 0, null, 0L, null, 0, false, null, false, composerImpl, 6, 0, 131044
                    )
                    composerImpl.endGroup(false)
                }
            } else {
                composerImpl.skipToGroupEnd()
            }
            // endRestartGroup gives a scope only when this call can be recomposed on its own; the
            // stored lambda re-runs it with the same minutes and changed values.
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = ValueRestartLambda(minutes, changed, 24)
            }
        }

        /**
         * With a rating that has a non-zero count, emits a row holding the average, a box with a
         * star icon and the formatted count; otherwise emits a single "no ratings" text.
         */
        @JvmStatic
        fun RecipeRatingBar(rating: RecipeRating?, composer: Composer, changed: Int) {
            val composerImpl = composer as ComposerImplementation
            composerImpl.startRestartGroup(-2065593101)
            val applier = composerImpl.applier
            // changedInstance compares the rating by instance, so an equal but new RecipeRating
            // object still counts as changed.
            val dirty = changed or (if (composerImpl.changedInstance(rating)) 4 else 2)
            if (composerImpl.shouldExecute(dirty and 1, (dirty and 3) != 2)) {
                val modifierRoot = ModifierRoot.INSTANCE
                // A count of zero is handled like a missing rating and falls through to the
                // "noRating" text.
                if (rating != null && rating.count != 0) {
                    val count = rating.count
                    composerImpl.startReplaceGroup(-2087175387)
                    val verticalAlignment = Alignment.centerVertically
                    val rowPolicy = RowPolicies.rowMeasurePolicy(Arrangement.start, verticalAlignment, composerImpl, 48)
                    val hashCode = composerImpl.compoundKeyHash.hashCode()
                    val localMap = composerImpl.currentLocalMap()
                    val modifier = androidx.compose.ui.a.c(composerImpl, modifierRoot)
                    val constructor = androidx.compose.ui.node.b.b
                    // Nodes can only be emitted with an applier present; without one, the helper
                    // reports the error and a NullPointerException ends the call.
                    if (applier == null) {
                        ComposerHelpers.invalidApplier()
                        throw NullPointerException()
                    }
                    // On the first composition a new node is created from the constructor; on
                    // later ones the existing node is reused, and the setters that follow then
                    // update it.
                    composerImpl.startNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(constructor)
                    } else {
                        composerImpl.useNode()
                    }
                    val setMeasurePolicy = androidx.compose.ui.node.b.f_2
                    // The row node receives its measure policy, composition locals, compound key
                    // hash, node update and modifier in this order, all after the node is current.
                    NodeUpdater.set(composerImpl, rowPolicy, setMeasurePolicy)
                    val setLocalMap = androidx.compose.ui.node.b.e
                    NodeUpdater.set(composerImpl, localMap, setLocalMap)
                    val setHash = androidx.compose.ui.node.b.g
                    NodeUpdater.setCompositeKeyHash(composerImpl, hashCode, setHash)
                    val nodeUpdate = androidx.compose.ui.node.b.h
                    NodeUpdater.applyNodeUpdate(composerImpl, nodeUpdate)
                    val setModifier = androidx.compose.ui.node.b.d
                    NodeUpdater.set(composerImpl, modifier, setModifier)
                    // The average is shown through its toString form, with no rounding or
                    // formatting applied here.
                    val ratingText = rating.average.toString()
                    val textStyle = TypographyUtils.typography(composerImpl).captionStyle
                    val ratingColor = ThemeUtils.colors(composerImpl).content.primary
                    ComposeElements.text(
                        TestTags.tagged(modifierRoot, "recipeRating"), ratingText, null, textStyle, ratingColor,
                        0, 0, null, 0L, null, 0, false, null, false, composerImpl, 6, 0, 131044
                    )
                    // The icon box reuses the row's constructor and setter references; it fills
                    // the width and gets padding derived from paddedModifier.
                    val widthModifier = SizeModifiers.fillWidth(modifierRoot)
                    val paddedModifier = MiscUtils.padding(widthModifier, 0.0f, 0.0f, 0.0f, 2.0f, 7)
                    val boxPolicy = androidx.compose.foundation.layout.b.d(Alignment.topStart, false)
                    val boxHashCode = composerImpl.compoundKeyHash.hashCode()
                    val boxLocalMap = composerImpl.currentLocalMap()
                    val boxModifier = androidx.compose.ui.a.c(composerImpl, paddedModifier)
                    composerImpl.startNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(constructor)
                    } else {
                        composerImpl.useNode()
                    }
                    NodeUpdater.set(composerImpl, boxPolicy, setMeasurePolicy)
                    NodeUpdater.set(composerImpl, boxLocalMap, setLocalMap)
                    // updateHash handles both the compound key hash and the node update for the
                    // box in one call, where the row used two separate calls.
                    NodeHashUpdater.updateHash(boxHashCode, composerImpl, setHash, composerImpl, nodeUpdate)
                    NodeUpdater.set(composerImpl, boxModifier, setModifier)
                    val iconModifier = TestTags.tagged(
                        SizeModifiers.size(modifierRoot, DimensionUtils.dimensionResource(composerImpl, R.dimen.size_20x20)),
                        "ratingIcon"
                    )
                    IconElements.icon(
                        PainterUtils.painterResource(R.drawable.ic_star_filled, composerImpl, 0), null, iconModifier,
                        ThemeUtils.colors(composerImpl).content.primary, composerImpl, 56, 0
                    )
                    // Closes the box node; the later endGroup(true) closes the row node and the
                    // final endGroup(false) closes the replace group, matching the order in which
                    // they were opened.
                    composerImpl.endGroup(true)
                    ComposeElements.text(
                        TestTags.tagged(
                            MiscUtils.padding(
                                modifierRoot,
                                DimensionUtils.dimensionResource(composerImpl, R.dimen.spacing_0_25s),
                                0.0f, 0.0f, 0.0f, 14
                            ),
                            "ratingAmount"
                        ),
                        CountFormat.formatCount(count), null, TypographyUtils.typography(composerImpl).captionStyle,
                        ThemeUtils.colors(composerImpl).content.secondary, 0, 0, null, 0L, null, 0, false, null, false,
                        composerImpl, 0, 0, 131044
                    )
                    composerImpl.endGroup(true)
                    composerImpl.endGroup(false)
                } else {
                    composerImpl.startReplaceGroup(-2087496144)
                    ComposeElements.text(
                        TestTags.tagged(modifierRoot, "noRating"),
                        UiUtils.stringResource(composerImpl, R.string.tmde_recipe_rating_score_noratings), null,
                        TypographyUtils.typography(composerImpl).captionStyle,
                        ThemeUtils.colors(composerImpl).content.secondary, 0, 0, null, 0L, null, 0, false, null, false,
                        composerImpl, 6, 0, 131044
                    )
                    composerImpl.endGroup(false)
                }
            } else {
                composerImpl.skipToGroupEnd()
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = RatingRestartLambda(rating, changed, 0)
            }
        }

        // Looks up the reporter owner in the composition, then up the view tree, then along the context chain.
        @JvmStatic
        fun ReportFullyDrawn(block: Function0<*>, composer: Composer, changed: Int) {
            val composerImpl = composer as ComposerImplementation
            composerImpl.startRestartGroup(-2047119994)
            val dirty = (if (composerImpl.changedInstance(block)) 4 else 2) or changed
            if (composerImpl.shouldExecute(dirty and 1, (dirty and 3) != 2)) {
                // The reporter owner is looked up first in the composition local; the view tree
                // and the context chain are consulted only if this gives null.
                var owner = composerImpl.consume(DrawnReporterLocals.LOCAL_OWNER) as DrawnReporterOwner?
                var context: Context? = null
                if (owner == null) {
                    composerImpl.startReplaceGroup(-571362883)
                    // Each view's tag under R.id.report_drawn is checked; when the parent is not a
                    // View, the walk ends with a null view and the owner stays null.
                    var view: View? = composerImpl.consume(androidx.compose.ui.platform.l.f) as View
                    while (true) {
                        if (view != null) {
                            owner = view.getTag(R.id.report_drawn) as? DrawnReporterOwner
                            if (owner == null) {
                                val parent = UiUtils.parentOf(view)
                                view = parent as? View
                                continue
                            }
                        } else {
                            owner = null
                        }
                        // Every exit from the loop closes the replace group opened before it, so
                        // groups stay balanced whichever way the walk ends.
                        composerImpl.endGroup(false)
                        break
                    }
                } else {
                    composerImpl.startReplaceGroup(-571365177)
                    composerImpl.endGroup(false)
                }
                if (owner == null) {
                    composerImpl.startReplaceGroup(-571361040)
                    // Only ContextWrapper instances are tested; the walk stops at the first one
                    // that is an owner, and a context that is not a wrapper ends it with no owner.
                    var current = composerImpl.consume(androidx.compose.ui.platform.l.b) as Context?
                    while (current is ContextWrapper) {
                        if (current is DrawnReporterOwner) {
                            context = current
                            break
                        }
                        current = current.baseContext
                    }
                    owner = context as DrawnReporterOwner?
                    composerImpl.endGroup(false)
                } else {
                    composerImpl.startReplaceGroup(-571365101)
                    composerImpl.endGroup(false)
                }

                // With no owner found anywhere, reportState is null.
                val reportState: DrawnReporter? =
                    if (owner == null) null else (owner as ComponentActivity).K.value as DrawnReporter?
                if (reportState == null) {
                    val scope = composerImpl.endRestartGroup()
                    if (scope != null) {
                        scope.updateBlock = FunctionRestartLambda(block, changed, 18)
                    }
                    return
                }

                // The remembered effect is rebuilt when the reporter instance changed or when
                // block's dirty bits read 4 (changed); otherwise the stored ReportDrawnEffect is
                // reused.
                val invalid = composerImpl.changedInstance(reportState) or ((dirty and 0xe) == 4)
                var effect = composerImpl.rememberedValue()
                // EMPTY means nothing has been remembered at this slot yet, which happens on the
                // first composition.
                if (invalid || effect === ComposerMarkers.EMPTY) {
                    effect = ReportDrawnEffect(24, reportState, block)
                    composerImpl.updateRememberedValue(effect)
                }
                // The disposable effect is keyed on both the reporter and block, so a change to
                // either disposes the old effect and starts the new one.
                EffectUtils.disposableEffect(reportState, block, effect as Function1<*, *>, composerImpl)
            } else {
                composerImpl.skipToGroupEnd()
            }
            val scope = composerImpl.endRestartGroup()
            if (scope == null) {
                return
            }
            scope.updateBlock = FunctionRestartLambda(block, changed, 19)
        }

        /**
         * Emits one layout node with EmptyLayoutPolicy and the materialized modifier, with no
         * children and no restart group of its own.
         */
        @JvmStatic
        fun LayoutContainer(
            composer: Composer,
            modifier: Modifier,
        ) {
            // The compound key hash is read before startNode, so it reflects the position of the
            // caller's group.
            val hashCode = ComposerHelpers.currentCompoundKeyHash(composer).hashCode()
            val materialized = androidx.compose.ui.a.c(composer, modifier)
            val composerImpl = composer as ComposerImplementation
            val localMap = composerImpl.currentLocalMap()
            val constructor = androidx.compose.ui.node.b.b
            if (composerImpl.applier == null) {
                ComposerHelpers.invalidApplier()
                throw NullPointerException()
            }
            composerImpl.startNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor)
            } else {
                composerImpl.useNode()
            }
            val setMeasurePolicy = androidx.compose.ui.node.b.f_2
            // Unlike the rating row, the compound key hash is set last here, after the modifier.
            NodeUpdater.set(composer, EmptyLayoutPolicy.INSTANCE, setMeasurePolicy)
            NodeUpdater.set(composer, localMap, androidx.compose.ui.node.b.e)
            NodeUpdater.applyNodeUpdate(composer, androidx.compose.ui.node.b.h)
            NodeUpdater.set(composer, materialized, androidx.compose.ui.node.b.d)
            NodeUpdater.setCompositeKeyHash(composer, hashCode, androidx.compose.ui.node.b.g)
            // endGroup(true) closes the node opened by startNode.
            composerImpl.endGroup(true)
        }

        /**
         * Wraps tags in a section placed at SectionPlacement.TABLET_RIGHT, titled with the "find
         * similar dishes" string, whose content is built by TagsSectionContent.
         */
        @JvmStatic
        fun TagsSection(
            tags: List<String>,
            rating: String?,
            itemSpacing: Float,
            tagPadding: Float,
            navigateTo: (String) -> Unit,
            composer: Composer,
            changed: Int,
        ) {
            val composerImpl = composer as ComposerImplementation
            composerImpl.startRestartGroup(-1283337760)
            var dirty: Int
            // Each parameter owns its own bit field in changed and dirty: tags 0x6, rating 0x30,
            // itemSpacing 0x180, tagPadding 0xc00 and navigateTo 0x6000. A field the caller left
            // at zero is filled with the higher value when the argument changed and the lower one
            // when it did not; rating is always marked with 0x10 and is never compared.
            if ((changed and 6) == 0) {
                dirty = (if (composerImpl.changedInstance(tags)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or 0x10
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composerImpl.changedFloat(itemSpacing)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composerImpl.changedFloat(tagPadding)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composerImpl.changedInstance(navigateTo)) 16384 else 8192)
            }
            val title: String?
            if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x2493) != 9362)) {
                // The defaults block decides the title: when the caller's bit 1 is set and the
                // defaults are still valid, the passed rating is kept; otherwise the title always
                // comes from the string resource and rating is ignored.
                composerImpl.startDefaults()
                val sectionDirty: Int
                if ((changed and 1) != 0 && !composerImpl.defaultsInvalid()) {
                    composerImpl.skipToGroupEnd()
                    // The rating bits 0x70 are cleared before dirty is passed on, so they do not
                    // reach the section call.
                    sectionDirty = dirty and 0x70.inv()
                    title = rating
                } else {
                    title = UiUtils.stringResource(composerImpl, R.string.tmde_recipe_label_findsimilardishes)
                    sectionDirty = dirty and 0x70.inv()
                }
                composerImpl.endDefaults()
                // The itemSpacing (0x380) and tagPadding (0x1c00) bits from sectionDirty are
                // forwarded to the section together with constant flags.
                SectionLayouts.section(
                    SectionPlacement.TABLET_RIGHT, null, itemSpacing, tagPadding, true, "tagsSection",
                    ComposeElements.composableLambda(
                        -1386571701,
                        TagsSectionContent(title, tags, navigateTo, 26),
                        composerImpl
                    ),
                    composerImpl, (sectionDirty and 0x380) or 0x1b6006 or (sectionDirty and 0x1c00), 2
                )
            } else {
                composerImpl.skipToGroupEnd()
                // On the skip path the title stays the passed rating, so the restart lambda hands
                // back the same value.
                title = rating
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                // The computed title is passed back in the rating slot, so a later restart of this
                // function receives it as its rating argument.
                scope.updateBlock = TagsRestartLambda(tags, title, itemSpacing, tagPadding, navigateTo, changed)
            }
        }

        /**
         * Shows the "for you" separator text in the divider colour when both arguments are
         * non-null; paddingEnd is only tested for null.
         */
        @JvmStatic
        fun ForYouDivider(
            forYouTitle: RecipeRating?,
            paddingEnd: Int?,
            composer: Composer,
            changed: Int,
        ) {
            val composerImpl = composer as ComposerImplementation
            composerImpl.startRestartGroup(-1567037757)
            // forYouTitle uses bits 4 or 2 and paddingEnd bits 32 or 16; with changed = 0 and both
            // unchanged, dirty is 18 and (dirty and 0x13) equals 18, so skipping is allowed.
            val dirty = (if (composerImpl.changedInstance(forYouTitle)) 4 else 2) or changed or
                (if (composerImpl.changed(paddingEnd)) 32 else 16)
            if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
                if (forYouTitle != null && paddingEnd != null) {
                    composerImpl.startReplaceGroup(-1622129854)
                    val separator = UiUtils.stringResource(composerImpl, R.string.tmde_mobile_for_you_separator)
                    val textStyle = TypographyUtils.typography(composerImpl).captionStyle
                    val color = ThemeUtils.colors(composerImpl).accent.divider
                    ComposeElements.text(
                        TestTags.tagged(ModifierRoot.INSTANCE, "textDivider"), separator, null, textStyle, color,
                        0, 0, null, 0L, null, 0, false, null, false, composerImpl, 6, 0, 131044
                    )
                } else {
                    composerImpl.startReplaceGroup(-1625703937)
                }
                // One endGroup closes whichever of the two replace groups was opened above.
                composerImpl.endGroup(false)
            } else {
                composerImpl.skipToGroupEnd()
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = DividerRestartLambda(forYouTitle, paddingEnd, changed, 9)
            }
        }

        /**
         * Merges the query parameters in query into the URI string; new values replace existing
         * ones under the same key, and keys with empty values are dropped. "/p?a=1&b=2" with
         * "b=3&c=" gives "/p?a=1&b=3". Existing keys keep their position, new keys follow, and the
         * fragment is kept by buildUpon.
         */
        @JvmStatic
        fun String.appendQueryParams(query: String): String {
            val uri = Uri.parse(this)
            val existingParams = uri.query?.parseQueryParams() ?: mapOf()
            val newParams = query.parseQueryParams()
            // Map plus keeps the left map's key order and takes the right map's value for
            // duplicate keys.
            val mergedParams = existingParams + newParams
            val uriBuilder = uri.buildUpon().clearQuery()
            mergedParams.forEach { (key, value) ->
                if (!value.isNullOrEmpty()) {
                    // appendQueryParameter encodes the value again, since parseQueryParams gave
                    // decoded values.
                    uriBuilder.appendQueryParameter(key, value)
                }
            }
            return uriBuilder.build().toString()
        }

        /**
         * Maps an offset through the field's optional transformation into the raw text and returns
         * it packed together with an affinity choosing which side of an edited range it sticks to.
         */
        @JvmStatic
        fun mapOffset(
            offset: Int,
            textFieldEndIndex: Int,
            rawEdit: TextFieldTransform,
        ): Long {
            if (offset == -1) {
                // Offset -1 packs textFieldEndIndex into the high 32 bits with all ones in the low
                // 32, so an end index of 5 gives 0x00000005FFFFFFFF.
                return (textFieldEndIndex.toLong() shl 32) or (-1L and 0xffffffffL)
            }

            // isAdd is true only when the offset lies past textFieldEndIndex, and it selects Start
            // affinity or the range end in the branches below.
            val isAdd = offset > textFieldEndIndex
            val mapping = (rawEdit.transformState?.value as TextFieldTransform.Transformation?)?.offsetMapping
            // Without an offset mapping, the offset becomes the collapsed range (offset, offset).
            val textFieldEdit: Long = if (mapping != null) {
                mapping.map(offset, false)
            } else {
                TextRangeUtils.packRange(offset, offset)
            }
            val rawEditRange = rawEdit.mapRange(textFieldEdit)
            // The kind follows from which of the two ranges is collapsed: both collapsed, neither
            // collapsed, only the first collapsed, or only the second.
            val kind = if (TextRangeChecks.isCollapsed(textFieldEdit) && TextRangeChecks.isCollapsed(rawEditRange)) {
                EditKind.Untransformed
            } else if (!TextRangeChecks.isCollapsed(textFieldEdit) && !TextRangeChecks.isCollapsed(rawEditRange)) {
                EditKind.Replacement
            } else if (TextRangeChecks.isCollapsed(textFieldEdit) && !TextRangeChecks.isCollapsed(rawEditRange)) {
                EditKind.Insertion
            } else {
                EditKind.Deletion
            }
            // Ranges are packed as start in the high and end in the low 32 bits.
            return when (kind.ordinal) {
                // The branches switch on the kind's ordinal, so they depend on EditKind's
                // declaration order.
                0 ->
                    SelectionPacking.pack(
                        offset,
                        if (isAdd)
                            OffsetAffinity.Start
                        else
                            OffsetAffinity.End
                    )

                // An offset lying on the range edge on its own side is kept as it is; any other
                // offset moves to the opposite edge with that edge's affinity.
                1 ->
                    if (isAdd) {
                        if (offset == (rawEditRange shr 32).toInt()) {
                            SelectionPacking.pack(offset, OffsetAffinity.Start)
                        } else {
                            SelectionPacking.pack((rawEditRange and 0xffffffffL).toInt(), OffsetAffinity.End)
                        }
                    } else {
                        if (offset == (rawEditRange and 0xffffffffL).toInt()) {
                            SelectionPacking.pack(offset, OffsetAffinity.End)
                        } else {
                            SelectionPacking.pack((rawEditRange shr 32).toInt(), OffsetAffinity.Start)
                        }
                    }

                // The offset moves to a range edge: with rawEditRange start 3 and end 7 and isAdd
                // true, the result is pack(7, Start); with isAdd false it is pack(3, End).
                2 ->
                    if (isAdd) {
                        SelectionPacking.pack((rawEditRange and 0xffffffffL).toInt(), OffsetAffinity.Start)
                    } else {
                        SelectionPacking.pack((rawEditRange shr 32).toInt(), OffsetAffinity.End)
                    }

                // Packs the offset into the high 32 bits with all ones in the low 32, the same
                // layout as the -1 case above.
                3 -> (offset.toLong() shl 32) or (-1L and 0xffffffffL)

                else -> throw NoWhenBranchMatchedException()
            }
        }

        /**
         * For each child, the pooling listeners run their onRelease from the last registered to
         * the first.
         */
        @JvmStatic
        fun View.disposeViewTree() {
            for (child in androidx.core.view.a.a(this)) {
                // poolingListenerHolder creates and attaches an empty holder when the child has
                // none, so this call also leaves a tag on children that had no listeners.
                val listeners = poolingListenerHolder(child as View).listeners
                for (index in listeners.lastIndex downTo 0) {
                    (listeners[index] as PoolingListenerEntry).listener.onRelease()
                }
            }
        }

        @JvmStatic
        fun <T> decodeSavedState(
            deserializer: DeserializationStrategy<T>,
            savedState: Bundle,
            configuration: SavedStateConfig,
        ): T {
            // The configuration is handed to BundleStateDecoder together with the bundle; the
            // deserializer decides which keys are read and how values are built.
            return BundleStateDecoder(savedState, configuration)
                .decodeSerializableValue(deserializer)
        }

        // Bit-level initial guess, refined by two Newton steps.
        @JvmStatic
        fun Float.fastCubeRoot(): Float {
            val bits = toRawBits()
            // Each refinement is a Newton step for y³ = x: y − (y − x / y²) / 3, which equals y −
            // (y³ − x) / (3y²), and each step roughly doubles the number of correct digits.
            return Float.fromBits(((bits.toLong() and 0x1ffffffffL) / 3).toInt() + 709_952_852).let { result ->
                result - (result - this / (result * result)) * 0.33333334f
            }.let { result ->
                result - (result - this / (result * result)) * 0.33333334f
            }
        }

        @JvmStatic
        fun toRemoteInputs(bundles: Array<Bundle>?): Array<RemoteInputData?>? {
            if (bundles == null) {
                return null
            }
            val remoteInputs: Array<RemoteInputData?> = arrayOfNulls<RemoteInputData>(bundles.size)
            for (i in bundles.indices) {
                val bundle = bundles[i]
                // A missing "allowedDataTypes" list gives an empty set, and duplicate entries
                // collapse into one.
                val allowedDataTypes = bundle.getStringArrayList("allowedDataTypes")
                val dataTypes = HashSet<String>()
                if (allowedDataTypes != null) {
                    for (dataType in allowedDataTypes) {
                        dataTypes.add(dataType)
                    }
                }
                // Missing string, label, choices and extras keys become null, and a missing
                // "allowFreeFormInput" becomes false, following Bundle's getters.
                remoteInputs[i] = RemoteInputData(
                    bundle.getString("resultKey"),
                    bundle.getCharSequence("label"),
                    bundle.getCharSequenceArray("choices"),
                    bundle.getBoolean("allowFreeFormInput"),
                    0,
                    bundle.getBundle("extras"),
                    dataTypes
                )
            }
            return remoteInputs
        }

        @JvmStatic
        fun containerMimeType(tracks: ArrayList<TrackEntry>): String {
            var hasAudio = false
            var imageMimeType: String? = null
            for (entry in tracks) {
                val mimeType = entry.track.format.sampleMimeType
                if (MimeTypeChecks.isVideo(mimeType)) {
                    return "video/mp4"
                }
                if (MimeTypeChecks.isAudio(mimeType)) {
                    hasAudio = true
                    continue
                }
                // Only HEIC and AVIF images set a type, HEIC being reported as "image/heif"; a
                // later such image replaces an earlier one, and tracks [HEIC image, audio] still
                // give "audio/mp4".
                if (MimeTypeChecks.isImage(mimeType)) {
                    if (Objects.equals(mimeType, "image/heic")) {
                        imageMimeType = "image/heif"
                        continue
                    }
                    if (Objects.equals(mimeType, "image/avif")) {
                        imageMimeType = "image/avif"
                    }
                }
            }
            if (hasAudio) {
                return "audio/mp4"
            }
            if (imageMimeType != null) {
                return imageMimeType
            }
            return "application/mp4"
        }

        @JvmStatic
        fun poolingListenerHolder(view: View): PoolingListenerHolder {
            // The holder is created once per view and kept in its tag, so later calls return the
            // same instance; a tag of another type under this id makes the cast throw
            // ClassCastException.
            var holder = view.getTag(R.id.pooling_container_listener_holder_tag) as PoolingListenerHolder?
            if (holder == null) {
                holder = PoolingListenerHolder()
                view.setTag(R.id.pooling_container_listener_holder_tag, holder)
            }
            return holder
        }

        @JvmStatic
        fun textDirectionAt(layout: TextLayout, offset: Int): ResolvedDirection {
            val input = layout.input
            val paragraphs = layout.paragraphs
            // Empty input always uses the paragraph direction. When paragraphs.d gives offset a
            // value different from both neighbouring offsets, paragraphDirection is used as well.
            if (input.a.length != 0) {
                val line = paragraphs.d(offset)
                if ((offset == 0 || line != paragraphs.d(offset - 1)) &&
                    (offset == layout.input.a.v.length || line != paragraphs.d(offset + 1))
                ) {
                    return layout.paragraphDirection(offset)
                }
                return layout.bidiRunDirection(offset)
            }
            return layout.paragraphDirection(offset)
        }

        // Returns the indices of the scheme colon, the path start, the query start and the fragment start.
        @JvmStatic
        fun parseUriIndices(uriString: String?): IntArray {
            val indices = IntArray(4)
            if (TextUtils.isEmpty(uriString)) {
                indices[0] = -1
                return indices
            }
            val uri = uriString!!
            var length = uri.length
            // Everything from '#' onward is excluded, so '?', '/' and ':' in the fragment are
            // ignored.
            val fragmentIndex = uri.indexOf('#')
            if (fragmentIndex != -1) {
                length = fragmentIndex
            }
            var queryIndex = uri.indexOf('?')
            if (queryIndex == -1 || queryIndex > length) {
                queryIndex = length
            }
            val slashIndex = uri.indexOf('/')
            val schemeLimit = if (slashIndex == -1 || slashIndex > queryIndex) queryIndex else slashIndex
            var schemeColon = uri.indexOf(':')
            // A colon after the first slash or the query start is not a scheme separator, so
            // "a/b:c" reports no scheme.
            if (schemeColon > schemeLimit) {
                schemeColon = -1
            }
            val authorityEnd = schemeColon + 2
            var pathStart: Int
            // The bound check runs first, so the two character reads never pass the query start;
            // only "//" right after the colon (or at the start when there is no scheme) marks an
            // authority.
            if (authorityEnd < queryIndex && uri[schemeColon + 1] == '/' && uri[authorityEnd] == '/') {
                pathStart = uri.indexOf('/', schemeColon + 3)
                // An authority with no path makes the path start at the query index, so the path
                // is empty.
                if (pathStart == -1 || pathStart > queryIndex) {
                    pathStart = queryIndex
                }
            } else {
                pathStart = schemeColon + 1
            }
            indices[0] = schemeColon
            indices[1] = pathStart
            indices[2] = queryIndex
            indices[3] = length
            return indices
        }

        @JvmStatic
        fun launchOperation(
            tracer: `ConfigurationKt$createDefaultTracer$tracer$1`,
            label: String,
            executor: TaskExecutor,
            block: Function0<*>,
        ): OperationResult {
            // The same state instance, starting at IN_PROGRESS, goes to the callback and into the
            // returned result, so both refer to one object.
            val state = ObservableState(OperationResult.IN_PROGRESS)
            val future = MiscUtils.getFuture(OperationCallback(executor, tracer, label, block, state))
            return OperationResult(state, future)
        }

        @JvmStatic
        fun lerp(a: Float, b: Float, t: Float): Float {
            // t = 0 gives a and t = 1 gives b, while values outside 0 to 1 extrapolate; lerp(2,
            // 10, 0.25) = 2.5 + 1.5 = 4.
            return t * b + (1 - t) * a
        }

        @JvmStatic
        fun lerpInt(a: Int, b: Int, t: Float): Int {
            // The scaled difference is rounded with Math.round, which rounds halves up, so
            // lerpInt(0, 10, 0.25) gives round(2.5) = 3.
            return a + Math.round((b - a).toDouble() * t).toInt()
        }

        @JvmStatic
        fun List<ServiceEntry>.obtain(
            characteristic: CharacteristicRef,
            property: CharacteristicProperty?,
        ): BluetoothGattCharacteristic {
            // A CharacteristicEntry already holds its characteristic and is returned without
            // searching the list.
            if (characteristic is CharacteristicEntry) {
                return characteristic.gatt
            }

            // The first service whose UUID matches is used; when none matches,
            // NoSuchElementException names the service UUID.
            val service = firstOrNull { it.service.uuid == characteristic.serviceUuid() }
                ?: throw NoSuchElementException("Service ${characteristic.serviceUuid()} not found")

            // The characteristic must match by UUID and have at least one of the 0x30 bits set in
            // its properties; the first such match wins.
            val match = service.characteristics.firstOrNull {
                it.characteristicUuid() == characteristic.characteristicUuid() &&
                    (it.gatt.properties and 0x30) != 0
            }
            if (match == null) {
                val uuid = characteristic.characteristicUuid()
                // 48 has two set bits, so propertyCount is always 2 and the message always uses
                // the plural form, for example "with null properties" when property is null.
                val propertyCount = 48.countOneBits()
                val suffix = if (propertyCount != 0) {
                    if (propertyCount == 1) " with $property property " else " with $property properties "
                } else {
                    " "
                }
                throw NoSuchElementException("Characteristic $uuid${suffix}not found")
            }
            return match.gatt
        }

        /**
         * Creates a parameter list from the arguments.
         *
         * @param parameters the elements of the parameter list.
         * @return a new parameter list with wrapped arguments.
         */
        @JvmStatic
        fun createParameterList(vararg parameters: Any?): ParameterHolder =
            ParameterHolder(parameters.toMutableList())

        // Removes "." and ".." path segments between start and end in place.
        @JvmStatic
        fun removeDotSegments(result: StringBuilder, start: Int, end: Int): String {
            // start normally points at the path's first character; a leading slash is skipped, so
            // it is never deleted.
            var offset = start
            var limit = end
            if (offset >= limit) return result.toString()
            if (result[offset] == '/') {
                offset++
            }
            var i = offset
            var segmentStart = i
            // limit shrinks by every deleted length, so the scan stays inside the original path
            // even as the builder gets shorter.
            while (i <= limit) {
                val nextBreak: Int
                if (i == limit) {
                    nextBreak = i
                } else if (result[i] != '/') {
                    i++
                    continue
                } else {
                    nextBreak = i + 1
                }

                val nextStart = segmentStart + 1
                // A "." segment is removed together with its trailing slash, so "a/./b" becomes
                // "a/b".
                if (i == nextStart && result[segmentStart] == '.') {
                    result.delete(segmentStart, nextBreak)
                    limit -= nextBreak - segmentStart
                } else {
                    // A ".." segment deletes itself and the segment before it back to the previous
                    // '/', never before offset, so "/a/../b" becomes "/b" and "/../a" becomes
                    // "/a".
                    if (i == segmentStart + 2 && result[segmentStart] == '.' && result[nextStart] == '.') {
                        segmentStart -= 2
                        i = result.lastIndexOf("/", segmentStart) + 1
                        val deleteStart = if (i > offset) i else offset

                        result.delete(deleteStart, nextBreak)
                        limit -= nextBreak - deleteStart
                    } else {
                        i++
                    }
                    segmentStart = i
                }
                i = segmentStart
            }
            return result.toString()
        }

        @JvmStatic
        fun resolveUri(baseUriString: String?, referenceUriString: String?): String {
            val base = baseUriString ?: ""
            val ref = referenceUriString ?: ""
            val result = StringBuilder()
            val refParts = parseUriIndices(ref)
            // A reference with its own scheme is taken whole; only the dot segments in its path
            // are removed.
            if (refParts[0] != -1) {
                result.append(ref)
                return removeDotSegments(result, refParts[1], refParts[2])
            }

            val baseParts = parseUriIndices(base)
            when {
                refParts[3] == 0 -> {
                    return result.append(base, 0, baseParts[3]).append(ref).toString()
                }
                // A query-only reference keeps the base up to its query and replaces the rest.
                refParts[2] == 0 -> return result.append(base, 0, baseParts[2]).append(ref)
                                    .toString()
                refParts[1] != 0 -> {
                    val prefixLen = baseParts[0] + 1
                    return removeDotSegments(
                        result.append(base, 0, prefixLen).append(ref),
                        prefixLen + refParts[1],
                        prefixLen + refParts[2]
                    )
                }
                ref[refParts[1]] == '/' -> {
                    val prefixUpto = baseParts[1]
                    return removeDotSegments(
                        result.append(base, 0, prefixUpto).append(ref),
                        prefixUpto,
                        prefixUpto + refParts[2]
                    )
                }
                baseParts[0] + 2 < baseParts[1] && baseParts[1] == baseParts[2] -> {
                    val prefixUpto = baseParts[1]
                    return removeDotSegments(
                        result.append(base, 0, prefixUpto).append('/').append(ref),
                        prefixUpto,
                        prefixUpto + refParts[2] + 1
                    )
                }
                else -> {
                    val lastSlashIndex = base.lastIndexOf('/', baseParts[2] - 1)
                    val prefixUpto = if (lastSlashIndex == -1) baseParts[1] else lastSlashIndex + 1
                    return removeDotSegments(
                        result.append(base, 0, prefixUpto).append(ref),
                        baseParts[1],
                        prefixUpto + refParts[2]
                    )
                }
            }
        }

        @JvmStatic
        fun combineFilters(
            combinedFilter: QueryFilter?,
            accessTypes: Array<String>?,
            allFiltersInService: Map<String, QueryFilter>,
        ): QueryFilter? {
            val newCombinedFilter: QueryFilter
            if (combinedFilter == null) {
                if (accessTypes == null) {
                    return null
                }
                if (accessTypes.size == 1) {
                    // Returns the map's own instance rather than a new filter, so passing that
                    // result back later as combinedFilter adds into the instance stored in the
                    // map.
                    return allFiltersInService[accessTypes[0]]
                } else if (accessTypes.size > 1) {
                    // combine all the filters for query
                    newCombinedFilter = QueryFilter()
                    for (s in accessTypes) {
                        newCombinedFilter.add(allFiltersInService[s])
                    }
                    return newCombinedFilter
                }
            } else {
                // A non-null combinedFilter is changed in place and returned.
                if (accessTypes != null && accessTypes.size == 1) {
                    combinedFilter.add(allFiltersInService[accessTypes[0]])
                    return combinedFilter
                } else if (accessTypes != null && accessTypes.size > 1) {
                    // combine all the filters for query
                    for (s in accessTypes) {
                        combinedFilter.add(allFiltersInService[s])
                    }
                    return combinedFilter
                }
            }
            return combinedFilter
        }

        @JvmStatic
        fun parseResolvedUri(baseUI: String?, newUI: String?): Uri {
            // Uri.parse is applied only after resolution, so the dot-segment removal works on the
            // raw string.
            return Uri.parse(resolveUri(baseUI, newUI))
        }

        @JvmStatic
        fun String.parseQueryParams(): LinkedHashMap<String, String> {
            // encodedQuery takes the input as already encoded, and getQueryParameter decodes each
            // value. For repeated names the first value wins, empty names are dropped and empty
            // values are kept, so "a=1&b=&a=2&=x" gives {a=1, b=""}, in the order
            // queryParameterNames yields.
            val uri = Uri.Builder().encodedQuery(this).build()
            val queryParameterNames = uri.queryParameterNames
            return queryParameterNames
                .filter { it != "" && uri.getQueryParameter(it) != null }
                .associateWithTo(LinkedHashMap()) { key ->
                    uri.getQueryParameter(key)!!
                }
        }
    }
}
