/*
 * Runs one of several one-argument actions picked by the integer fixed at construction, and hands
 * back what that action returns. The actions are no-op preview callbacks, Koin module setup, calls
 * on a semantics receiver, failure logging, inset setup and a TypeBuilder option call. Every
 * branch casts the untyped argument to the type it expects before acting, so the caller must pair
 * each switchId with the right argument type. One instance can create another: branch 28 builds a
 * DispatchFunction1 with id 29, which later runs the fallback branch. Only branch 17 is long: it
 * registers the whole for-you dependency set, singletons first and view-model factories last.
 */
package a_plugin

import androidx.core.view.WindowInsetsCompat
import com.garrorio.mobile.plugin.mg.mygoals.data.flexoptions.di.configureModule
import com.garrorio.mobile.plugin.mg.mygoals.presentation.entrypoint.foryou.icon.di.defineForYouEntryPointModule
import com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.components.previewContextMenuClickNoOp
import com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.components.previewItemClickNoOp
import com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.di.configure
import com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.model.FlexOptionUiModel
import com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.screen.flexoptions.screen.previewNoOpSelectCallback
import com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.screen.flexoptions.screen.previewNoOpStringCallback
import com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.screen.suggestions.screen.ignoreContentPreviewString
import com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.screen.suggestions.screen.invokeContentPreviewModel
import com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.screen.suggestions.screen.invokeContentPreviewString
import com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.screen.suggestions.screen.sliderItemKey
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import dev.chrisbanes.insetter.InsetterDsl

