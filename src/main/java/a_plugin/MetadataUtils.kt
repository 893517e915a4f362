/*
 * Holds an abstract process hook plus a companion of static helpers that call into each other in a
 * few chains. The metadata readers take a ByteBuffer2 and consume each atom through successive
 * reads from its current position, and parseUint8Attribute builds on parseIntAtom. parseUri splits
 * a string into components and runs each one through percentDecode with a single shared scratch
 * array. The Compose functions follow one pattern: they compute change flags from their arguments,
 * draw or skip, and then hand a lambda holding the same arguments to the object that composer.t()
 * returns. Other helpers cover formatting and hashing (formatMessage via toSafeString), view
 * lookup and shadow offsets, and path splitting (buildPathString via splitPath).
 */
package a_plugin

import android.content.Context
import android.content.res.Resources
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.q
import com.garrorio.evromex.R
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Locale
import java.util.logging.Level
import java.util.logging.Logger
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.functions.Function1
import kotlin.text.Charsets

/**
 * Only process is abstract, so the class adds no state of its own; every helper lives in the
 * companion and needs no instance.
 */
abstract class MetadataUtils {

    companion object {
        @JvmStatic
        fun parseTextAttribute(i: Int, buffer: ByteBuffer2, name: String): MetadataTextAtom? {
            // The size counts the whole atom: the 4-byte size, the 4-byte type and the 8 bytes
            // skipped below. That is why the text length is atomSize - 16; for example, atomSize
            // 21 leaves a 5-byte string.
            val atomSize = buffer.readInt()
            val headerType = buffer.readInt()
            // 1684108385 is the 'data' atom type
            if (headerType != 1684108385) {
                // The log names the atom by formatting i with FourCcFormatter, so i is the atom
                // type the caller is parsing.
                UiHelpers2.logInfo("Failed to parse text attribute: " + FourCcFormatter.format(i))
                return null
            }
            buffer.skip(8)
            val value = buffer.readString(atomSize - 16)
            // The returned atom carries the caller's name, null in the second slot, and the text
            // as passed through bs5.q.
            return MetadataTextAtom(name, null, bs5.q(value))
        }

        @JvmStatic
        fun percentDecode(value: String, buffer: ByteArray): String {
            val length = value.length
            // The first loop stops two characters before the end, so a '%' in the last two
            // positions is always copied as a literal and never decoded.
            val safeWriteEnd = Math.max(0, length - 2)
            var writeIndex = 0
            var readIndex = 0

            while (readIndex < safeWriteEnd) {
                if (value[readIndex] == '%') {
                    try {
                        // Exactly two characters after '%' are parsed as hex. Parsing "4G" throws,
                        // and the catch then copies only the '%' and moves on by one.
                        val decoded = value.substring(readIndex + 1, readIndex + 3).toInt(16).toByte()
                        buffer[writeIndex++] = decoded
                        readIndex += 3
                    } catch (e: NumberFormatException) {
                        // Each copied char is stored as the low 8 bits of its code.
                        buffer[writeIndex++] = value[readIndex++].code.toByte()
                    }
                } else {
                    buffer[writeIndex++] = value[readIndex++].code.toByte()
                }
            }

            // nothing was decoded, so the input is returned unchanged
            if (readIndex == writeIndex) {
                return value
            }

            // The last characters that the first loop never reached are copied as they stand.
            while (readIndex < length) {
                buffer[writeIndex++] = value[readIndex++].code.toByte()
            }

            // Only the bytes written so far are decoded as UTF-8, so stale bytes later in the
            // shared buffer are ignored.
            return buffer.decodeToString(0, writeIndex)
        }

        @JvmStatic
        fun readTimestamp(buffer: ByteBuffer2, offset: Int, channelId: Int): Long {
            buffer.setPosition(offset)
            val remaining = buffer.remaining()
            if (remaining < 5) {
                return -9223372036854775807L
            }

            val value = buffer.readInt()
            // The header int must have bit 0x800000 clear. Its 13-bit field at bits 8..20 must
            // equal channelId, and bit 0x20 must be set.
            if ((value and 0x800000) != 0) {
                return -9223372036854775807L
            }
            // Example: value 0x000100 | 0x20 has field (0x000120 & 0x1FFF00) >> 8 = 1, so it
            // passes only when channelId is 1.
            if ((value and 0x1FFF00) shr 8 != channelId) {
                return -9223372036854775807L
            }
            if ((value and 32) == 0) {
                return -9223372036854775807L
            }
            val unsignedByte = buffer.readUnsignedByte()
            // The length byte must be at least 7, and at least 7 bytes must still follow. The next
            // byte must then have bit 16 set before six bytes are copied.
            if (unsignedByte < 7 || buffer.remaining() < 7) {
                return -9223372036854775807L
            }
            if ((buffer.readUnsignedByte() and 16) != 16) {
                return -9223372036854775807L
            }

            val bytes = ByteArray(6)
            buffer.copyBytes(0, 6, bytes)

            // Combines the first 33 bits of the six copied bytes, most significant first: byte 0
            // fills bits 25..32, bytes 1..3 fill bits 17..24, 9..16 and 1..8, and only the top bit
            // of byte 4 fills bit 0. Example: bytes 01 00 00 00 80 give 33554432 + 1 = 33554433.
            return ((bytes[0].toLong() and 255L) shl 25) or
                ((bytes[1].toLong() and 255L) shl 17) or
                ((bytes[2].toLong() and 255L) shl 9) or
                ((bytes[3].toLong() and 255L) shl 1) or
                ((bytes[4].toLong() and 255L) shr 7)
        }

        @JvmStatic
        fun rememberComposeState(composer: Composer): ComposeStateHolder {
            val state = ComposeStates.current(composer)
            composer as fw1
            val changed = composer.g(state)
            var cached = composer.P()
            if (changed || cached === ComposerEmpty.marker) {
                cached = ComposeStateHolder(state)
                composer.p0(cached)
            }
            return cached as ComposeStateHolder
        }

        @JvmStatic
        fun rememberTextLayoutParams(composer: Composer): androidx.compose.ui.text.p {
            composer as fw1
            val density = composer.k(androidx.compose.ui.platform.n.k) as DensityHolder
            val layoutDirectionHolder = composer.k(androidx.compose.ui.platform.n.h) as LayoutDirectionHolder
            val holder = composer.k(androidx.compose.ui.platform.n.n) as fd6
            // The checks are joined with a non-short-circuit or, so every check runs on each call
            // even after one has returned true.
            val changed = composer.g(density) or composer.g(layoutDirectionHolder) or composer.e(holder.ordinal) or composer.e(8)
            var cached = composer.P()
            if (changed || cached === ComposerEmpty.marker) {
                cached = androidx.compose.ui.text.p(density, layoutDirectionHolder, holder, 8)
                composer.p0(cached)
            }
            return cached as androidx.compose.ui.text.p
        }

        @JvmStatic
        fun rememberScope(composer: Composer): vxd {
            composer as fw1
            composer.e0(-199215225)
            var cached = composer.P()
            val empty = ComposerEmpty.marker
            if (cached === empty) {
                // The HostScope is created once per slot and then read back from the ScopeHolder
                // on later calls.
                val hostScope = HostScope.create(EmptyCoroutineContext, composer)
                val holder = ScopeHolder(hostScope)
                composer.p0(holder)
                cached = holder
            }
            val currentScope = (cached as ScopeHolder).scope
            composer.e0(1595689818)
            val needsUpdate = composer.g(currentScope)
            var value = composer.P()
            if (needsUpdate || value === empty) {
                value = vxd(currentScope, null)
                composer.p0(value)
            }
            val result = value as vxd
            // r(false) is called once for each of the two earlier e0 calls.
            composer.r(false)
            composer.r(false)
            return result
        }

        @JvmStatic
        fun setBackgroundRadius(group: ViewGroup, radius: Float) {
            val background = group.background
            if (background is ShadowBackgroundDrawable) {
                background.setRadius(radius)
            }
        }

        @JvmStatic
        fun applyCaptureFilters(i: Int, source: EntryBatch?, target: MediaSampleTarget, inputBatch: EntryBatch?, vararg extraBatches: EntryBatch) {
            var activeBatch = inputBatch ?: EntryBatch()
            if (source != null) {
                for (entry in source.entries) {
                    if (entry is MetadataItem) {
                        // the capture frame rate entry is only kept for track type 2
                        if (entry.key == "com.android.capture.fps") {
                            if (i == 2) {
                                activeBatch = activeBatch.appendEntries(entry)
                            }
                        } else {
                            activeBatch = activeBatch.appendEntries(entry)
                        }
                    }
                }
            }
            // Extra batches are merged in argument order, after the filtered entries from source.
            for (arg in extraBatches) {
                activeBatch = activeBatch.merge(arg)
            }
            // The target keeps its current batch when the result is empty, so passing nothing
            // never clears it.
            if (activeBatch.entries.size > 0) {
                target.batch = activeBatch
            }
        }

        @JvmStatic
        fun updateParentOffset(view: View, drawable: ShadowBackgroundDrawable) {
            // The sum is recomputed only while the drawable's overlay exists and is enabled;
            // otherwise parentOffset is left as it is.
            val overlay = drawable.shapeState.overlay
            if (overlay != null && overlay.enabled) {
                var totalOffset = 0.0f
                var currentParent = view.parent
                // Walks up from the direct parent and adds elevationOf for each ancestor. The walk
                // stops at the first parent that is not a View. Example: parents with elevations 2
                // and 4 give 6.
                while (currentParent is View) {
                    val v = currentParent
                    totalOffset += ElevationHelper.elevationOf(v)
                    currentParent = currentParent.parent
                }
                val state = drawable.shapeState
                // refresh runs only when the sum changed, which avoids redrawing when calls repeat
                // with the same ancestors.
                if (state.parentOffset != totalOffset) {
                    state.parentOffset = totalOffset
                    drawable.refresh()
                }
            }
        }

        @JvmStatic
        fun updateBackgroundOffset(group: ViewGroup) {
            val background = group.background
            if (background is ShadowBackgroundDrawable) {
                updateParentOffset(group, background)
            }
        }

        @JvmStatic
        fun showError(e: Throwable, view: ErrorDisplay, i: Int) {
            // A ResponseErrorException shows its own message only when that message has at least
            // one non-whitespace char. In every other case, the generic error for code i is shown.
            if (e is ResponseErrorException) {
                val message = e.responseErrorMessage
                if (!message.isBlank()) {
                    view.showMessage(message)
                    return
                }
            }
            ErrorDisplay.showGenericError(view, i)
        }

        @JvmStatic
        fun invokeWithOffset(pointerEvent: mk9, offset: Long, function: Function1<in MotionEvent, Unit>, action: Boolean) {
            val motionEvent = pointerEvent.a()
            if (motionEvent == null) {
                throw IllegalArgumentException("The PointerEvent receiver cannot have a null MotionEvent.")
            }
            val originalAction = motionEvent.action
            if (action) {
                // When action is true, the callback sees ACTION_CANCEL. The original action is
                // restored once the callback returns.
                motionEvent.action = MotionEvent.ACTION_CANCEL
            }
            // the offset packs x into the high and y into the low 32 bits
            val offsetX = (offset shr 32).toInt()
            // The two halves hold raw float bits. The event is first shifted by the negated offset
            // and afterwards by the positive offset, so the two shifts cancel out.
            val negX = -java.lang.Float.intBitsToFloat(offsetX)
            val offsetY = (offset and 4294967295L).toInt()
            val offsetInternal = java.lang.Float.intBitsToFloat(offsetY)
            motionEvent.offsetLocation(negX, -offsetInternal)
            function.invoke(motionEvent)
            motionEvent.offsetLocation(java.lang.Float.intBitsToFloat(offsetX), java.lang.Float.intBitsToFloat(offsetY))
            motionEvent.action = originalAction
        }

        @JvmStatic
        fun parseUri(value: String): ItemKey {
            val pathSeparator = CanonicalPath.separator
            var  processedValue = value
            // A platform separator other than "/" is turned into "/" first, so the scan below only
            // needs to look for '/'.
            if (pathSeparator != "/") {
                processedValue = value.replace(pathSeparator, "/")
            }
            // hasFileAuthority stays true only until a '/' or the first "://" is seen. After that,
            // a later ':' is no longer taken as the end of a scheme.
            var hasFileAuthority = true
            var hashIndex = -1
            var slashIndex = -1
            var queryIndex = -1
            var authorityIndex = -1
            var colonIndex = -1

            var i = 0
            while (i < processedValue.length) {
                when (processedValue[i]) {
                    '#' -> {
                        if (hashIndex == -1) {
                            // Every index set during the scan points one past its delimiter,
                            // except slashIndex from '/', which points at the '/' itself so the
                            // host keeps its leading slash.
                            hashIndex = i + 1
                        }
                    }
                    '/' -> {
                        if (slashIndex == -1 && queryIndex == -1 && hashIndex == -1) {
                            // With no authority before it, slashIndex is 0, so the whole path up
                            // to '?' or '#' becomes the host. Example: "a/b" gives host "a/b" and
                            // no scheme.
                            slashIndex = if (authorityIndex == -1) 0 else i
                            hasFileAuthority = false
                        }
                    }
                    ':' -> {
                        if (hasFileAuthority && queryIndex == -1 && hashIndex == -1) {
                            val nextIndexPlus1 = i + 2
                            // This check reads the unreplaced value. Finding "://" sets the
                            // authority to start after it and moves i onto the second slash.
                            if (nextIndexPlus1 < value.length &&
                                value[i + 1] == '/' &&
                                value[nextIndexPlus1] == '/') {
                                authorityIndex = i + 3
                                hasFileAuthority = false
                                colonIndex = i
                                i = nextIndexPlus1
                            } else if (processedValue == value) {
                                slashIndex = i + 1
                                colonIndex = i
                                i = slashIndex
                                authorityIndex = i
                            }
                        }
                    }
                    '?' -> {
                        if (queryIndex == -1 && hashIndex == -1) {
                            queryIndex = i + 1
                        }
                    }
                }
                i++
            }

            // Each end value is one before the next delimiter's start index, or the string length
            // when there is none. The query therefore ends at '#', and the host and userInfo end
            // at '?'.
            val fragmentEnd = Math.min(if (hashIndex == -1) 2147483647 else hashIndex - 1, processedValue.length)
            val queryEnd = Math.min(if (queryIndex == -1) 2147483647 else queryIndex - 1, fragmentEnd)

            var scheme: String?
            var userInfo: String?
            if (authorityIndex != -1) {
                scheme = processedValue.substring(0, colonIndex)
                // userInfo ends at the host's slash, or at queryEnd when there is no slash.
                userInfo = processedValue.substring(authorityIndex, Math.min(if (slashIndex != -1) slashIndex else Int.MAX_VALUE, queryEnd))
            } else {
                scheme = null
                userInfo = null
            }

            val host = if (slashIndex != -1) processedValue.substring(slashIndex, queryEnd) else null
            val query = if (queryIndex != -1) processedValue.substring(queryIndex, fragmentEnd) else null
            val fragment = if (hashIndex != -1) processedValue.substring(hashIndex, processedValue.length) else null

            // The one scratch array is sized from the longest component, minus 2 and floored at 0.
            // It is shared by all five percentDecode calls, because each call reads back only what
            // it wrote.
            val maxLength = Math.max(0, Math.max(if (scheme != null) scheme.length else 0, Math.max(if (userInfo != null) userInfo.length else 0, Math.max(if (host != null) host.length else 0, Math.max(if (query != null) query.length else 0, if (fragment != null) fragment.length else 0)))) - 2)
            val buffer = ByteArray(maxLength)

            return ItemKey(
                processedValue,
                pathSeparator,
                if (scheme != null) percentDecode(scheme, buffer) else null,
                if (userInfo != null) percentDecode(userInfo, buffer) else null,
                if (host != null) percentDecode(host, buffer) else null,
                if (query != null) percentDecode(query, buffer) else null,
                if (fragment != null) percentDecode(fragment, buffer) else null
            )
        }

        @JvmStatic
        fun resolvePackageName(context: Context): String {
            // Asks the resources for the package that owns a known string resource. If the lookup
            // throws Resources.NotFoundException, it uses the context's own package name instead.
            return try {
                context.resources.getResourcePackageName(R.string.common_google_play_services_unknown_issue)
            } catch (e: Resources.NotFoundException) {
                context.packageName
            }
        }

        @JvmStatic
        fun formatMessage(template: String, vararg args: Any?): String {
            // The StringBuilder starts with room for the template plus 16 chars per argument.
            val builder = StringBuilder(template.length + args.size * 16)
            var index = 0
            var argIndex = 0
            var lastIndex = 0
            // The loop stops at the first missing placeholder or once all arguments are used.
            // Leftover "%s" stay as text in the template tail.
            while (index < args.size && lastIndex != -1) {
                lastIndex = template.indexOf("%s", argIndex)
                if (lastIndex != -1) {
                    builder.append(template, argIndex, lastIndex)
                    builder.append(toSafeString(args[index]))
                    // The search resumes right after the consumed "%s", so text an argument
                    // inserted is never searched.
                    argIndex = lastIndex + 2
                    index++
                }
            }
            builder.append(template, argIndex, template.length)
            // arguments without a placeholder are appended in brackets
            if (index < args.size) {
                builder.append(" [")
                builder.append(toSafeString(args[index]))
                while (true) {
                    index++
                    if (index >= args.size) {
                        break
                    }
                    builder.append(", ")
                    builder.append(toSafeString(args[index]))
                }
                builder.append(']')
            }
            return builder.toString()
        }

        @JvmStatic
        fun ChefHatIcon(modifier: Modifier, composer: Composer, i: Int) {
            composer as fw1
            composer.g0(492302043)
            val modifierFlags = (if (composer.g(modifier)) 4 else 2) or i
            if (composer.U(modifierFlags and 1, (modifierFlags and 3) != 2)) {
                val painter = ImageResource.painter(R.drawable.illu_avatar_chefshat, composer, 0)
                val scaleType = ChefHatTint.scale
                androidx.compose.foundation.e.a(painter, null, modifier, null, scaleType, 0.0f, composer, 0x6038 or ((modifierFlags shl 6) and 0x380), 104)
            } else {
                composer.X()
            }
            val scope = composer.t()
            if (scope != null) {
                // Whether or not it drew, the function gives the object from t() a
                // ChefHatIconLambda holding the same modifier and i, when that object is not null.
                scope.d = ChefHatIconLambda(modifier, i, 5)
            }
        }

        @JvmStatic
        fun ProfileImage(profileImage: String, modifier: Modifier, i: Int, i1: Int, composer: Composer, i2: Int) {
            composer as fw1
            composer.g0(305062370)
            var flags = if ((i1 and 6) == 0) (if (composer.g(profileImage)) 4 else 2) or i1 else i1
            if ((i1 and 0x30) == 0) {
                flags = flags or (if (composer.g(modifier)) 32 else 16)
            }
            if ((i1 and 0x180) == 0) {
                val sizeFlag = if ((i2 and 4) == 0 && composer.e(i)) 256 else 128
                flags = flags or sizeFlag
            }
            var sizeRes = i
            // (flags & 0x93) is compared with 146 (0x92). Passing arguments in the 2, 16 and 128
            // groups together lead to the else branch, which calls X.
            if (composer.U(flags and 1, (flags and 0x93) != 146)) {
                composer.Z()
                // When bit 1 of i1 is set and B() returns false, X is called and the default size
                // is not applied, so i is used as given. The size bits are still cleared if bit 4
                // of i2 marks a default.
                if ((i1 and 1) != 0 && !composer.B()) {
                    composer.X()
                    if ((i2 and 4) != 0) {
                        flags = flags and 0x380.inv()
                    }
                } else if ((i2 and 4) != 0) {
                    flags = flags and 0x380.inv()
                    sizeRes = R.dimen.size_24x24
                }
                composer.s()
                // Builds the modifier chain in order: size from the dimension, a DROP_SHADOW_3
                // shadow, a clip to the shape, and a 1-unit border in the theme border color.
                val sizedModifier = ModifierFactory.size(modifier, Dimens.get(composer, sizeRes))
                val shape = RenderTokens.shape
                val shadowModifier = AvatarShadow.shadow(sizedModifier, shape, ShadowStyle.DROP_SHADOW_3, 0L, null, composer, 384, 12)
                val backgroundModifier = PaddingModifiers.clip(shadowModifier, shape)
                val borderColor = AppTheme.colors(composer).border.color
                val borderModifier = BorderModifiers.border(backgroundModifier, 1, borderColor, shape)
                val scaleType = ChefHatTint.scale
                // The composable lambda passed to the image call is built with the resolved
                // sizeRes, so it uses the same size as the image itself.
                val imageComposable = ComposableLambdaFactory2.create(715652551, ProfileImageLambda(sizeRes, 17, 0.toByte()), composer)
                ImageCardAnimations.image(profileImage, borderModifier, "", scaleType, imageComposable, null, composer, (flags and 0xe) or 0x6d80, 32)
            } else {
                composer.X()
            }
            val scope = composer.t()
            if (scope != null) {
                scope.d = ProfileImageLambda2(profileImage, modifier, sizeRes, i1, i2)
            }
        }

        @JvmStatic
        fun TagFlow(tags: ArrayList<*>, modifier: Modifier, selectableTag: SelectableTag, function: Function1<*, *>, composer: Composer, i: Int) {
            composer as fw1
            composer.g0(629261985)
            // 384 is always set in the modifier group here, so that group never depends on a
            // composer check.
            val flags = i or (if (composer.i(tags)) 4 else 2) or 384 or (if (composer.g(selectableTag)) 2048 else 1024) or (if (composer.i(function)) 16384 else 8192)
            val usedModifier: Modifier
            if (composer.U(flags and 1, (flags and 9363) != 9362)) {
                val base = ModifierCompanion.instance
                // The layout modifier is built from ModifierCompanion.instance with fill 1f and
                // wrapContent, and then passed to decorate.
                val updatedModifier = ComposeHelpers.decorate(ModifierFactory.wrapContent(ModifierFactory.fill(base, 1f)))
                val horizontalSpacing = ColumnArrangements.spaced(Dimens.get(composer, R.dimen.spacing_1_5s))
                val verticalSpacing = ColumnArrangements.spaced(Dimens.get(composer, R.dimen.spacing_1_5s))
                val flowContent = ComposableLambdaFactory2.create(-1256692410, TagFlowLambda(tags, function, selectableTag), composer)
                FlowRowHost.layout(updatedModifier, horizontalSpacing, verticalSpacing, null, 0, 0, flowContent, composer, 1572864, 56)
                usedModifier = base
            } else {
                composer.X()
                usedModifier = modifier
            }
            val scope = composer.t()
            if (scope != null) {
                scope.d = TagFlowLambda2(tags, usedModifier, selectableTag, function, i, 26)
            }
        }

        @JvmStatic
        fun TagRow(list: List<*>, z: Boolean, function: Function1<*, *>, modifier: Modifier?, composer: Composer, i: Int) {
            composer as fw1
            composer.g0(1484060649)
            // Each argument group is checked only when its bits in i are clear. 3072 always marks
            // the modifier group.
            val flags = i or (if ((i and 6) == 0) (if (composer.i(list)) 4 else 2) else 0) or
                (if ((i and 48) == 0) (if (composer.h(z)) 32 else 16) else 0) or
                (if ((i and 384) == 0) (if (composer.i(function)) 256 else 128) else 0) or 3072
            val usedModifier: Modifier?
            if (composer.U(flags and 1, (flags and 1171) != 1170)) {
                val base = ModifierCompanion.instance
                val updatedModifier = ModifierFactory.wrapContent(ModifierFactory.fill(base, 1f))
                val horizontalSpacing = ColumnArrangements.spaced(Dimens.get(composer, R.dimen.spacing_1_5s))
                val verticalSpacing = ColumnArrangements.spaced(Dimens.get(composer, R.dimen.spacing_1_5s))
                val flowContent = ComposableLambdaFactory2.create(-1714358898, TagRowLambda(list, z, function, 4), composer)
                FlowRowHost.layout(updatedModifier, horizontalSpacing, verticalSpacing, null, 0, 0, flowContent, composer, 1572864, 56)
                usedModifier = base
            } else {
                composer.X()
                usedModifier = modifier
            }
            val scope = composer.t()
            if (scope != null) {
                scope.d = TagRowLambda2(list, z, function, usedModifier, i, 8)
            }
        }

        @JvmStatic
        fun TagSection(title: String, tags: List<*>, modifier: Modifier, z: Boolean, function: Function1<*, *>, composer: Composer, i: Int, i1: Int) {
            composer as fw1
            composer.g0(178946823)
            val baseFlags = (if (composer.g(title)) 4 else 2) or i or (if (composer.i(tags)) 32 else 16)
            val modifierDefault = i1 and 4
            var flags: Int
            var updatedModifier: Modifier
            if (modifierDefault != 0) {
                // A default modifier sets both modifier bits (0x180), so composer.g is never
                // called on the modifier passed in.
                flags = baseFlags or 0x180
                updatedModifier = modifier
            } else {
                updatedModifier = modifier
                flags = baseFlags or (if (composer.g(modifier)) 256 else 128)
            }
            val enabledDefault = i1 and 8
            if (enabledDefault != 0) {
                flags = flags or 0xc00
            } else if ((i and 0xc00) == 0) {
                flags = flags or (if (composer.h(z)) 2048 else 1024)
            }
            flags = flags or (if (composer.i(function)) 16384 else 8192)
            var isEnabled = z
            if (composer.U(flags and 1, (flags and 9363) != 9362)) {
                val base = ModifierCompanion.instance
                if (modifierDefault != 0) {
                    updatedModifier = base
                }
                if (enabledDefault != 0) {
                    isEnabled = false
                }
                val verticalSpacing = ColumnArrangements.spaced(Dimens.get(composer, R.dimen.spacing_2s))
                // Shifting by 6 moves the z and function bits down into the slots TagRow reads for
                // them.
                val shiftedFlags = flags shr 6
                val measurePolicy = ColumnMeasurePolicies.measurePolicy(verticalSpacing, AlignmentConstants.columnAlignment, composer, 0)
                val compositeKeyHash = java.lang.Long.hashCode(composer.T)
                val currentContext = composer.m()
                val composedModifier = androidx.compose.ui.a.c(composer, updatedModifier)
                val layoutNodeFactory = androidx.compose.ui.node.b.b
                // Creates or reuses the column's layout node inline. A null a_4 ends in
                // invalidApplier and a thrown NullPointerException. Otherwise S selects between l
                // with the node factory and s0, and each property is then set through update.
                if (composer.a_4 == null) {
                    ComposeCheck.invalidApplier()
                    throw NullPointerException()
                }
                composer.i0()
                if (composer.S) {
                    composer.l(layoutNodeFactory)
                } else {
                    composer.s0()
                }
                ComposeHelpers.update(composer, measurePolicy, androidx.compose.ui.node.b.f_2)
                ComposeHelpers.update(composer, currentContext, androidx.compose.ui.node.b.e)
                val updateCompositeKey = androidx.compose.ui.node.b.g
                // The composite key is written again on the creating pass, or when the stored
                // value differs from this call's hash.
                if (composer.S || composer.P() != compositeKeyHash) {
                    BuilderKt.updateCompositeKey(compositeKeyHash, composer, compositeKeyHash, updateCompositeKey)
                }
                ComposeHelpers.update(composer, composedModifier, androidx.compose.ui.node.b.d)
                val titleStyle = ComposerHelpers.typography(composer).titleStyle
                val titleColor = AppTheme.colors(composer).text.color
                val textContent = title
                val tagsTitleModifier = MiscUtils2.withTag(base, "tagsTitle")
                val fontSize = 0L
                TextMetrics.text(textContent, tagsTitleModifier, titleColor, fontSize, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, (flags and 14) or 48, 0, 131064)
                // The flags are remapped into TagRow's layout. (flags >> 3) & 14 moves the tags
                // bits 16/32 to 2/4. The shifted bits 1024/2048 for z become 16/32, and the
                // shifted bits 8192/16384 for function become 128/256.
                TagRow(tags, isEnabled, function, null, composer, ((flags shr 3) and 14) or (shiftedFlags and 112) or (shiftedFlags and 896))
                composer.r(true)
            } else {
                composer.X()
            }
            val scope = composer.t()
            if (scope != null) {
                scope.d = TagSectionLambda(title, tags, updatedModifier, isEnabled, function, i, i1)
            }
        }

        @JvmStatic
        fun TagChip(s: String, l: Long, modifier: Modifier, style: q, padding: l29, composer: Composer, i: Int) {
            composer as fw1
            composer.g0(1421061237)
            val flags = i or (if ((i and 6) == 0) (if (composer.g(s)) 4 else 2) else 0) or
                (if ((i and 48) == 0) (if (composer.f(l)) 32 else 16) else 0) or
                (if ((i and 384) == 0) (if (composer.g(modifier)) 256 else 128) else 0) or
                (if ((i and 3072) == 0) (if (composer.g(style)) 2048 else 1024) else 0) or
                24576 or
                (if ((i and 196608) == 0) (if (composer.g(padding)) 131072 else 65536) else 0)
            // 24576 always marks one group. The text call receives s's bits moved up by 3 and the
            // style bits (0x1c00) unchanged.
            if (composer.U(flags and 1, (flags and 74899) != 74898)) {
                composer.Z()
                // When bit 1 of i is set and B() returns false, X is called, and then drawing
                // continues with the arguments as given.
                if ((i and 1) != 0 && !composer.B()) {
                    composer.X()
                }
                composer.s()
                val taggedModifier = MiscUtils2.withTag(modifier, "tagTextBox")
                val roundedModifier = BackgroundShapes.rounded(R.dimen.radius_r, composer, taggedModifier)
                val filledModifier = BackgroundModifiers.background(roundedModifier, l, ChipShapes.shape)
                val clickHandler = ChipClickLambda(s, 8)
                val clickableModifier = SizeModifiers.clickable(filledModifier, false, clickHandler, composer, 0)
                val paddedModifier = PaddingModifiers.padding(clickableModifier, padding)
                val textOverflow = TextStyleHolder.overflow
                val textModifier = paddedModifier
                val textContent = s
                val colorProvider = AppTheme.colors(composer).text.color
                ComposableLambdaFactory2.text(textModifier, textContent, null, style, colorProvider, 1, 0, null, 0L, null, textOverflow, false, null, false, composer, 0x30000 or ((flags shl 3) and 0x70) or (flags and 0x1c00), 3072, 122820)
            } else {
                composer.X()
            }
            val scope = composer.t()
            if (scope != null) {
                scope.d = TagChipLambda(s, l, modifier, style, padding, i, 4)
            }
        }

        @JvmStatic
        fun fileUri(str: String?): ItemKey {
            val pathSeparator = CanonicalPath.separator
            val builder = StringBuilder()
            builder.append("file")
            builder.append(':')
            if (str != null) {
                builder.append(str)
            }
            return ItemKey(builder.toString(), pathSeparator, "file", null, str, null, null)
        }

        @JvmStatic
        fun binarySearch(ls: LongArray, value: Long): Int {
            var low = 0
            var high = ls.size - 1
            while (low <= high) {
                // The unsigned shift halves the sum correctly even if low + high overflows Int.
                val i = (low + high) ushr 1
                val midValue = ls[i]
                when {
                    value > midValue -> low = i + 1
                    value < midValue -> high = i - 1
                    else -> return i
                }
            }
            return -(low + 1)
        }

        @JvmStatic
        fun hashTriple(s: String?, s1: String?, s2: String?): String {
            if (s == null && s1 == null && s2 == null) {
                return ""
            }
            val combined = "$s|$s1|$s2"
            val bytes = combined.toByteArray(Charsets.UTF_8)
            val hasher = StreamHasher()
            val input = ByteBuffer.wrap(bytes, 0, bytes.size).order(ByteOrder.LITTLE_ENDIAN)
            val remaining = input.remaining()
            val buffer = hasher.inputBuffer
            val remainingBuffer = buffer.remaining()
            // Input that fits is buffered whole, and the remainder is flushed once fewer than 8
            // free bytes remain. Longer input first tops up the buffer to stripeLength, flushes
            // it, and then processes full blocks directly from the input.
            if (remaining <= remainingBuffer) {
                buffer.put(input)
                if (buffer.remaining() < 8) {
                    hasher.flushRemainder()
                }
            } else {
                val bytesToFill = hasher.stripeLength - buffer.position()
                for (steps in 0 until bytesToFill) {
                    buffer.put(input.get())
                }
                hasher.flushRemainder()
                while (input.remaining() >= hasher.blockLength) {
                    hasher.processStripe(input)
                }
                buffer.put(input)
            }
            // The last flush is followed by flip, so the bytes left in the buffer, if any, form
            // the tail handled below.
            hasher.flushRemainder()
            buffer.flip()
            if (buffer.remaining() > 0) {
                hasher.totalLength += buffer.remaining()
                // lowBits holds tail bytes 0..7, highBits tail bytes 8..14
                var highBits = 0L
                val lowBits: Long
                val tailLength = buffer.remaining()
                // Tail bytes are little-endian: byte k goes to bit 8k. For example, a 3-byte tail
                // 01 02 03 gives lowBits 0x030201. Tails of 8 to 15 bytes read lowBits as one
                // long, and highBits stays 0 for a tail of exactly 8.
                when (tailLength) {
                    1, 2, 3, 4, 5, 6, 7 -> {
                        var bits = 0L
                        if (tailLength >= 7) bits = bits xor ((buffer.get(6).toLong() and 0xFFL) shl 48)
                        if (tailLength >= 6) bits = bits xor ((buffer.get(5).toLong() and 0xFFL) shl 40)
                        if (tailLength >= 5) bits = bits xor ((buffer.get(4).toLong() and 0xFFL) shl 32)
                        if (tailLength >= 4) bits = bits xor ((buffer.get(3).toLong() and 0xFFL) shl 24)
                        if (tailLength >= 3) bits = bits xor ((buffer.get(2).toLong() and 0xFFL) shl 16)
                        if (tailLength >= 2) bits = bits xor ((buffer.get(1).toLong() and 0xFFL) shl 8)
                        lowBits = bits xor (buffer.get(0).toLong() and 0xFFL)
                    }
                    8, 9, 10, 11, 12, 13, 14, 15 -> {
                        if (tailLength >= 15) highBits = (buffer.get(14).toLong() and 0xFFL) shl 48
                        if (tailLength >= 14) highBits = highBits xor ((buffer.get(13).toLong() and 0xFFL) shl 40)
                        if (tailLength >= 13) highBits = highBits xor ((buffer.get(12).toLong() and 0xFFL) shl 32)
                        if (tailLength >= 12) highBits = highBits xor ((buffer.get(11).toLong() and 0xFFL) shl 24)
                        if (tailLength >= 11) highBits = highBits xor ((buffer.get(10).toLong() and 0xFFL) shl 16)
                        if (tailLength >= 10) highBits = highBits xor ((buffer.get(9).toLong() and 0xFFL) shl 8)
                        if (tailLength >= 9) highBits = highBits xor (buffer.get(8).toLong() and 0xFFL)
                        lowBits = buffer.long
                    }
                    else -> throw AssertionError("Should never get here.")
                }
                // Each tail word is multiplied, rotated (31 for lowBits, 33 for highBits) and
                // multiplied again, then XORed into its accumulator.
                hasher.accumulator1 = (java.lang.Long.rotateLeft(lowBits * -8663945395140668459L, 31) * 5545529020109919103L) xor hasher.accumulator1
                hasher.accumulator2 = hasher.accumulator2 xor (java.lang.Long.rotateLeft(highBits * 5545529020109919103L, 33) * -8663945395140668459L)
                buffer.position(buffer.limit())
            }
            val totalLength = hasher.totalLength.toLong()
            // Finalization XORs the total length into both halves and adds each half into the
            // other. It then runs the same shift, multiply, shift, multiply, shift sequence on
            // each, and adds them crosswise once more.
            var low = hasher.accumulator1 xor totalLength
            var high = hasher.accumulator2 xor totalLength
            low += high
            high += low
            low = (low xor (low ushr 33)) * -49064778989728563L
            low = (low xor (low ushr 33)) * -4265267296055464877L
            low = low xor (low ushr 33)
            high = (high xor (high ushr 33)) * -49064778989728563L
            high = (high xor (high ushr 33)) * -4265267296055464877L
            high = high xor (high ushr 33)
            hasher.accumulator1 = low + high
            hasher.accumulator2 = high + hasher.accumulator1
            // The result is 16 bytes, accumulator1 then accumulator2, each little-endian, and this
            // array is rendered by HexDigits.
            val hashBytes = ByteBuffer.wrap(ByteArray(16)).order(ByteOrder.LITTLE_ENDIAN)
                .putLong(hasher.accumulator1)
                .putLong(hasher.accumulator2)
                .array()
            return HexDigits(hashBytes).toString()
        }

        @JvmStatic
        fun createCodec(i: Int): Codec {
            // Input 1 gives Codec1; 0 and any other value give Codec2.
            return when (i) {
                0 -> Codec2()
                1 -> Codec1()
                else -> Codec2()
            }
        }

        @JvmStatic
        fun findViewByIdDeep(root: View?, id: Int): View? {
            if (root is ViewGroup) {
                for (i in 0 until root.childCount) {
                    val found = root.getChildAt(i).findViewById<View>(id)
                    if (found != null) {
                        return found
                    }
                }
            }
            return null
        }

        @JvmStatic
        fun findFilterByName(batch: EntryBatch, targetKey: String): MetadataItem? {
            for (entry in batch.entries) {
                if (entry is MetadataItem && entry.key == targetKey) {
                    return entry
                }
            }
            return null
        }

        @JvmStatic
        fun buildPathString(key: ItemKey): String? {
            // splitPath returns an empty list when category is null, and a non-empty list means
            // category is non-null, so the !! below never sees null.
            val segments = splitPath(key)
            val title = key.title
            if (segments.isEmpty()) {
                return null
            }
            val category = key.category
            // title is used as the separator and, when category starts with it, also as the
            // prefix. Example: category "/a/b" with title "/" gives "/a/b".
            return if (category!!.startsWith(title)) {
                segments.joinToString(key.title, title)
            } else {
                segments.joinToString(key.title, "")
            }
        }

        @JvmStatic
        fun createInteractionEvent(item: RecipeListItem): TrackingParams {
            return if (isAnonymous(item)) {
                TrackingParams(item.id, item.title, "my_week_recipe_interaction")
            } else {
                TrackingParams(null, null, "my_week_createdrecipes_interaction")
            }
        }

        @JvmStatic
        fun extractLanguage(locale: String): String {
            return Locale.forLanguageTag(locale).language
        }

        @JvmStatic
        fun nextChannel(currentChannel: Int, totalChannels: Int): Int {
            for (i in 1..2) {
                val nextChannel = (currentChannel + i) % 3
                if (nextChannel == 0) {
                    return nextChannel
                }
                if (nextChannel == 1) {
                    if ((totalChannels and 1) != 0) {
                        return nextChannel
                    }
                } else if (nextChannel == 2 && (totalChannels and 2) != 0) {
                    return nextChannel
                }
            }
            return currentChannel
        }

        @JvmStatic
        fun splitPath(key: ItemKey): List<String> {
            val category = key.category
            if (category == null) {
                return emptyList()
            } else {
                val list = ArrayList<String>()
                var start = 0
                var end = category.length
                while (start < end) {
                    var tokenEnd = category.indexOf('/', start)
                    if (tokenEnd == -1) {
                        tokenEnd = category.length
                    }
                    val token = category.substring(start, tokenEnd)
                    if (token.length > 0) {
                        list.add(token)
                    }
                    start = tokenEnd + 1
                }
                return list
            }
        }

        @JvmStatic
        fun isPointerFromMouseOrStylus(pointerEvent: mk9): Boolean {
            val changes = pointerEvent.a
            val size = changes.size
            var index = 0
            while (index < size) {
                val type = (changes[index] as PointerChange).type
                if (type == nl9.d) {
                    index++
                    continue
                }
                val event = pointerEvent.a()
                if (event == null || !event.isFromSource(8194)) {
                    val otherEvent = pointerEvent.a()
                    if (otherEvent == null || !otherEvent.isFromSource(1048584)) {
                        return false
                    }
                }
                break
            }
            return true
        }

        @JvmStatic
        fun isAnonymous(item: RecipeListItem): Boolean {
            return item.subtitle == null
        }

        @JvmStatic
        fun toSafeString(value: Any?): String {
            if (value == null) {
                return "null"
            }
            try {
                return value.toString()
            } catch (e: Exception) {
                // The identity hash is used because the object's own hashCode or toString cannot
                // be relied on after toString has just thrown.
                val identity = Integer.toHexString(System.identityHashCode(value))
                val className = StringJoins.join3(value.javaClass.name, "@", identity)
                val logger: Logger = Logger.getLogger("com.google.common.base.Strings")
                logger.logp(Level.WARNING,
                    "com.google.common.base.Strings",
                    "lenientToString",
                    "Exception during lenientFormat for $className",
                    e)
                return StringJoins.join5("<", className, " threw ", e.javaClass.name, ">")
            }
        }

        @JvmStatic
        fun filterMissingArguments(map: Map<String, ArgumentValue?>, isArgumentMissing: Function1<in String, Boolean>): ArrayList<String> {
            val filteredMap = LinkedHashMap<String, ArgumentValue?>()
            for (entry in map.entries) {
                val value = entry.value
                val hasDefault: Boolean? = value?.hasDefaultValue
                if (!hasDefault!! && !value!!.isOptional) {
                    filteredMap[entry.key] = entry.value
                }
            }
            val resultList = java.util.ArrayList<String>()
            for (key in filteredMap.keys) {
                if (isArgumentMissing.invoke(key)) {
                    resultList.add(key)
                }
            }
            return resultList
        }

        @JvmStatic
        fun parseCoverArt(buffer: ByteBuffer2): CoverArt? {
            val completeDataLength = buffer.readInt()
            if (buffer.readInt() != 1684108385) {
                UiHelpers2.logInfo("Failed to parse cover art attribute")
                return null
            } else {
                val flags = buffer.readInt() and 16777215
                val mimeType = when (flags) {
                    13 -> "image/jpeg"
                    14 -> "image/png"
                    else -> null
                }
                if (mimeType == null) {
                    RequestHelpers.logInt(flags, "Unrecognized cover art flags: ")
                    return null
                } else {
                    buffer.skip(4)
                    // The 16 header bytes (size, type, flags and 4 skipped) are subtracted, so a
                    // 1016-byte atom carries 1000 image bytes.
                    val dataBytes = ByteArray(completeDataLength - 16)
                    buffer.copyBytes(0, completeDataLength - 16, dataBytes)
                    return CoverArt(mimeType, null, 3, dataBytes)
                }
            }
        }

        @JvmStatic
        fun parseIndexCount(i: Int, buffer: ByteBuffer2, name: String): MetadataTextAtom? {
            val completeDataLength = buffer.readInt()
            val atomType = buffer.readInt()
            if (atomType == 1684108385 && completeDataLength >= 22) {
                buffer.skip(10)
                var index = buffer.readUnsignedShort()
                if (index > 0) {
                    val indexStr = ViewHelpers.appendInt("", index)
                    index = buffer.readUnsignedShort()
                    val combinedStr = if (index > 0) "$indexStr/$index" else indexStr
                    return MetadataTextAtom(name, null, bs5.q(combinedStr))
                }
            }
            UiHelpers2.logInfo("Failed to parse index/count attribute: " + FourCcFormatter.format(i))
            return null
        }

        @JvmStatic
        fun parseIntAtom(buffer: ByteBuffer2): Int {
            val completeDataLength = buffer.readInt()
            val atom0 = buffer.readInt()
            if (atom0 == 1684108385) {
                buffer.skip(8)
                val data = completeDataLength - 16
                if (data == 1) {
                    return buffer.readUnsignedByte()
                } else if (data == 2) {
                    return buffer.readUnsignedShort()
                } else if (data == 3) {
                    return buffer.readUnsignedInt24()
                } else if (data == 4 && (buffer.array[buffer.position].toInt() and 0x80) == 0) {
                    return buffer.readUnsignedInt()
                }
            }
            UiHelpers2.logInfo("Failed to parse data atom to int")
            return -1
        }

        @JvmStatic
        fun parseUint8Attribute(i: Int, s: String, buffer: ByteBuffer2, z: Boolean, z1: Boolean): MetadataAtom? {
            var parsed = parseIntAtom(buffer)
            if (z1) {
                parsed = Math.min(1, parsed)
            }
            return if (parsed >= 0) {
                if (z) {
                    MetadataTextAtom(s, null, bs5.q(parsed.toString()))
                } else {
                    MetadataLanguageAtom("und", s, parsed.toString())
                }
            } else {
                UiHelpers2.logInfo("Failed to parse uint8 attribute: " + FourCcFormatter.format(i))
                null
            }
        }

    }

    /**
     * Subclasses implement this. arg is nullable, so implementations must accept null.
     */
    abstract fun process(sink: ProcessingSink, arg: Any?)
}
