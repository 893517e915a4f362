/*
 * Top-level helpers that fall into several unrelated groups: MediaFormat setters, bit-stream
 * readers, Compose UI builders, SQLite table setup and lookup, script-value conversions,
 * text-range slicing and pointer-change checks. Helpers within a group call each other:
 * readEscapedBits supplies the entry count to skipFrameFields, incrementInstructionCounter relies
 * on toInt32, toJavaObject and toJavaMap recurse into each other, and getColumnIndexOrThrow builds
 * on findColumnIndex and getColumnIndex. Every composable starts a composer group and must close
 * it on every path, including the skip path. Outside the composer passed in, the functions keep no
 * shared state.
 */
package a_plugin

import android.content.Context
import android.content.pm.ResolveInfo
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.icu.text.CompactDecimalFormat
import android.media.MediaFormat
import android.text.TextUtils
import androidx.activity.ComponentActivity
import androidx.activity.`OnBackPressedDispatcherKt$addCallback$callback$1`
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import com.garrorio.evromex.R
import com.garrorio.uicomponents.android.fsb.compose.FSBButtonKt
import java.io.File
import java.io.Serializable
import java.util.Collections
import java.util.Locale
import java.util.regex.Pattern
import kotlin.math.roundToLong

/**
 * -1 means "not set". With that value the key is left out of the format rather than being written
 * with a sentinel.
 */
fun setIntegerIfSet(format: MediaFormat, key: String, value: Int) {
    if (value != -1) {
        format.setInteger(key, value)
    }
}

/**
 * Normalises a value into one of the wrapper forms. A WrappedValue or SerializableWrapper is
 * returned unchanged. Any other Serializable is wrapped in SerializableWrapper, and everything
 * else goes into WrappedValue.
 */
fun toSerializableWrapper(value: WrappableValue): WrappableValue {
    if (value !is WrappedValue) {
        if (value is SerializableWrapper) {
            return value
        }
        if (value is Serializable) {
            return SerializableWrapper(value)
        }
        return WrappedValue(value)
    }
    return value
}

/**
 * Returns the packed offset difference between the current and previous position, or 0L when a
 * consumed change is not to be counted.
 */
fun getSizeIfNotEmpty(change: DragChange, ignoreConsumed: Boolean): Long {
    val previous = change.previousPosition
    val delta = Offset.minus(change.position, previous)
    // A consumed change reports no movement unless consumption is ignored
    if (!ignoreConsumed && change.isConsumed()) {
        return 0L
    }
    return delta
}

// Reads a value whose all-ones field escapes to a following, wider field
fun readEscapedBits(reader: BitReader, firstBits: Int, secondBits: Int, thirdBits: Int): Int {
    // All three widths are capped at 31 bits so that each shift into an int stays positive.
    SharedUtils.checkArgument(Math.max(Math.max(firstBits, secondBits), thirdBits) <= 31)
    val firstEscape = (1 shl firstBits) - 1
    val secondEscape = (1 shl secondBits) - 1
    // Throws if the combined range does not fit in an int
    Math.addExact(Math.addExact(firstEscape, secondEscape), 1 shl thirdBits)
    // With widths 5, 8 and 16, a first field below 31 is returned as is. A value of 31 adds the
    // next 8 bits, so 31 followed by 10 gives 41. If those 8 bits are 255, the next 16 bits are
    // added to 286. Whenever the reader holds too few bits for the next field, the result is -1.
    if (reader.bitsLeft() >= firstBits) {
        var value = reader.readBits(firstBits)
        if (value == firstEscape) {
            if (reader.bitsLeft() < secondBits) {
                return -1
            }
            val second = reader.readBits(secondBits)
            value += second
            if (second == secondEscape) {
                if (reader.bitsLeft() < thirdBits) {
                    return -1
                }
                return reader.readBits(thirdBits) + value
            }
        }
        return value
    }
    return -1
}

/**
 * The replace group opened here must be closed by end(false) on both the null return and the
 * normal return, or the composer's group structure goes out of balance.
 */
fun rememberMyGoalsLauncherNavigator(composerImpl: ComposerImpl): LauncherNavigator? {
    composerImpl.startReplaceGroup(1831510887)
    val current = composerImpl.consume(LocalActivityHolder.LocalActivity)
    // Any other activity type yields null, and the caller has to handle that case.
    val activity: ComponentActivity? = if (current is ComponentActivity) current else null
    if (activity == null) {
        AppLogger.instance.i("rememberMyGoalsLauncherNavigator: LocalActivity.current is not a ComponentActivity")
        composerImpl.end(false)
        return null
    }
    val navigator = createMyGoalsLauncherNavigator(activity, composerImpl)
    composerImpl.end(false)
    return navigator
}

/**
 * The navigator is remembered in the current composition slot and rebuilt only on first use or
 * when a different activity instance is passed in.
 */
fun createMyGoalsLauncherNavigator(activity: ComponentActivity, composer: Composer): LauncherNavigator {
    val composerImpl = composer as ComposerImpl
    val changed = composerImpl.changed(activity)
    var remembered = composerImpl.rememberedValue()
    if (changed || remembered === ComposerEmpty.marker) {
        remembered = LauncherNavigator(activity)
        composerImpl.updateRememberedValue(remembered)
    }
    return remembered as LauncherNavigator
}

/**
 * Wraps the composable in a restartable lambda and installs it as this activity's Compose content.
 */
fun ComponentActivity.setActivityContent(content: Function2<*, *, *>) {
    val wrapped = ComposeContentLambda(18, content)
    ComposeContentSetter.setComposeContent(this, ComposableLambdaImpl(-1710849166, true, wrapped))
}

/**
 * Each list element must be a ByteArray and is stored under "csd-" plus its position, so a
 * two-element list sets csd-0 and csd-1. Any other element type fails the cast.
 */
fun setCodecSpecificData(format: MediaFormat, list: List<*>) {
    for (index in list.indices) {
        format.setByteBuffer(java.lang.StringBuilder().append("csd-").append(index).toString(), java.nio.ByteBuffer.wrap((list.get(index) as kotlin.ByteArray)))
    }
}

/**
 * Bits are 1 for start, 2 for top, 4 for end and 8 for bottom. horizontal sets start and end, and
 * vertical sets top and bottom. For example, horizontal alone gives 1 or 4 = 5, and top with
 * vertical gives 2 or 8 = 10.
 */