// Single-argument callback whose behaviour is selected by switchId.
class DispatchFunction1(private val switchId: Int) : Function1<Any?, Any?> {
    /**
     * The `when` has an else branch, so any switchId not listed, including 29, negatives and large
     * values, takes the TypeBuilder path rather than failing. The value of `run` is the value of
     * the chosen branch, so callers get Unit from most branches but the delegate's own result from
     * branches 0 to 9 and 16.
     */
    override fun invoke(p0: Any?): Any? = p0.run { when (switchId) {
        // Branches 0 to 9 only cast and delegate. A wrong argument type, for example a String sent
        // to id 0, throws ClassCastException before the delegate runs.
        0 -> configureModule(p0 as ModuleBuilder)
        1 -> previewItemClickNoOp(p0 as FlexOptionUiModel)
        2 -> previewContextMenuClickNoOp(p0 as String)
        3 -> configure(p0 as ModuleBuilder)
        4 -> previewNoOpStringCallback(p0 as String)
        5 -> previewNoOpSelectCallback(p0 as String)
        6 -> sliderItemKey(p0 as FlexOptionUiModel)
        7 -> invokeContentPreviewModel(p0 as FlexOptionUiModel)
        8 -> invokeContentPreviewString(p0 as String)
        9 -> ignoreContentPreviewString(p0 as String)
        10 -> {
            // Branches that take this receiver type (10 and 18 to 25) differ only in which calls
            // they make and the numbers they pass.
            val receiver = p0 as afb
            androidx.compose.ui.semantics.b.n(0, receiver)
            Unit
        }
        11 -> {
            // Branches 11 and 12 cast the argument and return Unit with no other effect, so a
            // mismatched type still throws.
            val scope = p0 as androidx.compose.ui.layout.v.a
            Unit
        }
        12 -> {
            val scope = p0 as androidx.compose.ui.layout.v.a
            Unit
        }
        13 -> {
            // Branches 13 and 26 pass the throwable itself to Logger.e. Branch 14 puts the
            // throwable's string form into a Logger.c message, and branch 15 logs a fixed message.
            val e = p0 as Throwable
            Logger.e(e, "Could not load MG feature toggle status")
            Unit
        }
        14 -> {
            val e = p0 as Throwable
            Logger.c("Could not load bookmarks $e")
            Unit
        }
        15 -> {
            val e = p0 as Throwable
            Logger.c("Could not save timestamp")
            Unit
        }
        16 -> {
            // Unlike branch 17, this branch returns whatever the delegate returns rather than
            // Unit.
            defineForYouEntryPointModule(p0 as ModuleBuilder)
        }
        17 -> {
            val module = p0 as ModuleBuilder
            // The same root qualifier is the scope qualifier of every definition in this branch,
            // so all of them are registered at the root level.
            val rootQualifier = DependencyContext.rootQualifier
            // MyWeekViewState is a Kind.Factory registered through createFactoryRef, so it skips
            // the createdAtStart check that the singletons below go through.
            val myWeekViewStateFactory = createFactoryRef(BeanDefinition(rootQualifier, MyWeekViewState::class, null, ModuleDefinitionFactory(7), Kind.Factory, emptyList()), module)
            KoinDefinition(module, myWeekViewStateFactory)
            // Only ScsHomeLoader gets a name qualifier. Every other definition here passes null
            // and is keyed by its class alone.
            val contentRepositoryName = MiscUtils.nameOf("for you content repository")
            // Each ModuleDefinitionFactory index from 0 to 24 is used exactly once in this branch,
            // and the LambdaDispatcher2 indices used are 27, 28 and 29. The index passed is the
            // only thing that ties a definition to its creation code.
            val scsHomeLoaderFactory = createSingleInstance(BeanDefinition(rootQualifier, ScsHomeLoader::class, contentRepositoryName, LambdaDispatcher2(29), Kind.Singleton, emptyList()), module)
            // Read once and reused for every singleton below, so each singleton follows the same
            // order: create, then parseConstantValue when createdAtStart is true, then
            // KoinDefinition.
            val createdAtStart = module.createdAtStart
            if (createdAtStart) module.parseConstantValue(scsHomeLoaderFactory)
            KoinDefinition(module, scsHomeLoaderFactory)
            val resourceProviderFactory = createSingleInstance(BeanDefinition(rootQualifier, ResourceProvider::class, null, ModuleDefinitionFactory(9), Kind.Singleton, emptyList()), module)
            if (createdAtStart) module.parseConstantValue(resourceProviderFactory)
            KoinDefinition(module, resourceProviderFactory)
            val markerContractFactory = createSingleInstance(BeanDefinition(rootQualifier, MarkerContract::class, null, ModuleDefinitionFactory(10), Kind.Singleton, emptyList()), module)
            if (createdAtStart) module.parseConstantValue(markerContractFactory)
            KoinDefinition(module, markerContractFactory)
            val moduleServiceFactory = createSingleInstance(BeanDefinition(rootQualifier, ForYouModuleService::class, null, ModuleDefinitionFactory(11), Kind.Singleton, emptyList()), module)
            if (createdAtStart) module.parseConstantValue(moduleServiceFactory)
            KoinDefinition(module, moduleServiceFactory)
            val moduleHelperFactory = createSingleInstance(BeanDefinition(rootQualifier, ForYouModuleHelper::class, null, ModuleDefinitionFactory(12), Kind.Singleton, emptyList()), module)
            if (createdAtStart) module.parseConstantValue(moduleHelperFactory)
            KoinDefinition(module, moduleHelperFactory)
            val bannerRepositoryFactory = createSingleInstance(BeanDefinition(rootQualifier, BannerRepository::class, null, ModuleDefinitionFactory(13), Kind.Singleton, emptyList()), module)
            if (createdAtStart) module.parseConstantValue(bannerRepositoryFactory)
            KoinDefinition(module, bannerRepositoryFactory)
            val recipeImageMapperFactory = createSingleInstance(BeanDefinition(rootQualifier, RecipeImageMapper2::class, null, ModuleDefinitionFactory(14), Kind.Singleton, emptyList()), module)
            if (createdAtStart) module.parseConstantValue(recipeImageMapperFactory)
            KoinDefinition(module, recipeImageMapperFactory)
            val recipeMapperFactory = createSingleInstance(BeanDefinition(rootQualifier, RecipeMapper2::class, null, ModuleDefinitionFactory(15), Kind.Singleton, emptyList()), module)
            if (createdAtStart) module.parseConstantValue(recipeMapperFactory)
            KoinDefinition(module, recipeMapperFactory)
            val repositoryHolder55Factory = createSingleInstance(BeanDefinition(rootQualifier, RepositoryHolder55::class, null, ModuleDefinitionFactory(16), Kind.Singleton, emptyList()), module)
            if (createdAtStart) module.parseConstantValue(repositoryHolder55Factory)
            KoinDefinition(module, repositoryHolder55Factory)
            val bookmarkRepositoryHolderFactory = createSingleInstance(BeanDefinition(rootQualifier, BookmarkRepositoryHolder::class, null, ModuleDefinitionFactory(17), Kind.Singleton, emptyList()), module)
            if (createdAtStart) module.parseConstantValue(bookmarkRepositoryHolderFactory)
            KoinDefinition(module, bookmarkRepositoryHolderFactory)
            val domainModelMapperFactory = createSingleInstance(BeanDefinition(rootQualifier, DomainModelMapper::class, null, ModuleDefinitionFactory(18), Kind.Singleton, emptyList()), module)
            if (createdAtStart) module.parseConstantValue(domainModelMapperFactory)
            KoinDefinition(module, domainModelMapperFactory)
            val bannerRepositoryHolder2Factory = createSingleInstance(BeanDefinition(rootQualifier, BannerRepositoryHolder2::class, null, ModuleDefinitionFactory(19), Kind.Singleton, emptyList()), module)
            if (createdAtStart) module.parseConstantValue(bannerRepositoryHolder2Factory)
            KoinDefinition(module, bannerRepositoryHolder2Factory)
            val bannerRepositoryHolderFactory = createSingleInstance(BeanDefinition(rootQualifier, BannerRepositoryHolder::class, null, ModuleDefinitionFactory(20), Kind.Singleton, emptyList()), module)
            if (createdAtStart) module.parseConstantValue(bannerRepositoryHolderFactory)
            KoinDefinition(module, bannerRepositoryHolderFactory)
            val isAssistantEnabledFactory = createSingleInstance(BeanDefinition(rootQualifier, IsAssistantEnabledUseCase::class, null, ModuleDefinitionFactory(21), Kind.Singleton, emptyList()), module)
            if (createdAtStart) module.parseConstantValue(isAssistantEnabledFactory)
            KoinDefinition(module, isAssistantEnabledFactory)
            val repositoryHolder17Factory = createSingleInstance(BeanDefinition(rootQualifier, RepositoryHolder17::class, null, ModuleDefinitionFactory(22), Kind.Singleton, emptyList()), module)
            if (createdAtStart) module.parseConstantValue(repositoryHolder17Factory)
            KoinDefinition(module, repositoryHolder17Factory)
            val featureToggleFactory = createSingleInstance(BeanDefinition(rootQualifier, FeatureToggleUseCase::class, null, ModuleDefinitionFactory(23), Kind.Singleton, emptyList()), module)
            if (createdAtStart) module.parseConstantValue(featureToggleFactory)
            KoinDefinition(module, featureToggleFactory)
            val repositoryHolder48Factory = createSingleInstance(BeanDefinition(rootQualifier, RepositoryHolder48::class, null, ModuleDefinitionFactory(24), Kind.Singleton, emptyList()), module)
            if (createdAtStart) module.parseConstantValue(repositoryHolder48Factory)
            KoinDefinition(module, repositoryHolder48Factory)
            // The stripes and content mappers, like ScsHomeLoader, get their creation code from
            // LambdaDispatcher2 rather than ModuleDefinitionFactory.
            val stripesMapperFactory = createSingleInstance(BeanDefinition(rootQualifier, ForYouStripesMapper::class, null, LambdaDispatcher2(27), Kind.Singleton, emptyList()), module)
            if (createdAtStart) module.parseConstantValue(stripesMapperFactory)
            KoinDefinition(module, stripesMapperFactory)
            val contentMapperFactory = createSingleInstance(BeanDefinition(rootQualifier, ForYouContentMapper::class, null, LambdaDispatcher2(28), Kind.Singleton, emptyList()), module)
            if (createdAtStart) module.parseConstantValue(contentMapperFactory)
            KoinDefinition(module, contentMapperFactory)
            val persySegmentsMapperFactory = createSingleInstance(BeanDefinition(rootQualifier, PersySegmentsMapper::class, null, ModuleDefinitionFactory(0), Kind.Singleton, emptyList()), module)
            if (createdAtStart) module.parseConstantValue(persySegmentsMapperFactory)
            KoinDefinition(module, persySegmentsMapperFactory)
            val cookingActivitiesFactory = createSingleInstance(BeanDefinition(rootQualifier, CookingActivitiesDependencies::class, null, ModuleDefinitionFactory(1), Kind.Singleton, emptyList()), module)
            if (createdAtStart) module.parseConstantValue(cookingActivitiesFactory)
            KoinDefinition(module, cookingActivitiesFactory)
            // The view models are Kind.Factory definitions, so each lookup gets a new instance
            // instead of a shared singleton.
            val forYouViewModelFactory = createFactoryRef(BeanDefinition(rootQualifier, ForYouViewModel::class, null, ModuleDefinitionFactory(2), Kind.Factory, emptyList()), module)
            KoinDefinition(module, forYouViewModelFactory)
            val settingsViewModelFactory = createFactoryRef(BeanDefinition(rootQualifier, SettingsViewModel::class, null, ModuleDefinitionFactory(3), Kind.Factory, emptyList()), module)
            KoinDefinition(module, settingsViewModelFactory)
            val profilePictureViewModelFactory = createFactoryRef(BeanDefinition(rootQualifier, ProfilePictureViewModel::class, null, ModuleDefinitionFactory(4), Kind.Factory, emptyList()), module)
            KoinDefinition(module, profilePictureViewModelFactory)
            val notificationCenterViewModelFactory = createFactoryRef(BeanDefinition(rootQualifier, NotificationCenterViewModel::class, null, ModuleDefinitionFactory(5), Kind.Factory, emptyList()), module)
            KoinDefinition(module, notificationCenterViewModelFactory)
            val cookingPillViewModelFactory = createFactoryRef(BeanDefinition(rootQualifier, CookingPillViewModel::class, null, ModuleDefinitionFactory(6), Kind.Factory, emptyList()), module)
            KoinDefinition(module, cookingPillViewModelFactory)
            val aboutViewModelFactory = createFactoryRef(BeanDefinition(rootQualifier, AboutViewModel::class, null, ModuleDefinitionFactory(8), Kind.Factory, emptyList()), module)
            KoinDefinition(module, aboutViewModelFactory)
            // The branch returns Unit once all definitions above have been passed to the module.
            Unit
        }
        18 -> {
            // Across branches 18 to 25, b.t gets 2, 1, none, none, -3, -6, -5 and -4, and b.s is
            // called in every branch except 19 and 23.
            val receiver = p0 as afb
            androidx.compose.ui.semantics.b.s(receiver)
            androidx.compose.ui.semantics.b.t(receiver, 2.0f)
            Unit
        }
        19 -> {
            val receiver = p0 as afb
            androidx.compose.ui.semantics.b.t(receiver, 1.0f)
            Unit
        }
        20 -> {
            val receiver = p0 as afb
            androidx.compose.ui.semantics.b.s(receiver)
            Unit
        }
        21 -> {
            val receiver = p0 as afb
            androidx.compose.ui.semantics.b.s(receiver)
            Unit
        }
        22 -> {
            val receiver = p0 as afb
            androidx.compose.ui.semantics.b.s(receiver)
            androidx.compose.ui.semantics.b.t(receiver, -3.0f)
            Unit
        }
        23 -> {
            val receiver = p0 as afb
            androidx.compose.ui.semantics.b.t(receiver, -6.0f)
            // Branch 23 is the only one that passes a text label to the receiver, and it does so
            // after the b.t call.
            androidx.compose.ui.semantics.b.h("My Goals Entry Point", receiver)
            Unit
        }
        24 -> {
            val receiver = p0 as afb
            androidx.compose.ui.semantics.b.s(receiver)
            androidx.compose.ui.semantics.b.t(receiver, -5.0f)
            Unit
        }
        25 -> {
            val receiver = p0 as afb
            androidx.compose.ui.semantics.b.s(receiver)
            androidx.compose.ui.semantics.b.t(receiver, -4.0f)
            Unit
        }
        26 -> {
            val e = p0 as Throwable
            Logger.e(e, "check force update failed")
            Unit
        }
        27 -> {
            val insets = p0 as InsetterDsl
            // The inset type is passed as the raw integer 647 rather than through
            // WindowInsetsCompat.Type.
            insets.applyInset(647, ModuleInitializer(1))
            Unit
        }
        28 -> {
            val insets = p0 as InsetterDsl
            // Worked trace: the nested instance has id 29, which no branch lists. When the inset
            // library calls it, it takes the else path: it casts its argument to TypeBuilder and
            // calls applyOptions(builder, true, false, 103).
            insets.applyInset(647, DispatchFunction1(switchId = 29))
            // The second rule is keyed on the IME inset type and uses ModuleInitializer(0),
            // separate from the 647 rule above.
            insets.applyInset(WindowInsetsCompat.Type.ime(), ModuleInitializer(0))
            Unit
        }
        else -> {
            // The fallback branch returns Unit after applyOptions, whatever id selected it.
            val typeBuilder = p0 as TypeBuilder
            TypeBuilder.applyOptions(typeBuilder, true, false, 103)
            Unit
        }
    }}
}
