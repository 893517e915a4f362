/*
 * Builds objects for Koin definitions from one two-argument function that switches on an index
 * fixed at construction. Indices 0 to 6 combine or pass through two plain values, such as strings,
 * status pairs or coroutine contexts. Every later index treats the first argument as a Koin Scope
 * and resolves its dependencies from it with default lookups. Indices 24 to 27 and the fallback
 * branch also read a flow argument from the second argument's parameters and pass it on when
 * resolving the navigator and controller, so both are built from the same arguments.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package a_plugin

import com.garrorio.mobile.plugin.mg.development.settings.ui.CoreDevSettingsViewModel
import com.garrorio.mobile.plugin.mg.development.settings.ui.StatusMessage
import kotlin.coroutines.CoroutineContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The index picks the branch on every call and never changes, so one instance always builds the
 * same kind of object.
 */
class ModuleDefinition(private val factoryIndex: Int) : Function2<Any?, Any?, Any?> {
    /**
     * Arguments are cast without checks, so a value of the wrong type for the chosen index throws
     * ClassCastException rather than returning null.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (factoryIndex) {
        0 -> CoreDevSettingsViewModel.combineTexts(p1 as String, p2 as String)
        1 -> SelectionState(p1 as Boolean, p2 as SelectionValue)
        2 -> CoreDevSettingsViewModel.combineStatus(p1 as Boolean, p2 as StatusMessage)
        // Adding a single element folds it into the accumulated context
        3 -> (p1 as CoroutineContext).plus(p2 as CoroutineContext.Element)
        // The element is cast only to enforce its type and is then dropped, so the result is the
        // Boolean unchanged; true with any Element gives true.
        4 -> {
            val flag = p1 as Boolean
            p2 as CoroutineContext.Element
            flag
        }
        // Same folding as index 3 and index 6; if the element's key is already in the context,
        // plus replaces the old element instead of keeping both.
        5 -> (p1 as CoroutineContext).plus(p2 as CoroutineContext.Element)
        6 -> (p1 as CoroutineContext).plus(p2 as CoroutineContext.Element)
        7 -> {
            val scope = p1 as Scope
            // Resolves the default CustomerRecipesClient with no qualifier and no parameters; Koin
            // throws if the scope has no such definition, and most repository branches below
            // depend on this same lookup.
            val client = scope.get(CustomerRecipesClient::class, null, null) as CustomerRecipesClient
            ImportRecipeRepository(client)
        }
        8 -> {
            val scope = p1 as Scope
            val client = scope.get(CustomerRecipesClient::class, null, null) as CustomerRecipesClient
            RecipeListRepository(client)
        }
        9 -> {
            val scope = p1 as Scope
            // The qualifier is built from the label auth client, so the ApiFactory used is that
            // qualified definition, not the default one; the factory then creates the auth API
            // from its Java class.
            val qualifier = DefinitionChecks.namedQualifier(scope, "\$this\$single", p2 as ParametersHolder, "it", "auth client")
            (scope.get(ApiFactory::class, qualifier, null) as ApiFactory).create(CustomerRecipesAuthApi::class.java) as CustomerRecipesAuthApi
        }
        10 -> {
            val scope = p1 as Scope
            val sessionStore = scope.get(UserSessionStore::class, null, null) as UserSessionStore
            val client = scope.get(CustomerRecipesClient::class, null, null) as CustomerRecipesClient
            // The session store comes first here, unlike the save and delete repositories below,
            // which take the client first; the order must match each constructor.
            RecipeDetailRepository(sessionStore, client)
        }
        11 -> {
            val scope = p1 as Scope
            val client = scope.get(CustomerRecipesClient::class, null, null) as CustomerRecipesClient
            ImportConfirmationRepository(client)
        }
        // Ignores both arguments and returns a new cache with no dependencies on each call; index
        // 22 does the same for the state holder.
        12 -> RecipeCache()
        13 -> {
            val scope = p1 as Scope
            val editorSettings = scope.get(RecipeEditorSettings::class, null, null) as RecipeEditorSettings
            val importRecipeUseCase = scope.get(ImportRecipeUseCase::class, null, null) as ImportRecipeUseCase
            val stepsRepository = scope.get(RecipeStepsRepository::class, null, null) as RecipeStepsRepository
            val ingredientsRepository = scope.get(RecipeIngredientsRepository::class, null, null) as RecipeIngredientsRepository
            val metadataRepository = scope.get(RecipeMetadataRepository::class, null, null) as RecipeMetadataRepository
            val userInfoProvider = scope.get(UserInfoProvider::class, null, null) as UserInfoProvider
            // Six dependencies are resolved one at a time in the manager's constructor order, and
            // a failed lookup stops construction with that lookup's exception.
            CustomerRecipesManager(
                editorSettings,
                importRecipeUseCase,
                stepsRepository,
                ingredientsRepository,
                metadataRepository,
                userInfoProvider
            )
        }
        14 -> {
            val scope = p1 as Scope
            val client = scope.get(CustomerRecipesClient::class, null, null) as CustomerRecipesClient
            val sessionStore = scope.get(UserSessionStore::class, null, null) as UserSessionStore
            RecipeSaveRepository(client, sessionStore)
        }
        15 -> {
            val scope = p1 as Scope
            val client = scope.get(CustomerRecipesClient::class, null, null) as CustomerRecipesClient
            val sessionStore = scope.get(UserSessionStore::class, null, null) as UserSessionStore
            RecipeDeleteRepository(client, sessionStore)
        }
        16 -> {
            val scope = p1 as Scope
            val client = scope.get(CustomerRecipesClient::class, null, null) as CustomerRecipesClient
            RecipeDraftRepository(client)
        }
        17 -> {
            val scope = p1 as Scope
            val storageFactory = scope.get(StorageFactory::class, null, null) as StorageFactory
            // The provider wraps this same scope with 3 as its second argument, and the storage is
            // created under the fixed name customer-recipes.
            val provider = ScopedProvider(scope, 3)
            NamedStorage(storageFactory, provider, "customer-recipes")
        }
        18 -> {
            val scope = p1 as Scope
            val syncApi = scope.get(RecipeSyncApi::class, null, null) as RecipeSyncApi
            val connectivityChecker = scope.get(ConnectivityChecker::class, null, null) as ConnectivityChecker
            RecipeSyncRepository(syncApi, connectivityChecker)
        }
        19 -> {
            val scope = p1 as Scope
            val client = scope.get(CustomerRecipesClient::class, null, null) as CustomerRecipesClient
            RecipeShareRepository(client)
        }
        20 -> {
            val scope = p1 as Scope
            val localStore = scope.get(RecipeLocalStore::class, null, null) as RecipeLocalStore
            val mapper = scope.get(RecipeMapper::class, null, null) as RecipeMapper
            RecipeStorageRepository(localStore, mapper)
        }
        21 -> {
            val scope = p1 as Scope
            // Uses the same auth client qualifier and factory as index 9, here producing the
            // upload API instead.
            val qualifier = DefinitionChecks.namedQualifier(scope, "\$this\$single", p2 as ParametersHolder, "it", "auth client")
            (scope.get(ApiFactory::class, qualifier, null) as ApiFactory).create(CustomerRecipesUploadApi::class.java) as CustomerRecipesUploadApi
        }
        22 -> RecipeStateHolder()
        23 -> {
            val scope = p1 as Scope
            val client = scope.get(CustomerRecipesClient::class, null, null) as CustomerRecipesClient
            RecipeValidationRepository(client)
        }
        24 -> {
            val scope = p1 as Scope
            val params = p2 as ParametersHolder
            // Parameter 0 is read with a class check against CreateRecipeArgs, and that one object
            // is then handed to the navigator, the controller and the view model.
            val args = params.elementAt(
                0,
                DefinitionChecks.parameterClass(scope, "\$this\$factory", params, "<destruct>", CreateRecipeArgs::class.java)
            ) as CreateRecipeArgs
            // The controller's one-slot array stays empty until the navigator has been resolved
            // and is filled just before the controller lookup, so the navigator is always resolved
            // first.
            val controllerParameters = arrayOfNulls<Any>(1)
            val navigatorParameters = arrayOf<Any?>(args)
            val createRecipeUseCase = scope.get(CreateRecipeUseCase::class, null, null) as CreateRecipeUseCase
            // Passing args as the only parameter makes Koin build the navigator for this flow's
            // arguments rather than a shared default.
            val navigator = scope.getWithParameters(
                ParameterLists.of(navigatorParameters), null, RecipeFlowNavigator::class
            ) as RecipeFlowNavigator
            controllerParameters[0] = args
            val controller = scope.getWithParameters(
                ParameterLists.of(controllerParameters), null, RecipeFlowController::class
            ) as RecipeFlowController
            // Headline and subheadline are passed as string resource ids, not resolved text, and
            // are fixed for the create flow.
            CreateRecipeViewModel(
                args, createRecipeUseCase,
                com.garrorio.evromex.R.string.tmde_recipe_creation_headline_createanewrecipe,
                com.garrorio.evromex.R.string.tmde_recipe_creation_subheadline_createanewrecipe,
                navigator, controller
            )
        }
        25 -> {
            val scope = p1 as Scope
            val params = p2 as ParametersHolder
            val args = params.elementAt(
                0,
                DefinitionChecks.parameterClass(scope, "\$this\$factory", params, "<destruct>", ImportRecipeArgs::class.java)
            ) as ImportRecipeArgs
            val controllerParameters = arrayOfNulls<Any>(1)
            val navigatorParameters = arrayOf<Any?>(args)
            val importRecipeUseCase = scope.get(ImportRecipeUseCase::class, null, null) as ImportRecipeUseCase
            val navigator = scope.getWithParameters(
                ParameterLists.of(navigatorParameters), null, RecipeFlowNavigator::class
            ) as RecipeFlowNavigator
            controllerParameters[0] = args
            val controller = scope.getWithParameters(
                ParameterLists.of(controllerParameters), null, RecipeFlowController::class
            ) as RecipeFlowController
            // Same wiring as index 24, but with the import use case and import headline resources.
            ImportRecipeViewModel(
                args, importRecipeUseCase,
                com.garrorio.evromex.R.string.tmde_recipe_creation_headline_importrecipe,
                com.garrorio.evromex.R.string.tmde_recipe_creation_subheadline_importrecipe,
                navigator, controller
            )
        }
        26 -> {
            val scope = p1 as Scope
            val params = p2 as ParametersHolder
            val args = params.elementAt(
                0,
                DefinitionChecks.parameterClass(scope, "\$this\$factory", params, "<destruct>", RecipeFlowArgs::class.java)
            ) as RecipeFlowArgs
            val controllerParameters = arrayOfNulls<Any>(1)
            val navigatorParameters = arrayOf<Any?>(args)
            // Unlike the create and import flows, this branch depends on the confirmation
            // repository from index 11 rather than a use case.
            val confirmationRepository = scope.get(ImportConfirmationRepository::class, null, null) as ImportConfirmationRepository
            val navigator = scope.getWithParameters(
                ParameterLists.of(navigatorParameters), null, RecipeFlowNavigator::class
            ) as RecipeFlowNavigator
            controllerParameters[0] = args
            val controller = scope.getWithParameters(
                ParameterLists.of(controllerParameters), null, RecipeFlowController::class
            ) as RecipeFlowController
            ImportConfirmationViewModel(
                args,
                com.garrorio.evromex.R.string.tmde_customer_recipe_modal_recipeimport_securityconfirm_headline,
                com.garrorio.evromex.R.string.tmde_customer_recipe_modal_recipeimport_securityconfirm_subline,
                confirmationRepository, navigator, controller
            )
        }
        27 -> {
            val scope = p1 as Scope
            val params = p2 as ParametersHolder
            val args = params.elementAt(
                0,
                DefinitionChecks.parameterClass(scope, "\$this\$factory", params, "<destruct>", RecipeFlowArgs::class.java)
            ) as RecipeFlowArgs
            // The order is reversed here: the controller is resolved first from an array already
            // holding args, and the navigator's array is filled only afterwards.
            val navigatorParameters = arrayOfNulls<Any>(1)
            val controllerParameters = arrayOf<Any?>(args)
            val controller = scope.getWithParameters(
                ParameterLists.of(controllerParameters), null, RecipeFlowController::class
            ) as RecipeFlowController
            navigatorParameters[0] = args
            val navigator = scope.getWithParameters(
                ParameterLists.of(navigatorParameters), null, RecipeFlowNavigator::class
            ) as RecipeFlowNavigator
            RecipeFlowViewModel(controller, navigator)
        }
        28 -> {
            val scope = p1 as Scope
            // Resolves the default Moshi instance from the scope and hands it to the parser.
            val moshi = scope.get(com.squareup.moshi.d::class, null, null) as com.squareup.moshi.d
            RecipeJsonParser(moshi)
        }
        else -> {
            val scope = p1 as Scope
            val params = p2 as ParametersHolder
            val args = params.elementAt(
                0,
                DefinitionChecks.parameterClass(scope, "\$this\$factory", params, "<destruct>", RecipeFlowArgs::class.java)
            ) as RecipeFlowArgs
            val stateHolder = scope.get(RecipeStateHolder::class, null, null) as RecipeStateHolder
            val validationRepository = scope.get(RecipeValidationRepository::class, null, null) as RecipeValidationRepository
            val localStore = scope.get(RecipeLocalStore::class, null, null) as RecipeLocalStore
            // Dependencies are looked up in one order but passed in constructor order: args,
            // validation repository, local store, state holder.
            RecipeFlowController(args, validationRepository, localStore, stateHolder)
        }
    }
}
