/*
 * Packs many one-argument lambdas into one function object whose kind picks the body. Each body
 * casts its argument to the type it expects and returns a value or Unit. The bodies log errors,
 * read fields of a RegisteredTopicEntry, set JSON builder options, register Koin definitions,
 * configure insets and type builders, and forward JSON builders to content functions. Insets
 * bodies 17, 18 and 19 create dispatchers of kinds 21, 22 and 20 of this class, and the Koin
 * bodies use LambdaDispatcher22 instances as providers. A kind outside 0 to 28 reaches the last
 * body, which expects InsetterDsl.
 */
package a_plugin

import androidx.compose.foundation.text.`CoreTextFieldKt$CoreTextField$8$1$1$2`
import androidx.compose.ui.layout.v

import com.evromex.android.customerrecipes.presentation.CustomerRecipeCreationActivity
import com.evromex.android.customerrecipes.presentation.edit.picture.CreatedRecipePictureConfirmationActivity
import com.evromex.android.myrecipes.data.models.MyRecipeResponseDto
import com.garrorio.mobile.plugin.mg.development.settings.ui.CoreDevSettingsModule
import com.garrorio.mobile.plugin.mg.development.settings.ui.echoInt
import com.garrorio.mobile.plugin.mg.development.settings.ui.identityInt
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.phases.firstArrayContent
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.phases.firstObjectContent
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.phases.secondArrayContent
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.phases.secondObjectContent
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.phases.thirdArrayContent
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.phases.thirdObjectContent

import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KClass

import kotlinx.serialization.json.JsonArrayBuilder
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.json.JsonObjectBuilder
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import dev.chrisbanes.insetter.InsetterDsl

