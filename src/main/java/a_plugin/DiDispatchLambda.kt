/*
 * Implements one function object whose behavior is chosen by the constructor integer. A single
 * `when` over caseIndex sends the untyped argument to insets setup, throwable logging, Koin module
 * population, map-entry formatting, or forwarding to imported daily guidance and dashboard
 * functions. Every branch first casts `o` with `as`, so the caller must pair each index with the
 * matching argument type. A mismatched or null argument throws during the cast rather than
 * producing null. Case 0 creates another instance of this class with index 2, so one instance can
 * produce another. The class keeps no state beyond caseIndex, so an instance gives the same branch
 * on every call.
 */
package a_plugin

import android.os.Parcelable

import com.evromex.android.customerrecipes.presentation.CustomerRecipeCreationActivity
import com.evromex.android.profile.presentation.dataprotection.DataProtectionFragment
import com.garrorio.mobile.plugin.mg.mygoals.data.dailyguidance.di.defineDailyGuidanceModule
import com.garrorio.mobile.plugin.mg.mygoals.data.dashboard.di.registerDashboardModule
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dailyguidance.ignoreString
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dailyguidance.ignoreSubtitle
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dailyguidance.di.defineModules
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dailyguidance.ui.ignoreInput
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dailyguidance.ui.ignoreMessage
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dailyguidance.ui.ignoreStringCallback
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dailyguidance.ui.ignoreTextChange
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dailyguidance.ui.ignoreTitleChange
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dailyguidance.ui.feedback.ignoreContentText
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dailyguidance.ui.feedback.ignoreCommentText
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dailyguidance.ui.feedback.ignoreRating
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dailyguidance.ui.feedback.ignoreSheetText
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dailyguidance.ui.feedback.FeedbackRatingUi
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.noOpStringAction
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.di.closeDashboardMediator
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.di.configureDashboardScope
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.di.declareDashboardModule
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.mediator.DashboardMediator

import io.realm.RealmConfiguration

import java.util.Arrays
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.module.Module
import dev.chrisbanes.insetter.InsetterDsl