fun computeSideFlags(start: Boolean, top: Boolean, end: Boolean, bottom: Boolean, horizontal: Boolean, vertical: Boolean): Int {
    return (if (!start && !horizontal) 0 else 1) or
        (if (!top && !vertical) 0 else 2) or
        (if (!end && !horizontal) 0 else 4) or
        (if (bottom || vertical) 8 else 0)
}

/**
 * Both flags are read before either optional field is skipped, so the 5-bit field for the first
 * flag comes before the 6-bit field for the second.
 */
fun skipOptionalFields(r: BitReader) {
    r.skipBits(3)
    r.skipBits(8)
    val f: Boolean = r.readBit()
    val f2: Boolean = r.readBit()
    if (f) r.skipBits(5)
    if (f2) r.skipBits(6)
}

/**
 * Mode 0 is followed only by a 6-bit field. Every other mode first reads an entry count.
 */
fun skipFrameFields(reader: BitReader) {
    val mode = reader.readBits(2)
    var angleBits = 6
    if (mode == 0) {
        reader.skipBits(6)
        return
    }
    var thresholdBits = 5
    // A truncated count makes readEscapedBits return -1, which turns into a count of 0 and skips
    // no entries.
    val count = readEscapedBits(reader, 5, 8, 16) + 1
    if (mode == 1) {
        // Each mode-1 entry is a fixed 7 bits.
        reader.skipBits(count * 7)
        return
    }
    if (mode == 2) {
        // The extended flag widens the threshold to 7 bits and the angle to 8 bits, read unscaled.
        // Otherwise both are 5 and 6 bits, scaled by 5, so a 6-bit value of 36 means 180.
        val extended = reader.readBit()
        val multiplier = if (extended) 1 else 5
        if (extended) {
            thresholdBits = 7
        }
        if (extended) {
            angleBits = 8
        }
        var index = 0
        while (index < count) {
            val angle: Int
            if (reader.readBit()) {
                reader.skipBits(7)
                angle = 0
            } else {
                // An extra bit exists only when the 2-bit selector is 3 and the scaled threshold
                // is nonzero.
                if (reader.readBits(2) == 3 && reader.readBits(thresholdBits) * multiplier != 0) {
                    reader.skipBit()
                }
                angle = reader.readBits(angleBits) * multiplier
                // Only angles other than 0 and 180 carry the extra bits.
                if (angle != 0 && angle != 180) {
                    reader.skipBit()
                }
                reader.skipBit()
            }
            // A set bit at this point makes the entry count as two, so a count of 3 with one such
            // entry ends the loop after two iterations.
            if (angle != 0 && angle != 180 && reader.readBit()) {
                index++
            }
            index++
        }
    }
}

/**
 * Ordinals 0 to 3 select the medium, semi-bold, bold and regular fonts. Each branch has its own
 * replace-group key so the composer can tell the branches apart, and any other ordinal throws.
 */
fun getFontForWeight(weight: FontWeightValue, composer: Composer): FontFamilyRef {
    val composerImpl = composer as ComposerImpl
    when (weight.ordinal) {
        0 -> {
            composerImpl.startReplaceGroup(-1215788692)
            val font = SharedUtils.fontFamilyOf(FontResolver.resolve(FontCache.mediumFont.value as FontResource, composerImpl))
            composerImpl.end(false)
            return font
        }
        1 -> {
            composerImpl.startReplaceGroup(-1215786002)
            val font = SharedUtils.fontFamilyOf(FontResolver.resolve(FontCache.semiBoldFont.value as FontResource, composerImpl))
            composerImpl.end(false)
            return font
        }
        2 -> {
            composerImpl.startReplaceGroup(-1215783283)
            val font = SharedUtils.fontFamilyOf(FontResolver.resolve(FontCache.boldFont.value as FontResource, composerImpl))
            composerImpl.end(false)
            return font
        }
        3 -> {
            composerImpl.startReplaceGroup(-1215780661)
            val font = SharedUtils.fontFamilyOf(FontResolver.resolve(FontCache.regularFont.value as FontResource, composerImpl))
            composerImpl.end(false)
            return font
        }
        else -> throw OutlinedUtils.unexpectedOrdinal(composerImpl, -1215790203, false)
    }
}

/**
 * Maps a zero-based index 0 to 5 onto the values 1 to 6, so an index of 3 returns 4. Any index
 * outside that range, such as 9 or -1, falls through to the default of 1.
 */
fun findOneBasedIndex(index: Int): Int {
    val values = intArrayOf(1, 2, 3, 4, 5, 6)
    var result = 1
    var position = 0
    while (position < 6) {
        val value = values.get(position)
        val zeroBased = if (value == 0) throw NullPointerException() else value - 1
        if (zeroBased == index) {
            result = value
            break
        } else {
            position = position + 1
        }
    }
    return result
}

/**
 * Creates the table when it is absent, then checks its columns. requiredColumns is a
 * comma-separated list matched exactly, with no trimming of spaces. optionalColumns is a flat
 * array of pairs: a column name at an even position followed by the SQL that adds it.
 */
