/*
 * Implements a one-argument function whose behaviour is fixed by the integer given at
 * construction, so one class can serve as many small callbacks. Each branch casts the argument to
 * the type it expects and then configures it, logs it, tests it or converts it. Kind 10 is by far
 * the largest: it registers a chain of singleton and factory definitions into a Koin Module, one
 * after another in source order. Kinds 8 and 9 build new instances of this same class (kinds 7 and
 * 6) and hand them on as nested callbacks. Other branches answer fixed values, check dark mode,
 * format a byte as hex or read ids from a database connection.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package a_plugin

import android.content.res.Resources

import com.garrorio.mobile.plugin.mg.mygoals.domain.startMealAnalysisDescriptionUseCase.di.declareStartMealAnalysisDescriptionUseCaseModule
import com.garrorio.mobile.plugin.mg.mygoals.domain.startMealAnalysisPhotoUseCase.di.declareModule

import io.ktor.network.sockets.SocketOptions
import io.ktor.network.sockets.TcpSocketBuilder
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.module.Module
import dev.chrisbanes.insetter.InsetterDsl

/**
 * The kind is chosen once and never changes, and every call to invoke runs that one branch. Any
 * kind outside 0 to 28, negative values included, reaches the else branch. Most branches cast the
 * argument without checking it, so pairing a kind with the wrong argument type throws
 * ClassCastException.
 */
