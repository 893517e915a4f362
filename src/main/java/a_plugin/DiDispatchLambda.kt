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

/** Lambdas dispatched by caseIndex: insets setup, error logging, dependency definitions and forwarding to daily guidance and dashboard functions. */
class DiDispatchLambda(val caseIndex: Int) : (Any?) -> Any? {
    /**
     * Each branch casts `o` to the type that branch expects. A null or wrongly typed argument
     * fails the cast with an exception instead of returning a value. Every index outside 0 to 28,
     * negative ones included, falls through to the `else` branch.
     */
    override fun invoke(o: Any?): Any? = when (caseIndex) {
        // Case 0 does not configure the type itself. It hands a new `DiDispatchLambda(2)` to
        // `type(655, ...)`, so the work for this inset type runs through case 2 when the builder
        // invokes it.
        0 -> { val uy = o as InsetsBuilder; val stable = CustomerRecipeCreationActivity.STABLE; uy.type(655, DiDispatchLambda(2)); Unit }
        // Cases 1 and 2 apply the same option code 103 and differ only in the boolean flags
        // passed. Case 1 passes one flag through `applyOption`, and case 2 passes two through
        // `applyOptions`.
        1 -> { val ty = o as TypeBuilder; val stable = CustomerRecipeCreationActivity.STABLE; TypeBuilder.applyOption(ty, false, 103); Unit }
        2 -> { val ty = o as TypeBuilder; val stable = CustomerRecipeCreationActivity.STABLE; TypeBuilder.applyOptions(ty, true, false, 103); Unit }
        // This returns false for every string, empty or not, without looking at it.
        3 -> { val s = o as String; val creator: Parcelable.Creator<CustomerRecipeParcel> = CustomerRecipeParcel.CREATOR; false }
        // The error is only logged and the branch returns `Unit`, so the failure never reaches the
        // caller.
        4 -> { val e = o as Throwable; val defaultState = CustomerRecipeDetailPresenter.DEFAULT_STATE; AppLogger.instance.e(e, "failed to update FAB"); Unit }
        5 -> { val e = o as Throwable; val defaultState = CustomerRecipeDetailPresenter.DEFAULT_STATE; AppLogger.instance.e(e, "failed to update privileges"); Unit }
        // Case 6 registers the customer recipe graph. Each singleton follows three steps in this
        // order: build it with `Definitions.single`, add it with `addSingleFactory` only when the
        // graph is enabled, then bind it. Skipping the bind leaves the type unresolvable even when
        // the factory was added.
        6 -> { val moduleGraph = o as ModuleGraph
            // `ScsHomeLoader` is the only binding here with a named qualifier. Every other type is
            // registered with a null qualifier, so each of those types can have one binding in
            // this graph.
            val scsRepoQualifier = MiscUtils.nameOf("customer recipes scs repository")
            val scsHomeDef = ModuleDefinition(17)
            val rootQualifier = ScopeRoots.rootQualifier
            val singleton = DefinitionKind.Singleton
            val scsHomeBean = Definitions.single(DefinitionSpec(rootQualifier, ScsHomeLoader::class, scsRepoQualifier, scsHomeDef, singleton, emptyList()), moduleGraph)
            // `enabled` is read once, and every singleton below uses that single reading.
            val enabled = moduleGraph.enabled
            if (enabled) moduleGraph.addSingleFactory(scsHomeBean)
            Binding(moduleGraph, scsHomeBean)
            val authApiDef = ModuleDefinition(9)
            val authApiBean = Definitions.single(DefinitionSpec(rootQualifier, CustomerRecipesHomeApi::class, null, authApiDef, singleton, emptyList()), moduleGraph)
            if (enabled) moduleGraph.addSingleFactory(authApiBean)
            Binding(moduleGraph, authApiBean)
            val authClientDef = ModuleDefinition(21)
            val authClientBean = Definitions.single(DefinitionSpec(rootQualifier, CustomerRecipeApi::class, null, authClientDef, singleton, emptyList()), moduleGraph)
            if (enabled) moduleGraph.addSingleFactory(authClientBean)
            Binding(moduleGraph, authClientBean)
            // `ModuleDefinition` and `ModuleDefinitionDispatcher` keep separate index spaces.
            // `ModuleDefinition(17)` and `ModuleDefinitionDispatcher(17)` are different
            // definitions, so an index only means something together with its class.
            val appConfigDef = ModuleDefinitionDispatcher(3)
            val appConfigBean = Definitions.single(DefinitionSpec(rootQualifier, CustomerRecipesRepository::class, null, appConfigDef, singleton, emptyList()), moduleGraph)
            if (enabled) moduleGraph.addSingleFactory(appConfigBean)
            Binding(moduleGraph, appConfigBean)
            val recipeDetailMapperDef = ModuleDefinitionDispatcher(14)
            val recipeDetailMapperBean = Definitions.single(DefinitionSpec(rootQualifier, RecipeDetailMapper::class, null, recipeDetailMapperDef, singleton, emptyList()), moduleGraph)
            if (enabled) moduleGraph.addSingleFactory(recipeDetailMapperBean)
            Binding(moduleGraph, recipeDetailMapperBean)
            val recipeCreationMapperDef = ModuleDefinitionDispatcher(15)
            val recipeCreationMapperBean = Definitions.single(DefinitionSpec(rootQualifier, RecipeCreationMapper::class, null, recipeCreationMapperDef, singleton, emptyList()), moduleGraph)
            if (enabled) moduleGraph.addSingleFactory(recipeCreationMapperBean)
            Binding(moduleGraph, recipeCreationMapperBean)
            val recipeFactoryHolderDef = ModuleDefinitionDispatcher(16)
            val recipeFactoryHolderBean = Definitions.single(DefinitionSpec(rootQualifier, RecipeFactoryHolder::class, null, recipeFactoryHolderDef, singleton, emptyList()), moduleGraph)
            if (enabled) moduleGraph.addSingleFactory(recipeFactoryHolderBean)
            Binding(moduleGraph, recipeFactoryHolderBean)
            val customerRecipeMapperDef = ModuleDefinitionDispatcher(17)
            val customerRecipeMapperBean = Definitions.single(DefinitionSpec(rootQualifier, CustomerRecipeMapper::class, null, customerRecipeMapperDef, singleton, emptyList()), moduleGraph)
            if (enabled) moduleGraph.addSingleFactory(customerRecipeMapperBean)
            Binding(moduleGraph, customerRecipeMapperBean)
            val privilegesMapperDef = ModuleDefinitionDispatcher(18)
            val privilegesMapperBean = Definitions.single(DefinitionSpec(rootQualifier, PrivilegesMapper::class, null, privilegesMapperDef, singleton, emptyList()), moduleGraph)
            if (enabled) moduleGraph.addSingleFactory(privilegesMapperBean)
            Binding(moduleGraph, privilegesMapperBean)
            val recipePrivilegesMapperDef = ModuleDefinitionDispatcher(19)
            val recipePrivilegesMapperBean = Definitions.single(DefinitionSpec(rootQualifier, RecipePrivilegesMapper::class, null, recipePrivilegesMapperDef, singleton, emptyList()), moduleGraph)
            if (enabled) moduleGraph.addSingleFactory(recipePrivilegesMapperBean)
            Binding(moduleGraph, recipePrivilegesMapperBean)
            val moshiHolderDef = ModuleDefinition(28)
            val moshiHolderBean = Definitions.single(DefinitionSpec(rootQualifier, MoshiHolder::class, null, moshiHolderDef, singleton, emptyList()), moduleGraph)
            if (enabled) moduleGraph.addSingleFactory(moshiHolderBean)
            Binding(moduleGraph, moshiHolderBean)
            // Dispatcher indices do not follow registration order. Here 9 comes after 19, and 3
            // was used further up.
            val recipeImportOptionsMapperDef = ModuleDefinitionDispatcher(9)
            val recipeImportOptionsMapperBean = Definitions.single(DefinitionSpec(rootQualifier, RecipeImportOptionsMapper::class, null, recipeImportOptionsMapperDef, singleton, emptyList()), moduleGraph)
            if (enabled) moduleGraph.addSingleFactory(recipeImportOptionsMapperBean)
            Binding(moduleGraph, recipeImportOptionsMapperBean)
            val customerRecipesFetcherDef = ModuleDefinitionDispatcher(20)
            val customerRecipesFetcherBean = Definitions.single(DefinitionSpec(rootQualifier, CustomerRecipesFetcher::class, null, customerRecipesFetcherDef, singleton, emptyList()), moduleGraph)
            if (enabled) moduleGraph.addSingleFactory(customerRecipesFetcherBean)
            Binding(moduleGraph, customerRecipesFetcherBean)
            val defaultingFetcherDef = ModuleDefinitionDispatcher(21)
            val defaultingFetcherBean = Definitions.single(DefinitionSpec(rootQualifier, DefaultingFetcher::class, null, defaultingFetcherDef, singleton, emptyList()), moduleGraph)
            if (enabled) moduleGraph.addSingleFactory(defaultingFetcherBean)
            Binding(moduleGraph, defaultingFetcherBean)
            val recipeSyncHolderDef = ModuleDefinitionDispatcher(22)
            val recipeSyncHolderBean = Definitions.single(DefinitionSpec(rootQualifier, RecipeSyncHolder::class, null, recipeSyncHolderDef, singleton, emptyList()), moduleGraph)
            if (enabled) moduleGraph.addSingleFactory(recipeSyncHolderBean)
            Binding(moduleGraph, recipeSyncHolderBean)
            val markerInterfaceDef = ModuleDefinitionDispatcher(23)
            val markerInterfaceBean = Definitions.single(DefinitionSpec(rootQualifier, MarkerInterface::class, null, markerInterfaceDef, singleton, emptyList()), moduleGraph)
            if (enabled) moduleGraph.addSingleFactory(markerInterfaceBean)
            Binding(moduleGraph, markerInterfaceBean)
            val customerRecipesHolderDef = ModuleDefinitionDispatcher(24)
            val customerRecipesHolderBean = Definitions.single(DefinitionSpec(rootQualifier, CustomerRecipesHolder::class, null, customerRecipesHolderDef, singleton, emptyList()), moduleGraph)
            if (enabled) moduleGraph.addSingleFactory(customerRecipesHolderBean)
            Binding(moduleGraph, customerRecipesHolderBean)
            val recipeEditorDef = ModuleDefinitionDispatcher(25)
            val recipeEditorBean = Definitions.single(DefinitionSpec(rootQualifier, RecipeEditor::class, null, recipeEditorDef, singleton, emptyList()), moduleGraph)
            if (enabled) moduleGraph.addSingleFactory(recipeEditorBean)
            Binding(moduleGraph, recipeEditorBean)
            val taggedDef = ModuleDefinition(7)
            val taggedBean = Definitions.single(DefinitionSpec(rootQualifier, Tagged::class, null, taggedDef, singleton, emptyList()), moduleGraph)
            if (enabled) moduleGraph.addSingleFactory(taggedBean)
            Binding(moduleGraph, taggedBean)
            val customerRecipesSourceDef = ModuleDefinition(8)
            val customerRecipesSourceBean = Definitions.single(DefinitionSpec(rootQualifier, CustomerRecipesSource::class, null, customerRecipesSourceDef, singleton, emptyList()), moduleGraph)
            if (enabled) moduleGraph.addSingleFactory(customerRecipesSourceBean)
            Binding(moduleGraph, customerRecipesSourceBean)
            val recipeSyncDependenciesDef = ModuleDefinition(10)
            val recipeSyncDependenciesBean = Definitions.single(DefinitionSpec(rootQualifier, RecipeSyncDependencies::class, null, recipeSyncDependenciesDef, singleton, emptyList()), moduleGraph)
            if (enabled) moduleGraph.addSingleFactory(recipeSyncDependenciesBean)
            Binding(moduleGraph, recipeSyncDependenciesBean)
            val recipeRepositoryDef = ModuleDefinition(11)
            val recipeRepositoryBean = Definitions.single(DefinitionSpec(rootQualifier, RecipeRepository::class, null, recipeRepositoryDef, singleton, emptyList()), moduleGraph)
            if (enabled) moduleGraph.addSingleFactory(recipeRepositoryBean)
            Binding(moduleGraph, recipeRepositoryBean)
            val localCacheDef = ModuleDefinition(12)
            val localCacheBean = Definitions.single(DefinitionSpec(rootQualifier, LocalCache::class, null, localCacheDef, singleton, emptyList()), moduleGraph)
            if (enabled) moduleGraph.addSingleFactory(localCacheBean)
            Binding(moduleGraph, localCacheBean)
            val customerRecipeActionHandlerDef = ModuleDefinition(13)
            val customerRecipeActionHandlerBean = Definitions.single(DefinitionSpec(rootQualifier, CustomerRecipeActionHandler::class, null, customerRecipeActionHandlerDef, singleton, emptyList()), moduleGraph)
            if (enabled) moduleGraph.addSingleFactory(customerRecipeActionHandlerBean)
            Binding(moduleGraph, customerRecipeActionHandlerBean)
            val customerRecipesDependenciesDef = ModuleDefinition(14)
            val customerRecipesDependenciesBean = Definitions.single(DefinitionSpec(rootQualifier, CustomerRecipesDependencies::class, null, customerRecipesDependenciesDef, singleton, emptyList()), moduleGraph)
            if (enabled) moduleGraph.addSingleFactory(customerRecipesDependenciesBean)
            Binding(moduleGraph, customerRecipesDependenciesBean)
            val sessionRefresherDef = ModuleDefinition(15)
            val sessionRefresherBean = Definitions.single(DefinitionSpec(rootQualifier, SessionRefresher::class, null, sessionRefresherDef, singleton, emptyList()), moduleGraph)
            if (enabled) moduleGraph.addSingleFactory(sessionRefresherBean)
            Binding(moduleGraph, sessionRefresherBean)
            val recipeRepositoryHolderDef = ModuleDefinition(16)
            val recipeRepositoryHolderBean = Definitions.single(DefinitionSpec(rootQualifier, RecipeRepositoryHolder::class, null, recipeRepositoryHolderDef, singleton, emptyList()), moduleGraph)
            if (enabled) moduleGraph.addSingleFactory(recipeRepositoryHolderBean)
            Binding(moduleGraph, recipeRepositoryHolderBean)
            val recipeImageUploaderDef = ModuleDefinition(18)
            val recipeImageUploaderBean = Definitions.single(DefinitionSpec(rootQualifier, RecipeImageUploader::class, null, recipeImageUploaderDef, singleton, emptyList()), moduleGraph)
            if (enabled) moduleGraph.addSingleFactory(recipeImageUploaderBean)
            Binding(moduleGraph, recipeImageUploaderBean)
            val notificationRepositoryDef = ModuleDefinition(19)
            val notificationRepositoryBean = Definitions.single(DefinitionSpec(rootQualifier, NotificationRepository::class, null, notificationRepositoryDef, singleton, emptyList()), moduleGraph)
            if (enabled) moduleGraph.addSingleFactory(notificationRepositoryBean)
            Binding(moduleGraph, notificationRepositoryBean)
            val recipeActionFlowFactoryDef = ModuleDefinition(20)
            val recipeActionFlowFactoryBean = Definitions.single(DefinitionSpec(rootQualifier, RecipeActionFlowFactoryContract::class, null, recipeActionFlowFactoryDef, singleton, emptyList()), moduleGraph)
            if (enabled) moduleGraph.addSingleFactory(recipeActionFlowFactoryBean)
            Binding(moduleGraph, recipeActionFlowFactoryBean)
            val importErrorMapperDef = ModuleDefinition(22)
            val importErrorMapperBean = Definitions.single(DefinitionSpec(rootQualifier, ImportErrorMapper::class, null, importErrorMapperDef, singleton, emptyList()), moduleGraph)
            if (enabled) moduleGraph.addSingleFactory(importErrorMapperBean)
            Binding(moduleGraph, importErrorMapperBean)
            val customerRecipesStoreDef = ModuleDefinition(23)
            val customerRecipesStoreBean = Definitions.single(DefinitionSpec(rootQualifier, CustomerRecipesStore::class, null, customerRecipesStoreDef, singleton, emptyList()), moduleGraph)
            if (enabled) moduleGraph.addSingleFactory(customerRecipesStoreBean)
            Binding(moduleGraph, customerRecipesStoreBean)
            val createRecipeDef = ModuleDefinition(24)
            // Factory definitions never go through `addSingleFactory`, whatever `enabled` is. They
            // are only bound, so each resolution builds a new instance.
            val factoryKind = DefinitionKind.Factory
            Binding(moduleGraph, Definitions.factory(DefinitionSpec(rootQualifier, CreateRecipeViewModel::class, null, createRecipeDef, factoryKind, emptyList()), moduleGraph))
            val customerRecipeImportDef = ModuleDefinition(25)
            Binding(moduleGraph, Definitions.factory(DefinitionSpec(rootQualifier, CustomerRecipeImportPresenter::class, null, customerRecipeImportDef, factoryKind, emptyList()), moduleGraph))
            val createdRecipeDef = ModuleDefinition(26)
            Binding(moduleGraph, Definitions.factory(DefinitionSpec(rootQualifier, CreatedRecipePresenter::class, null, createdRecipeDef, factoryKind, emptyList()), moduleGraph))
            val recipeImportViewModelDef = ModuleDefinition(27)
            Binding(moduleGraph, Definitions.factory(DefinitionSpec(rootQualifier, RecipeImportViewModel::class, null, recipeImportViewModelDef, factoryKind, emptyList()), moduleGraph))
            val customerRecipeCreationParamsDef = ModuleDefinition(29)
            Binding(moduleGraph, Definitions.factory(DefinitionSpec(rootQualifier, CustomerRecipeCreationParams::class, null, customerRecipeCreationParamsDef, factoryKind, emptyList()), moduleGraph))
            val customerRecipeDetailDef = ModuleDefinitionDispatcher(0)
            Binding(moduleGraph, Definitions.factory(DefinitionSpec(rootQualifier, CustomerRecipeDetailPresenter::class, null, customerRecipeDetailDef, factoryKind, emptyList()), moduleGraph))
            val customerRecipeEditDef = ModuleDefinitionDispatcher(1)
            Binding(moduleGraph, Definitions.factory(DefinitionSpec(rootQualifier, CustomerRecipeEditPresenter::class, null, customerRecipeEditDef, factoryKind, emptyList()), moduleGraph))
            val customerRecipeActionCallbackDef = ModuleDefinitionDispatcher(2)
            Binding(moduleGraph, Definitions.factory(DefinitionSpec(rootQualifier, CustomerRecipeActionCallback::class, null, customerRecipeActionCallbackDef, factoryKind, emptyList()), moduleGraph))
            val recipeImagePresenterDef = ModuleDefinitionDispatcher(4)
            Binding(moduleGraph, Definitions.factory(DefinitionSpec(rootQualifier, RecipeImagePresenter::class, null, recipeImagePresenterDef, factoryKind, emptyList()), moduleGraph))
            val recipeScalingDef = ModuleDefinitionDispatcher(5)
            Binding(moduleGraph, Definitions.factory(DefinitionSpec(rootQualifier, RecipeScalingPresenter::class, null, recipeScalingDef, factoryKind, emptyList()), moduleGraph))
            val viewPresenterDef = ModuleDefinitionDispatcher(6)
            Binding(moduleGraph, Definitions.factory(DefinitionSpec(rootQualifier, ViewPresenter::class, null, viewPresenterDef, factoryKind, emptyList()), moduleGraph))
            val customerRecipeImageDef = ModuleDefinitionDispatcher(7)
            Binding(moduleGraph, Definitions.factory(DefinitionSpec(rootQualifier, CustomerRecipeImagePresenter::class, null, customerRecipeImageDef, factoryKind, emptyList()), moduleGraph))
            val recipeSharingPresenterDef = ModuleDefinitionDispatcher(8)
            Binding(moduleGraph, Definitions.factory(DefinitionSpec(rootQualifier, RecipeSharingPresenter::class, null, recipeSharingPresenterDef, factoryKind, emptyList()), moduleGraph))
            val recipeSharingUrlDef = ModuleDefinitionDispatcher(10)
            Binding(moduleGraph, Definitions.factory(DefinitionSpec(rootQualifier, RecipeSharingUrlPresenter::class, null, recipeSharingUrlDef, factoryKind, emptyList()), moduleGraph))
            // After the presenter factories, registration switches back to singletons, and these
            // three again depend on `enabled`.
            val repositoryHolderDef = ModuleDefinitionDispatcher(11)
            val repositoryHolderBean = Definitions.single(DefinitionSpec(rootQualifier, RepositoryHolder::class, null, repositoryHolderDef, singleton, emptyList()), moduleGraph)
            if (enabled) moduleGraph.addSingleFactory(repositoryHolderBean)
            Binding(moduleGraph, repositoryHolderBean)
            val repositoryWrapperDef = ModuleDefinitionDispatcher(12)
            val repositoryWrapperBean = Definitions.single(DefinitionSpec(rootQualifier, RepositoryWrapper::class, null, repositoryWrapperDef, singleton, emptyList()), moduleGraph)
            if (enabled) moduleGraph.addSingleFactory(repositoryWrapperBean)
            Binding(moduleGraph, repositoryWrapperBean)
            val customerRecipesProviderDef = ModuleDefinitionDispatcher(13)
            val customerRecipesProviderBean = Definitions.single(DefinitionSpec(rootQualifier, CustomerRecipesProvider::class, null, customerRecipesProviderDef, singleton, emptyList()), moduleGraph)
            if (enabled) moduleGraph.addSingleFactory(customerRecipesProviderBean)
            Binding(moduleGraph, customerRecipesProviderBean)
            // Case 6 returns `Unit`. The registrations on `moduleGraph` are its only effect.
            Unit
        }
        // The error is logged and swallowed in the same way as cases 4 and 5.
        7 -> { val e = o as Throwable; val requestCode = ActionSheetPresenter.REQUEST_CODE; AppLogger.instance.e(e, "show action sheet failed"); Unit }
        // Cases 8 to 26, except 21, forward the cast argument to an imported function and return
        // that function's result unchanged.
        8 -> ignoreMessage(o as String)
        9 -> ignoreInput(o as String)
        10 -> ignoreString(o as String)
        11 -> ignoreSubtitle(o as String)
        12 -> ignoreSheetText(o as String)
        13 -> ignoreRating(o as FeedbackRatingUi)
        14 -> ignoreContentText(o as String)
        15 -> ignoreCommentText(o as String)
        16 -> defineDailyGuidanceModule(o as ModuleGraph)
        17 -> ignoreStringCallback(o as String)
        18 -> defineModules(o as ModuleGraph)
        19 -> ignoreTextChange(o as String)
        20 -> ignoreTitleChange(o as String)
        // Case 21 returns the day's `id` and leaves the `DailyPlanDay` unchanged.
        21 -> { val day = o as DailyPlanDay; day.id }
        22 -> registerDashboardModule(o as ModuleGraph)
        23 -> closeDashboardMediator(o as DashboardMediator)
        24 -> configureDashboardScope(o as ScopedModule)
        25 -> declareDashboardModule(o as ModuleGraph)
        26 -> noOpStringAction(o as String)
        // Case 27 turns one map entry into a line of text: the key, then " : ", then the value.
        // The key must be a non-null `String`, or the cast fails.
        27 -> { val entry = o as Map.Entry<*, *>; val workLevel = androidx.work.b.b
            val key = entry.key as String
            var value = entry.value
            val builder = StringBuilderHelper.startWith(key, " : ")
            // Only object arrays match `Array<*>` and are expanded, so a value of `arrayOf(1, 2)`
            // gives "ids : [1, 2]" for the key "ids". Primitive arrays such as `IntArray` are not
            // `Array<*>` and are appended without this expansion.
            if (value is Array<*>) {
                value = Arrays.toString(value)
            }
            builder.append(value).toString() }
        // Case 28 registers the Realm singletons. It uses its own `DefinitionsFactory` index
        // space, which starts at 2 here, and the same build, conditional add and bind order as
        // case 6.
        28 -> { val moduleGraph = o as ModuleGraph
            val realmConfigurationDef = DefinitionsFactory(2)
            val rootQualifier = ScopeRoots.rootQualifier
            val singleton = DefinitionKind.Singleton
            // `RealmConfiguration` is bound with a null qualifier, so it is the only unnamed
            // configuration binding in this graph.
            val realmConfigurationBean = Definitions.single(DefinitionSpec(rootQualifier, RealmConfiguration::class, null, realmConfigurationDef, singleton, emptyList()), moduleGraph)
            val enabled = moduleGraph.enabled
            if (enabled) moduleGraph.addSingleFactory(realmConfigurationBean)
            Binding(moduleGraph, realmConfigurationBean)
            val realmFactoryDef = DefinitionsFactory(3)
            val realmFactoryBean = Definitions.single(DefinitionSpec(rootQualifier, RealmFactory::class, null, realmFactoryDef, singleton, emptyList()), moduleGraph)
            if (enabled) moduleGraph.addSingleFactory(realmFactoryBean)
            Binding(moduleGraph, realmFactoryBean)
            val realmProviderDef = DefinitionsFactory(4)
            val realmProviderBean = Definitions.single(DefinitionSpec(rootQualifier, RealmProvider::class, null, realmProviderDef, singleton, emptyList()), moduleGraph)
            if (enabled) moduleGraph.addSingleFactory(realmProviderBean)
            Binding(moduleGraph, realmProviderBean)
            val keyValueStoreDef = DefinitionsFactory(5)
            val keyValueStoreBean = Definitions.single(DefinitionSpec(rootQualifier, KeyValueStore::class, null, keyValueStoreDef, singleton, emptyList()), moduleGraph)
            if (enabled) moduleGraph.addSingleFactory(keyValueStoreBean)
            Binding(moduleGraph, keyValueStoreBean)
            // The migrations bean is not bound with a plain `Binding` like the others. It goes
            // through `bindWithName` below, because the list registration needs the qualifier that
            // call returns.
            val realmMigrationsDef = DefinitionsFactory(6)
            val realmMigrationsBean = Definitions.single(DefinitionSpec(rootQualifier, RealmMigrations::class, null, realmMigrationsDef, singleton, emptyList()), moduleGraph)
            if (enabled) moduleGraph.addSingleFactory(realmMigrationsBean)
            // Binds the migrations definition and returns the qualifier used for the migrations list
            val realmMigrationsQualifier = Definitions.bindWithName(moduleGraph, realmMigrationsBean, "realm migrations")
            val listDef = DefinitionsFactory(7)
            // `List::class` carries no element type, so the qualifier from `bindWithName` is what
            // tells this list apart from any other `List` binding. It must be obtained before this
            // line.
            val listBean = Definitions.single(DefinitionSpec(rootQualifier, List::class, realmMigrationsQualifier, listDef, singleton, emptyList()), moduleGraph)
            if (enabled) moduleGraph.addSingleFactory(listBean)
            Binding(moduleGraph, listBean)
            Unit
        }
        else -> { val uy = o as InsetsBuilder; val companion = DataProtectionFragment.Companion; uy.type(647, DataProtectionLambda(0)); Unit }
    }
}