/** Lambdas dispatched by caseIndex: insets setup, error logging, dependency definitions and forwarding to daily guidance and dashboard functions. */
class DiDispatchLambda(val caseIndex: Int) : (Any?) -> Any? {
    /**
     * The result type depends on the branch. Most branches return Unit, case 3 returns false, case
     * 21 returns an id and case 27 returns a String. The forwarding cases return whatever the
     * called function returns. Any index outside 0 to 28, including a negative one, falls through
     * to the else branch. That branch casts to InsetterDsl and calls type with 647 and a
     * DataProtectionLambda(0), in the same shape as case 0.
     */
    override fun invoke(o: Any?): Any? = when (caseIndex) {
        // Casts the argument to InsetterDsl and calls type with 655 and a new DiDispatchLambda(2).
        // The nested callback therefore runs case 2 of this same class, so whatever type later
        // hands it must be a TypeBuilder or case 2's cast throws.
        0 -> { val uy = o as InsetterDsl; val stable = CustomerRecipeCreationActivity.STABLE; uy.type(655, DiDispatchLambda(2)); Unit }
        // Passes the TypeBuilder to TypeBuilder.applyOption with false and 103 and returns Unit,
        // so the caller gets no value back.
        1 -> { val ty = o as TypeBuilder; val stable = CustomerRecipeCreationActivity.STABLE; TypeBuilder.applyOption(ty, false, 103); Unit }
        // Has the same shape as case 1, but calls applyOptions with two flags, true then false,
        // before 103. This is the branch that case 0 hands to the insets DSL.
        2 -> { val ty = o as TypeBuilder; val stable = CustomerRecipeCreationActivity.STABLE; TypeBuilder.applyOptions(ty, true, false, 103); Unit }
        // Ignores the string's content and always returns false. The cast still runs, so a
        // non-String or null argument throws instead of yielding false.
        3 -> { val s = o as String; val creator: Parcelable.Creator<CustomerRecipeParcel> = CustomerRecipeParcel.CREATOR; false }
        // Logs the throwable through AppLogger.instance with a fixed message and returns Unit, so
        // this branch fits where an error consumer is expected. This branch does not rethrow the
        // error.
        4 -> { val e = o as Throwable; val defaultState = CustomerRecipeDetailPresenter.DEFAULT_STATE; AppLogger.instance.e(e, "failed to update FAB"); Unit }
        // Matches case 4 except for the message text, which is the only thing that tells the two
        // error sources apart in the log.
        5 -> { val e = o as Throwable; val defaultState = CustomerRecipeDetailPresenter.DEFAULT_STATE; AppLogger.instance.e(e, "failed to update privileges"); Unit }
        // Fills a Koin Module with 35 singleton and 14 factory definitions. Across this branch
        // every ModuleDefinition index from 7 to 29 appears once, and every
        // ModuleDefinitionDispatcher index from 0 to 25 appears once, for 49 bindings in all. Each
        // class is paired with its own index here, so changing a number gives that class a
        // different definition object.
        6 -> { val moduleGraph = o as Module
            // Only this first binding receives a named qualifier. Every other bean in this branch
            // passes null, so with Koin they are resolved by type alone.
            val scsRepoQualifier = MiscUtils.nameOf("customer recipes scs repository")
            val scsHomeDef = ModuleDefinition(17)
            val rootQualifier = ScopeRoots.rootQualifier
            val singleton = Kind.Singleton
            // Each singleton follows three steps. First, Definitions.single builds a
            // BeanDefinition from the root scope qualifier, the class, an optional qualifier, its
            // definition object, Kind.Singleton and an empty list of secondary types. Second, it
            // is added with addSingleFactory only when the module is enabled. Third, it is wrapped
            // in KoinDefinition.
            val scsHomeBean = Definitions.single(BeanDefinition(rootQualifier, ScsHomeLoader::class, scsRepoQualifier, scsHomeDef, singleton, emptyList()), moduleGraph)
            // The flag is read once here and reused for every later singleton in this branch. A
            // change to enabled while the block runs is therefore not seen.
            val enabled = moduleGraph.enabled
            // The guard means a disabled module still builds the bean and the KoinDefinition but
            // skips addSingleFactory. The same guard repeats for every singleton below.
            if (enabled) moduleGraph.addSingleFactory(scsHomeBean)
            KoinDefinition(moduleGraph, scsHomeBean)
            val authApiDef = ModuleDefinition(9)
            val authApiBean = Definitions.single(BeanDefinition(rootQualifier, CustomerRecipesHomeApi::class, null, authApiDef, singleton, emptyList()), moduleGraph)
            if (enabled) moduleGraph.addSingleFactory(authApiBean)
            KoinDefinition(moduleGraph, authApiBean)
            val authClientDef = ModuleDefinition(21)
            val authClientBean = Definitions.single(BeanDefinition(rootQualifier, CustomerRecipeApi::class, null, authClientDef, singleton, emptyList()), moduleGraph)
            if (enabled) moduleGraph.addSingleFactory(authClientBean)
            KoinDefinition(moduleGraph, authClientBean)
            // From here the definition objects come from ModuleDefinitionDispatcher instead of
            // ModuleDefinition. Both take an integer index and fill the same argument position of
            // BeanDefinition.
            val appConfigDef = ModuleDefinitionDispatcher(3)
            val appConfigBean = Definitions.single(BeanDefinition(rootQualifier, CustomerRecipesRepository::class, null, appConfigDef, singleton, emptyList()), moduleGraph)
            if (enabled) moduleGraph.addSingleFactory(appConfigBean)
            KoinDefinition(moduleGraph, appConfigBean)
            val recipeDetailMapperDef = ModuleDefinitionDispatcher(14)
            val recipeDetailMapperBean = Definitions.single(BeanDefinition(rootQualifier, RecipeDetailMapper::class, null, recipeDetailMapperDef, singleton, emptyList()), moduleGraph)
            if (enabled) moduleGraph.addSingleFactory(recipeDetailMapperBean)
            KoinDefinition(moduleGraph, recipeDetailMapperBean)
            val recipeCreationMapperDef = ModuleDefinitionDispatcher(15)
            val recipeCreationMapperBean = Definitions.single(BeanDefinition(rootQualifier, RecipeCreationMapper::class, null, recipeCreationMapperDef, singleton, emptyList()), moduleGraph)
            if (enabled) moduleGraph.addSingleFactory(recipeCreationMapperBean)
            KoinDefinition(moduleGraph, recipeCreationMapperBean)
            val recipeFactoryHolderDef = ModuleDefinitionDispatcher(16)
            val recipeFactoryHolderBean = Definitions.single(BeanDefinition(rootQualifier, RecipeFactoryHolder::class, null, recipeFactoryHolderDef, singleton, emptyList()), moduleGraph)
            if (enabled) moduleGraph.addSingleFactory(recipeFactoryHolderBean)
            KoinDefinition(moduleGraph, recipeFactoryHolderBean)
            val customerRecipeMapperDef = ModuleDefinitionDispatcher(17)
            val customerRecipeMapperBean = Definitions.single(BeanDefinition(rootQualifier, CustomerRecipeMapper::class, null, customerRecipeMapperDef, singleton, emptyList()), moduleGraph)
            if (enabled) moduleGraph.addSingleFactory(customerRecipeMapperBean)
            KoinDefinition(moduleGraph, customerRecipeMapperBean)
            val privilegesMapperDef = ModuleDefinitionDispatcher(18)
            val privilegesMapperBean = Definitions.single(BeanDefinition(rootQualifier, PrivilegesMapper::class, null, privilegesMapperDef, singleton, emptyList()), moduleGraph)
            if (enabled) moduleGraph.addSingleFactory(privilegesMapperBean)
            KoinDefinition(moduleGraph, privilegesMapperBean)
            val recipePrivilegesMapperDef = ModuleDefinitionDispatcher(19)
            val recipePrivilegesMapperBean = Definitions.single(BeanDefinition(rootQualifier, RecipePrivilegesMapper::class, null, recipePrivilegesMapperDef, singleton, emptyList()), moduleGraph)
            if (enabled) moduleGraph.addSingleFactory(recipePrivilegesMapperBean)
            KoinDefinition(moduleGraph, recipePrivilegesMapperBean)
            // Switches back to ModuleDefinition, with index 28, for one bean before returning to
            // the dispatcher. Which definition class backs a binding is fixed per binding, not by
            // its position in the list.
            val moshiHolderDef = ModuleDefinition(28)
            val moshiHolderBean = Definitions.single(BeanDefinition(rootQualifier, MoshiHolder::class, null, moshiHolderDef, singleton, emptyList()), moduleGraph)
            if (enabled) moduleGraph.addSingleFactory(moshiHolderBean)
            KoinDefinition(moduleGraph, moshiHolderBean)
            val recipeImportOptionsMapperDef = ModuleDefinitionDispatcher(9)
            val recipeImportOptionsMapperBean = Definitions.single(BeanDefinition(rootQualifier, RecipeImportOptionsMapper::class, null, recipeImportOptionsMapperDef, singleton, emptyList()), moduleGraph)
            if (enabled) moduleGraph.addSingleFactory(recipeImportOptionsMapperBean)
            KoinDefinition(moduleGraph, recipeImportOptionsMapperBean)
            val customerRecipesFetcherDef = ModuleDefinitionDispatcher(20)
            val customerRecipesFetcherBean = Definitions.single(BeanDefinition(rootQualifier, CustomerRecipesFetcher::class, null, customerRecipesFetcherDef, singleton, emptyList()), moduleGraph)
            if (enabled) moduleGraph.addSingleFactory(customerRecipesFetcherBean)
            KoinDefinition(moduleGraph, customerRecipesFetcherBean)
            val defaultingFetcherDef = ModuleDefinitionDispatcher(21)
            val defaultingFetcherBean = Definitions.single(BeanDefinition(rootQualifier, DefaultingFetcher::class, null, defaultingFetcherDef, singleton, emptyList()), moduleGraph)
            if (enabled) moduleGraph.addSingleFactory(defaultingFetcherBean)
            KoinDefinition(moduleGraph, defaultingFetcherBean)
            val recipeSyncHolderDef = ModuleDefinitionDispatcher(22)
            val recipeSyncHolderBean = Definitions.single(BeanDefinition(rootQualifier, RecipeSyncHolder::class, null, recipeSyncHolderDef, singleton, emptyList()), moduleGraph)
            if (enabled) moduleGraph.addSingleFactory(recipeSyncHolderBean)
            KoinDefinition(moduleGraph, recipeSyncHolderBean)
            val markerInterfaceDef = ModuleDefinitionDispatcher(23)
            val markerInterfaceBean = Definitions.single(BeanDefinition(rootQualifier, MarkerInterface::class, null, markerInterfaceDef, singleton, emptyList()), moduleGraph)
            if (enabled) moduleGraph.addSingleFactory(markerInterfaceBean)
            KoinDefinition(moduleGraph, markerInterfaceBean)
            val customerRecipesHolderDef = ModuleDefinitionDispatcher(24)
            val customerRecipesHolderBean = Definitions.single(BeanDefinition(rootQualifier, CustomerRecipesHolder::class, null, customerRecipesHolderDef, singleton, emptyList()), moduleGraph)
            if (enabled) moduleGraph.addSingleFactory(customerRecipesHolderBean)
            KoinDefinition(moduleGraph, customerRecipesHolderBean)
            val recipeEditorDef = ModuleDefinitionDispatcher(25)
            val recipeEditorBean = Definitions.single(BeanDefinition(rootQualifier, RecipeEditor::class, null, recipeEditorDef, singleton, emptyList()), moduleGraph)
            if (enabled) moduleGraph.addSingleFactory(recipeEditorBean)
            KoinDefinition(moduleGraph, recipeEditorBean)
            // From here to the last singleton before the factories, every definition object comes
            // from ModuleDefinition with rising indices from 7 to 23. Indices 9, 17 and 21 are
            // skipped because the first three bindings already took them.
            val taggedDef = ModuleDefinition(7)
            val taggedBean = Definitions.single(BeanDefinition(rootQualifier, Tagged::class, null, taggedDef, singleton, emptyList()), moduleGraph)
            if (enabled) moduleGraph.addSingleFactory(taggedBean)
            KoinDefinition(moduleGraph, taggedBean)
            val customerRecipesSourceDef = ModuleDefinition(8)
            val customerRecipesSourceBean = Definitions.single(BeanDefinition(rootQualifier, CustomerRecipesSource::class, null, customerRecipesSourceDef, singleton, emptyList()), moduleGraph)
            if (enabled) moduleGraph.addSingleFactory(customerRecipesSourceBean)
            KoinDefinition(moduleGraph, customerRecipesSourceBean)
            val recipeSyncDependenciesDef = ModuleDefinition(10)
            val recipeSyncDependenciesBean = Definitions.single(BeanDefinition(rootQualifier, RecipeSyncDependencies::class, null, recipeSyncDependenciesDef, singleton, emptyList()), moduleGraph)
            if (enabled) moduleGraph.addSingleFactory(recipeSyncDependenciesBean)
            KoinDefinition(moduleGraph, recipeSyncDependenciesBean)
            val recipeRepositoryDef = ModuleDefinition(11)
            val recipeRepositoryBean = Definitions.single(BeanDefinition(rootQualifier, RecipeRepository::class, null, recipeRepositoryDef, singleton, emptyList()), moduleGraph)
            if (enabled) moduleGraph.addSingleFactory(recipeRepositoryBean)
            KoinDefinition(moduleGraph, recipeRepositoryBean)
            val localCacheDef = ModuleDefinition(12)
            val localCacheBean = Definitions.single(BeanDefinition(rootQualifier, LocalCache::class, null, localCacheDef, singleton, emptyList()), moduleGraph)
            if (enabled) moduleGraph.addSingleFactory(localCacheBean)
            KoinDefinition(moduleGraph, localCacheBean)
            val customerRecipeActionHandlerDef = ModuleDefinition(13)
            val customerRecipeActionHandlerBean = Definitions.single(BeanDefinition(rootQualifier, CustomerRecipeActionHandler::class, null, customerRecipeActionHandlerDef, singleton, emptyList()), moduleGraph)
            if (enabled) moduleGraph.addSingleFactory(customerRecipeActionHandlerBean)
            KoinDefinition(moduleGraph, customerRecipeActionHandlerBean)
            val customerRecipesDependenciesDef = ModuleDefinition(14)
            val customerRecipesDependenciesBean = Definitions.single(BeanDefinition(rootQualifier, CustomerRecipesDependencies::class, null, customerRecipesDependenciesDef, singleton, emptyList()), moduleGraph)
            if (enabled) moduleGraph.addSingleFactory(customerRecipesDependenciesBean)
            KoinDefinition(moduleGraph, customerRecipesDependenciesBean)
            val sessionRefresherDef = ModuleDefinition(15)
            val sessionRefresherBean = Definitions.single(BeanDefinition(rootQualifier, SessionRefresher::class, null, sessionRefresherDef, singleton, emptyList()), moduleGraph)
            if (enabled) moduleGraph.addSingleFactory(sessionRefresherBean)
            KoinDefinition(moduleGraph, sessionRefresherBean)
            val recipeRepositoryHolderDef = ModuleDefinition(16)
            val recipeRepositoryHolderBean = Definitions.single(BeanDefinition(rootQualifier, RecipeRepositoryHolder::class, null, recipeRepositoryHolderDef, singleton, emptyList()), moduleGraph)
            if (enabled) moduleGraph.addSingleFactory(recipeRepositoryHolderBean)
            KoinDefinition(moduleGraph, recipeRepositoryHolderBean)
            val recipeImageUploaderDef = ModuleDefinition(18)
            val recipeImageUploaderBean = Definitions.single(BeanDefinition(rootQualifier, RecipeImageUploader::class, null, recipeImageUploaderDef, singleton, emptyList()), moduleGraph)
            if (enabled) moduleGraph.addSingleFactory(recipeImageUploaderBean)
            KoinDefinition(moduleGraph, recipeImageUploaderBean)
            val notificationRepositoryDef = ModuleDefinition(19)
            val notificationRepositoryBean = Definitions.single(BeanDefinition(rootQualifier, NotificationRepository::class, null, notificationRepositoryDef, singleton, emptyList()), moduleGraph)
            if (enabled) moduleGraph.addSingleFactory(notificationRepositoryBean)
            KoinDefinition(moduleGraph, notificationRepositoryBean)
            val recipeActionFlowFactoryDef = ModuleDefinition(20)
            val recipeActionFlowFactoryBean = Definitions.single(BeanDefinition(rootQualifier, RecipeActionFlowFactoryContract::class, null, recipeActionFlowFactoryDef, singleton, emptyList()), moduleGraph)
            if (enabled) moduleGraph.addSingleFactory(recipeActionFlowFactoryBean)
            KoinDefinition(moduleGraph, recipeActionFlowFactoryBean)
            val importErrorMapperDef = ModuleDefinition(22)
            val importErrorMapperBean = Definitions.single(BeanDefinition(rootQualifier, ImportErrorMapper::class, null, importErrorMapperDef, singleton, emptyList()), moduleGraph)
            if (enabled) moduleGraph.addSingleFactory(importErrorMapperBean)
            KoinDefinition(moduleGraph, importErrorMapperBean)
            val customerRecipesStoreDef = ModuleDefinition(23)
            val customerRecipesStoreBean = Definitions.single(BeanDefinition(rootQualifier, CustomerRecipesStore::class, null, customerRecipesStoreDef, singleton, emptyList()), moduleGraph)
            if (enabled) moduleGraph.addSingleFactory(customerRecipesStoreBean)
            KoinDefinition(moduleGraph, customerRecipesStoreBean)
            val createRecipeDef = ModuleDefinition(24)
            // Factories start here. They use Kind.Factory and go through Definitions.factory
            // instead of single. They are never passed to addSingleFactory, so this code does not
            // gate them with the enabled flag read above.
            val factoryKind = Kind.Factory
            // Each factory is built and wrapped in one expression without a local for the bean.
            // Nothing later in this branch refers to it.
            KoinDefinition(moduleGraph, Definitions.factory(BeanDefinition(rootQualifier, CreateRecipeViewModel::class, null, createRecipeDef, factoryKind, emptyList()), moduleGraph))
            val customerRecipeImportDef = ModuleDefinition(25)
            KoinDefinition(moduleGraph, Definitions.factory(BeanDefinition(rootQualifier, CustomerRecipeImportPresenter::class, null, customerRecipeImportDef, factoryKind, emptyList()), moduleGraph))
            val createdRecipeDef = ModuleDefinition(26)
            KoinDefinition(moduleGraph, Definitions.factory(BeanDefinition(rootQualifier, CreatedRecipePresenter::class, null, createdRecipeDef, factoryKind, emptyList()), moduleGraph))
            val recipeImportViewModelDef = ModuleDefinition(27)
            KoinDefinition(moduleGraph, Definitions.factory(BeanDefinition(rootQualifier, RecipeImportViewModel::class, null, recipeImportViewModelDef, factoryKind, emptyList()), moduleGraph))
            // The run of ModuleDefinition indices 24 to 29 skips 28, which MoshiHolder already
            // took above.
            val customerRecipeCreationParamsDef = ModuleDefinition(29)
            KoinDefinition(moduleGraph, Definitions.factory(BeanDefinition(rootQualifier, CustomerRecipeCreationParams::class, null, customerRecipeCreationParamsDef, factoryKind, emptyList()), moduleGraph))
            // The dispatcher-backed factories take indices 0 to 8 plus 10. Indices 3 and 9 are
            // skipped because CustomerRecipesRepository and RecipeImportOptionsMapper already took
            // them.
            val customerRecipeDetailDef = ModuleDefinitionDispatcher(0)
            KoinDefinition(moduleGraph, Definitions.factory(BeanDefinition(rootQualifier, CustomerRecipeDetailPresenter::class, null, customerRecipeDetailDef, factoryKind, emptyList()), moduleGraph))
            val customerRecipeEditDef = ModuleDefinitionDispatcher(1)
            KoinDefinition(moduleGraph, Definitions.factory(BeanDefinition(rootQualifier, CustomerRecipeEditPresenter::class, null, customerRecipeEditDef, factoryKind, emptyList()), moduleGraph))
            val customerRecipeActionCallbackDef = ModuleDefinitionDispatcher(2)
            KoinDefinition(moduleGraph, Definitions.factory(BeanDefinition(rootQualifier, CustomerRecipeActionCallback::class, null, customerRecipeActionCallbackDef, factoryKind, emptyList()), moduleGraph))
            val recipeImagePresenterDef = ModuleDefinitionDispatcher(4)
            KoinDefinition(moduleGraph, Definitions.factory(BeanDefinition(rootQualifier, RecipeImagePresenter::class, null, recipeImagePresenterDef, factoryKind, emptyList()), moduleGraph))
            val recipeScalingDef = ModuleDefinitionDispatcher(5)
            KoinDefinition(moduleGraph, Definitions.factory(BeanDefinition(rootQualifier, RecipeScalingPresenter::class, null, recipeScalingDef, factoryKind, emptyList()), moduleGraph))
            val viewPresenterDef = ModuleDefinitionDispatcher(6)
            KoinDefinition(moduleGraph, Definitions.factory(BeanDefinition(rootQualifier, ViewPresenter::class, null, viewPresenterDef, factoryKind, emptyList()), moduleGraph))
            val customerRecipeImageDef = ModuleDefinitionDispatcher(7)
            KoinDefinition(moduleGraph, Definitions.factory(BeanDefinition(rootQualifier, CustomerRecipeImagePresenter::class, null, customerRecipeImageDef, factoryKind, emptyList()), moduleGraph))
            val recipeSharingPresenterDef = ModuleDefinitionDispatcher(8)
            KoinDefinition(moduleGraph, Definitions.factory(BeanDefinition(rootQualifier, RecipeSharingPresenter::class, null, recipeSharingPresenterDef, factoryKind, emptyList()), moduleGraph))
            val recipeSharingUrlDef = ModuleDefinitionDispatcher(10)
            KoinDefinition(moduleGraph, Definitions.factory(BeanDefinition(rootQualifier, RecipeSharingUrlPresenter::class, null, recipeSharingUrlDef, factoryKind, emptyList()), moduleGraph))
            // After the factories, three more singletons follow the same enabled-gated pattern as
            // the earlier ones, using dispatcher indices 11 to 13.
            val repositoryHolderDef = ModuleDefinitionDispatcher(11)
            val repositoryHolderBean = Definitions.single(BeanDefinition(rootQualifier, RepositoryHolder::class, null, repositoryHolderDef, singleton, emptyList()), moduleGraph)
            if (enabled) moduleGraph.addSingleFactory(repositoryHolderBean)
            KoinDefinition(moduleGraph, repositoryHolderBean)
            val repositoryWrapperDef = ModuleDefinitionDispatcher(12)
            val repositoryWrapperBean = Definitions.single(BeanDefinition(rootQualifier, RepositoryWrapper::class, null, repositoryWrapperDef, singleton, emptyList()), moduleGraph)
            if (enabled) moduleGraph.addSingleFactory(repositoryWrapperBean)
            KoinDefinition(moduleGraph, repositoryWrapperBean)
            val customerRecipesProviderDef = ModuleDefinitionDispatcher(13)
            val customerRecipesProviderBean = Definitions.single(BeanDefinition(rootQualifier, CustomerRecipesProvider::class, null, customerRecipesProviderDef, singleton, emptyList()), moduleGraph)
            if (enabled) moduleGraph.addSingleFactory(customerRecipesProviderBean)
            KoinDefinition(moduleGraph, customerRecipesProviderBean)
            // Returns Unit after all registrations. If any step throws partway, the module keeps
            // only the beans added before the failure.
            Unit
        }
        // Logs the throwable with a fixed message and returns Unit, like cases 4 and 5. The
        // message is the only marker of which operation failed.
        7 -> { val e = o as Throwable; val requestCode = ActionSheetPresenter.REQUEST_CODE; AppLogger.instance.e(e, "show action sheet failed"); Unit }
        // Cases 8 to 20 and 22 to 26 forward the cast argument to an imported function and return
        // its result unchanged. Each throws on a null or differently typed argument because `as`
        // throws rather than yielding null.
        8 -> ignoreMessage(o as String)
        9 -> ignoreInput(o as String)
        10 -> ignoreString(o as String)
        11 -> ignoreSubtitle(o as String)
        12 -> ignoreSheetText(o as String)
        // This is the only forwarding case that takes a FeedbackRatingUi instead of a String.
        13 -> ignoreRating(o as FeedbackRatingUi)
        14 -> ignoreContentText(o as String)
        15 -> ignoreCommentText(o as String)
        // Cases 16, 18, 22 and 25 take a Koin Module, case 24 takes a ScopedModule and case 23
        // takes a DashboardMediator. Swapping indices between these and the String cases would
        // make the cast throw.
        16 -> defineDailyGuidanceModule(o as Module)
        17 -> ignoreStringCallback(o as String)
        18 -> defineModules(o as Module)
        19 -> ignoreTextChange(o as String)
        20 -> ignoreTitleChange(o as String)
        // Returns the day's id as the whole result, so this branch maps a DailyPlanDay to its
        // identifier.
        21 -> { val day = o as DailyPlanDay; day.id }
        22 -> registerDashboardModule(o as Module)
        23 -> closeDashboardMediator(o as DashboardMediator)
        24 -> configureDashboardScope(o as ScopedModule)
        25 -> declareDashboardModule(o as Module)
        26 -> noOpStringAction(o as String)
        // Turns one map entry into text. The builder is started from the key and " : ", and then
        // the value is appended. The entry itself may have any key and value types, but the key is
        // narrowed below.
        27 -> { val entry = o as Map.Entry<*, *>; val workLevel = androidx.work.b.b
            // The key must be a String. Any other key type, or a null key, makes this cast throw.
            val key = entry.key as String
            // Declared var because an object-array value is replaced by its text form below. Other
            // values reach append unchanged.
            var value = entry.value
            val builder = StringBuilderHelper.startWith(key, " : ")
            // Array<*> matches only object arrays. Primitive arrays such as IntArray fail this
            // check and are appended unchanged.
            if (value is Array<*>) {
                // Arrays.toString lists the elements, for example arrayOf("a", "b") becomes "[a,
                // b]". A bare Array would otherwise append its default toString, which shows a
                // type and hash instead of the elements.
                value = Arrays.toString(value)
            }
            // The branch returns the finished String built from the key and the possibly converted
            // value.
            builder.append(value).toString() }
        // Fills a Koin Module with six singletons whose definition objects are DefinitionsFactory
        // indices 2 to 7, each used once.
        28 -> { val moduleGraph = o as Module
            val realmConfigurationDef = DefinitionsFactory(2)
            val rootQualifier = ScopeRoots.rootQualifier
            val singleton = Kind.Singleton
            val realmConfigurationBean = Definitions.single(BeanDefinition(rootQualifier, RealmConfiguration::class, null, realmConfigurationDef, singleton, emptyList()), moduleGraph)
            // As in case 6, enabled is read once and gates every addSingleFactory call in this
            // branch.
            val enabled = moduleGraph.enabled
            if (enabled) moduleGraph.addSingleFactory(realmConfigurationBean)
            KoinDefinition(moduleGraph, realmConfigurationBean)
            val realmFactoryDef = DefinitionsFactory(3)
            val realmFactoryBean = Definitions.single(BeanDefinition(rootQualifier, RealmFactory::class, null, realmFactoryDef, singleton, emptyList()), moduleGraph)
            if (enabled) moduleGraph.addSingleFactory(realmFactoryBean)
            KoinDefinition(moduleGraph, realmFactoryBean)
            val realmProviderDef = DefinitionsFactory(4)
            val realmProviderBean = Definitions.single(BeanDefinition(rootQualifier, RealmProvider::class, null, realmProviderDef, singleton, emptyList()), moduleGraph)
            if (enabled) moduleGraph.addSingleFactory(realmProviderBean)
            KoinDefinition(moduleGraph, realmProviderBean)
            val keyValueStoreDef = DefinitionsFactory(5)
            val keyValueStoreBean = Definitions.single(BeanDefinition(rootQualifier, KeyValueStore::class, null, keyValueStoreDef, singleton, emptyList()), moduleGraph)
            if (enabled) moduleGraph.addSingleFactory(keyValueStoreBean)
            KoinDefinition(moduleGraph, keyValueStoreBean)
            val realmMigrationsDef = DefinitionsFactory(6)
            val realmMigrationsBean = Definitions.single(BeanDefinition(rootQualifier, RealmMigrations::class, null, realmMigrationsDef, singleton, emptyList()), moduleGraph)
            // Unlike the other beans in this branch, RealmMigrations is not wrapped in
            // KoinDefinition. Its registration continues through bindWithName on the next step.
            if (enabled) moduleGraph.addSingleFactory(realmMigrationsBean)
            // Binds the migrations definition and returns the qualifier used for the migrations list
            val realmMigrationsQualifier = Definitions.bindWithName(moduleGraph, realmMigrationsBean, "realm migrations")
            val listDef = DefinitionsFactory(7)
            // The List bean is declared under the qualifier that bindWithName returned. That call
            // must therefore run first, and a lookup of the list must use the same qualifier
            // because the bean has no other name.
            val listBean = Definitions.single(BeanDefinition(rootQualifier, List::class, realmMigrationsQualifier, listDef, singleton, emptyList()), moduleGraph)
            if (enabled) moduleGraph.addSingleFactory(listBean)
            KoinDefinition(moduleGraph, listBean)
            // Returns Unit. A failure partway leaves the module with only the beans added before
            // it.
            Unit
        }
        else -> { val uy = o as InsetterDsl; val companion = DataProtectionFragment.Companion; uy.type(647, DataProtectionLambda(0)); Unit }
    }
}
