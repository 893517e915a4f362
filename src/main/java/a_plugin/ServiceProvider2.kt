/*
 * Returns one of many ready-built values chosen by an integer index, so one class can serve as
 * many different zero-argument factories. invoke switches on index and returns one of several
 * things: a serializer, a java.time offset or year-month formatter, a disk cache sized from the
 * volume under the temporary directory, a window layout backend that may be null, or a shared
 * constant. Nothing is cached between calls, so each invoke runs its branch again and builds any
 * new object again.
 */
package a_plugin

import android.os.StatFs
import androidx.compose.material3.z2
import androidx.window.extensions.layout.WindowLayoutComponent
import com.garrorio.mobile.plugin.mg.mygoals.data.overview.models.WeightJournalDto
import com.garrorio.mobile.plugin.mg.mygoals.data.recipeplanning.models.UpdatePlannedRecipeMealTimeDto
import com.garrorio.mobile.plugin.mg.mygoals.domain.flexoptions.model.UseCaseMealTime
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.weightjourney.previewAddWeightClickNoOp
import io.ktor.network.util.a
import java.time.format.DateTimeFormatterBuilder
import java.time.format.SignStyle
import java.time.temporal.ChronoField
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.LinkedHashMapSerializer
import kotlinx.serialization.internal.StringSerializer

/**
 * index is fixed at construction and picks the branch on every call; it is never checked against a
 * range.
 */
class ServiceProvider2(val index: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        // Indexes 0 to 20 have their own branches, and any other value, such as 21 or -1, falls
        // through to the year-month formatter in the else branch.
        when (index) {
            0 -> {
                return UpdatePlannedRecipeMealTimeDto.createSerializer()
            }
            1 -> {
                return UseCaseMealTime.createSerializer()
            }
            2 -> {
                return ArrayListSerializer(RecentActionSerializer)
            }
            3 -> {
                return UtcOffsetSerializer.build(FormatBuilderBlock(8))
            }
            4 -> {
                return UtcOffsetSerializer.build(FormatBuilderBlock(10))
            }
            5 -> {
                return UtcOffsetSerializer.build(FormatBuilderBlock(9))
            }
            6 -> {
                // parseCaseInsensitive lets a lowercase "z" parse as the zero offset;
                // appendOffsetId prints +05:30 as "+05:30" and a zero offset as "Z".
                return DateTimeFormatterBuilder()
                    .parseCaseInsensitive()
                    .appendOffsetId()
                    .toFormatter()
            }
            7 -> {
                // With "+HHmmss" the minutes and seconds appear only when they are nonzero, so
                // +05:30 prints "+0530", +05:00 prints "+05" and a zero offset prints "Z".
                return DateTimeFormatterBuilder()
                    .parseCaseInsensitive()
                    .appendOffset("+HHmmss", "Z")
                    .toFormatter()
            }
            8 -> {
                // Here hours and minutes always print, so +05:30 gives "+0530", and a zero offset
                // gives "+0000" rather than "Z".
                return DateTimeFormatterBuilder()
                    .parseCaseInsensitive()
                    .appendOffset("+HHMM", "+0000")
                    .toFormatter()
            }
            9 -> {
                val builder = DiskCacheBuilder()
                val directory = PathProvider.temporaryDirectory.resolve("coil3_disk_cache")
                val maxSizePercent = builder.maxSizePercent
                val maxSize: Long
                // A share of zero or less skips the volume query, and the cache is built with a
                // maximum size of 0.
                if (maxSizePercent > 0.0) {
                    // a share of the volume's size, kept within the builder's bounds
                    maxSize = try {
                        val file = directory.toFile()
                        // The directory is created before StatFs reads it; mkdir's result is
                        // ignored, so a directory that already exists is fine.
                        file.mkdir()
                        val stats = StatFs(file.absolutePath)
                        val blockCount = stats.blockCountLong
                        (maxSizePercent * (stats.blockSizeLong * blockCount)).toLong()
                            .coerceIn(builder.minimumMaxSizeBytes, builder.maximumMaxSizeBytes)
                    } catch (e: Exception) {
                        // Any exception while creating the directory or reading the volume falls
                        // back to the builder's minimum size instead of failing the factory.
                        builder.minimumMaxSizeBytes
                    }
                } else {
                    maxSize = 0L
                }
                return DiskCacheImpl(maxSize, directory, builder.fileSystem, builder.cleanupDispatcher)
            }
            10 -> {
                return a()
            }
            11 -> {
                return NullValueProvider.DEFAULT
            }
            12 -> {
                return LinkedHashMapSerializer(StringSerializer, StringSerializer)
            }
            13 -> {
                return WeightJournalDto.createFirstFieldSerializer()
            }
            14 -> {
                return WeightJournalDto.createSecondFieldSerializer()
            }
            15 -> {
                return WeightJournalDto.createThirdFieldSerializer()
            }
            16 -> {
                return previewAddWeightClickNoOp()
            }
            17 -> {
                // touches z2 so that its statics are initialized
                z2.a_4
                return SharedLambdas.primaryDefault
            }
            18 -> {
                // touches z2 so that its statics are initialized
                z2.a_4
                return SharedLambdas.secondaryDefault
            }
            19 -> {
                // backend stays null when there is no class loader, when the provider returns no
                // component, or when anything throws. Catching Throwable also covers linkage
                // errors, not only exceptions.
                var backend: WindowLayoutBackend? = null
                try {
                    val classLoader = WindowBackendLoader::class.java.classLoader
                    val provider: WindowLayoutComponentProvider? = if (classLoader != null) {
                        WindowLayoutComponentProvider(classLoader, ClassLoaderAdapter(classLoader))
                    } else {
                        null
                    }
                    if (provider != null) {
                        val component: WindowLayoutComponent? = provider.windowLayoutComponent()
                        if (component != null) {
                            // The wrapper gets a new adapter over the same class loader, not the
                            // one passed to the provider.
                            val adapter = ClassLoaderAdapter(classLoader)
                            backend = WindowLayoutBackendWrapper.create(component, adapter)
                        }
                    }
                } catch (t: Throwable) {
                    // window extensions are unavailable on this device
                }
                return backend
            }
            20 -> {
                val block = WorkQueryFactory(9)
                val builder: FormatBuilder = YearMonthFormatSerializer.StructureBuilder(FormatStructure())
                // The block must fill the builder before build is called, because the serializer
                // wraps whatever structure the builder holds at that moment.
                block.invoke(builder)
                return YearMonthFormatSerializer(builder.build())
            }
            else -> {
                // The year takes 4 to 10 digits and gets a sign only beyond 4 digits, so March
                // 2024 formats as "2024-03" and year 12345 as "+12345-03".
                return DateTimeFormatterBuilder()
                    .parseCaseInsensitive()
                    .appendValue(ChronoField.YEAR, 4, 10, SignStyle.EXCEEDS_PAD)
                    .appendLiteral('-')
                    .appendValue(ChronoField.MONTH_OF_YEAR, 2)
                    .toFormatter()
            }
        }
    }
}