fun createOrVerifyTable(
    monitor: EventMonitor?,
    database: SQLiteDatabase,
    tableName: String,
    createSql: String,
    requiredColumns: String,
    optionalColumns: Array<String>?
) {
    // A query failure is logged and treated as "table absent", which leads to the create statement
    // below.
    if (monitor == null) throw IllegalArgumentException("Monitor must not be null")
    var tableExists = false
    var cursor: Cursor? = null
    try {
        cursor = database.query(
            "SQLITE_MASTER",
            arrayOf("name"),
            "name=?",
            arrayOf(tableName),
            null,
            null,
            null
        )
        tableExists = cursor.moveToFirst()
    } catch (e: SQLiteException) {
        monitor.warnLog.logWithArgs("Error querying for table", tableName, e)
    } finally {
        cursor?.close()
    }

    if (!tableExists) {
        database.execSQL(createSql)
    }
    try {
        val set: MutableSet<String> = HashSet<String>()
        // The builder's capacity is the table name plus 22, the 14 characters of "SELECT * FROM "
        // plus the 8 of " LIMIT 0". LIMIT 0 returns the column names without reading any rows.
        val columnCursor = database.rawQuery(java.lang.StringBuilder(tableName.length + 22).append("SELECT * FROM ").append(tableName).append(" LIMIT 0").toString(), null)
        try {
            Collections.addAll(set, *columnCursor.columnNames)
        } finally {
            columnCursor.close()
        }
        // Each matched name is removed from the set. A name listed twice therefore fails on its
        // second occurrence, and the set ends up holding only unexpected columns.
        for (column in Pattern.compile(",").split(requiredColumns)) {
            if (!set.remove(column)) {
                throw SQLiteException("Table $tableName is missing required column: $column")
            }
        }
        if (optionalColumns != null) {
            var i = 0
            while (i < optionalColumns.size) {
                // A missing optional column is added by running its paired SQL, so the array needs
                // an even length.
                if (!set.remove(optionalColumns[i])) {
                    database.execSQL(optionalColumns[i + 1])
                }
                i += 2
            }
        }
        // Extra columns are only logged and never cause a failure.
        if (!set.isEmpty()) {
            monitor.warnLog.logWithArgs("Table has extra columns. table, columns", tableName, TextUtils.join(", ", set))
        }
        return
    } catch (e: SQLiteException) {
        monitor.errorLog.logWithArg(tableName, "Failed to verify columns on table that was just created")
        throw e
    }
}

fun requireExactParams(operation: String, count: Int, list: List<*>) {
    if (list.size != count) {
        throw IllegalArgumentException("$operation operation requires $count parameters found ${list.size}")
    }
}

/**
 * Clears read and write access for everyone first and then grants it back to the owner only.
 * Granting with ownerOnly set changes only the owner bits, so skipping the first two calls would
 * leave other users' permissions in place. A failed step is logged, and the remaining steps still
 * run.
 */
fun restrictDatabaseFilePermissions(monitor: EventMonitor?, database: SQLiteDatabase) {
    if (monitor == null) throw IllegalArgumentException("Monitor must not be null")
    val log = monitor.warnLog
    val file: File = File(database.path)
    if (!file.setReadable(false, false)) {
        log.log("Failed to turn off database read permission")
    }
    if (!file.setWritable(false, false)) {
        log.log("Failed to turn off database write permission")
    }
    if (!file.setReadable(true, true)) {
        log.log("Failed to turn on database read permission for owner")
    }
    if (!file.setWritable(true, true)) log.log("Failed to turn on database write permission for owner")
}

/**
 * Like requireExactParams, but only a list shorter than count fails, and the count appears as "at
 * least" in the message.
 */
fun requireMinParams(operation: String, count: Int, list: List<*>) {
    if (list.size < count) {
        throw IllegalArgumentException("$operation operation requires at least $count parameters found ${list.size}")
    }
}

/**
 * Only a list longer than count fails.
 */
fun requireMaxParams(operation: String, count: Int, arrayList: ArrayList<*>) {
    if (arrayList.size > count) {
        throw IllegalArgumentException("$operation operation requires at most $count parameters found ${arrayList.size}")
    }
}

/**
 * 3.0 passes, while 2.5, -1.0 and NaN fail. Positive infinity also passes, because floor leaves it
 * unchanged.
 */
fun isNonNegativeInteger(value: ScriptValue?): Boolean {
    if (value == null) {
        return false
    }
    val number = value.numberValue()
    return !number.isNaN() && number >= 0.0 && number.equals(Math.floor(number))
}

/**
 * A null or empty id and an id that is not in CommandType.byId both raise
 * IllegalArgumentException. A non-numeric id fails earlier, inside parseInt, with
 * NumberFormatException.
 */
fun parseCommand(command: String?): CommandType {
    return (if (command == null || command.isEmpty()) null else CommandType.byId.get(Integer.parseInt(command)) as CommandType?) ?: throw IllegalArgumentException("Unsupported commandId $command")
}

/**
 * Values of different classes are never equal. Two undefined or two null values are always equal.
 * A NaN number equals nothing, not even itself. Strings and booleans compare by content, and all
 * other values compare by identity.
 */
fun isEqualValue(first: ScriptValue, second: ScriptValue): Boolean {
    return if (first.javaClass != second.javaClass) {
        false
    } else if (first is UndefinedValue || first is NullValue) {
        true
    } else if (first is NumberValue) {
        if (first.numberValue().isNaN() || second.numberValue().isNaN()) {
            false
        } else {
            first.numberValue().equals(second.numberValue())
        }
    } else if (first is StringValue) {
        first.stringValue().equals(second.stringValue())
    } else if (first is BooleanValue) {
        first.booleanValue().equals(second.booleanValue())
    } else {
        first === second
    }
}

/**
 * Truncates toward zero and wraps modulo 2^32 into an int, while NaN, infinities and zero give 0.
 * For example, 3e9 stays 3000000000 as a long and narrows to -1294967296, 4294967297.5 becomes 1,
 * and -1.7 becomes -1.
 */
fun toInt32(d: Double): Int {
    if (!d.isNaN() && !d.isInfinite() && d != 0.0) {
        return ((if (d > 0.0) 1 else -1) * Math.floor(Math.abs(d)) % 4.294967296E9).toLong().toInt()
    }
    return 0
}

/**
 * NaN becomes 0.0. Infinities and signed zeros are returned unchanged, and any other value drops
 * its fraction toward zero, so -2.7 gives -2.0.
 */
fun truncateTowardZero(d: Double): Double {
    if (d.isNaN()) {
        return 0.0
    }
    if (!d.isInfinite() && d != 0.0) {
        return (if (d > 0.0) 1 else -1) * Math.floor(Math.abs(d))
    }
    return d
}

/**
 * Undefined maps to null and script null maps to "". Maps and arrays are converted recursively.
 * Any other value whose numberValue is not NaN becomes a Double, and only the rest fall back to
 * stringValue.
 */
fun toJavaObject(value: ScriptValue): Any? {
    return if (ScriptValue.UNDEFINED == value) {
        null
    } else if (ScriptValue.NULL == value) {
        ""
    } else if (value is MapValue) {
        toJavaMap(value)
    } else if (value is ArrayValue) {
        val arrayList: ArrayList<Any> = ArrayList()
        var index = 0
        while (index < value.length()) {
            if (index >= value.length()) {
                throw NoSuchElementException(
                    InlineHelpers.outOfBoundsMessage(index, "Out of bounds index: ", StringBuilder(index.toString().length + 21))
                )
            }
            val element: Any? = toJavaObject(value.get(index))
            index++
            if (element != null) {
                arrayList.add(element)
            }
        }
        arrayList
    } else if (!value.numberValue().isNaN()) {
        value.numberValue()
    } else {
        value.stringValue()
    }
}

