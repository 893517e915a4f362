/*
 * Collects standalone helpers: index and range checks with readable exception messages,
 * theme-aware resource lookups, packing of two floats into one Long, system-property parsing,
 * array edits that return new arrays, a font metadata locator, span-aware text measurement and
 * length-prefixed Parcel field writers. The composables form one tree: RecipeDetailContent places
 * RecipeContent and RecipeCollectionsSection in a row, and each of these chooses loading or loaded
 * content before drawing detail sections. Each composable opens a restart group, uses a change
 * bitmask to run or skip its body, then registers a restart block holding its original arguments.
 * In the Parcel writers, beginObjectHeader and finishObjectHeader must bracket exactly one value.
 */
package a_plugin

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import android.text.Spanned
import android.text.TextPaint
import android.text.style.MetricAffectingSpan
import android.util.TypedValue
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.evromex.android.foryou.presentation.profile.composable.ProfileComposables
import com.evromex.android.foundation.presentation.webview.composable.SheetDismissAction
import com.evromex.android.myrecipes.data.models.CollectionDto
import com.garrorio.evromex.R
import com.garrorio.mobile.plugin.core.development.settings.ui.devsettings.components.DevSectionContainer
import com.garrorio.uicomponents.android.fsb.compose.FsbButtons
import java.io.IOException
import java.lang.reflect.InvocationHandler
import java.lang.reflect.InvocationTargetException
import java.nio.Buffer
import java.nio.ByteOrder
import java.nio.MappedByteBuffer
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.math.max
import kotlin.math.min

/**
 * Returns silently for 0 <= index < size and otherwise throws IndexOutOfBoundsException. A
 * negative index is always reported as negative, whatever size is. For example, (5, 3) yields a
 * message built from "index", 5 and 3, and (-1, 3) reports only the negative index.
 */
fun checkElementIndex(index: Int, size: Int) {
  if (index >= 0 && index < size) {
    return
  }
  val message =
    if (index >= 0) {
      // This branch is reached with a non-negative index only when index >= size, and any negative
      // size satisfies that. A bad size is therefore reported as IllegalArgumentException rather
      // than as a bound message.
      if (size < 0) throw IllegalArgumentException("negative size: $size")
      MessageFormats.formatMessage("%s (%s) must be less than size (%s)", "index", index, size)
    } else {
      MessageFormats.formatMessage("%s (%s) must not be negative", "index", index)
    }
  throw IndexOutOfBoundsException(message)
}

/**
 * Reads a dimension in pixels and follows one level of theme indirection. If the slot holds an
 * attribute reference, that attribute is resolved against the context theme. Otherwise the
 * TypedArray converts the value itself. Either path falls back to defaultValue when nothing
 * resolves.
 */
fun resolveDimensionPixelSize(
  context: Context,
  typedArray: TypedArray,
  index: Int,
  defaultValue: Int
): Int {
  val typedValue = TypedValue()
  if (typedArray.getValue(index, typedValue) && typedValue.type == TypedValue.TYPE_ATTRIBUTE) {
    // For TYPE_ATTRIBUTE values, typedValue.data holds the referenced attribute id. The
    // one-element array puts the resolved value at index 0.
    val attrs = context.theme.obtainStyledAttributes(intArrayOf(typedValue.data))
    // The temporary TypedArray exists only inside this method, so it is recycled here after the
    // read.
    return attrs.getDimensionPixelSize(0, defaultValue).also { attrs.recycle() }
  }
  return typedArray.getDimensionPixelSize(index, defaultValue)
}

/**
 * Loads the drawable by resource id through ResourceUtils first. It falls back to the TypedArray's
 * own getDrawable when the slot is empty, the id is 0, or that load returns null.
 */
fun resolveDrawable(context: Context, typedArray: TypedArray, index: Int): Drawable? {
  if (typedArray.hasValue(index)) {
    val resourceId = typedArray.getResourceId(index, 0)
    if (resourceId != 0) ResourceUtils.loadDrawable(context, resourceId)?.let { return it }
  }
  return typedArray.getDrawable(index)
}

/**
 * True when the configured font scale is at or above 1.3. For example, 1.3 gives true and 1.15
 * gives false, with no rounding applied.
 */
fun Context.isLargeFontScale(): Boolean {
  val scale: Float = resources.configuration.fontScale
  return scale >= 1.3f
}

fun withDefaultSemantics(modifier: Modifier): Modifier {
  return SemanticsModifiers.semantics(modifier, false, SemanticsBlock(22))
}

@Throws(
  ClassNotFoundException::class,
  IllegalAccessException::class,
  NoSuchMethodException::class,
  InvocationTargetException::class
)
/**
 * Loads the class through WebViewLoader.classLoader() without running its static initializer (the
 * false argument). It then invokes the declared no-argument method createWebViewProviderFactory
 * with a null receiver, which needs a static method, and casts the result. Lookup and invocation
 * failures propagate as the declared exceptions. A result of another type throws
 * ClassCastException.
 */
fun getWebViewProviderFactory(): InvocationHandler {
  val clazz =
    Class.forName(
      "org.chromium.support_lib_glue.SupportLibReflectionUtil",
      false,
      WebViewLoader.classLoader(),
    )
  val method = clazz.getDeclaredMethod("createWebViewProviderFactory")
  return method.invoke(null) as InvocationHandler
}

/**
 * Treats size as two floats packed the way packFloats builds them: the first in the high 32 bits
 * and the second in the low 32 bits. Each float is halved. For example, packFloats(100f, 40f)
 * becomes packFloats(50f, 20f).
 */
fun halveSize(size: Long): Long {
  val width = Float.fromBits((size shr 32).toInt()) / 2.0f
  val height = Float.fromBits((size and 0xffffffffL).toInt()) / 2.0f
  return (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL)
}

/**
 * The low word is masked after toLong because a negative float such as -1f has raw bits
 * 0xBF800000. Without the mask, sign extension would fill the upper 32 bits and overwrite first.
 */
fun packFloats(first: Float, second: Float): Long {
  return (first.toRawBits().toLong() shl 32) or (second.toRawBits().toLong() and 0xffffffffL)
}

/**
 * Clamps x into left..right and y into top..bottom, each unpacked from the matching half of
 * offset. With x bounds 0..100, 150 becomes 100, -5 becomes 0 and 42 stays 42. The negated
 * comparisons let NaN pass both tests, so a NaN coordinate is returned as NaN.
 */
