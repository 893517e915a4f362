/*
 * A single Function1 whose behaviour is chosen by type. Case 1 registers Koin definitions, case 2
 * maps ResolutionState errors to ApiError, cases 3 to 14 build parser pieces, and the higher cases
 * convert between wrapper types. Parser cases build on one another by passing new PluginLambda
 * instances as consumers, which the builder invokes later. Every branch casts p1 to the type it
 * expects and throws ClassCastException on any other input. Any type outside 0 to 28 falls to the
 * else branch.
 */
package a_plugin

import io.ktor.client.plugins.UserAgentConfig
import io.ktor.client.plugins.b
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.module.Module
import org.koin.core.qualifier.StringQualifier

/**
 * Runs one of several small functions, selected by [type].
 */
class PluginLambda(val type: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (type) {
            0 -> b(p1 as UserAgentConfig)
            1 -> {
                // All three definitions share CoreModule.qualifier and list no secondary types.
                // The two for CoreHttpClientHolder and UserProfileSource are factories, and the
                // one for PluginMarker5 is a singleton.
                val module = p1 as Module
                val holderDefinition = ModuleFactory(13, 0.toByte())
                val qualifier: StringQualifier = CoreModule.qualifier
                val factoryKind: Kind = Kind.Factory
                val list = emptyList<kotlin.reflect.KClass<*>>()
                val holderFactory = declareFactory(
                    BeanDefinition(
                        qualifier,
                        CoreHttpClientHolder::class,
                        null,
                        holderDefinition,
                        factoryKind,
                        list,
                    ), module
                )
                KoinDefinition(module, holderFactory)
                val sourceDefinition = ModuleFactory(14, 0.toByte())
                val list1 = emptyList<kotlin.reflect.KClass<*>>()
                val sourceFactory = declareFactory(
                    BeanDefinition(
                        qualifier,
                        UserProfileSource::class,
                        null,
                        sourceDefinition,
                        factoryKind,
                        list1,
                    ), module
                )
                KoinDefinition(module, sourceFactory)
                val markerDefinition = ModuleFactory(15, 0.toByte())
                val singletonKind = Kind.Singleton
                val list2 = emptyList<kotlin.reflect.KClass<*>>()
                val singleFactory = declareSingle(
                    BeanDefinition(
                        qualifier,
                        PluginMarker5::class,
                        null,
                        markerDefinition,
                        singletonKind,
                        list2,
                    ), module
                )
                // The singleton factory is added to the module only while module.enabled is true.
                if (module.enabled) {
                    module.addSingleFactory(singleFactory)
                }
                KoinDefinition(module, singleFactory)
                Unit
            }
            2 -> {
                // The when covers exactly the two ResolutionState subclasses, carrying the cause
                // across.
                when (val error = p1 as ResolutionState) {
                    is ResolutionState.NetworkError -> ApiError.NetworkError(cause = error.httpError)
                    is ResolutionState.LinkResolutionError -> ApiError.LinkResolutionError(cause = error.apiLinkError)
                }
            }
            3 -> {
                val builder = p1 as ParserBuilder
                // Builds hours, a literal ':', minutes, then an optional tail from case 6 (':' and
                // seconds), with an empty default.
                ParserBuilder.appendHours(parser = builder)
                FragmentIntents.literalChar(builder = builder, char = ':')
                ParserBuilder.appendMinutes(parser = builder)
                FragmentIntents.optional(
                    builder = builder, defaultValue = "",
                    consumer = PluginLambda(type = 6)
                )
                Unit
            }
            4 -> {
                val builder = p1 as ParserBuilder
                // Compact form: hours, then optional minutes from case 5, which itself holds
                // optional seconds from case 7, all with no separators.
                ParserBuilder.appendHours(parser = builder)
                FragmentIntents.optional(
                    builder = builder, defaultValue = "",
                    consumer = PluginLambda(type = 5)
                )
                Unit
            }
            5 -> {
                val builder = p1 as ParserBuilder
                ParserBuilder.appendMinutes(parser = builder)
                FragmentIntents.optional(
                    builder = builder, defaultValue = "",
                    consumer = PluginLambda(type = 7)
                )
                Unit
            }
            6 -> {
                val builder = p1 as ParserBuilder
                FragmentIntents.literalChar(builder = builder, char = ':')
                ParserBuilder.appendSeconds(parser = builder)
                Unit
            }
            7 -> {
                val builder = p1 as ParserBuilder
                ParserBuilder.appendSeconds(parser = builder)
                Unit
            }
            8 -> {
                val builder = p1 as ParserBuilder
                // Offers the literal "z" from case 11 alongside case 12, an optional
                // colon-separated hours and minutes form whose default is "Z".
                FragmentIntents.alternatives(
                    builder,
                    arrayOf<Function1<Any?, Any?>>(PluginLambda(type = 11)),
                    PluginLambda(type = 12)
                )
                Unit
            }
            9 -> {
                val builder = p1 as ParserBuilder
                // Appends hours directly followed by minutes, with no separator and nothing
                // optional.
                ParserBuilder.appendHours(parser = builder)
                ParserBuilder.appendMinutes(parser = builder)
                Unit
            }
            10 -> {
                val builder = p1 as ParserBuilder
                // Same shape as case 8, but the non-literal branch uses the compact form from case
                // 4.
                FragmentIntents.alternatives(
                    builder,
                    arrayOf<Function1<Any?, Any?>>(PluginLambda(type = 13)),
                    PluginLambda(type = 14)
                )
                Unit
            }
            11 -> {
                val builder: AlternativeBuilder = p1 as ParserBuilder
                builder.literalString("z")
                Unit
            }
            12 -> {
                val builder = p1 as ParserBuilder
                FragmentIntents.optional(
                    builder = builder, defaultValue = "Z",
                    consumer = PluginLambda(type = 3)
                )
                Unit
            }
            13 -> {
                val builder: AlternativeBuilder = p1 as ParserBuilder
                builder.literalString("z")
                Unit
            }
            14 -> {
                val builder = p1 as ParserBuilder
                FragmentIntents.optional(
                    builder = builder, defaultValue = "Z",
                    consumer = PluginLambda(type = 4)
                )
                Unit
            }
            15 -> {
                val floatValue = p1 as Float
                FloatVector1D(value = floatValue)
            }
            16 -> {
                val intValue = p1 as Int
                // Int to Float conversion can lose precision above 2^24, e.g. 16777217 becomes
                // 16777216.0.
                FloatVector1D(value = intValue.toFloat())
            }
            17 -> {
                val vector = p1 as FloatVector1D
                // toInt truncates toward zero, so 2.9 gives 2, -2.9 gives -2 and NaN gives 0.
                vector.value.toInt()
            }
            18 -> {
                val alignment = p1 as AlignmentCompanion
                FloatVector1D(value = alignment.value)
            }
            19 -> {
                val value = (p1 as FloatVector1D).value
                AlignmentCompanion(value = value)
            }
            20 -> {
                val packedOffset = p1 as PackedOffset
                // Unpacks through PackedOffset.extractX and extractY into a plain Offset.
                Offset(
                    x = PackedOffset.extractX(packedOffset.packedValue),
                    y = PackedOffset.extractY(packedOffset.packedValue)
                )
            }
            21 -> {
                val offset = p1 as Offset
                val x = offset.x
                val y = offset.y
                // Puts x's raw float bits in the high 32 bits and y's in the low 32. The mask
                // stops a negative y from sign-extending over x: y = -1f gives 0xFFFFFFFFBF800000
                // as a Long, masked to 0xBF800000.
                val packed = x.toRawBits().toLong() shl 32 or
                        (y.toRawBits().toLong() and 0xFFFFFFFFL)
                PackedOffset(packedValue = packed)
            }
            22 -> {
                val size = p1 as PackedSize
                // Reverses the packing: shr 32 then toInt recovers x's bits, and toInt alone keeps
                // the low 32 bits for y.
                Offset(
                    x = Float.fromBits((size.packedValue shr 32).toInt()),
                    y = Float.fromBits(size.packedValue.toInt())
                )
            }
            23 -> {
                val offset = p1 as Offset
                val x = offset.x
                val y = offset.y
                val packed = x.toRawBits().toLong() shl 32 or
                        (y.toRawBits().toLong() and 0xFFFFFFFFL)
                PackedSize(packedValue = packed)
            }
            24 -> {
                val offset2 = p1 as Offset2
                Offset(
                    x = Float.fromBits((offset2.packedSpecifiedSize shr 32).toInt()),
                    y = Float.fromBits(offset2.packedSpecifiedSize.toInt())
                )
            }
            25 -> {
                val offset = p1 as Offset
                val x = offset.x
                val y = offset.y
                val packed = x.toRawBits().toLong() shl 32 or
                        (y.toRawBits().toLong() and 0xFFFFFFFFL)
                Offset2(packedSpecifiedSize = packed)
            }
            26 -> {
                val pair = p1 as PackedIntPair
                val packed = pair.packedValue
                // Each half is read as a signed 32-bit int and converted to Float; the arithmetic
                // shr keeps a negative high half negative.
                Offset(x = (packed shr 32).toInt().toFloat(), y = packed.toInt().toFloat())
            }
            27 -> {
                val offset = p1 as Offset
                // Math.round on Float rounds half up, so (1.5, -2.5) gives 2 and -2, packed as
                // 0x00000002FFFFFFFE.
                val packed =
                    Math.round(offset.x).toLong() shl 32 or
                            (Math.round(offset.y).toLong() and 0xFFFFFFFFL)
                PackedIntPair(packedValue = packed)
            }
            28 -> {
                val size = p1 as IntSize
                val packed = size.packedValue
                Offset(x = (packed shr 32).toInt().toFloat(), y = packed.toInt().toFloat())
            }
            else -> {
                val offset = p1 as Offset
                val roundedX = Math.round(offset.x)
                // Negative rounded coordinates clamp to 0, so (-3.2, 4.6) becomes width 0 and
                // height 5.
                val width = if (roundedX < 0) 0 else roundedX
                val roundedY = Math.round(offset.y)
                val height = if (roundedY < 0) 0 else roundedY
                IntSize(packedValue = width.toLong() shl 32 or (height.toLong() and 0xFFFFFFFFL))
            }
        }
    }
}