fun toJavaMap(map: MapValue): HashMap<String, Any> {
    val hashMap: HashMap<String, Any> = HashMap<String, Any>()
    // Iterates over a copy of the key set, so the loop walks a fixed snapshot of the keys. Entries
    // whose value converts to null are left out of the map.
    for (key in ArrayList(map.properties.keys)) {
        val name = key as String
        val element: Any? = toJavaObject(map.get(name))
        if (element != null) {
            hashMap[name] = element
        }
    }
    return hashMap
}

/**
 * Composes a scrollable column containing a title, the note text and an action bar for the recipe.
 * Inputs are compared to build the dirty flags, and the restart block re-invokes this function
 * with the same arguments when only this scope needs recomposing.
 */
fun NotesSection(
    onSaveButtonClick: Function2<*, *, *>,
    onDeleteButtonClick: Function2<*, *, *>,
    noteDescriptionText: String,
    recipeId: String,
    recipeName: String?,
    paddingHorizontal: Float,
    paddingVertical: Float,
    composer: Composer,
    changed: Int
) {
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(-1447661766)
    // Each parameter gets a slot of three bits starting at bit 1. A slot reports 4, shifted into
    // place, when its argument differs from the last composition and 2 when it is unchanged.
    val dirty = changed or
        (if (composerImpl.changedInstance(onSaveButtonClick)) 4 else 2) or
        (if (composerImpl.changedInstance(onDeleteButtonClick)) 32 else 16) or
        (if (composerImpl.changed(noteDescriptionText)) 256 else 128) or
        (if (composerImpl.changed(recipeId)) 2048 else 1024) or
        (if (composerImpl.changed(recipeName)) 16384 else 8192) or
        (if (composerImpl.changedFloat(paddingHorizontal)) 131072 else 65536) or
        (if (composerImpl.changedFloat(paddingVertical)) 1048576 else 524288)
    // The body is skipped only when the bits under mask 0x92493 equal 0x92492, the unchanged bit
    // of all seven slots with bit 0 clear.
    if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x92493) != 599186)) {
        val empty = EmptyModifier.INSTANCE
        val modifier = BackgroundModifiers.background(
            ComposeHelpers.scrollable(
                SizeModifiers.fillMaxWidth(TestTags.testTag(empty, "notesColumn"), 1.0f),
                UiHelpers.rememberScrollState(composerImpl),
                IndexedNoArgLambda(24),
                composerImpl,
                6
            ),
            SharedUtils.colors(composerImpl).backgrounds.sectionBackground,
            DefaultShapes.rectangle
        )
        val verticalPadding = UtilsKt.dimenDp(composerImpl, R.dimen.spacing_3s)
        val paddedModifier = PaddingModifiers.padding(modifier, UtilsKt.dimenDp(composerImpl, R.dimen.spacing_2s), verticalPadding)
        val arrangement = ArrangementConstants.spacedBy(UtilsKt.dimenDp(composerImpl, R.dimen.spacing_2s))
        val measurePolicy = ColumnPolicies.columnMeasurePolicy(arrangement, Alignment.start, composerImpl, 0)
        val keyHash = composerImpl.compoundKeyHash.hashCode()
        val localMap = composerImpl.currentCompositionLocalMap()
        val materialized = androidx.compose.ui.a.c(composerImpl, paddedModifier)
        val factory = androidx.compose.ui.node.b.b
        if (composerImpl.applier == null) {
            ComposeErrors.invalidApplier()
            throw NullPointerException()
        }
        // The first composition creates the layout node. Later compositions reuse the existing
        // node and only update it.
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(factory)
        } else {
            composerImpl.useNode()
        }
        // The measure policy, composition locals, key hash, initializer and modifier are applied
        // to the node in this order before its children are composed.
        NodeUpdater.set(composerImpl, measurePolicy, androidx.compose.ui.node.b.f_2)
        NodeUpdater.set(composerImpl, localMap, androidx.compose.ui.node.b.e)
        NodeUpdater.setCompositeKeyHash(composerImpl, keyHash, androidx.compose.ui.node.b.g)
        NodeUpdater.applyInitializer(composerImpl, androidx.compose.ui.node.b.h)
        NodeUpdater.set(composerImpl, materialized, androidx.compose.ui.node.b.d)
        val title = ComposeHelpers.stringResource(composerImpl, R.string.tmde_recipe_notes_title)
        val titleModifier = TestTags.testTag(PaddingModifiers.paddingEdgesOrDefault(empty, paddingHorizontal, 0.0f, paddingVertical, 0.0f, 10), "notesTitle")
        val titleStyle = ThemeTypography.typography(composerImpl).headlineStyle
        TextComposables.text(
            title, titleModifier, SharedUtils.colors(composerImpl).texts.primaryText, 0L, null, 0L, null, null, 0L, 0,
            false, 0, 0, null, titleStyle, composerImpl, 0, 0, 131064
        )
        val textModifier = TestTags.testTag(PaddingModifiers.paddingEdgesOrDefault(empty, paddingHorizontal, 0.0f, paddingVertical, 0.0f, 10), "notesText")
        val bodyStyle = ThemeTypography.typography(composerImpl).bodyStyle
        TextComposables.text(
            noteDescriptionText, textModifier, SharedUtils.colors(composerImpl).texts.secondaryText, 0L, null, 0L, null,
            null, 0L, 0, false, 0, 0, null, bodyStyle, composerImpl, (dirty shr 6) and 0xe, 0, 131064
        )
        val buttonModifier = TestTags.testTag(
            PaddingModifiers.paddingEdgesOrDefault(SizeModifiers.fillMaxWidth(empty, 1.0f), paddingHorizontal, 0.0f, paddingVertical, 0.0f, 10),
            "notesBottomSheetButton"
        )
        val shifted = dirty shr 3
        NotesActionBarKt.NotesActionBar(
            onSaveButtonClick,
            onDeleteButtonClick,
            recipeId,
            recipeName,
            buttonModifier,
            composerImpl,
            (dirty and 0x7e) or (shifted and 0x380) or (shifted and 0x1c00)
        )
        // end(true) closes the node group opened by startReusableNode.
        composerImpl.end(true)
    } else {
        composerImpl.skipToGroupEnd()
    }
    composerImpl.endRestartGroup()?.updateBlock = NotesSectionRestartLambda(
        onSaveButtonClick,
        onDeleteButtonClick,
        noteDescriptionText,
        recipeId,
        recipeName,
        paddingHorizontal,
        paddingVertical,
        changed
    )
}