class LambdaDispatcher12(val kind: Int) : Function1<Any?, Any?> {
    /**
     * The return type depends on the branch: Unit for side-effect branches, Boolean for
     * predicates, String for kind 13, a list of strings for kind 25, and whatever the delegated
     * call returns for kinds 16, 17, 28 and the else branch.
     */
    override fun invoke(p: Any?): Any? {
        when (kind) {
            0 -> {
                // Kinds 0, 1 and 2 differ only in the numeric last argument. Kind 6 passes exactly
                // the same arguments as kind 0, so the two behave the same.
                TypeBuilder.applyOptions(p as TypeBuilder, true, false, 109)
                return Unit
            }
            1 -> {
                TypeBuilder.applyOptions(p as TypeBuilder, true, false, 103)
                return Unit
            }
            2 -> {
                TypeBuilder.applyOptions(p as TypeBuilder, true, false, 111)
                return Unit
            }
            3 -> {
                // Ignores the argument and never casts it, so any value, null included, is
                // accepted. Kinds 21, 22 and 23 answer the same way.
                return true
            }
            4 -> {
                val it: Throwable = p as Throwable
                // Logs the throwable and returns Unit without rethrowing it, so the caller carries
                // on after the failure. Kinds 11, 12 and 18 follow the same pattern with their own
                // messages.
                AppLogger.e(it, "check order ingredients service error")
                return Unit
            }
            5 -> {
                val it: ActionItem = p as ActionItem
                // Answers true only for items whose type is ORDER_INGREDIENTS and false for every
                // other type.
                return it.type == ActionType.ORDER_INGREDIENTS
            }
            6 -> {
                TypeBuilder.applyOptions(p as TypeBuilder, true, false, 109)
                return Unit
            }
            7 -> {
                // Unlike kinds 0, 1, 2 and 6, this branch calls applyFlags with a single boolean.
                // It is the callback that kind 8 installs.
                TypeBuilder.applyFlags(p as TypeBuilder, false, 111)
                return Unit
            }
            8 -> {
                (p as InsetterDsl).type(647, LambdaDispatcher12(7))
                return Unit
            }
            9 -> {
                (p as InsetterDsl).type(647, LambdaDispatcher12(6))
                return Unit
            }
            10 -> {
                val module: Module = p as Module
                // The root qualifier and the createdAtStart flag are read once and reused for
                // every definition below, so all of them live in the root scope and share one
                // eager-creation setting.
                val rootQualifier = ScopeRegistryHolder.rootQualifier
                val singleton = Kind.Singleton
                val createdAtStart = module.createdAtStart

                // A BeanDefinition takes, in order: scope qualifier, primary type, optional
                // qualifier (null here), the definition that builds the instance, the kind, and an
                // empty list of secondary types. createSingle adds it to the module as a
                // singleton.
                val shoppingListRepositoryDefinition = ModuleDefinitions.createSingle(BeanDefinition(rootQualifier, ShoppingListRepository4::class, null, ShoppingListDefinitions(7), singleton, emptyList()), module)
                // Singletons are marked for eager creation only when the module itself was
                // declared with createdAtStart. This check follows every singleton and never a
                // factory, so factories are always built on demand.
                if (createdAtStart) {
                    module.prepareForCreationAtStart(shoppingListRepositoryDefinition)
                }
                KoinDefinition(module, shoppingListRepositoryDefinition)

                val shoppingListStoreDefinition = ModuleDefinitions.createSingle(BeanDefinition(rootQualifier, ShoppingListStore::class, null, ShoppingListPresenterDefinitions(29), singleton, emptyList()), module)
                if (createdAtStart) {
                    module.prepareForCreationAtStart(shoppingListStoreDefinition)
                }
                // The qualifier returned here becomes the qualifier of the next definition, so
                // this call must come after the store definition exists and before the pantry
                // loader is built.
                val pantryQualifier = ModuleDefinitions.registerNamed(module, shoppingListStoreDefinition, "pantry scs repository")

                // ScsHomeLoader is registered twice, here and in the northfork definition, and the
                // two differ only in their qualifiers. Without distinct qualifiers both would map
                // to the same type key and clash.
                val pantryHomeLoaderDefinition = ModuleDefinitions.createSingle(BeanDefinition(rootQualifier, ScsHomeLoader::class, pantryQualifier, ShoppingListDefinitions(11), singleton, emptyList()), module)
                if (createdAtStart) {
                    module.prepareForCreationAtStart(pantryHomeLoaderDefinition)
                }
                // Registering the name on the pantry loader gives the qualifier for the second
                // ScsHomeLoader, the same chaining used for the store.
                val northforkQualifier = ModuleDefinitions.registerNamed(module, pantryHomeLoaderDefinition, "northfork scs repository")

                // Consumers have to ask for this loader with the qualifier from the previous step.
                // Asking for ScsHomeLoader by type alone does not pick out one of the two.
                val northforkHomeLoaderDefinition = ModuleDefinitions.createSingle(BeanDefinition(rootQualifier, ScsHomeLoader::class, northforkQualifier, ShoppingListDefinitions(23), singleton, emptyList()), module)
                if (createdAtStart) {
                    module.prepareForCreationAtStart(northforkHomeLoaderDefinition)
                }
                KoinDefinition(module, northforkHomeLoaderDefinition)

                // From here on every singleton repeats the same three steps: createSingle, an
                // optional eager-creation mark, then wrapping in KoinDefinition.
                val homeServiceDefinition = ModuleDefinitions.createSingle(BeanDefinition(rootQualifier, ShoppingListHomeService::class, null, ShoppingListServiceDefinitions(1), singleton, emptyList()), module)
                if (createdAtStart) {
                    module.prepareForCreationAtStart(homeServiceDefinition)
                }
                KoinDefinition(module, homeServiceDefinition)

                val nutritionUseCaseDefinition = ModuleDefinitions.createSingle(BeanDefinition(rootQualifier, NutritionUseCase::class, null, ShoppingListServiceDefinitions(2), singleton, emptyList()), module)
                if (createdAtStart) {
                    module.prepareForCreationAtStart(nutritionUseCaseDefinition)
                }
                KoinDefinition(module, nutritionUseCaseDefinition)

                val shoppingListApiDefinition = ModuleDefinitions.createSingle(BeanDefinition(rootQualifier, ShoppingListApi::class, null, ShoppingListServiceDefinitions(3), singleton, emptyList()), module)
                if (createdAtStart) {
                    module.prepareForCreationAtStart(shoppingListApiDefinition)
                }
                KoinDefinition(module, shoppingListApiDefinition)

                val whiskApiDefinition = ModuleDefinitions.createSingle(BeanDefinition(rootQualifier, OrderIngredientsWithServiceWhiskApi::class, null, ShoppingListServiceDefinitions(4), singleton, emptyList()), module)
                if (createdAtStart) {
                    module.prepareForCreationAtStart(whiskApiDefinition)
                }
                KoinDefinition(module, whiskApiDefinition)

                val orderIngredientsApiDefinition = ModuleDefinitions.createSingle(BeanDefinition(rootQualifier, OrderIngredientsApi::class, null, ShoppingListServiceDefinitions(5), singleton, emptyList()), module)
                if (createdAtStart) {
                    module.prepareForCreationAtStart(orderIngredientsApiDefinition)
                }
                KoinDefinition(module, orderIngredientsApiDefinition)

                val calendarRepositoryDefinition = ModuleDefinitions.createSingle(BeanDefinition(rootQualifier, CalendarRepository2::class, null, ShoppingListServiceDefinitions(6), singleton, emptyList()), module)
                if (createdAtStart) {
                    module.prepareForCreationAtStart(calendarRepositoryDefinition)
                }
                KoinDefinition(module, calendarRepositoryDefinition)

                val settingsRepositoryDefinition = ModuleDefinitions.createSingle(BeanDefinition(rootQualifier, SettingsRepository::class, null, ShoppingListDefinitions(18), singleton, emptyList()), module)
                if (createdAtStart) {
                    module.prepareForCreationAtStart(settingsRepositoryDefinition)
                }
                KoinDefinition(module, settingsRepositoryDefinition)

                val notificationRepositoryDefinition = ModuleDefinitions.createSingle(BeanDefinition(rootQualifier, NotificationRepository3::class, null, ShoppingListDefinitions(29), singleton, emptyList()), module)
                if (createdAtStart) {
                    module.prepareForCreationAtStart(notificationRepositoryDefinition)
                }
                KoinDefinition(module, notificationRepositoryDefinition)

                val analyticsRepositoryDefinition = ModuleDefinitions.createSingle(BeanDefinition(rootQualifier, AnalyticsRepository::class, null, ShoppingListServiceDefinitions(7), singleton, emptyList()), module)
                if (createdAtStart) {
                    module.prepareForCreationAtStart(analyticsRepositoryDefinition)
                }
                KoinDefinition(module, analyticsRepositoryDefinition)

                val trackingRepositoryDefinition = ModuleDefinitions.createSingle(BeanDefinition(rootQualifier, TrackingRepository::class, null, ShoppingListServiceDefinitions(8), singleton, emptyList()), module)
                if (createdAtStart) {
                    module.prepareForCreationAtStart(trackingRepositoryDefinition)
                }
                KoinDefinition(module, trackingRepositoryDefinition)

                val deviceRepositoryDefinition = ModuleDefinitions.createSingle(BeanDefinition(rootQualifier, DeviceRepository::class, null, ShoppingListServiceDefinitions(9), singleton, emptyList()), module)
                if (createdAtStart) {
                    module.prepareForCreationAtStart(deviceRepositoryDefinition)
                }
                KoinDefinition(module, deviceRepositoryDefinition)

                val featureToggleDefinition = ModuleDefinitions.createSingle(BeanDefinition(rootQualifier, FeatureToggleHolder::class, null, ShoppingListServiceDefinitions(10), singleton, emptyList()), module)
                if (createdAtStart) {
                    module.prepareForCreationAtStart(featureToggleDefinition)
                }
                KoinDefinition(module, featureToggleDefinition)

                // With the Factory kind, every resolution builds a new instance instead of reusing
                // one.
                val factory = Kind.Factory
                // This definition is a factory and is placed among singletons, so it gets no
                // createdAtStart check.
                val shoppingListUseCaseFactory = ModuleDefinitions.createFactory(BeanDefinition(rootQualifier, ShoppingListUseCase::class, null, ShoppingListServiceDefinitions(11), factory, emptyList()), module)
                KoinDefinition(module, shoppingListUseCaseFactory)

                val pantryRepositoryDefinition = ModuleDefinitions.createSingle(BeanDefinition(rootQualifier, PantryRepository2::class, null, ShoppingListServiceDefinitions(12), singleton, emptyList()), module)
                if (createdAtStart) {
                    module.prepareForCreationAtStart(pantryRepositoryDefinition)
                }
                KoinDefinition(module, pantryRepositoryDefinition)

                // The presenter definitions at this point are factories, so each screen that
                // resolves one gets its own presenter. That keeps presenter state from being
                // shared.
                val addAdditionalItemPresenterFactory = ModuleDefinitions.createFactory(BeanDefinition(rootQualifier, AddAdditionalItemPresenter::class, null, ShoppingListPresenterDefinitions(27), factory, emptyList()), module)
                KoinDefinition(module, addAdditionalItemPresenterFactory)

                val byCategoryPresenterFactory = ModuleDefinitions.createFactory(BeanDefinition(rootQualifier, ShoppingListByCategoryPresenter::class, null, ShoppingListPresenterDefinitions(28), factory, emptyList()), module)
                KoinDefinition(module, byCategoryPresenterFactory)

                val presenterApiFactory = ModuleDefinitions.createFactory(BeanDefinition(rootQualifier, ShoppingListPresenterApi::class, null, ShoppingListDefinitions(0), factory, emptyList()), module)
                KoinDefinition(module, presenterApiFactory)

                val presenterParamsFactory = ModuleDefinitions.createFactory(BeanDefinition(rootQualifier, BaseShoppingListPresenterParams::class, null, ShoppingListDefinitions(1), factory, emptyList()), module)
                KoinDefinition(module, presenterParamsFactory)

                // A plain String binding needs a qualifier to be told apart from any other String
                // in the graph. Code that needs the URL must resolve String with this same name.
                val whiskUrlQualifier = QualifierHelper.createQualifier("whisk order ingredients url")
                // The URL is a singleton, so it is computed once per container. When
                // createdAtStart is set, that happens at startup.
                val whiskUrlDefinition = ModuleDefinitions.createSingle(BeanDefinition(rootQualifier, String::class, whiskUrlQualifier, ShoppingListDefinitions(2), singleton, emptyList()), module)
                if (createdAtStart) {
                    module.prepareForCreationAtStart(whiskUrlDefinition)
                }
                KoinDefinition(module, whiskUrlDefinition)

                val ingredientRepositoryDefinition = ModuleDefinitions.createSingle(BeanDefinition(rootQualifier, IngredientRepository::class, null, ShoppingListDefinitions(3), singleton, emptyList()), module)
                if (createdAtStart) {
                    module.prepareForCreationAtStart(ingredientRepositoryDefinition)
                }
                KoinDefinition(module, ingredientRepositoryDefinition)

                val shoppingItemRepositoryDefinition = ModuleDefinitions.createSingle(BeanDefinition(rootQualifier, ShoppingItemRepository::class, null, ShoppingListDefinitions(4), singleton, emptyList()), module)
                if (createdAtStart) {
                    module.prepareForCreationAtStart(shoppingItemRepositoryDefinition)
                }
                KoinDefinition(module, shoppingItemRepositoryDefinition)

                val additionalItemMapperDefinition = ModuleDefinitions.createSingle(BeanDefinition(rootQualifier, AdditionalItemMapper::class, null, ShoppingListDefinitions(5), singleton, emptyList()), module)
                if (createdAtStart) {
                    module.prepareForCreationAtStart(additionalItemMapperDefinition)
                }
                KoinDefinition(module, additionalItemMapperDefinition)

                val shoppingListMapperDefinition = ModuleDefinitions.createSingle(BeanDefinition(rootQualifier, ShoppingListMapper::class, null, ShoppingListDefinitions(6), singleton, emptyList()), module)
                if (createdAtStart) {
                    module.prepareForCreationAtStart(shoppingListMapperDefinition)
                }
                KoinDefinition(module, shoppingListMapperDefinition)

                val recipeMapperDefinition = ModuleDefinitions.createSingle(BeanDefinition(rootQualifier, ShoppingListRecipeMapper::class, null, ShoppingListDefinitions(8), singleton, emptyList()), module)
                if (createdAtStart) {
                    module.prepareForCreationAtStart(recipeMapperDefinition)
                }
                KoinDefinition(module, recipeMapperDefinition)

                val pluginNoopDefinition = ModuleDefinitions.createSingle(BeanDefinition(rootQualifier, PluginNoop::class, null, ShoppingListDefinitions(9), singleton, emptyList()), module)
                if (createdAtStart) {
                    module.prepareForCreationAtStart(pluginNoopDefinition)
                }
                KoinDefinition(module, pluginNoopDefinition)

                val repositoryHolderDefinition = ModuleDefinitions.createSingle(BeanDefinition(rootQualifier, RepositoryHolder3::class, null, ShoppingListDefinitions(10), singleton, emptyList()), module)
                if (createdAtStart) {
                    module.prepareForCreationAtStart(repositoryHolderDefinition)
                }
                KoinDefinition(module, repositoryHolderDefinition)

                val syncUseCaseDefinition = ModuleDefinitions.createSingle(BeanDefinition(rootQualifier, SyncShoppingListUseCase::class, null, ShoppingListDefinitions(12), singleton, emptyList()), module)
                if (createdAtStart) {
                    module.prepareForCreationAtStart(syncUseCaseDefinition)
                }
                KoinDefinition(module, syncUseCaseDefinition)

                val recipeImageMapperDefinition = ModuleDefinitions.createSingle(BeanDefinition(rootQualifier, ShoppingListByRecipeMapper::class, null, ShoppingListDefinitions(13), singleton, emptyList()), module)
                if (createdAtStart) {
                    module.prepareForCreationAtStart(recipeImageMapperDefinition)
                }
                KoinDefinition(module, recipeImageMapperDefinition)

                val repositoryNameProviderDefinition = ModuleDefinitions.createSingle(BeanDefinition(rootQualifier, RepositoryNameProvider::class, null, ShoppingListDefinitions(14), singleton, emptyList()), module)
                if (createdAtStart) {
                    module.prepareForCreationAtStart(repositoryNameProviderDefinition)
                }
                KoinDefinition(module, repositoryNameProviderDefinition)

                val pantryCategoryMapperDefinition = ModuleDefinitions.createSingle(BeanDefinition(rootQualifier, PantryCategoryMapper::class, null, ShoppingListDefinitions(15), singleton, emptyList()), module)
                if (createdAtStart) {
                    module.prepareForCreationAtStart(pantryCategoryMapperDefinition)
                }
                KoinDefinition(module, pantryCategoryMapperDefinition)

                val ingredientIsOwnedDefinition = ModuleDefinitions.createSingle(BeanDefinition(rootQualifier, SetIngredientIsOwnedUseCase::class, null, ShoppingListDefinitions(16), singleton, emptyList()), module)
                if (createdAtStart) {
                    module.prepareForCreationAtStart(ingredientIsOwnedDefinition)
                }
                KoinDefinition(module, ingredientIsOwnedDefinition)

                val additionalItemIsOwnedDefinition = ModuleDefinitions.createSingle(BeanDefinition(rootQualifier, SetAdditionalItemIsOwnedUseCase::class, null, ShoppingListDefinitions(17), singleton, emptyList()), module)
                if (createdAtStart) {
                    module.prepareForCreationAtStart(additionalItemIsOwnedDefinition)
                }
                KoinDefinition(module, additionalItemIsOwnedDefinition)

                val repositoryHolder40Definition = ModuleDefinitions.createSingle(BeanDefinition(rootQualifier, RepositoryHolder40::class, null, ShoppingListDefinitions(19), singleton, emptyList()), module)
                if (createdAtStart) {
                    module.prepareForCreationAtStart(repositoryHolder40Definition)
                }
                KoinDefinition(module, repositoryHolder40Definition)

                val repositoryWrapper5Definition = ModuleDefinitions.createSingle(BeanDefinition(rootQualifier, RepositoryWrapper5::class, null, ShoppingListDefinitions(20), singleton, emptyList()), module)
                if (createdAtStart) {
                    module.prepareForCreationAtStart(repositoryWrapper5Definition)
                }
                KoinDefinition(module, repositoryWrapper5Definition)

                val repositoryWrapper2Definition = ModuleDefinitions.createSingle(BeanDefinition(rootQualifier, RepositoryWrapper2::class, null, ShoppingListDefinitions(21), singleton, emptyList()), module)
                if (createdAtStart) {
                    module.prepareForCreationAtStart(repositoryWrapper2Definition)
                }
                KoinDefinition(module, repositoryWrapper2Definition)

                val drbRepositoryHolderDefinition = ModuleDefinitions.createSingle(BeanDefinition(rootQualifier, DrbRepositoryHolder::class, null, ShoppingListDefinitions(22), singleton, emptyList()), module)
                if (createdAtStart) {
                    module.prepareForCreationAtStart(drbRepositoryHolderDefinition)
                }
                KoinDefinition(module, drbRepositoryHolderDefinition)

                val repositoryHolder20Definition = ModuleDefinitions.createSingle(BeanDefinition(rootQualifier, RepositoryHolder20::class, null, ShoppingListDefinitions(24), singleton, emptyList()), module)
                if (createdAtStart) {
                    module.prepareForCreationAtStart(repositoryHolder20Definition)
                }
                KoinDefinition(module, repositoryHolder20Definition)

                val ingredientMapperDefinition = ModuleDefinitions.createSingle(BeanDefinition(rootQualifier, IngredientMapper::class, null, ShoppingListDefinitions(25), singleton, emptyList()), module)
                if (createdAtStart) {
                    module.prepareForCreationAtStart(ingredientMapperDefinition)
                }
                KoinDefinition(module, ingredientMapperDefinition)

                val additionalItemMapper2Definition = ModuleDefinitions.createSingle(BeanDefinition(rootQualifier, AdditionalItemMapper2::class, null, ShoppingListDefinitions(26), singleton, emptyList()), module)
                if (createdAtStart) {
                    module.prepareForCreationAtStart(additionalItemMapper2Definition)
                }
                KoinDefinition(module, additionalItemMapper2Definition)

                val additionalItemDbMapperDefinition = ModuleDefinitions.createSingle(BeanDefinition(rootQualifier, AdditionalItemDbMapper::class, null, ShoppingListDefinitions(27), singleton, emptyList()), module)
                if (createdAtStart) {
                    module.prepareForCreationAtStart(additionalItemDbMapperDefinition)
                }
                KoinDefinition(module, additionalItemDbMapperDefinition)

                val ingredientDbMapperDefinition = ModuleDefinitions.createSingle(BeanDefinition(rootQualifier, ShoppingListIngredientDbMapper::class, null, ShoppingListDefinitions(28), singleton, emptyList()), module)
                if (createdAtStart) {
                    module.prepareForCreationAtStart(ingredientDbMapperDefinition)
                }
                KoinDefinition(module, ingredientDbMapperDefinition)

                // This is the last registration; after it the module holds every definition above,
                // added in the order written.
                val modelMapperDefinition = ModuleDefinitions.createSingle(BeanDefinition(rootQualifier, ShoppingListRecipeModelMapper::class, null, ShoppingListServiceDefinitions(0), singleton, emptyList()), module)
                if (createdAtStart) {
                    module.prepareForCreationAtStart(modelMapperDefinition)
                }
                KoinDefinition(module, modelMapperDefinition)
                // Returns Unit after every definition has been added. An exception thrown by any
                // createSingle or createFactory call stops the remaining registrations.
                return Unit
            }
            11 -> {
                val it: Throwable = p as Throwable
                AppLogger.e(it, "Error while loading shoppingList")
                return Unit
            }
            12 -> {
                val it: Throwable = p as Throwable
                AppLogger.e(it, "Error while trying to add additional item")
                return Unit
            }
            13 -> {
                // Two-digit lowercase hex of the unsigned byte value
                val value: Int = (p as Byte).toInt() and 0xff
                // The mask undoes sign extension; without it, byte -1 would give "-1". Tracing the
                // values: byte -1 becomes 255 and gives "ff", byte 10 becomes 10 and gives "a",
                // padded to "0a", and byte 16 gives "10" with no padding. Every result is exactly
                // two characters.
                return if (value < 16) {
                    StringUtil.concat("0", value.toString(16))
                } else {
                    value.toString(16)
                }
            }
            14 -> {
                // Ignores the argument and returns Unit; kinds 15, 20, 26 and 27 are the same
                // no-op.
                return Unit
            }
            15 -> {
                return Unit
            }
            16 -> {
                // Returns whatever the module-declaring function returns, not Unit, so callers get
                // its result as it is.
                return declareStartMealAnalysisDescriptionUseCaseModule(p as Module)
            }
            17 -> {
                // Like kind 16, this hands the module to a declaring function and returns that
                // function's result.
                return declareModule(p as Module)
            }
            18 -> {
                val it: Throwable = p as Throwable
                AppLogger.e(it, "Failed to load legal information items")
                return Unit
            }
            19 -> {
                androidx.compose.ui.semantics.b.f(p as SemanticsReceiver)
                return Unit
            }
            20 -> {
                return Unit
            }
            21 -> {
                return true
            }
            22 -> {
                return true
            }
            23 -> {
                return true
            }
            24 -> {
                val resources: Resources = p as Resources
                // 0x30 is the Android UI_MODE_NIGHT_MASK and 32 is UI_MODE_NIGHT_YES, so the check
                // is true only when night mode is on. UI_MODE_NIGHT_NO (16) and
                // UI_MODE_NIGHT_UNDEFINED (0) both give false.
                return (resources.configuration.uiMode and 0x30) == 32
            }
            25 -> {
                val connection: SqliteConnection = p as SqliteConnection
                // DISTINCT keeps repeated work_spec_id values out of the list, so each id appears
                // once.
                val statement: Statement = connection.prepare("SELECT DISTINCT work_spec_id FROM SystemIdInfo")
                try {
                    val result = ArrayList<String>()
                    // step advances one row and returns false after the last row, so an empty
                    // table gives an empty list. getText(0) reads the first and only selected
                    // column.
                    while (statement.step()) {
                        result.add(statement.getText(0))
                    }
                    return result
                } finally {
                    // The statement is closed in finally, so it is released whether the loop
                    // finishes or a step or read throws.
                    statement.close()
                }
            }
            26 -> {
                return Unit
            }
            27 -> {
                return Unit
            }
            28 -> {
                // Kind 28 takes client socket options; the else branch takes acceptor options.
                // Passing one type to the other's kind fails at the cast.
                return TcpSocketBuilder.c(p as SocketOptions.TCPClientSocketOptions)
            }
            else -> {
                // Every kind without its own branch lands here, so an unexpected kind fails at
                // this cast unless its argument happens to be AcceptorOptions.
                return TcpSocketBuilder.b(p as SocketOptions.AcceptorOptions)
            }
        }
    }
}