// Shared function object; [kind] selects which body runs.
class LambdaDispatcher7(@JvmField val kind: Int) : (Any?) -> Any? {
  /**
   * An argument of the wrong type for the kind makes the cast throw ClassCastException.
   */
  override fun invoke(p1: Any?): Any? =
    when (kind) {
      0 -> run {
        val e = (p1 as Throwable)
        AppLogger2.AppLogger.e(e, "CookingActivitiesState could not be loaded")
        Unit
      }
      // Kinds 1 to 3 each return one field of a topic entry: its kind's ordinal, its topic name's
      // name, or its version.
      1 -> run {
        val entry = (p1 as RegisteredTopicEntry)
        entry.kind.ordinal
      }
      2 -> run {
        val entry = (p1 as RegisteredTopicEntry)
        entry.topicName.name
      }
      3 -> run {
        val entry = (p1 as RegisteredTopicEntry)
        entry.version
      }
      // Sets the Json builder to ignore unknown keys, accept lenient input and encode default
      // values.
      4 -> run {
        val builder = (p1 as JsonBuilder)
        builder.ignoreUnknownKeys = true
        builder.isLenient = true
        builder.encodeDefaults = true
        Unit
      }
      // Turns on only pretty printing and leaves the builder's other settings as they are.
      5 -> run {
        val builder = (p1 as JsonBuilder)
        builder.prettyPrint = true
        Unit
      }
      // Registers six definitions under the root qualifier, with LambdaDispatcher22 kinds 18 to 23
      // as providers. RatingSourceFactory, SampleDataViewModel, EventStressViewModel and
      // SampleDataViewModel2 are singletons. HubViewModel and TopicFlowHolder are factories.
      6 -> run {
        val module = (p1 as Module)
        val ratingSourceProvider = LambdaDispatcher22(18, 0)
        val rootQualifier = CoreModule.rootQualifier
        val singleton = Kind.Singleton
        val ratingSourceTypes = emptyList<KClass<*>>()
        val ratingSourceDefinition =
          BeanDefinition(rootQualifier, RatingSourceFactory::class, null, ratingSourceProvider, singleton, ratingSourceTypes)
        // This first singleton is registered and added as a single factory unconditionally. The
        // later singletons go through declareSingle and are added only while module.enabled is
        // true.
        val ratingSourceEntry = SingleInstanceFactory(ratingSourceDefinition)
        module.registerFactory(ratingSourceEntry)
        module.addSingleFactory(ratingSourceEntry)
        KoinDefinition(module, ratingSourceEntry)
        val hubProvider = LambdaDispatcher22(19, 0)
        val factoryKind = Kind.Factory
        val hubTypes = emptyList<KClass<*>>()
        val hubDefinition = BeanDefinition(rootQualifier, HubViewModel::class, null, hubProvider, factoryKind, hubTypes)
        val hubFactory = declareFactory(hubDefinition, module)
        KoinDefinition(module, hubFactory)
        val sampleDataProvider = LambdaDispatcher22(20, 0)
        val sampleDataTypes = emptyList<KClass<*>>()
        val sampleDataDefinition =
          BeanDefinition(rootQualifier, SampleDataViewModel::class, null, sampleDataProvider, singleton, sampleDataTypes)
        val sampleDataEntry = declareSingle(sampleDataDefinition, module)
        if (module.enabled) module.addSingleFactory(sampleDataEntry)
        KoinDefinition(module, sampleDataEntry)
        val eventStressProvider = LambdaDispatcher22(21, 0)
        val eventStressTypes = emptyList<KClass<*>>()
        val eventStressDefinition =
          BeanDefinition(rootQualifier, EventStressViewModel::class, null, eventStressProvider, singleton, eventStressTypes)
        val eventStressEntry = declareSingle(eventStressDefinition, module)
        if (module.enabled) module.addSingleFactory(eventStressEntry)
        KoinDefinition(module, eventStressEntry)
        val secondSampleDataProvider = LambdaDispatcher22(22, 0)
        val secondSampleDataTypes = emptyList<KClass<*>>()
        val secondSampleDataDefinition =
          BeanDefinition(rootQualifier, SampleDataViewModel2::class, null, secondSampleDataProvider, singleton, secondSampleDataTypes)
        val secondSampleDataEntry = declareSingle(secondSampleDataDefinition, module)
        if (module.enabled) module.addSingleFactory(secondSampleDataEntry)
        KoinDefinition(module, secondSampleDataEntry)
        val topicFlowProvider = LambdaDispatcher22(23, 0)
        val topicFlowTypes = emptyList<KClass<*>>()
        val topicFlowDefinition =
          BeanDefinition(rootQualifier, TopicFlowHolder::class, null, topicFlowProvider, factoryKind, topicFlowTypes)
        val topicFlowFactory = declareFactory(topicFlowDefinition, module)
        KoinDefinition(module, topicFlowFactory)
        Unit
      }
      // Joins the topic name's string form and the version with '#'. A version of 2 ends the key
      // in #2.
      7 -> run {
        val entry = (p1 as RegisteredTopicEntry)
        val topicName = entry.topicName
        val version = entry.version
        "$topicName#$version"
      }
      // Hands module setup entirely to CoreDevSettingsModule.configure and returns its result.
      8 -> CoreDevSettingsModule.configure((p1 as Module))
      // Registers SessionViewModel as a Koin factory, so each lookup creates a new instance, using
      // LambdaDispatcher22(26, 0) as its provider.
      9 -> run {
        val module = (p1 as Module)
        val sessionProvider = LambdaDispatcher22(26, 0)
        val rootQualifier = CoreModule.rootQualifier
        val factoryKind = Kind.Factory
        val sessionTypes = emptyList<KClass<*>>()
        val sessionDefinition = BeanDefinition(rootQualifier, SessionViewModel::class, null, sessionProvider, factoryKind, sessionTypes)
        val sessionFactory = declareFactory(sessionDefinition, module)
        KoinDefinition(module, sessionFactory)
        Unit
      }
      // Kinds 10 and 11 pass the Int to identityInt and echoInt and return their results.
      10 -> identityInt((p1 as Int))
      11 -> echoInt((p1 as Int))
      // Only casts the argument to SemanticsReceiver and returns Unit; it sets no semantics.
      12 -> run {
        (p1 as SemanticsReceiver)
        Unit
      }
      13 -> run {
        val e = (p1 as Throwable)
        AppLogger2.AppLogger.e(e, "Error observing environment changes")
        Unit
      }
      14 -> `CoreTextFieldKt$CoreTextField$8$1$1$2`.a((p1 as v.a))
      // Returns the element when it is a CoroutineContextElement and null otherwise. The argument
      // must still be a CoroutineContext.Element, or the first cast throws.
      15 -> ((p1 as CoroutineContext.Element) as? CoroutineContextElement)
      16 -> run {
        val dto = (p1 as MyRecipeResponseDto)
        filterValidCollections(dto.customLists)
      }
      // Kinds 17, 18 and 19 call type with 647 and a new dispatcher of kind 21, 22 and 20
      // respectively, so those kinds later receive the TypeBuilder.
      17 -> run {
        val insets = (p1 as InsetterDsl)
        val stable = CreatedRecipePictureConfirmationActivity.STABLE
        insets.type(647, LambdaDispatcher7(21))
        Unit
      }
      18 -> run {
        val insets = (p1 as InsetterDsl)
        val stable = CreatedRecipePictureConfirmationActivity.STABLE
        insets.type(647, LambdaDispatcher7(22))
        Unit
      }
      19 -> run {
        val insets = (p1 as InsetterDsl)
        val stable = CreatedRecipePictureConfirmationActivity.STABLE
        insets.type(647, LambdaDispatcher7(20))
        Unit
      }
      // Kinds 20 and 22 both call applyFlags with 103, passing true and false respectively. Kind
      // 21 calls applyOptions with true, false and 15 instead.
      20 -> run {
        val typeBuilder = (p1 as TypeBuilder)
        val stable = CreatedRecipePictureConfirmationActivity.STABLE
        TypeBuilder.applyFlags(typeBuilder, true, 103)
        Unit
      }
      21 -> run {
        val typeBuilder = (p1 as TypeBuilder)
        val stable = CreatedRecipePictureConfirmationActivity.STABLE
        TypeBuilder.applyOptions(typeBuilder, true, false, 15)
        Unit
      }
      22 -> run {
        val typeBuilder = (p1 as TypeBuilder)
        val stable = CreatedRecipePictureConfirmationActivity.STABLE
        TypeBuilder.applyFlags(typeBuilder, false, 103)
        Unit
      }
      // Kinds 23 to 28 alternate array and object builders, passing each to the first, second or
      // third content function of the matching kind.
      23 -> firstArrayContent((p1 as JsonArrayBuilder))
      24 -> firstObjectContent((p1 as JsonObjectBuilder))
      25 -> secondArrayContent((p1 as JsonArrayBuilder))
      26 -> secondObjectContent((p1 as JsonObjectBuilder))
      27 -> thirdArrayContent((p1 as JsonArrayBuilder))
      28 -> thirdObjectContent((p1 as JsonObjectBuilder))
      else -> run {
        val insets = (p1 as InsetterDsl)
        val stable = CustomerRecipeCreationActivity.STABLE
        insets.type(647, DiDispatchLambda(1))
        Unit
      }
    }
}