/**
 * The counter is stored as a script number and goes through toInt32. Going from 1000000 to 1000001
 * throws before the new value is stored, so the stored count never rises above 1000000.
 */
fun incrementInstructionCounter(runtime: ScriptRuntime) {
    val count: Int = toInt32(runtime.getValue("runtime.counter").numberValue() + 1.0)
    if (count > 1000000) {
        throw IllegalStateException("Instructions allowed exceeded")
    }
    runtime.setValue("runtime.counter", NumberValue(count.toDouble()))
}

fun TranslationBottomSheet(onDismiss: Function0<*>, composer: Composer, changed: Int) {
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(113977717)
    val dirty = changed or (if (composerImpl.changedInstance(onDismiss)) 4 else 2)
    // The body runs unless onDismiss's slot reports unchanged and bit 0 is clear.
    if (composerImpl.shouldExecute(dirty and 1, (dirty and 3) != 2)) {
        val sheetState = androidx.compose.material3.b1.f(null, composerImpl, 6, 2)
        val modifier = TestTags.testTag(EmptyModifier.INSTANCE, "translationBottomSheet")
        val insetModifier = InsetsModifiers.windowInsetsPadding(modifier, InsetsHolder.provider.current(composerImpl).sheetInsets)
        androidx.compose.material3.b1.a(
            onDismiss, insetModifier, sheetState, 0.0f, false, null,
            SharedUtils.colors(composerImpl).backgrounds.sheetBackground, 0L, 0, 0L, null, null, null,
            ComposableFactories.rememberLambda(-1362461097, SheetContentLambda(18, onDismiss), composerImpl),
            composerImpl, (dirty and 0xe) or 0x6000000, 3072, 7864
        )
    } else {
        composerImpl.skipToGroupEnd()
    }
    composerImpl.endRestartGroup()?.updateBlock = FunctionRestartLambda(onDismiss, changed, 22)
}

/**
 * Lays out a padded column containing a title, a body line and a full-width primary button that
 * calls onDismiss.
 */
fun TranslationBottomSheetContent(onDismiss: Function0<*>, composer: Composer, changed: Int) {
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(721427340)
    val dirty = (if (composerImpl.changedInstance(onDismiss)) 4 else 2) or changed
    if (composerImpl.shouldExecute(dirty and 1, (dirty and 3) != 2)) {
        val empty = EmptyModifier.INSTANCE
        val modifier = PaddingModifiers.paddingEdgesOrDefault(
            PaddingModifiers.paddingOrDefault(SizeModifiers.fillMaxWidth(empty, 1.0f), UtilsKt.dimenDp(composerImpl, R.dimen.spacing_2s), 0.0f, 2),
            0.0f, 0.0f, 0.0f, UtilsKt.dimenDp(composerImpl, R.dimen.spacing_3s), 7
        )
        val arrangement = ArrangementConstants.spacedBy(UtilsKt.dimenDp(composerImpl, R.dimen.spacing_2s))
        val measurePolicy = ColumnPolicies.columnMeasurePolicy(arrangement, Alignment.start, composerImpl, 0)
        val keyHash = composerImpl.compoundKeyHash.hashCode()
        val localMap = composerImpl.currentCompositionLocalMap()
        val materialized = androidx.compose.ui.a.c(composerImpl, modifier)
        val factory = androidx.compose.ui.node.b.b
        if (composerImpl.applier == null) {
            ComposeErrors.invalidApplier()
            throw NullPointerException()
        }
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(factory)
        } else {
            composerImpl.useNode()
        }
        NodeUpdater.set(composerImpl, measurePolicy, androidx.compose.ui.node.b.f_2)
        NodeUpdater.set(composerImpl, localMap, androidx.compose.ui.node.b.e)
        NodeUpdater.setCompositeKeyHash(composerImpl, keyHash, androidx.compose.ui.node.b.g)
        NodeUpdater.applyInitializer(composerImpl, androidx.compose.ui.node.b.h)
        NodeUpdater.set(composerImpl, materialized, androidx.compose.ui.node.b.d)
        ComposableFactories.labelText(
            TestTags.testTag(empty, "translationBottomSheetTitle"), "Recipe translation", null,
            ThemeTypography.typography(composerImpl).titleStyle, SharedUtils.colors(composerImpl).texts.primaryText, 0, 0,
            null, 0L, null, 0, false, null, false, composerImpl, 54, 0, 131044
        )
        ComposableFactories.labelText(
            null, "This is a dummy translation bottom sheet.", null, ThemeTypography.typography(composerImpl).bodyStyle,
            SharedUtils.colors(composerImpl).texts.secondaryText, 0, 0, null, 0L, null, 0, false, null, false,
            composerImpl, 48, 0, 131045
        )
        FSBButtonKt.FSBButton(
            FSBButtonConfig(FSBButtonType.PRIMARY),
            onDismiss,
            SizeModifiers.wrapContentHeight(
                SizeModifiers.fillMaxWidth(
                    PaddingModifiers.paddingEdgesOrDefault(empty, 0.0f, UtilsKt.dimenDp(composerImpl, R.dimen.spacing_1s), 0.0f, 0.0f, 13),
                    1.0f
                )
            ),
            "Close", null, 0L, false, null, composerImpl, ((dirty shl 3) and 0x70) or 0xc06, 496
        )
        composerImpl.end(true)
    } else {
        composerImpl.skipToGroupEnd()
    }
    composerImpl.endRestartGroup()?.updateBlock = FunctionRestartLambda(onDismiss, changed, 23)
}

/**
 * Composes the title lambda above a column of rows. Each row holds a bullet glyph and one item,
 * and both are aligned with AlignByModifier so they share a line. When onTipButtonClick is set,
 * items are drawn as tip text that receives that callback. Otherwise they are plain labels.
 */