fun clampOffset(offset: Long, bounds: GeometryRect): Long {
  val xBits = (offset shr 32).toInt()
  var x = bounds.left
  if (!(Float.fromBits(xBits) < x)) {
    x = bounds.right
    if (!(Float.fromBits(xBits) > x)) {
      x = Float.fromBits(xBits)
    }
  }
  val yBits = (offset and 0xffffffffL).toInt()
  var y = bounds.top
  if (!(Float.fromBits(yBits) < y)) {
    y = bounds.bottom
    if (!(Float.fromBits(yBits) > y)) {
      y = Float.fromBits(yBits)
    }
  }
  return (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
}

/**
 * Maps offset from the source coordinates into the target's only when both exist and both are
 * attached. If either is missing, the input offset is returned directly. If either is detached,
 * the unchanged offset is wrapped in PackedOffset, so callers still get a usable value before
 * layout.
 */
fun convertOffset(coordinates: CoordinatesPair, offset: Long): Long {
  val target = coordinates.targetCoordinates()
  if (target != null) {
    val source = coordinates.sourceCoordinates()
    val converted =
      if (source != null) {
        PackedOffset(if (target.isAttached() && source.isAttached()) target.localPositionOf(source, offset) else offset)
      } else {
        null
      }
    if (converted != null) {
      return converted.packedValue
    }
  }
  return offset
}

/**
 * Passes 0L as the packed origin together with size, so the rectangle starts at the top-left
 * corner.
 */
fun rectOfSize(size: Long): GeometryRect {
  return SharedUi.rectOf(0L, size)
}

fun pointerIdToString(value: Long): String {
  return "PointerId(value=$value)"
}

fun currentThreadId(): Long {
  return Thread.currentThread().id
}

fun isSameLong(first: Long, second: Long) = first == second

/**
 * Valid only when the collection is non-null and all eight read fields are non-null, including
 * assets.images. A null collection or a null assets makes the safe calls yield null and the result
 * false. Empty strings or empty lists still pass.
 */
fun isValidCollection(collection: CollectionDto?): Boolean {
  val id = collection?.id
  val title = collection?.title
  val version = collection?.version
  val created = collection?.created
  val chapters = collection?.chapters
  val images = collection?.assets?.images
  val listType = collection?.listType
  val author = collection?.author
  return id != null &&
    title != null &&
    version != null &&
    created != null &&
    chapters != null &&
    images != null &&
    listType != null &&
    author != null
}

/**
 * A null list gives an empty list rather than null. Kept elements stay in their original order.
 * The element type stays nullable even though isValidCollection rejects null entries.
 */
fun filterValidCollections(collections: List<CollectionDto?>?): List<CollectionDto?> {
  return collections?.filter { isValidCollection(it) }.orEmpty()
}

/**
 * Reads a system property as a Long. A missing property returns default, and so does one hidden by
 * a SecurityException; default is not range-checked. A present value must parse and lie in
 * min..max inclusive, or IllegalStateException is thrown. For example, with bounds 1..10, "10"
 * returns 10, while "0" and "abc" both throw.
 */
fun getLongProperty(
  default: Long,
  min: Long,
  max: Long,
  name: String
): Long {
  val value =
    try {
      System.getProperty(name)
    } catch (e: SecurityException) {
      null
    }

  if (value == null) return default

  val longValue = value.toLongOrNull() ?: error("System property '$name' has unrecognized value '$value'")

  check(longValue in min..max) { "System property '$name' should be in range $min..$max, but is '$longValue'" }

  return longValue
}

/**
 * Wraps getLongProperty with a lower bound of 1. Bit 0x8 in flags raises the upper bound to
 * Int.MAX_VALUE; without it the bound is 2097150. Because max never exceeds Int.MAX_VALUE, the
 * final toInt cannot truncate a checked value.
 */
fun getIntProperty(
  default: Int,
  flags: Int,
  name: String,
): Int {
  return getLongProperty(
    default = default.toLong(),
    min = 1,
    max = if ((flags and 0x8) != 0) Int.MAX_VALUE.toLong() else 2097150L,
    name = name
  ).toInt()
}

/**
 * Hands value and block to apply only while the composer is inserting. Later passes leave the
 * first applied value in place, even if value has changed since.
 */
fun setIfInserting(composer: Composer, value: Int?, block: (Any?, Any?) -> Unit) {
  val runtime = composer as RuntimeComposer
  if (runtime.inserting) {
    runtime.apply(value, block)
  }
}

/**
 * Follows the same inserting-only rule as setIfInserting, but passes Unit as the value with the
 * block wrapped in UnitUpdateBlock.
 */
fun initWithUnit(composer: Composer, block: (Any?) -> Unit) {
  val runtime = composer as RuntimeComposer
  if (runtime.inserting) {
    runtime.apply(Unit, UnitUpdateBlock(block, 5))
  }
}

/**
 * Unlike initWithUnit, this applies on every pass, whether inserting or not.
 */
fun updateWithUnit(composer: Composer, block: (Any?) -> Unit) {
  (composer as RuntimeComposer).apply(Unit, UnitUpdateBlock(block, 6))
}

/**
 * Skips only when not inserting and the remembered value equals value by equals(). Otherwise the
 * new value is remembered before apply, so the next pass compares against it. While inserting, it
 * always stores and applies.
 */
fun updateIfChanged(composer: Composer, value: Any?, block: (Any?, Any?) -> Unit) {
  val runtime = composer as RuntimeComposer
  if (!runtime.inserting && runtime.rememberedValue() == value) {
    return
  }
  runtime.updateRememberedValue(value)
  runtime.apply(value, block)
}

/**
 * Tests index first, so a negative index is reported even when size is also negative. A negative
 * size with a non-negative index throws IllegalArgumentException instead of returning a message.
 * Otherwise the message is formatted from description, index and size, for example ("end index",
 * 5, 3).
 */
fun outOfBoundsMessage(index: Int, size: Int, description: String): String {
  return when {
    index < 0 -> MessageFormats.formatMessage("%s (%s) must not be negative", description, index)
    size < 0 -> throw IllegalArgumentException("negative size: $size")
    else -> MessageFormats.formatMessage("%s (%s) must not be greater than size (%s)", description, index, size)
  }
}

/**
 * Draws the profile section only when profileSectionUiState is ProfileSectionLoadedUiState. Any
 * other state opens and closes an empty replace group under a different key, so nothing is drawn
 * for it.
 */
fun ProfileNotificationsSection(
  notificationsBannerUiState: NotificationsBannerUiState,
  onProfileClick: () -> Unit,
  profileSectionUiState: ProfileSectionUiState,
  onBannerClick: (Any?) -> Unit,
  modifier: Modifier,
  composer: Composer,
  changed: Int,
) {
  val runtime = composer as RuntimeComposer
  runtime.startRestartGroup(-1710530478)
  // Each parameter owns three bits starting at bit 1: the banner state at bits 1-3, onProfileClick
  // at 4-6, and so on up to modifier at 13-15. A slot gets 4, 32, 256... when the runtime reports
  // a change, and 2, 16, 128... when it does not.
  val dirty =
    changed or (if (runtime.changedInstance(notificationsBannerUiState)) 4 else 2) or
      (if (runtime.changedInstance(onProfileClick)) 32 else 16) or
      (if (runtime.changed(profileSectionUiState)) 256 else 128) or
      (if (runtime.changedInstance(onBannerClick)) 2048 else 1024) or
      (if (runtime.changed(modifier)) 16384 else 8192)
  // The mask 0x2493 picks bit 0 plus the lower, "unchanged" bit of each of the five slots. The
  // result equals 0x2492 (9362) only when every slot reads unchanged and bit 0 is clear. That is
  // the only case in which the second argument is false.
  if (runtime.shouldExecute(dirty and 1, (dirty and 0x2493) != 9362)) {
    if (profileSectionUiState is ProfileSectionLoadedUiState) {
      runtime.startReplaceGroup(1373828799)
      // The callee orders its parameters differently, so each slot is moved. Banner state stays at
      // bits 1-3 (0xe), and onBannerClick drops from 10-12 to 4-6 (shr 6). onProfileClick and the
      // UI state each move up one slot (shl 3), and modifier stays at 13-15. Bit 0 is not
      // forwarded.
      val shifted = dirty shl 3
      ProfileComposables.ProfileSection(
        notificationsBannerUiState,
        onBannerClick,
        onProfileClick,
        profileSectionUiState,
        modifier,
        runtime,
        (dirty and 0xe000) or ((dirty and 0xe) or ((dirty shr 6) and 0x70) or (shifted and 0x380) or (shifted and 0x1c00))
      )
      runtime.endGroup(false)
    } else {
      runtime.startReplaceGroup(1152704662)
      runtime.endGroup(false)
    }
  } else {
    runtime.skipToGroupEnd()
  }
  // When a restart scope is returned, its block receives the original arguments and the caller's
  // changed value, not the locally computed dirty bits.
  val restartScope = runtime.endRestartGroup()
  if (restartScope != null) {
    restartScope.updateBlock =
      ProfileSectionRestart(
        notificationsBannerUiState,
        onProfileClick,
        profileSectionUiState,
        onBannerClick,
        modifier,
        changed,
        13
      )
  }
}

/**
 * Writes one int with offset in the low 16 bits and value in the high 16 bits. With offset 3 and
 * value 4, the written int is 0x00040003. offset must fit in 16 bits, or its upper bits merge with
 * value.
 */
fun writeInt16Field(
  dest: Parcel,
  offset: Int,
  value: Int
) {
  dest.writeInt(offset or (value shl 16))
}

/**
 * Shifts right by bitsPerComponent and keeps five bits, so the result is always 0..31. For
 * example, 704 (0b1011000000).extractBitField(5) is 22.
 */
fun Int.extractBitField(bitsPerComponent: Int): Int {
  return (this shr bitsPerComponent) and 0x1F
}

/**
 * Accepts 0 <= fromIndex <= toIndex <= size. On failure the start index is blamed first, then the
 * end index. The inverted order is reported only when both indices lie within 0..size. For
 * example, (2, 1, 5) reports that end index 1 is less than start index 2.
 */
fun checkFromToIndex(fromIndex: Int, toIndex: Int, size: Int) {
  if (fromIndex < 0 || toIndex < fromIndex || toIndex > size) {
    throw IndexOutOfBoundsException(
      when {
        fromIndex < 0 || fromIndex > size -> outOfBoundsMessage(fromIndex, size, "start index")
        toIndex < 0 || toIndex > size -> outOfBoundsMessage(toIndex, size, "end index")
        else -> MessageFormats.formatMessage("end index (%s) must not be less than start index (%s)", toIndex, fromIndex)
      }
    )
  }
}

/**
 * Unlike checkElementIndex, this accepts index == size, as an insertion position or exclusive end
 * needs. For example, (3, 3) passes and (4, 3) throws.
 */
fun checkPositionIndex(index: Int, size: Int) {
  if (index < 0 || index > size) {
    throw IndexOutOfBoundsException(outOfBoundsMessage(index, size, "index"))
  }
}

/**
 * Returns a new array two slots longer, with key at index, value at index + 1 and the tail shifted
 * right; the input array is left as it was. For example, [a, b] with index 0 becomes [key, value,
 * a, b]. index must lie in 0..array.size or copyInto throws.
 */
fun insertPair(array: Array<Any?>, index: Int, key: Any?, value: Any?): Array<Any?> {
  val result = arrayOfNulls<Any>(array.size + 2)
  array.copyInto(result, 0, 0, index)
  array.copyInto(result, index + 2, index, array.size)
  result[index] = key
  result[index + 1] = value
  return result
}

/**
 * Inverse of insertPair: everything except the slots at index and index + 1 is copied into a new
 * array. For example, [k1, v1, k2, v2] with index 2 gives [k1, v1]. An array shorter than two
 * makes the allocation size negative and throws.
 */
fun removePair(index: Int, array: Array<Any?>): Array<Any?> {
  val result = arrayOfNulls<Any>(array.size - 2)
  array.copyInto(result, 0, 0, index)
  array.copyInto(result, index, index + 2, array.size)
  return result
}

/**
 * Single-slot form of removePair. An empty array makes the new size -1 and the allocation throws.
 */
fun removeElement(index: Int, array: Array<Any?>): Array<Any?> {
  val result = arrayOfNulls<Any>(array.size - 1)
  array.copyInto(result, 0, 0, index)
  array.copyInto(result, index, index + 1, array.size)
  return result
}

// Bytes above -65 (0xBF) are not UTF-8 continuation bytes.
fun Byte.isUtf8StartByte(): Boolean {
  // Kotlin Byte is signed, so 0x80..0xBF map to -128..-65 and return false. ASCII values (0..127)
  // and bytes 0xC0..0xFF (-64..-1) return true.
  return (this > -65)
}

/**
 * Walks a big-endian OpenType table directory in a duplicate of the buffer, leaving the caller's
 * position and byte order untouched. It finds the table whose tag matches one constant, then
 * searches that table's map for an entry carrying either of two other tags. It returns a
 * FontMetadata positioned on that entry's little-endian root table and the table's vtable. Any
 * failure ends in IOException.
 */
@Throws(IOException::class)
fun readFontMetadata(buffer: MappedByteBuffer): FontMetadata {
  val data = buffer.duplicate()
  data.order(ByteOrder.BIG_ENDIAN)
  (data as Buffer).position(data.position() + 4)
  // The table count is an unsigned 16-bit value that follows the 4-byte version. More than 100
  // tables is rejected as unreadable before any records are read.
  val tableCount = data.short.toInt() and 0xffff
  if (tableCount > 100) {
    throw IOException("Cannot read metadata.")
  }
  (data as Buffer).position(data.position() + 6)
  var mapIndex = 0
  var tableIndex = 0
  // Each directory record is 16 bytes: tag, 4 skipped bytes, an unsigned 32-bit offset, and 4 more
  // skipped bytes. metaOffset stays -1 when no tag matches, and the check below treats that as not
  // found.
  var metaOffset: Long
  while (true) {
    if (tableIndex >= tableCount) {
      metaOffset = -1L
      break
    }
    val tag = data.int
    (data as Buffer).position(data.position() + 4)
    // Masking with 0xffffffff keeps offsets of 2^31 and above positive instead of sign-extending
    // them into negative Longs.
    metaOffset = data.int.toLong() and 0xffffffffL
    (data as Buffer).position(data.position() + 4)
    if (1835365473 == tag) {
      break
    }
    tableIndex++
  }
  if (metaOffset != -1L) {
    // The two position moves together set the position to metaOffset and then skip 12 more bytes,
    // landing on the map count.
    val skip = (metaOffset - data.position()).toInt()
    (data as Buffer).position(data.position() + skip)
    (data as Buffer).position(data.position() + 12)
    val mapCount = data.int.toLong() and 0xffffffffL
    while (mapIndex < mapCount) {
      // Each map record is 12 bytes: tag, an offset relative to metaOffset, and a third int that
      // is read only to advance the position.
      val tag = data.int
      val dataOffset = data.int.toLong() and 0xffffffffL
      data.int
      if (1164798569 != tag && 1701669481 != tag) {
        mapIndex++
        continue
      }
      (data as Buffer).position((dataOffset + metaOffset).toInt())
      val metadata = FontMetadata()
      // From here the data is little-endian, and the first int is an offset from the current
      // position to the root table.
      data.order(ByteOrder.LITTLE_ENDIAN)
      val rootOffset = data.getInt(data.position())
      val tablePosition = data.position() + rootOffset
      // The returned metadata shares this duplicate, which is now little-endian, so every read
      // through metadata.buffer uses that order.
      metadata.buffer = data
      metadata.tablePosition = tablePosition
      // The vtable starts at the root table position minus the int stored there. For example, a
      // table at 120 holding 8 gives a vtableStart of 112. The first short at vtableStart is read
      // as the vtable size.
      val vtableStart = tablePosition - data.getInt(tablePosition)
      metadata.vtableStart = vtableStart
      metadata.vtableSize = metadata.buffer.getShort(vtableStart).toInt()
      return metadata
    }
  }
  // Reached when no directory entry matched, or when the matching table held no entry with either
  // tag.
  throw IOException("Cannot read metadata.")
}

/**
 * Builds a full-width column holding a row of RecipeContent and RecipeCollectionsSection, each
 * given the same weight. The alternative recipes list follows inside the column when the loaded
 * state has one. changed carries the slots of the first ten parameters and changed1 the slots of
 * the last four.
 */
fun RecipeDetailContent(
  recipeId: String,
  state: ContentState,
  onTagClicked: (Any?) -> Unit,
  onCollectionClicked: (Any?, Any?) -> Unit,
  onAlternativeRecipeClicked: (Any?, Any?) -> Unit,
  onAlternativeRecipeMenuClicked: (Any?, Any?) -> Unit,
  onDeviceOrAccessoryChipClicked: () -> Unit,
  onLearnMoreClicked: (Any?, Any?) -> Unit,
  onScalingClicked: (Any?, Any?) -> Unit,
  onTipsSpanClicked: (Any?) -> Unit,
  onSaveNoteClicked: (Any?, Any?) -> Unit,
  onDeleteNoteClicked: (Any?, Any?) -> Unit,
  paddingValues: InsetsValues,
  onDeviceSectionPositioned: ((Any?) -> Unit)?,
  composer: Composer,
  changed: Int,
  changed1: Int,
) {
  val runtime = composer as RuntimeComposer
  runtime.startRestartGroup(-1434500666)
  val applier = runtime.applier
  var dirty =
    changed or (if (runtime.changed(recipeId)) 4 else 2) or (if (runtime.changedInstance(state)) 32 else 16)
  // A slot is recomputed only when the caller left it at 0; a non-zero slot from the caller is
  // kept as is. recipeId and state are the exception and are always compared.
  if ((changed and 0x180) == 0) {
    dirty = dirty or (if (runtime.changedInstance(onTagClicked)) 256 else 128)
  }
  if ((changed and 0xc00) == 0) {
    dirty = dirty or (if (runtime.changedInstance(onCollectionClicked)) 2048 else 1024)
  }
  if ((changed and 0x6000) == 0) {
    dirty = dirty or (if (runtime.changedInstance(onAlternativeRecipeClicked)) 16384 else 8192)
  }
  if ((0x30000 and changed) == 0) {
    dirty = dirty or (if (runtime.changedInstance(onAlternativeRecipeMenuClicked)) 131072 else 65536)
  }
  if ((0x180000 and changed) == 0) {
    dirty = dirty or (if (runtime.changedInstance(onDeviceOrAccessoryChipClicked)) 1048576 else 524288)
  }
  if ((0xc00000 and changed) == 0) {
    dirty = dirty or (if (runtime.changedInstance(onLearnMoreClicked)) 8388608 else 4194304)
  }
  if ((0x6000000 and changed) == 0) {
    dirty = dirty or (if (runtime.changedInstance(onScalingClicked)) 67108864 else 33554432)
  }
  if ((0x30000000 and changed) == 0) {
    dirty = dirty or (if (runtime.changedInstance(onTipsSpanClicked)) 536870912 else 268435456)
  }
  var dirty1 =
    if ((changed1 and 6) == 0) {
      changed1 or (if (runtime.changedInstance(onSaveNoteClicked)) 4 else 2)
    } else {
      changed1
    }
  if ((changed1 and 0x30) == 0) {
    dirty1 = dirty1 or (if (runtime.changedInstance(onDeleteNoteClicked)) 32 else 16)
  }
  if ((changed1 and 0x180) == 0) {
    dirty1 = dirty1 or (if (runtime.changed(paddingValues)) 256 else 128)
  }
  if ((changed1 and 0xc00) == 0) {
    dirty1 = dirty1 or (if (runtime.changedInstance(onDeviceSectionPositioned)) 2048 else 1024)
  }
  // Skipping needs both words unchanged. 0x12492493 checks bit 0 and the ten slots of dirty
  // against 0x12492492 (306783378). 0x493 checks bit 0 and the four slots of dirty1 against 0x492
  // (1170).
  if (runtime.shouldExecute(dirty and 1, (dirty and 0x12492493) != 306783378 || (dirty1 and 0x493) != 1170)) {
    val layoutDirection = runtime.consume(androidx.compose.ui.platform.n.n) as LayoutDirectionValue
    // startPadding and endPadding are derived from paddingValues together with the
    // LayoutDirectionValue consumed above. The start value goes to RecipeContent and the end value
    // to RecipeCollectionsSection.
    val startPadding = UiHelpers.startPadding(paddingValues, layoutDirection)
    val endPadding = UiHelpers.endPadding(paddingValues, layoutDirection)
    val columnModifier = SizeModifiers.fillWidth(Modifier, 1.0f)
    val columnPolicy = ColumnPolicies.measurePolicy(Arrangement.top, Alignment.columnStart, runtime, 0)
    val hash = runtime.compoundKeyHash.hashCode()
    val localMap = runtime.currentLocalMap()
    val materialized = androidx.compose.ui.a.c(runtime, columnModifier)
    val factory = androidx.compose.ui.node.b.b
    // Without an applier no node can be created, so invalidApplier is called and a
    // NullPointerException follows.
    if (applier == null) {
      CommonWidgets.invalidApplier()
      throw NullPointerException()
    }
    // Every layout node in this file follows the same sequence. The code starts a reusable node,
    // creates it while inserting or reuses it otherwise, then pushes the measure policy, local
    // map, key hash, the Unit update and the materialized modifier.
    runtime.startReusableNode()
    if (runtime.inserting) {
      runtime.createNode(factory)
    } else {
      runtime.useNode()
    }
    val setMeasurePolicy = androidx.compose.ui.node.b.f_2
    updateIfChanged(runtime, columnPolicy, setMeasurePolicy)
    val setLocalMap = androidx.compose.ui.node.b.e
    updateIfChanged(runtime, localMap, setLocalMap)
    val setHash = androidx.compose.ui.node.b.g
    // The compound key hash is written only while inserting, so later passes keep the first value.
    setIfInserting(runtime, hash, setHash)
    val setChildren = androidx.compose.ui.node.b.h
    updateWithUnit(runtime, setChildren)
    val setModifier = androidx.compose.ui.node.b.d
    updateIfChanged(runtime, materialized, setModifier)
    val rowModifier =
      UiHelpers.padding(SizeModifiers.fillWidth(Modifier, 1.0f), 0.0f, Dimensions.of(runtime, R.dimen.margin_large), 0.0f, 0.0f, 13)
    val rowPolicy = RowPolicies.measurePolicy(Arrangement.spacedBy(0.0f), Alignment.rowCenter, runtime, 6)
    val rowHash = runtime.compoundKeyHash.hashCode()
    val rowLocalMap = runtime.currentLocalMap()
    val rowMaterialized = androidx.compose.ui.a.c(runtime, rowModifier)
    runtime.startReusableNode()
    if (runtime.inserting) {
      runtime.createNode(factory)
    } else {
      runtime.useNode()
    }
    updateIfChanged(runtime, rowPolicy, setMeasurePolicy)
    updateIfChanged(runtime, rowLocalMap, setLocalMap)
    NodeUpdates.setHashAndChildren(rowHash, runtime, setHash, runtime, setChildren)
    updateIfChanged(runtime, rowMaterialized, setModifier)
    if (!(1.0f > 0.0)) {
      Requirements.fail("invalid weight; must be greater than zero")
    }
    val startWeight = WeightModifier(1.0f.coerceAtMost(Float.MAX_VALUE), true)
    // Repacks slots into RecipeContent's order. padding's slot 0 gets no bits, and recipeId and
    // state move up one slot (shl 3, 0x3f0). onLearnMoreClicked drops from bits 22-24 to 10-12
    // (shr 12), and onDeviceOrAccessoryChipClicked from 19-21 to 13-15 (shr 6). onScalingClicked
    // drops from 25-27 to 16-18 (shr 9). onDeviceSectionPositioned moves from dirty1 bits 10-12 to
    // 19-21 (shl 9).
    val shifted = dirty shl 3
    val shiftedRight9 = dirty shr 9
    val recipeIdBits = shifted and 0x380
    RecipeContent(
      startPadding,
      recipeId,
      state,
      onLearnMoreClicked,
      onDeviceOrAccessoryChipClicked,
      onScalingClicked,
      onDeviceSectionPositioned,
      startWeight,
      runtime,
      (shifted and 0x3f0) or ((dirty shr 12) and 0x1c00) or ((dirty shr 6) and 0xe000) or
        (shiftedRight9 and 0x70000) or ((dirty1 shl 9) and 0x380000)
    )
    if (!(1.0f > 0.0)) {
      Requirements.fail("invalid weight; must be greater than zero")
    }
    val endWeight = WeightModifier(1.0f.coerceAtMost(Float.MAX_VALUE), true)
    // For RecipeCollectionsSection, recipeId keeps slot 0 and recipeIdBits carries state from bits
    // 4-6 to 7-9. onTipsSpanClicked drops from 28-30 to 10-12, and the two note callbacks come
    // from dirty1's slots 0 and 1 into slots 4 and 5. onTagClicked and onCollectionClicked rise
    // from slots 2 and 3 into 6 and 7.
    val shifted1 = dirty1 shl 12
    val shifted12 = dirty shl 12
    RecipeCollectionsSection(
      recipeId,
      endPadding,
      state,
      onTipsSpanClicked,
      onSaveNoteClicked,
      onDeleteNoteClicked,
      onTagClicked,
      onCollectionClicked,
      endWeight,
      runtime,
      (dirty and 0xe) or recipeIdBits or ((dirty shr 18) and 0x1c00) or (shifted1 and 0xe000) or
        (shifted1 and 0x70000) or (shifted12 and 0x380000) or (shifted12 and 0x1c00000)
    )
    // Closes the row node only. The column stays open, so the alternatives list is placed after
    // the row inside the same column; the final endGroup(true) closes it.
    runtime.endGroup(true)
    // Alternatives are drawn only for a loaded state whose list is non-null and non-empty. Both
    // other cases open the same empty replace group key.
    if (state is LoadedContentState) {
      val details = state.data as RecipeDetails
      val alternatives: Collection<*>? = details.info.alternativeRecipes
      if (alternatives != null && !alternatives.isEmpty()) {
        runtime.startReplaceGroup(1012156678)
        val alternativeList = details.info.alternativeRecipes
        // Bits 13-18 of dirty, the two alternative-recipe callbacks, move down to slots 1 and 2
        // through shr 9 and 0x3f0. The list's slot 0 gets no bits.
        CommonWidgets.AlternativeRecipes(
          alternativeList ?: emptyList<Any?>(),
          onAlternativeRecipeClicked,
          onAlternativeRecipeMenuClicked,
          runtime,
          shiftedRight9 and 0x3f0
        )
      } else {
        runtime.startReplaceGroup(1007223090)
      }
    } else {
      runtime.startReplaceGroup(1007223090)
    }
    runtime.endGroup(false)
    runtime.endGroup(true)
  } else {
    runtime.skipToGroupEnd()
  }
  val restartScope = runtime.endRestartGroup()
  if (restartScope != null) {
    restartScope.updateBlock =
      RecipeDetailContentRestart(
        recipeId,
        state,
        onTagClicked,
        onCollectionClicked,
        onAlternativeRecipeClicked,
        onAlternativeRecipeMenuClicked,
        onDeviceOrAccessoryChipClicked,
        onLearnMoreClicked,
        onScalingClicked,
        onTipsSpanClicked,
        onSaveNoteClicked,
        onDeleteNoteClicked,
        paddingValues,
        onDeviceSectionPositioned,
        changed,
        changed1,
        1
      )
  }
}

/**
 * Builds a column from modifier. A loading state shows a placeholder ChipRow and a loaded state
 * delegates to RecipeDetailsSection. Any other ContentState throws whatever
 * ComposeErrors.unexpectedState returns.
 */
fun RecipeCollectionsSection(
  recipeId: String,
  padding: Float,
  state: ContentState,
  onTipsSpanClicked: (Any?) -> Unit,
  onSaveNoteClicked: (Any?, Any?) -> Unit,
  onDeleteNoteClicked: (Any?, Any?) -> Unit,
  onTagClicked: (Any?) -> Unit,
  onCollectionClicked: (Any?, Any?) -> Unit,
  modifier: Modifier,
  composer: Composer,
  changed: Int,
) {
  val runtime = composer as RuntimeComposer
  runtime.startRestartGroup(1692390695)
  // recipeId and padding are always compared, overriding whatever the caller put in their slots.
  // Other parameters are compared only when their slot is 0.
  var dirty = (if (runtime.changed(recipeId)) 4 else 2) or changed or (if (runtime.changedFloat(padding)) 32 else 16)
  if ((changed and 0x180) == 0) {
    dirty = dirty or (if (runtime.changedInstance(state)) 256 else 128)
  }
  if ((changed and 0xc00) == 0) {
    dirty = dirty or (if (runtime.changedInstance(onTipsSpanClicked)) 2048 else 1024)
  }
  if ((changed and 0x6000) == 0) {
    dirty = dirty or (if (runtime.changedInstance(onSaveNoteClicked)) 16384 else 8192)
  }
  if ((0x30000 and changed) == 0) {
    dirty = dirty or (if (runtime.changedInstance(onDeleteNoteClicked)) 131072 else 65536)
  }
  if ((0x180000 and changed) == 0) {
    dirty = dirty or (if (runtime.changedInstance(onTagClicked)) 1048576 else 524288)
  }
  // modifier, in slot 8 at bits 25-27, is also always compared.
  val dirtyAll =
    (if ((0xc00000 and changed) == 0) dirty or (if (runtime.changedInstance(onCollectionClicked)) 8388608 else 4194304) else dirty) or
      (if (runtime.changed(modifier)) 67108864 else 33554432)
  // 0x2492493 covers bit 0 and all nine slots, and the skip value 0x2492492 equals 38347922.
  if (runtime.shouldExecute(dirtyAll and 1, (0x2492493 and dirtyAll) != 38347922)) {
    val columnModifier = SizeModifiers.wrapHeight(modifier)
    val columnPolicy = ColumnPolicies.measurePolicy(Arrangement.top, Alignment.columnStart, runtime, 0)
    val hash = runtime.compoundKeyHash.hashCode()
    val localMap = runtime.currentLocalMap()
    val materialized = androidx.compose.ui.a.c(runtime, columnModifier)
    val factory = androidx.compose.ui.node.b.b
    if (runtime.applier == null) {
      CommonWidgets.invalidApplier()
      throw NullPointerException()
    }
    runtime.startReusableNode()
    if (runtime.inserting) {
      runtime.createNode(factory)
    } else {
      runtime.useNode()
    }
    updateIfChanged(runtime, columnPolicy, androidx.compose.ui.node.b.f_2)
    updateIfChanged(runtime, localMap, androidx.compose.ui.node.b.e)
    setIfInserting(runtime, hash, androidx.compose.ui.node.b.g)
    updateWithUnit(runtime, androidx.compose.ui.node.b.h)
    updateIfChanged(runtime, materialized, androidx.compose.ui.node.b.d)
    if (state is LoadingContentState) {
      runtime.startReplaceGroup(-640931156)
      // (dirtyAll shl 6) and 0x1c00 moves padding from slot 1 into ChipRow's slot 3. 0x180 fills
      // slot 2, the constant 0.0f argument, with a fixed pattern.
      ChipSections.ChipRow(LoadingContentState, null, 0.0f, padding, runtime, ((dirtyAll shl 6) and 0x1c00) or 0x180, 2)
      runtime.endGroup(false)
    } else {
      if (state !is LoadedContentState) {
        throw ComposeErrors.unexpectedState(runtime, 672060290, false)
      }
      runtime.startReplaceGroup(672067877)
      RecipeDetailsSection(
        recipeId,
        padding,
        state.data as RecipeDetails,
        onTipsSpanClicked,
        onSaveNoteClicked,
        onDeleteNoteClicked,
        onTagClicked,
        onCollectionClicked,
        runtime,
        dirtyAll and 0x1fffc7e
      )
      runtime.endGroup(false)
    }
    runtime.endGroup(true)
  } else {
    runtime.skipToGroupEnd()
  }
  val restartScope = runtime.endRestartGroup()
  if (restartScope != null) {
    restartScope.updateBlock =
      RecipeCollectionsSectionRestart(
        recipeId,
        padding,
        state,
        onTipsSpanClicked,
        onSaveNoteClicked,
        onDeleteNoteClicked,
        onTagClicked,
        onCollectionClicked,
        modifier,
        changed
      )
  }
}

/**
 * Emits optional sections in a fixed order, each behind its own condition inside a replace group:
 * placeholder notice, category chips, notes, extra info, tags and collections. While
 * details.isPlaceholder is true, only the notice is drawn, plus the collections when there are
 * any.
 */
fun RecipeDetailsSection(
  recipeId: String,
  padding: Float,
  details: RecipeDetails,
  onTipsSpanClicked: (Any?) -> Unit,
  onSaveNoteClicked: (Any?, Any?) -> Unit,
  onDeleteNoteClicked: (Any?, Any?) -> Unit,
  onTagClicked: (Any?) -> Unit,
  onCollectionClicked: (Any?, Any?) -> Unit,
  composer: Composer,
  changed: Int,
) {
  val runtime = composer as RuntimeComposer
  runtime.startRestartGroup(-1918565799)
  var dirty =
    if ((changed and 6) == 0) {
      (if (runtime.changed(recipeId)) 4 else 2) or changed
    } else {
      changed
    }
  if ((changed and 0x30) == 0) {
    dirty = dirty or (if (runtime.changedFloat(padding)) 32 else 16)
  }
  if ((changed and 0x180) == 0) {
    dirty = dirty or (if (runtime.changedInstance(details)) 256 else 128)
  }
  if ((changed and 0xc00) == 0) {
    dirty = dirty or (if (runtime.changedInstance(onTipsSpanClicked)) 2048 else 1024)
  }
  if ((changed and 0x6000) == 0) {
    dirty = dirty or (if (runtime.changedInstance(onSaveNoteClicked)) 16384 else 8192)
  }
  if ((0x30000 and changed) == 0) {
    dirty = dirty or (if (runtime.changedInstance(onDeleteNoteClicked)) 131072 else 65536)
  }
  if ((0x180000 and changed) == 0) {
    dirty = dirty or (if (runtime.changedInstance(onTagClicked)) 1048576 else 524288)
  }
  if ((changed and 0xc00000) == 0) {
    dirty = dirty or (if (runtime.changedInstance(onCollectionClicked)) 8388608 else 4194304)
  }
  val enabled = true
  // 0x492493 covers bit 0 and all eight slots, and the skip value 0x492492 equals 4793490.
  if (runtime.shouldExecute(dirty and 1, (0x492493 and dirty) != 4793490)) {
    val placeholder = details.isPlaceholder
    val extraInfo = details.extraInfo
    val notesEnabled = details.notesEnabled
    val categories = details.categories
    val hidden = details.isPlaceholder
    if (placeholder) {
      // Each shown section opens its own replace group key, while every skipped section opens one
      // shared empty key.
      runtime.startReplaceGroup(1431478327)
      Notices.PlaceholderNotice(padding, (dirty and 0x70) or 6, runtime, 0)
    } else {
      runtime.startReplaceGroup(1419785065)
    }
    runtime.endGroup(false)
    if (!hidden && !categories.isEmpty()) {
      runtime.startReplaceGroup(1431654035)
      ChipSections.ChipRow(LoadedContentState(categories), null, 0.0f, padding, runtime, ((dirty shl 6) and 0x1c00) or 0x180, 2)
      runtime.endGroup(false)
    } else {
      runtime.startReplaceGroup(1419785065)
      runtime.endGroup(false)
    }
    // Notes appear when there is at least one note or when notesEnabled is true, so an empty list
    // with notes enabled still shows the section.
    if (!hidden && (!details.notes.isEmpty() || notesEnabled)) {
      runtime.startReplaceGroup(1431908328)
      // Editing is passed as true only when both notesEditable and notesEnabled are set. Slots 3-5
      // pass through, and recipeId moves from slot 0 to slot 6 (shl 18). padding moves from slot 1
      // to slot 8 (shl 21), and 0xc00000 fixes slot 7, the 0.0f.
      NotesSections.NotesSection(
        details.notes,
        if (!details.notesEditable || !notesEnabled) false else enabled,
        details.info.noteConfig,
        onTipsSpanClicked,
        onSaveNoteClicked,
        onDeleteNoteClicked,
        recipeId,
        0.0f,
        padding,
        runtime,
        (dirty and 0x1c00) or 0xc00000 or (dirty and 0xe000) or (0x70000 and dirty) or
          ((dirty shl 18) and 0x380000) or ((dirty shl 21) and 0xe000000)
      )
    } else {
      runtime.startReplaceGroup(1419785065)
    }
    runtime.endGroup(false)
    if (extraInfo.visible && !hidden) {
      runtime.startReplaceGroup(1432449092)
      // (dirty shl 3) and 0x380 moves padding from slot 1 to slot 2. 0x30 fixes slot 1, the 0.0f.
      SharedUi.ExtraInfoSection(extraInfo, 0.0f, padding, runtime, ((dirty shl 3) and 0x380) or 0x30)
    } else {
      runtime.startReplaceGroup(1419785065)
    }
    runtime.endGroup(false)
    if (!hidden && !details.tags.isEmpty()) {
      runtime.startReplaceGroup(1432677686)
      // padding moves to TagList's slot 3 (shl 6) and onTagClicked drops from slot 6 to slot 4
      // (shr 6). 0x180 fixes the 0.0f in slot 2.
      TagSections.TagList(
        details.tags,
        null,
        0.0f,
        padding,
        onTagClicked,
        runtime,
        ((dirty shl 6) and 0x1c00) or 0x180 or ((dirty shr 6) and 0xe000)
      )
    } else {
      runtime.startReplaceGroup(1419785065)
    }
    runtime.endGroup(false)
    // No placeholder check here, so collections also show for placeholder details.
    if (!details.collections.isEmpty()) {
      runtime.startReplaceGroup(1432929747)
      // padding moves to slot 2 and onCollectionClicked drops from slot 7 to slot 3 (shr 12). 0x30
      // fixes the 0.0f in slot 1.
      CollectionSections.CollectionList(
        details.collections,
        0.0f,
        padding,
        onCollectionClicked,
        runtime,
        ((dirty shl 3) and 0x380) or 0x30 or ((dirty shr 12) and 0x1c00)
      )
    } else {
      runtime.startReplaceGroup(1419785065)
    }
    runtime.endGroup(false)
  } else {
    runtime.skipToGroupEnd()
  }
  val restartScope = runtime.endRestartGroup()
  if (restartScope != null) {
    restartScope.updateBlock =
      RecipeSectionRestart(
        recipeId,
        padding,
        details,
        onTipsSpanClicked,
        onSaveNoteClicked,
        onDeleteNoteClicked,
        onTagClicked,
        onCollectionClicked,
        changed
      )
  }
}

/**
 * Builds a column from modifier. A loading state goes to LoadingContent, a loaded state to
 * RecipeDetailsContent, and any other state throws. Unlike RecipeCollectionsSection, every slot
 * here, padding included, is recomputed only when the caller left it at 0.
 */
fun RecipeContent(
  padding: Float,
  recipeId: String,
  state: ContentState,
  onLearnMoreClicked: (Any?, Any?) -> Unit,
  onDeviceOrAccessoryChipClicked: () -> Unit,
  onScalingClicked: (Any?, Any?) -> Unit,
  onDeviceSectionPositioned: ((Any?) -> Unit)?,
  modifier: Modifier,
  composer: Composer,
  changed: Int,
) {
  val runtime = composer as RuntimeComposer
  runtime.startRestartGroup(-692797573)
  var dirty =
    if ((changed and 6) == 0) {
      (if (runtime.changedFloat(padding)) 4 else 2) or changed
    } else {
      changed
    }
  if ((changed and 0x30) == 0) {
    dirty = dirty or (if (runtime.changed(recipeId)) 32 else 16)
  }
  if ((changed and 0x180) == 0) {
    dirty = dirty or (if (runtime.changedInstance(state)) 256 else 128)
  }
  if ((changed and 0xc00) == 0) {
    dirty = dirty or (if (runtime.changedInstance(onLearnMoreClicked)) 2048 else 1024)
  }
  if ((changed and 0x6000) == 0) {
    dirty = dirty or (if (runtime.changedInstance(onDeviceOrAccessoryChipClicked)) 16384 else 8192)
  }
  if ((0x30000 and changed) == 0) {
    dirty = dirty or (if (runtime.changedInstance(onScalingClicked)) 131072 else 65536)
  }
  if ((0x180000 and changed) == 0) {
    dirty = dirty or (if (runtime.changedInstance(onDeviceSectionPositioned)) 1048576 else 524288)
  }
  if ((0xc00000 and changed) == 0) {
    dirty = dirty or (if (runtime.changed(modifier)) 8388608 else 4194304)
  }
  if (runtime.shouldExecute(dirty and 1, (0x492493 and dirty) != 4793490)) {
    val columnModifier = SizeModifiers.wrapHeight(modifier)
    val columnPolicy = ColumnPolicies.measurePolicy(Arrangement.top, Alignment.columnStart, runtime, 0)
    val hash = runtime.compoundKeyHash.hashCode()
    val localMap = runtime.currentLocalMap()
    val materialized = androidx.compose.ui.a.c(runtime, columnModifier)
    val factory = androidx.compose.ui.node.b.b
    if (runtime.applier == null) {
      CommonWidgets.invalidApplier()
      throw NullPointerException()
    }
    runtime.startReusableNode()
    if (runtime.inserting) {
      runtime.createNode(factory)
    } else {
      runtime.useNode()
    }
    updateIfChanged(runtime, columnPolicy, androidx.compose.ui.node.b.f_2)
    updateIfChanged(runtime, localMap, androidx.compose.ui.node.b.e)
    setIfInserting(runtime, hash, androidx.compose.ui.node.b.g)
    updateWithUnit(runtime, androidx.compose.ui.node.b.h)
    updateIfChanged(runtime, materialized, androidx.compose.ui.node.b.d)
    if (state is LoadingContentState) {
      runtime.startReplaceGroup(133891524)
      // LoadingContent takes state, onScalingClicked and padding. state drops from slot 2 to 0
      // (shr 6), and onScalingClicked from slot 5 to 1 (shr 12). padding rises from slot 0 to 2
      // (shl 6).
      LoadingContent(
        state,
        onScalingClicked,
        padding,
        runtime,
        ((dirty shl 6) and 0x380) or (((dirty shr 6) and 0xe) or ((dirty shr 12) and 0x70))
      )
      runtime.endGroup(false)
    } else {
      if (state !is LoadedContentState) {
        throw ComposeErrors.unexpectedState(runtime, 697054571, false)
      }
      runtime.startReplaceGroup(697062778)
      // padding and slots 3-6 keep their positions, and recipeId moves from slot 1 to slot 2.
      // details' slot 1 gets no bits because it is state.data rather than a parameter of this
      // function.
      RecipeDetailsContent(
        padding,
        state.data as RecipeDetails,
        recipeId,
        onLearnMoreClicked,
        onDeviceOrAccessoryChipClicked,
        onScalingClicked,
        onDeviceSectionPositioned,
        runtime,
        (dirty and 0xe) or ((dirty shl 3) and 0x380) or (dirty and 0x1c00) or (0xe000 and dirty) or
          (0x70000 and dirty) or (dirty and 0x380000)
      )
      runtime.endGroup(false)
    }
    runtime.endGroup(true)
  } else {
    runtime.skipToGroupEnd()
  }
  val restartScope = runtime.endRestartGroup()
  if (restartScope != null) {
    restartScope.updateBlock =
      RecipeSectionRestart(
        padding,
        recipeId,
        state,
        onLearnMoreClicked,
        onDeviceOrAccessoryChipClicked,
        onScalingClicked,
        onDeviceSectionPositioned,
        modifier,
        changed
      )
  }
}

/**
 * Emits sections in a fixed order, each behind its own condition: scaling, utensils, device chips,
 * highlights, the recipe id footer, servings and nutrition.
 */
fun RecipeDetailsContent(
  padding: Float,
  details: RecipeDetails,
  recipeId: String,
  onLearnMoreClicked: (Any?, Any?) -> Unit,
  onDeviceOrAccessoryChipClicked: () -> Unit,
  onScalingClicked: (Any?, Any?) -> Unit,
  onDeviceSectionPositioned: ((Any?) -> Unit)?,
  composer: Composer,
  changed: Int,
) {
  val runtime = composer as RuntimeComposer
  runtime.startRestartGroup(168589779)
  var dirty =
    if ((changed and 6) == 0) {
      (if (runtime.changedFloat(padding)) 4 else 2) or changed
    } else {
      changed
    }
  if ((changed and 0x30) == 0) {
    dirty = dirty or (if (runtime.changedInstance(details)) 32 else 16)
  }
  if ((changed and 0x180) == 0) {
    dirty = dirty or (if (runtime.changed(recipeId)) 256 else 128)
  }
  if ((changed and 0xc00) == 0) {
    dirty = dirty or (if (runtime.changedInstance(onLearnMoreClicked)) 2048 else 1024)
  }
  if ((changed and 0x6000) == 0) {
    dirty = dirty or (if (runtime.changedInstance(onDeviceOrAccessoryChipClicked)) 16384 else 8192)
  }
  if ((0x30000 and changed) == 0) {
    dirty = dirty or (if (runtime.changedInstance(onScalingClicked)) 131072 else 65536)
  }
  val dirtyAll =
    if ((0x180000 and changed) == 0) {
      dirty or (if (runtime.changedInstance(onDeviceSectionPositioned)) 1048576 else 524288)
    } else {
      dirty
    }
  // 0x92493 covers bit 0 and the seven slots, and the skip value 0x92492 equals 599186.
  if (runtime.shouldExecute(dirtyAll and 1, (0x92493 and dirtyAll) != 599186)) {
    val hasScaling = details.hasScaling()
    val highlights = details.highlights
    val utensils = details.utensils
    val servings = details.servings
    val info = details.info
    if (hasScaling) {
      runtime.startReplaceGroup(1641736540)
      val options = info.scalingOptions
      // Null scaling options become an empty list, and a new ScalingState is built each time this
      // body runs. onScalingClicked drops from slot 5 to 1 and padding rises from slot 0 to 3.
      // 0x6000 fixes the 0.0f in slot 4.
      ScalingSections.ScalingSection(
        LoadedContentState(ScalingState(options ?: emptyList<Any?>(), servings.unit, info.scalingNote)),
        onScalingClicked,
        null,
        padding,
        0.0f,
        runtime,
        ((dirtyAll shr 12) and 0x70) or 0x6000 or ((dirtyAll shl 9) and 0x1c00)
      )
      runtime.endGroup(false)
    } else {
      runtime.startReplaceGroup(1634325711)
      runtime.endGroup(false)
    }
    if (!utensils.isEmpty()) {
      runtime.startReplaceGroup(1642296369)
      UtensilSections.UtensilList(
        LoadedContentState(utensils),
        details.utensilsExpanded,
        null,
        padding,
        0.0f,
        runtime,
        ((dirtyAll shl 9) and 0x1c00) or 0x6000,
        4
      )
    } else {
      runtime.startReplaceGroup(1634325711)
    }
    runtime.endGroup(false)
    if (!details.devices.isEmpty()) {
      runtime.startReplaceGroup(1642673732)
      // The callback is rebuilt when slot 6 holds exactly the changed pattern (1048576 within mask
      // 0x380000), or when the remembered slot is still ComposerValues.empty. Otherwise the
      // previously remembered PositionCallback is reused.
      val positionChanged = (dirtyAll and 0x380000) == 1048576
      var positionCallback = runtime.rememberedValue()
      val empty = ComposerValues.empty
      if (positionChanged || positionCallback === empty) {
        positionCallback = PositionCallback(onDeviceSectionPositioned, 5)
        runtime.updateRememberedValue(positionCallback)
      }
      @Suppress("UNCHECKED_CAST")
      val onPositioned = positionCallback as (Any?) -> Unit
      val boxModifier = RecipeExtras.positionModifier(Modifier, onPositioned)
      val boxPolicy = androidx.compose.foundation.layout.b.d(Alignment.boxTopStart, false)
      val hash = runtime.compoundKeyHash.hashCode()
      val localMap = runtime.currentLocalMap()
      val materialized = androidx.compose.ui.a.c(runtime, boxModifier)
      val factory = androidx.compose.ui.node.b.b
      if (runtime.applier == null) {
        CommonWidgets.invalidApplier()
        throw NullPointerException()
      }
      runtime.startReusableNode()
      if (runtime.inserting) {
        runtime.createNode(factory)
      } else {
        runtime.useNode()
      }
      updateIfChanged(runtime, boxPolicy, androidx.compose.ui.node.b.f_2)
      updateIfChanged(runtime, localMap, androidx.compose.ui.node.b.e)
      setIfInserting(runtime, hash, androidx.compose.ui.node.b.g)
      updateWithUnit(runtime, androidx.compose.ui.node.b.h)
      updateIfChanged(runtime, materialized, androidx.compose.ui.node.b.d)
      val devices = details.devices
      val accessories = details.accessories
      val deviceInfo = info.deviceInfo
      // Uses the same scheme for onLearnMoreClicked, whose slot 3 holds 2048 when it changed.
      val learnMoreChanged = (dirtyAll and 0x1c00) == 2048
      var learnMoreCallback = runtime.rememberedValue()
      if (learnMoreChanged || learnMoreCallback === empty) {
        learnMoreCallback = LearnMoreCallback(3, onLearnMoreClicked)
        runtime.updateRememberedValue(learnMoreCallback)
      }
      // padding keeps slot 0, and 0x30 fixes the 0.0f in slot 1. onDeviceOrAccessoryChipClicked
      // rises from slot 4 to slot 6 (shl 6).
      @Suppress("UNCHECKED_CAST")
      DeviceSections.DeviceChips(
        padding,
        0.0f,
        devices,
        accessories,
        deviceInfo,
        learnMoreCallback as (Any?) -> Unit,
        onDeviceOrAccessoryChipClicked,
        details.deviceFlag,
        runtime,
        (dirtyAll and 0xe) or 0x30 or ((dirtyAll shl 6) and 0x380000)
      )
      // endGroup(true) closes the box node, and the endGroup(false) after the branch closes the
      // device replace group.
      runtime.endGroup(true)
    } else {
      runtime.startReplaceGroup(1634325711)
    }
    runtime.endGroup(false)
    // Highlights are hidden for placeholder details and for an empty list. padding rises from slot
    // 0 to 1, and 0x180 fixes the 0.0f.
    if (!details.isPlaceholder && !highlights.isEmpty()) {
      runtime.startReplaceGroup(1643647659)
      RecipeTexts.HighlightList(highlights, padding, 0.0f, runtime, ((dirtyAll shl 3) and 0x70) or 0x180)
    } else {
      runtime.startReplaceGroup(1634325711)
    }
    runtime.endGroup(false)
    if (details.shouldShowFooter()) {
      runtime.startReplaceGroup(1643869309)
      // recipeId drops from slot 2 to slot 0 (shr 6) and padding rises to slot 1.
      RecipeExtras.RecipeIdFooter(
        recipeId,
        padding,
        0.0f,
        runtime,
        ((dirtyAll shr 6) and 0xe) or 0x180 or ((dirtyAll shl 3) and 0x70)
      )
    } else {
      runtime.startReplaceGroup(1634325711)
    }
    runtime.endGroup(false)
    // Servings are drawn only with a non-null amount, which toInt truncates toward zero; for
    // example, 2.7 shows as 2.
    val amount: Number? = servings.amount
    if (amount == null) {
      runtime.startReplaceGroup(1644065817)
    } else {
      runtime.startReplaceGroup(1644065818)
      UiHelpers.ServingsSection(padding, 0.0f, runtime, amount.toInt(), ((dirtyAll shl 3) and 0x70) or 0x180)
    }
    runtime.endGroup(false)
    val nutrition = details.nutrition
    if (nutrition == null) {
      runtime.startReplaceGroup(1644258606)
    } else {
      runtime.startReplaceGroup(1644258607)
      RecipeTexts.NutritionSection(nutrition, padding, 0.0f, runtime, ((dirtyAll shl 3) and 0x70) or 0x180)
    }
    runtime.endGroup(false)
  } else {
    runtime.skipToGroupEnd()
  }
  val restartScope = runtime.endRestartGroup()
  if (restartScope != null) {
    restartScope.updateBlock =
      RecipeDetailsContentRestart(
        padding,
        details,
        recipeId,
        onLearnMoreClicked,
        onDeviceOrAccessoryChipClicked,
        onScalingClicked,
        onDeviceSectionPositioned,
        changed
      )
  }
}

/**
 * Draws the loading layout: a ScalingSection followed by a UtensilList, both given the same
 * loading state and padding.
 */
fun LoadingContent(
  state: LoadingContentState,
  onScalingClicked: (Any?, Any?) -> Unit,
  padding: Float,
  composer: Composer,
  changed: Int,
) {
  val runtime = composer as RuntimeComposer
  runtime.startRestartGroup(-644543893)
  var dirty =
    if ((changed and 6) == 0) {
      (if (if ((changed and 8) == 0) runtime.changed(state) else runtime.changedInstance(state)) 4 else 2) or changed
    } else {
      changed
    }
  if ((changed and 0x30) == 0) {
    dirty = dirty or (if (runtime.changedInstance(onScalingClicked)) 32 else 16)
  }
  val dirtyAll =
    (if ((changed and 0x180) == 0) dirty or (if (runtime.changedFloat(padding)) 256 else 128) else dirty) or 0x6c00
  // Because 0x6c00 sets bits 10 and 13, the comparison with 9362 effectively tests only bit 0 and
  // the three real slots.
  if (runtime.shouldExecute(dirtyAll and 1, (dirtyAll and 0x2493) != 9362)) {
    val shifted = dirtyAll shl 3
    val paddingBits = shifted and 0x1c00
    val offsetBits = shifted and 0xe000
    ScalingSections.ScalingSection(
      state,
      onScalingClicked,
      null,
      padding,
      0.0f,
      runtime,
      (dirtyAll and 0x7e) or paddingBits or offsetBits
    )
    UtensilSections.UtensilList(
      state,
      false,
      null,
      padding,
      0.0f,
      runtime,
      ((dirtyAll shr 9) and 0x70) or (dirtyAll and 0xe) or paddingBits or offsetBits,
      4
    )
  } else {
    runtime.skipToGroupEnd()
  }
  val restartScope = runtime.endRestartGroup()
  if (restartScope != null) {
    restartScope.updateBlock = LoadingContentRestart(state, onScalingClicked, padding, changed)
  }
}

fun ConfirmRemoveAllSheet(
  onCancel: () -> Unit,
  onRemoveAll: () -> Unit,
  onDismissRequest: () -> Unit,
  modifier: Modifier?,
  composer: Composer,
  changed: Int,
) {
  val runtime = composer as RuntimeComposer
  runtime.startRestartGroup(205912197)
  // 0xc00 fixes the modifier slot, so that slot always reads as unchanged in the 0x493 test.
  val dirty =
    changed or (if (runtime.changedInstance(onCancel)) 4 else 2) or
      (if (runtime.changedInstance(onRemoveAll)) 32 else 16) or
      (if (runtime.changedInstance(onDismissRequest)) 256 else 128) or 0xc00
  val resultModifier: Modifier?
  if (runtime.shouldExecute(dirty and 1, (dirty and 0x493) != 1170)) {
    val sheetState = androidx.compose.material3.b1.f(null, runtime, 6, 2)
    val shape =
      CornerShapes.rounded(Dimensions.of(runtime, R.dimen.spacing_2s), Dimensions.of(runtime, R.dimen.spacing_2s), 0.0f, 0.0f, 12)
    val containerColor = AppColors.current(runtime).surface.color
    val content = UiBuilders.lambda(-1976178589, RemoveSheetContent(onCancel, onRemoveAll, sheetState, 8), runtime)
    // The caller's modifier is not used while the body runs: plain Modifier is used and handed to
    // the restart block. Only when skipping is the caller's modifier kept for the restart.
    resultModifier = Modifier
    androidx.compose.material3.b1.a(
      onDismissRequest,
      resultModifier,
      sheetState,
      0.0f,
      false,
      shape,
      containerColor,
      0L,
      0,
      0L,
      null,
      null,
      null,
      content,
      runtime,
      ((dirty shr 6) and 0xe) or 0x6000030,
      3078,
      6808
    )
  } else {
    runtime.skipToGroupEnd()
    resultModifier = modifier
  }
  val restartScope = runtime.endRestartGroup()
  if (restartScope != null) {
    restartScope.updateBlock = SheetRestart(onCancel, onRemoveAll, onDismissRequest, resultModifier, changed, 24)
  }
}

/**
 * Builds a full-width column on the sheet background with a title, body text, a divider and a row
 * of two buttons. Each button's action is a remembered SheetDismissAction built from the coroutine
 * scope, sheetState and the matching callback.
 */
fun RemoveMemoriesSheetContent(
  onCancel: () -> Unit,
  onRemoveAll: () -> Unit,
  sheetState: androidx.compose.material3.u1,
  modifier: Modifier?,
  composer: Composer,
  changed: Int,
) {
  val runtime = composer as RuntimeComposer
  runtime.startRestartGroup(2058777887)
  val applier = runtime.applier
  val dirty =
    changed or (if (runtime.changedInstance(onCancel)) 4 else 2) or
      (if (runtime.changedInstance(onRemoveAll)) 32 else 16) or
      (if (runtime.changed(sheetState)) 256 else 128) or 0xc00
  val resultModifier: Modifier?
  if (runtime.shouldExecute(dirty and 1, (dirty and 0x493) != 1170)) {
    val fullWidth = SizeModifiers.fillWidth(Modifier, 1.0f)
    val sheetBackground = DesignTokens.instance.resolve(runtime).sheetBackground
    val backgroundModifier = ModifierOps.combine(fullWidth, Backgrounds.of(sheetBackground, SurfaceShapes.sheet))
    val startSpacing: Float = Dimensions.of(runtime, R.dimen.spacing_3s)
    val topSpacing: Float = Dimensions.of(runtime, R.dimen.spacing_5s)
    val endSpacing: Float = Dimensions.of(runtime, R.dimen.spacing_3s)
    val columnModifier = UiHelpers.paddingDefaults(backgroundModifier, startSpacing, topSpacing, endSpacing, 14)
    val columnPolicy = ColumnPolicies.measurePolicy(Arrangement.top, Alignment.columnStart, runtime, 0)
    val hash = runtime.compoundKeyHash.hashCode()
    val localMap = runtime.currentLocalMap()
    val materialized = androidx.compose.ui.a.c(runtime, columnModifier)
    val factory = androidx.compose.ui.node.b.b
    if (applier == null) {
      CommonWidgets.invalidApplier()
      throw NullPointerException()
    }
    runtime.startReusableNode()
    if (runtime.inserting) {
      runtime.createNode(factory)
    } else {
      runtime.useNode()
    }
    val setMeasurePolicy = androidx.compose.ui.node.b.f_2
    updateIfChanged(runtime, columnPolicy, setMeasurePolicy)
    val setLocalMap = androidx.compose.ui.node.b.e
    updateIfChanged(runtime, localMap, setLocalMap)
    val setHash = androidx.compose.ui.node.b.g
    setIfInserting(runtime, hash, setHash)
    val setChildren = androidx.compose.ui.node.b.h
    updateWithUnit(runtime, setChildren)
    val setModifier = androidx.compose.ui.node.b.d
    updateIfChanged(runtime, materialized, setModifier)
    // The scope is created only while the remembered slot still holds ComposerValues.empty, and
    // the same instance is reused on later passes.
    var rememberedScope = runtime.rememberedValue()
    val empty = ComposerValues.empty
    if (rememberedScope === empty) {
      rememberedScope = CompositionScopes.create(EmptyCoroutineContext, runtime)
      runtime.updateRememberedValue(rememberedScope)
    }
    val coroutineScope = rememberedScope as CompositionScope
    val title: String =
      RecipeTexts.string(runtime, R.string.tmde_mobile_assistant_personalisedmemories_actionsheet_removememories_title)
    val titleStyle = TextStyles.current(runtime).title
    UiBuilders.Text(
      SizeModifiers.fillWidth(Modifier, 1.0f),
      title,
      null,
      titleStyle,
      0L,
      0,
      0,
      null,
      0L,
      null,
      0,
      false,
      null,
      false,
      runtime,
      6,
      0,
      131060
    )
    val body: String =
      RecipeTexts.string(runtime, R.string.tmde_mobile_assistant_personalisedmemories_actionsheet_removememories_body)
    val bodyStyle = TextStyles.current(runtime).body
    UiBuilders.Text(
      UiHelpers.padding(SizeModifiers.fillWidth(Modifier, 1.0f), 0.0f, Dimensions.of(runtime, R.dimen.spacing_1_5s), 0.0f, 0.0f, 13),
      body,
      null,
      bodyStyle,
      0L,
      0,
      0,
      null,
      0L,
      null,
      0,
      false,
      null,
      false,
      runtime,
      0,
      0,
      131060
    )
    CommonWidgets.Divider(
      UiHelpers.padding(Modifier, 0.0f, Dimensions.of(runtime, R.dimen.spacing_3s), 0.0f, 0.0f, 13),
      0.0f,
      AppColors.current(runtime).outline.color,
      runtime,
      0,
      2
    )
    val rowModifier =
      UiHelpers.padding(SizeModifiers.fillWidth(Modifier, 1.0f), 0.0f, Dimensions.of(runtime, R.dimen.spacing_2s), 0.0f, 0.0f, 13)
    val rowPolicy =
      RowPolicies.measurePolicy(Arrangement.spacedBy(Dimensions.of(runtime, R.dimen.spacing_1s)), Alignment.rowCenter, runtime, 0)
    val rowHash = runtime.compoundKeyHash.hashCode()
    val rowLocalMap = runtime.currentLocalMap()
    val rowMaterialized = androidx.compose.ui.a.c(runtime, rowModifier)
    runtime.startReusableNode()
    if (runtime.inserting) {
      runtime.createNode(factory)
    } else {
      runtime.useNode()
    }
    updateIfChanged(runtime, rowPolicy, setMeasurePolicy)
    updateIfChanged(runtime, rowLocalMap, setLocalMap)
    NodeUpdates.setHashAndChildren(rowHash, runtime, setHash, runtime, setChildren)
    updateIfChanged(runtime, rowMaterialized, setModifier)
    val cancel: String = RecipeTexts.string(runtime, R.string.tmde_general_button_cancel)
    val scopeChanged = runtime.changedInstance(coroutineScope)
    val sheetStateBits = dirty and 0x380
    // The cancel action is rebuilt when the scope instance changed, when sheetState's slot holds
    // 256, or when onCancel's slot holds 4. Otherwise the remembered action is reused.
    val cancelChanged = scopeChanged or (sheetStateBits == 256) or ((dirty and 0xe) == 4)
    var cancelAction = runtime.rememberedValue()
    if (cancelChanged || cancelAction === empty) {
      cancelAction = SheetDismissAction(coroutineScope, sheetState, onCancel, 0)
      runtime.updateRememberedValue(cancelAction)
    }
    @Suppress("UNCHECKED_CAST")
    FsbButtons.SecondaryButton(cancelAction as () -> Unit, null, cancel, null, 0L, null, null, null, null, runtime, 0, 506)
    val removeMemories: String =
      RecipeTexts.string(runtime, R.string.tmde_mobile_assistant_personalisedmemories_actionsheet_removememories_button_remove)
    val removeModifier = SizeModifiers.fillWidth(Modifier, 1.0f)
    // Uses the same rebuild rule as the cancel action, keyed on onRemoveAll's slot holding 32.
    val removeChanged = runtime.changedInstance(coroutineScope) or (sheetStateBits == 256) or ((dirty and 0x70) == 32)
    var removeAction = runtime.rememberedValue()
    if (removeChanged || removeAction === empty) {
      removeAction = SheetDismissAction(coroutineScope, sheetState, onRemoveAll, 1)
      runtime.updateRememberedValue(removeAction)
    }
    @Suppress("UNCHECKED_CAST")
    FsbButtons.PrimaryButton(removeAction as () -> Unit, removeModifier, removeMemories, null, 0L, null, null, null, null, runtime, 48, 504)
    // The first endGroup closes the button row and the second closes the column.
    runtime.endGroup(true)
    runtime.endGroup(true)
    resultModifier = Modifier
  } else {
    runtime.skipToGroupEnd()
    resultModifier = modifier
  }
  val restartScope = runtime.endRestartGroup()
  if (restartScope != null) {
    restartScope.updateBlock = SheetRestart(onCancel, onRemoveAll, sheetState, resultModifier, changed, 25)
  }
}

fun VersionInfoSection(modifier: Modifier, composer: Composer, changed: Int) {
  val runtime = composer as RuntimeComposer
  runtime.startRestartGroup(-698672034)
  // modifier is never compared here; the skip relies only on changed. Bits 0-1 must read exactly 2
  // for the body to be skipped.
  if (runtime.shouldExecute(changed and 1, (changed and 3) != 2)) {
    // The content lambda captures the version info read during this pass.
    val versionInfo = ResourceUtils.versionInfo()
    DevSectionContainer(
      "Version Info",
      DevIcons.info(),
      modifier,
      UiBuilders.lambda(710570081, VersionInfoContent(versionInfo, 18), runtime),
      runtime,
      3462,
      0
    )
  } else {
    runtime.skipToGroupEnd()
  }
  val restartScope = runtime.endRestartGroup()
  if (restartScope != null) {
    restartScope.updateBlock = VersionInfoRestart(modifier, changed, 12)
  }
}

/**
 * Measures text[start, end) with span-driven metric changes taken into account. Plain text, or
 * spanned text with no MetricAffectingSpan transition in the range, is measured in one call.
 * Otherwise the range is cut at every transition; for example, a span on 3..6 with start 0 and end
 * 10 yields pieces 0..3, 3..6 and 6..10.
 */
fun measureSpannedTextBounds(
  textPaint: TextPaint,
  text: CharSequence,
  start: Int,
  end: Int
): Rect {
  // Searching from start - 1 makes a span that begins exactly at start count as a transition.
  if (text !is Spanned || text.nextSpanTransition(start - 1, end, MetricAffectingSpan::class.java) == end) {
    val bounds = Rect()
    textPaint.getTextBounds(text, start, end, bounds)
    return bounds
  }
  val spanned = text
  // right sums piece widths, so the result starts at x = 0 and ignores each piece's left offset.
  // top and bottom start at 0, so the returned box always contains the baseline.
  var right = 0
  var top = 0
  var bottom = 0
  var curStart = start
  var curEnd: Int
  while (curStart < end) {
    curEnd = spanned.nextSpanTransition(curStart, end, MetricAffectingSpan::class.java)
    val spans = spanned.getSpans(curStart, curEnd, MetricAffectingSpan::class.java)
    // A fresh paint copy per piece keeps one piece's span changes out of the next and leaves the
    // caller's paint unchanged.
    val paint = TextPaint(textPaint)
    for (span in spans) {
      val spanStart = spanned.getSpanStart(span)
      val spanEnd = spanned.getSpanEnd(span)
      // Zero-length spans do not alter the paint.
      if (spanStart != spanEnd) {
        span.updateMeasureState(paint)
      }
    }
    val segmentBounds = Rect()
    paint.getTextBounds(text, curStart, curEnd, segmentBounds)
    right += segmentBounds.width()
    top = min(top, segmentBounds.top)
    bottom = max(bottom, segmentBounds.bottom)
    curStart = curEnd
  }
  return Rect(0, top, right, bottom)
}

/**
 * Uses the same lookup order as getColorStateList below. It reads the slot through
 * StyledAttributes' TypedArray and falls back to attributes.getColorStateList.
 */
fun resolveColorStateList(context: Context, attributes: StyledAttributes, index: Int): ColorStateList? {
  val typedArray = attributes.typedArray as TypedArray
  if (typedArray.hasValue(index)) {
    val resourceId = typedArray.getResourceId(index, 0)
    if (resourceId != 0) {
      val colorStateList = UiHelpers.colorStateList(context, resourceId)
      if (colorStateList != null) return colorStateList
    }
  }
  return attributes.getColorStateList(index)
}

/**
 * Tries the resource id through UiHelpers.colorStateList first. The TypedArray's own conversion is
 * used when the slot is empty, the id is 0, or the helper returns null.
 */
fun getColorStateList(context: Context, typedArray: TypedArray, index: Int): ColorStateList? {
  if (typedArray.hasValue(index)) {
    val resourceId = typedArray.getResourceId(index, 0)
    if (resourceId != 0) {
      UiHelpers.colorStateList(context, resourceId)?.let { return it }
    }
  }
  return typedArray.getColorStateList(index)
}

/**
 * Returns a copy with expiryTimestampMs set to systemTimeMs plus seconds in milliseconds; the
 * receiver keeps its old value. For example, 1_000 and 30 give 31_000.
 */
fun ImpressionContext.withExpiry(systemTimeMs: Long, seconds: Long): ImpressionContext {
  val deadlineMs = systemTimeMs + TimeUnit.SECONDS.toMillis(seconds)
  return copy(expiryTimestampMs = deadlineMs)
}

/**
 * Does nothing for a null array, so the field is absent. Otherwise it writes a header, the element
 * count, and each element with a prefix: 0 for null, or the element's byte length.
 */
fun writeParcelableArrayField(
  dest: Parcel,
  offset: Int,
  items: Array<out Parcelable?>?,
  parcelableFlags: Int
) {
  items ?: return
  val position = beginObjectHeader(dest, offset)
  val length = items.size
  dest.writeInt(length)
  for (index in 0 until length) {
    val item = items[index]
    if (item == null) {
      dest.writeInt(0)
    } else {
      val startPosition = dest.dataPosition()
      // The 1 is only a placeholder. After the element is written, the code seeks back, overwrites
      // it with the element's byte size, and seeks forward again.
      dest.writeInt(1)
      val valueStartPosition = dest.dataPosition()
      item.writeToParcel(dest, parcelableFlags)
      val valueEndPosition = dest.dataPosition()
      dest.setDataPosition(startPosition)
      val valueLength = valueEndPosition - valueStartPosition
      dest.writeInt(valueLength)
      dest.setDataPosition(valueEndPosition)
    }
  }
  finishObjectHeader(dest, position)
}

/**
 * A null item writes nothing, not even a header. A present item is framed by the header pair so
 * its size is recorded.
 */
fun writeParcelableField(
  dest: Parcel,
  offset: Int,
  item: Parcelable?,
  parcelableFlags: Int
) {
  item ?: return
  val startPosition = beginObjectHeader(dest, offset)
  item.writeToParcel(dest, parcelableFlags)
  finishObjectHeader(dest, startPosition)
}

/**
 * Follows the same framing as writeParcelableField, with the Bundle written by Parcel.writeBundle.
 */
fun writeBundleField(
  dest: Parcel,
  offset: Int,
  extras: Bundle?
) {
  extras ?: return
  val startPosition = beginObjectHeader(dest, offset)
  dest.writeBundle(extras)
  finishObjectHeader(dest, startPosition)
}

/**
 * Follows the same framing, with the binder written as a strong binder.
 */
fun writeBinderField(
  dest: Parcel,
  offset: Int,
  binder: IBinder?
) {
  binder ?: return
  val startPosition = beginObjectHeader(dest, offset)
  dest.writeStrongBinder(binder)
  finishObjectHeader(dest, startPosition)
}

/**
 * Writes id OR 0xFFFF0000 as the header, then a 0 size placeholder, and returns the position after
 * the placeholder, where the value begins. For id 5 the header is 0xFFFF0005. An id using the
 * upper 16 bits is swallowed by the all-ones upper half.
 */
fun beginObjectHeader(
  dest: Parcel,
  id: Int
): Int {
  val intValue = id
  val tagWithId: Int = -0x10000
  val header = intValue or tagWithId
  dest.writeInt(header)
  dest.writeInt(0)
  return dest.dataPosition()
}

/**
 * A null string writes no field at all. A present string is framed by the header pair.
 */
fun writeStringField(
  dest: Parcel,
  offset: Int,
  value: String?
) {
  value ?: return
  val startPosition = beginObjectHeader(dest, offset)
  dest.writeString(value)
  finishObjectHeader(dest, startPosition)
}

/**
 * Uses the same layout as writeParcelableArrayField, but elements are always written with flags 0.
 */
fun writeParcelableListField(
  dest: Parcel,
  offset: Int,
  items: List<Parcelable?>?
) {
  items ?: return
  val position = beginObjectHeader(dest, offset)
  val length = items.size
  dest.writeInt(length)
  for (index in 0 until length) {
    val item = items[index]
    if (item == null) {
      dest.writeInt(0)
    } else {
      val startPosition = dest.dataPosition()
      dest.writeInt(1)
      val valueStartPosition = dest.dataPosition()
      item.writeToParcel(dest, 0)
      val valueEndPosition = dest.dataPosition()
      dest.setDataPosition(startPosition)
      val valueLength = valueEndPosition - valueStartPosition
      dest.writeInt(valueLength)
      dest.setDataPosition(valueEndPosition)
    }
  }
  finishObjectHeader(dest, position)
}

/**
 * Seeks to 4 bytes before valStartPos, which is the placeholder beginObjectHeader wrote, stores
 * the value size there, and returns to the end. For example, a value spanning 40..64 writes 24 at
 * position 36. valStartPos must be the position beginObjectHeader returned.
 */
fun finishObjectHeader(
  dest: Parcel,
  valStartPos: Int
) {
  val itemEndPos = dest.dataPosition()
  dest.setDataPosition(valStartPos - 4)
  val itemSize = itemEndPos - valStartPos
  dest.writeInt(itemSize)
  dest.setDataPosition(itemEndPos)
}

/**
 * Invokes the handler with argument. If it throws, the wrapped error goes to
 * CoroutineErrors.handle with context instead of propagating to the caller.
 */
fun ((Any?) -> Unit).callUndeliveredElement(
  argument: Any?,
  context: CoroutineContext
) {
  val error = callUndeliveredElementCatching(argument, null)
  if (error != null) {
    CoroutineErrors.handle(error, context)
  }
}

/**
 * Returns previousError unchanged when the handler succeeds. On failure, an existing error absorbs
 * the new exception as suppressed unless that exception is already its cause; in that case, or
 * with no previous error, a new UndeliveredElementError wraps it. Feeding the result back in folds
 * several failures into one error.
 */
fun ((Any?) -> Unit).callUndeliveredElementCatching(
  argument: Any?,
  previousError: UndeliveredElementError?
): UndeliveredElementError? {
  try {
    this.invoke(argument)
    return previousError
  } catch (error: Throwable) {
    if (previousError != null && previousError.cause !== error) {
      previousError.addSuppressed(error)
      return previousError
    }
    return UndeliveredElementError("Exception in undelivered element handler for $argument", error)
  }
}