fun TitledBulletList(
    title: ComposableLambdaImpl,
    items: List<*>,
    modifier: Modifier,
    bulletChar: Char,
    onTipButtonClick: Function1<*, *>?,
    composer: Composer,
    changed: Int
) {
    var bullet = bulletChar
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(1921277577)
    val applier = composerImpl.applier
    // A slot that the caller has already filled, meaning its bits in changed are nonzero, is used
    // as given and not compared again.
    var dirty = if ((changed and 6) == 0) (if (composerImpl.changedInstance(title)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(items)) 32 else 16)
    }
    // The bullet slot, bits 10 and 11, is always forced on, so the bullet argument is never
    // compared.
    var dirtyAll = (if ((changed and 0x180) == 0) dirty or (if (composerImpl.changed(modifier)) 256 else 128) else dirty) or 0xc00
    if ((changed and 0x6000) == 0) {
        dirtyAll = dirtyAll or (if (composerImpl.changedInstance(onTipButtonClick)) 16384 else 8192)
    }
    if (composerImpl.shouldExecute(dirtyAll and 1, (dirtyAll and 0x2493) != 9362)) {
        val horizontalAlignment = Alignment.start
        val measurePolicy = ColumnPolicies.columnMeasurePolicy(ArrangementConstants.top, horizontalAlignment, composerImpl, 0)
        val keyHash = composerImpl.compoundKeyHash.hashCode()
        val localMap = composerImpl.currentCompositionLocalMap()
        val materialized = androidx.compose.ui.a.c(composerImpl, modifier)
        val factory = androidx.compose.ui.node.b.b
        if (applier == null) {
            ComposeErrors.invalidApplier()
            throw NullPointerException()
        }
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(factory)
        } else {
            composerImpl.useNode()
        }
        val setMeasurePolicy = androidx.compose.ui.node.b.f_2
        NodeUpdater.set(composerImpl, measurePolicy, setMeasurePolicy)
        val setLocalMap = androidx.compose.ui.node.b.e
        NodeUpdater.set(composerImpl, localMap, setLocalMap)
        val setKeyHash = androidx.compose.ui.node.b.g
        NodeUpdater.setCompositeKeyHash(composerImpl, keyHash, setKeyHash)
        val initializer = androidx.compose.ui.node.b.h
        NodeUpdater.applyInitializer(composerImpl, initializer)
        val setModifier = androidx.compose.ui.node.b.d
        NodeUpdater.set(composerImpl, materialized, setModifier)
        title.invoke(composerImpl, dirtyAll and 0xe)
        val empty = EmptyModifier.INSTANCE
        // The two branches use different group keys, so whether the spacer is present changes the
        // group structure cleanly. The spacer only appears when there are items.
        if (!items.isEmpty()) {
            composerImpl.startReplaceGroup(-1039096866)
            SpacerHelpers.spacer(composerImpl, SizeModifiers.height(empty, UtilsKt.dimenDp(composerImpl, R.dimen.spacing_2s)))
        } else {
            composerImpl.startReplaceGroup(-1041061553)
        }
        composerImpl.end(false)
        val listPolicy = ColumnPolicies.columnMeasurePolicy(
            ArrangementConstants.spacedBy(UtilsKt.dimenDp(composerImpl, R.dimen.spacing_1s)),
            horizontalAlignment,
            composerImpl,
            0
        )
        val listKeyHash = composerImpl.compoundKeyHash.hashCode()
        val listLocalMap = composerImpl.currentCompositionLocalMap()
        val listModifier = androidx.compose.ui.a.c(composerImpl, empty)
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(factory)
        } else {
            composerImpl.useNode()
        }
        NodeUpdater.set(composerImpl, listPolicy, setMeasurePolicy)
        NodeUpdater.set(composerImpl, listLocalMap, setLocalMap)
        NodeUpdateHelpers.setHashAndInit(listKeyHash, composerImpl, setKeyHash, composerImpl, initializer)
        // Applies the list column's modifier, opens the group for the item loop and returns an
        // iterator over the items. Every element is cast to String.
        val iterator = InlineHelpers.setModifierAndIterate(composerImpl, listModifier, setModifier, -1476769376, items)
        while (iterator.hasNext()) {
            val item = iterator.next() as String
            val rowPolicy = RowPolicies.rowMeasurePolicy(ArrangementConstants.start, Alignment.top, composerImpl, 0)
            val rowKeyHash = composerImpl.compoundKeyHash.hashCode()
            val rowLocalMap = composerImpl.currentCompositionLocalMap()
            val rowModifier = androidx.compose.ui.a.c(composerImpl, empty)
            val rowFactory = androidx.compose.ui.node.b.b
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(rowFactory)
            } else {
                composerImpl.useNode()
            }
            NodeUpdater.set(composerImpl, rowPolicy, androidx.compose.ui.node.b.f_2)
            NodeUpdater.set(composerImpl, rowLocalMap, androidx.compose.ui.node.b.e)
            NodeUpdater.setCompositeKeyHash(composerImpl, rowKeyHash, androidx.compose.ui.node.b.g)
            NodeUpdater.applyInitializer(composerImpl, androidx.compose.ui.node.b.h)
            NodeUpdater.set(composerImpl, rowModifier, androidx.compose.ui.node.b.d)
            // The bullet glyph sits between two en spaces.
            val bulletText = StringBuilder("\u2002").append('\u2022').append("\u2002").toString()
            val bulletStyle = ThemeTypography.typography(composerImpl).bodyStyle
            val baseline = androidx.compose.ui.layout.a.a
            ComposableFactories.labelText(
                AlignByModifier(baseline), bulletText, null, bulletStyle, 0L, 0, 0, null, 0L, null, 0, false, null,
                false, composerImpl, 0, 0, 131060
            )
            if (onTipButtonClick != null) {
                composerImpl.startReplaceGroup(-1160430289)
                UiHelpers.tipText(
                    item,
                    R.style.Paragraph_16_Regular,
                    TestTags.testTag(empty, "tipsText").then(AlignByModifier(baseline)),
                    onTipButtonClick,
                    composerImpl,
                    (dirtyAll shr 3) and 0x1c00
                )
                composerImpl.end(false)
            } else {
                composerImpl.startReplaceGroup(-1160072053)
                val itemStyle = ThemeTypography.typography(composerImpl).bodyStyle
                ComposableFactories.labelText(
                    AlignByModifier(baseline), item, null, itemStyle, 0L, 0, 0, null, 0L, null, 0, false, null, false,
                    composerImpl, 0, 0, 131060
                )
                composerImpl.end(false)
            }
            composerImpl.end(true)
        }
        // Closes the item-loop group, the list column node and the outer column node that were
        // opened above.
        OutlinedUtils.endGroups(composerImpl, false, true, true)
        bullet = '\u2022'
    } else {
        composerImpl.skipToGroupEnd()
    }
    composerImpl.endRestartGroup()?.updateBlock = BulletListRestartLambda(title, items, modifier, bullet, onTipButtonClick, changed)
}

/**
 * Wraps the plain title string in a remembered composable lambda and delegates the rendering to
 * TitledBulletList.
 */
fun TipsList(
    title: String,
    items: List<*>,
    modifier: Modifier,
    onTipButtonClick: Function1<*, *>?,
    composer: Composer,
    changed: Int,
    defaults: Int
) {
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(-1465148363)
    val dirty = (if (composerImpl.changed(title)) 4 else 2) or changed or (if (composerImpl.changedInstance(items)) 32 else 16)
    // Bit 8 of defaults means the caller left onTipButtonClick at its default. That slot is then
    // marked without comparison, and the click handler becomes null.
    val clickDefaulted = defaults and 8
    val dirtyAll = if (clickDefaulted != 0) {
        dirty or 0xc00
    } else {
        dirty or (if (composerImpl.changedInstance(onTipButtonClick)) 2048 else 1024)
    }
    val click: Function1<*, *>?
    if (composerImpl.shouldExecute(dirtyAll and 1, (dirtyAll and 0x493) != 1170)) {
        click = if (clickDefaulted != 0) null else onTipButtonClick
        TitledBulletList(
            ComposableFactories.rememberLambda(-2140370290, StringContentLambda(title, 17), composerImpl),
            items,
            modifier,
            '\u0000',
            click,
            composerImpl,
            (dirtyAll and 0x70) or 0x186 or ((dirtyAll shl 3) and 0xe000)
        )
    } else {
        composerImpl.skipToGroupEnd()
        // On the skip path the argument is passed through unchanged, so the restart lambda replays
        // exactly what the caller gave.
        click = onTipButtonClick
    }
    composerImpl.endRestartGroup()?.updateBlock = TipsListRestartLambda(title, items, modifier, click, changed, defaults)
}

/**
 * The first float's raw bits occupy the upper 32 bits and the second float's bits the lower 32.
 * isOutsideBounds unpacks positions and padding in the same layout.
 */
fun packFloatsToLong(f: Float, f2: Float): Long {
    val high = java.lang.Float.floatToRawIntBits(f).toLong()
    return (java.lang.Float.floatToRawIntBits(f2).toLong() and 0xffffffffL) or (high shl 32)
}

/**
 * The callback starts out enabled. With an owner, registration goes through the dispatcher's
 * owner-aware addCallback. Without one, the callback is wrapped as a navigation event handler and
 * added straight to the event dispatcher.
 */
fun addBackPressCallback(dispatcher: BackPressDispatcher, owner: BackPressOwner?, onBackPressed: (BackPressCallback) -> Unit) {
    val callback: BackPressCallback = `OnBackPressedDispatcherKt$addCallback$callback$1`(true, onBackPressed)
    if (owner != null) {
        dispatcher.addCallback(callback, owner)
        return
    }
    val handler = callback.`createNavigationEventHandler$activity`(CallbackNavigationInfo(callback))
    dispatcher.eventDispatcher.addHandler(handler, 1)
}

fun populateShareTargets(scopeHolder: ScopeHolder, context: Context, includeImage: Boolean, shareText: CharSequence, selectionRange: Long) {
    // Nothing is added when the selection is collapsed or the text is empty. A query that returns
    // no activities adds no dividers either.
    if (!TextRangeKt.collapsed(selectionRange) && shareText.length != 0) {
        val packageManager = context.packageManager
        val activities = SharedUtils.textActionsQuery.invoke(context) as List<*>
        if (!activities.isEmpty()) {
            scopeHolder.addDivider()
            val size = activities.size
            for (i in 0 until size) {
                val info = activities[i] as ResolveInfo
                // Each item is keyed by its position in the query result, and its label is loaded
                // through the package manager.
                val key = IndexWrapper(i)
                val label = info.loadLabel(packageManager).toString()
                val action = ShareTargetAction(context, info, includeImage, shareText, selectionRange)
                val item = ShareTargetItem(key, label, 0, action)
                scopeHolder.items.add(item)
            }
            scopeHolder.addDivider()
        }
    }
}

/**
 * True only for a press that started in this change and has not been consumed.
 */
fun isFirstSegment(change: DragChange): Boolean {
    return !change.isConsumed() && !change.previousPressed && change.pressed
}

/**
 * Like isFirstSegment, but it also accepts consumed changes.
 */
fun isStartAligned(change: DragChange): Boolean {
    return !change.previousPressed && change.pressed
}

/**
 * True for a release in this change that has not been consumed.
 */
fun isEndAligned(change: DragChange): Boolean {
    return !change.isConsumed() && (change.previousPressed && (!change.pressed))
}

/**
 * Like isEndAligned, but consumption is ignored.
 */
fun isEndSide(change: DragChange): Boolean {
    return change.previousPressed && !change.pressed
}

fun findColumnIndex(source: ColumnSource, name: String): Int {
    val nameIndex = getColumnIndex(source, name)
    return if (nameIndex >= 0) {
        nameIndex
    } else {
        // Retry with the name quoted in backticks
        getColumnIndex(source, "`$name`")
    }
}

/**
 * An indexed source answers with a map lookup. Any other source is scanned in order, so the first
 * column with a matching name wins. A name that is not found gives -1.
 */
fun getColumnIndex(source: ColumnSource, name: String): Int {
    if (source is IndexedColumnSource) {
        return (source.columnIndices[name] as Int?) ?: -1
    } else {
        val columnCount = source.getColumnCount()
        for (i in 0 until columnCount) {
            if (name == source.getColumnName(i)) {
                return i
            }
        }
        return -1
    }
}

/**
 * The whole part is multiplied by the scale exactly, and only the fractional part is rounded. With
 * whole 2, fraction 0.5 and scale 1000, the result is 2000 + 500 = 2500.
 */
fun computeTotalSize(state: AnimatedState): Long {
    val whole = state.components.whole.value().toLong() * state.scale()
    return (state.components.fraction.value() * state.scale()).roundToLong() + whole
}

/**
 * Returns the index of the first '\n' at or after start, or the length when none follows. In
 * "ab\ncd", a start of 0 gives 2.
 */
fun findLineEnd(sequence: CharSequence, start: Int): Int {
    val length = sequence.length
    var i = start
    while (i < length) {
        if (sequence.get(i) == '\n') {
            return i
        }
        i++
    }
    return sequence.length
}

/**
 * Returns the index just after the nearest '\n' before start, or 0 when there is none. In
 * "ab\ncd", a start of 4 gives 3.
 */
fun findLineStart(seq: CharSequence, start: Int): Int {
    var i = start
    while (i > 0) {
        if (seq.get(i - 1) == '\n') {
            return i
        }
        i--
    }
    return 0
}

/**
 * Uses the same lookup as findColumnIndex, including the backtick retry. When both attempts fail,
 * the exception lists every column name in order, for example "[id, name]".
 */
fun getColumnIndexOrThrow(stmt: ColumnSource, name: String): Int {
    val mapIdx = findColumnIndex(stmt, name)
    if (mapIdx >= 0) return mapIdx
    val columnCount = stmt.getColumnCount()
    val columnNames = ArrayList<String?>(columnCount)
    for (i in 0 until columnCount) {
        columnNames.add(stmt.getColumnName(i))
    }
    val columnsStr = columnNames.joinToString()
    throw IllegalArgumentException("Column '$name' does not exist. Available columns: [$columnsStr]")
}

/**
 * Uses Locale.ROOT so the output does not depend on the device locale. Counts below 1000 use the
 * "#.#" pattern and larger counts the "0.0" pattern, and the formatted text is wrapped in
 * parentheses.
 */
fun formatCompactCount(i: Int): String {
    val formatter: CompactDecimalFormat =
        CompactDecimalFormat.getInstance(Locale.ROOT, CompactDecimalFormat.CompactStyle.SHORT)

    if (i < 1000) {
        formatter.applyPattern("#.#")
    } else {
        formatter.applyPattern("0.0")
    }
    return "(" + formatter.format(i as Any) + ")"

}

/**
 * Only the language subtag is compared, so "en-GB" matches a default locale of en-US. The list is
 * tried in order.
 */
fun findMatchingLanguage(languages: List<String>): String {
    // Attempt to find a language from the given options that matches the current system language
    for (lang in languages) {
        val tag = Locale.forLanguageTag(lang)
        if (tag.language == Locale.getDefault().language) {
            return lang
        }
    }

    // If no match was found, use the first language in the list
    return languages.first()
}

/**
 * Taking the min and max of the range makes a selection made backwards give the same slice as one
 * made forwards.
 */
fun getSelectedText(state: EditorTextState): androidx.compose.ui.text.b {
    val text = state.text
    val selection = state.selection
    return text.subSequence(TextRangeKt.min(selection), TextRangeKt.max(selection))
}

fun getTextAfterCursor(state: EditorTextState, count: Int): androidx.compose.ui.text.b {
    val text = state.text
    val selection = state.selection
    val end = TextRangeKt.max(selection)
    val cursor = TextRangeKt.max(selection)
    val target = cursor + count
    // On int overflow, clamp to the end of the text
    val limit = if (((count xor target) and (cursor xor target)) < 0) text.v.length else target
    return text.subSequence(end, Math.min(limit, text.v.length))
}

fun getTextBeforeCursor(state: EditorTextState, count: Int): androidx.compose.ui.text.b {
    val text = state.text
    val selection = state.selection
    val start = TextRangeKt.min(selection)
    val target = start - count
    // On int overflow, clamp to the start of the text
    val limit = if (((start xor target) and (count xor start)) < 0) 0 else target
    // A start of 5 and a count of 10 give a target of -5, which clamps to 0 and returns text[0,
    // 5).
    return text.subSequence(Math.max(0, limit), TextRangeKt.min(selection))
}

/**
 * startIndex must lie in [0, size) and endIndex in [startIndex, size], so an empty segment always
 * throws. The search reads the backing array from the segment's offset and returns an index
 * relative to the segment, or -1 when the byte is not found.
 */
fun indexOfByte(segment: Segment, value: Byte, startIndex: Int, endIndex: Int): Int {
    if (startIndex < 0 || startIndex >= segment.size()) {
        throw IllegalArgumentException(startIndex.toString())
    }
    if (startIndex > endIndex || endIndex > segment.size()) {
        throw IllegalArgumentException(endIndex.toString())
    }
    val offset = segment.offset
    val data: ByteArray = segment.data
    var i = startIndex
    while (i < endIndex) {
        if (data[offset + i] == value) {
            return i
        }
        i++
    }
    return -1
}

fun isEmpty(segment: Segment): Boolean {
    return segment.size() == 0
}

/**
 * The position and padding are unpacked as two floats, x in the high 32 bits and y in the low 32.
 * The size holds the width and height as ints in the same layout. Padding widens the bounds only
 * for touch input, and for any other type the factor is 0. For example, with a width of 100 and a
 * horizontal padding of 10, a touch at x = 105 is inside, while a mouse at x = 105 is outside.
 */
fun isOutsideBounds(change: DragChange, size: Long, extendedTouchPadding: Long): Boolean {
    val type = change.type
    val touchFactor = if (type == DirectionFlags.TOUCH) 1 else 0
    val position: Long = change.position
    val x = java.lang.Float.intBitsToFloat((position shr 32).toInt())
    val y = java.lang.Float.intBitsToFloat((position and 0xffffffffL).toInt())
    val paddingWidth = java.lang.Float.intBitsToFloat((extendedTouchPadding shr 32).toInt())
    val factor = touchFactor.toFloat()
    val horizontalPadding = paddingWidth * factor
    val verticalPadding = java.lang.Float.intBitsToFloat((extendedTouchPadding and 0xffffffffL).toInt()) * factor
    return (x > (size shr 32).toInt() + horizontalPadding) or
        (x < -horizontalPadding) or
        (y < -verticalPadding) or
        (y > (size and 0xffffffffL).toInt() + verticalPadding)
}
