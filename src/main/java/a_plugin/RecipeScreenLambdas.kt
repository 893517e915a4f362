/*
 * Packs a set of small, unrelated function bodies into one class that implements a one-argument
 * function, with the arity field set at construction deciding which body invoke runs. Most
 * branches take a RecipeDetailsUiModel and return either a changed copy or one of its parts.
 * Others negate or pass through an Int, test or reshape strings, log a Throwable, or read an id.
 * Branch 25 fills a Koin Module with the recipe feature's definitions through
 * registerDependencies, and branch 26 hands a Module to defineModule. Calls share no state: each
 * call works only on its argument, which must be of the type its branch casts to.
 */
package a_plugin

import com.evromex.android.recipe.data.AdditionalInformationDto
import com.garrorio.mobile.plugin.mg.mygoals.data.recipeplanning.di.defineModule
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.module.Module

class RecipeScreenLambdas(
    @JvmField val arity: Int,
) : (Any?) -> Any? {

    // Registers the recipe feature's singletons and factories in the given module.
    private fun registerDependencies(c: Any?) {
        // with makes the cast Module the receiver, so isCreatedAtStart, addSingleFactory and every
        // this in the block refer to it. If c is not a Module, the cast throws before a single
        // definition is added, so a failed call leaves the module untouched by this function.
        with(c as Module) {
            // Every definition below follows the same steps. It builds a creation object, wraps it
            // with its class in a BeanDefinition, turns that into an instance factory through
            // DefinitionUtils, and, for singletons, hands it to addSingleFactory when the module
            // is marked for start-up creation. The creation objects come from three constructors,
            // DefinitionFactory, SecondaryDefinitionFactory and ModuleDefinition, each given an
            // Int.
            val b = DefinitionFactory(10)
            // BeanDefinition takes, in order, the scope qualifier, the primary class, an optional
            // qualifier, the creation function, the kind and the secondary types. All 76
            // definitions here use the root scope and an empty list of secondary types, so each is
            // found only by its exact primary class, not by a supertype or interface. A null
            // qualifier makes the definition the unnamed one for its class.
            val a1 = DefinitionUtils.createSingleFactory(
                BeanDefinition(
                    CoreModule.rootScopeQualifier(),
                    PlanningRecipeImageRepository::class,
                    null,
                    b,
                    Kind.Singleton,
                    emptyList(),
                ),
                this,
            )
            // isCreatedAtStart reflects the module's created-at-start setting. When it is set,
            // Koin builds the singletons marked this way eagerly as the container starts. When it
            // is not, a singleton is first built on its first lookup and then reused. The same
            // check guards each Singleton definition in this function.
            if (isCreatedAtStart()) {
                addSingleFactory(a1)
            }
            // KoinDefinition pairs the module with the factory, the same kind of object Koin's
            // single DSL hands back for chaining options such as bind. Nothing is chained onto it
            // here, so the empty secondary type list above stays as it is.
            KoinDefinition(this, a1)
            // SubscriptionUseCases here and SubscriptionGateUseCase further down are two separate
            // classes, each with its own singleton, so neither lookup returns the other.
            val b2 = DefinitionFactory(2)
            val a2 = DefinitionUtils.createSingleFactory(
                BeanDefinition(
                    CoreModule.rootScopeQualifier(),
                    SubscriptionUseCases::class,
                    null,
                    b2,
                    Kind.Singleton,
                    emptyList(),
                ),
                this,
            )
            if (isCreatedAtStart()) {
                addSingleFactory(a2)
            }
            KoinDefinition(this, a2)
            val b3 = DefinitionFactory(14)
            val a3 = DefinitionUtils.createSingleFactory(
                BeanDefinition(
                    CoreModule.rootScopeQualifier(),
                    PlanningRecipeMapper::class,
                    null,
                    b3,
                    Kind.Singleton,
                    emptyList(),
                ),
                this,
            )
            if (isCreatedAtStart()) {
                addSingleFactory(a3)
            }
            KoinDefinition(this, a3)
            val b4 = DefinitionFactory(26)
            val a4 = DefinitionUtils.createSingleFactory(
                BeanDefinition(
                    CoreModule.rootScopeQualifier(),
                    RecipeVariantMapper::class,
                    null,
                    b4,
                    Kind.Singleton,
                    emptyList(),
                ),
                this,
            )
            if (isCreatedAtStart()) {
                addSingleFactory(a4)
            }
            KoinDefinition(this, a4)
            // From here SecondaryDefinitionFactory supplies the creation function. The wrapping,
            // kind and start-up handling are the same as for the DefinitionFactory entries above,
            // so only the creation function differs.
            val b5 = SecondaryDefinitionFactory(8)
            val a5 = DefinitionUtils.createSingleFactory(
                BeanDefinition(
                    CoreModule.rootScopeQualifier(),
                    PlanningRecipeNoteDtoMapper::class,
                    null,
                    b5,
                    Kind.Singleton,
                    emptyList(),
                ),
                this,
            )
            if (isCreatedAtStart()) {
                addSingleFactory(a5)
            }
            KoinDefinition(this, a5)
            // PlanningRecipeRatingMapper and the RecipeRatingMapper registered further down are
            // separate classes, each with its own singleton; a lookup has to name the exact class
            // it wants.
            val b6 = SecondaryDefinitionFactory(20)
            val a6 = DefinitionUtils.createSingleFactory(
                BeanDefinition(
                    CoreModule.rootScopeQualifier(),
                    PlanningRecipeRatingMapper::class,
                    null,
                    b6,
                    Kind.Singleton,
                    emptyList(),
                ),
                this,
            )
            if (isCreatedAtStart()) {
                addSingleFactory(a6)
            }
            KoinDefinition(this, a6)
            // ModuleDefinition is the third source of creation functions. Its Singleton entries
            // are wrapped and checked for start-up creation exactly like the ones above.
            val b7 = ModuleDefinition(2)
            val a7 = DefinitionUtils.createSingleFactory(
                BeanDefinition(
                    CoreModule.rootScopeQualifier(),
                    VariantListMapper::class,
                    null,
                    b7,
                    Kind.Singleton,
                    emptyList(),
                ),
                this,
            )
            if (isCreatedAtStart()) {
                addSingleFactory(a7)
            }
            KoinDefinition(this, a7)
            val b8 = ModuleDefinition(10)
            val a8 = DefinitionUtils.createSingleFactory(
                BeanDefinition(
                    CoreModule.rootScopeQualifier(),
                    CategoryMapper::class,
                    null,
                    b8,
                    Kind.Singleton,
                    emptyList(),
                ),
                this,
            )
            if (isCreatedAtStart()) {
                addSingleFactory(a8)
            }
            KoinDefinition(this, a8)
            val b9 = ModuleDefinition(11)
            val a9 = DefinitionUtils.createSingleFactory(
                BeanDefinition(
                    CoreModule.rootScopeQualifier(),
                    PlanningRecipeSortMapper::class,
                    null,
                    b9,
                    Kind.Singleton,
                    emptyList(),
                ),
                this,
            )
            if (isCreatedAtStart()) {
                addSingleFactory(a9)
            }
            KoinDefinition(this, a9)
            val b10 = ModuleDefinition(12)
            val a10 = DefinitionUtils.createSingleFactory(
                BeanDefinition(
                    CoreModule.rootScopeQualifier(),
                    RecipeRatingSortMapper::class,
                    null,
                    b10,
                    Kind.Singleton,
                    emptyList(),
                ),
                this,
            )
            if (isCreatedAtStart()) {
                addSingleFactory(a10)
            }
            KoinDefinition(this, a10)
            // ProfileRepository here and ProfileRepositorySuspend further down are registered as
            // two classes, so each gets its own singleton instance rather than sharing one.
            val b11 = DefinitionFactory(21)
            val a11 = DefinitionUtils.createSingleFactory(
                BeanDefinition(
                    CoreModule.rootScopeQualifier(),
                    ProfileRepository::class,
                    null,
                    b11,
                    Kind.Singleton,
                    emptyList(),
                ),
                this,
            )
            if (isCreatedAtStart()) {
                addSingleFactory(a11)
            }
            KoinDefinition(this, a11)
            val b12 = SecondaryDefinitionFactory(2)
            val a12 = DefinitionUtils.createSingleFactory(
                BeanDefinition(
                    CoreModule.rootScopeQualifier(),
                    CalorieHistoryRepository::class,
                    null,
                    b12,
                    Kind.Singleton,
                    emptyList(),
                ),
                this,
            )
            if (isCreatedAtStart()) {
                addSingleFactory(a12)
            }
            KoinDefinition(this, a12)
            val b13 = SecondaryDefinitionFactory(13)
            val a13 = DefinitionUtils.createSingleFactory(
                BeanDefinition(
                    CoreModule.rootScopeQualifier(),
                    TmhApiWrapper::class,
                    null,
                    b13,
                    Kind.Singleton,
                    emptyList(),
                ),
                this,
            )
            if (isCreatedAtStart()) {
                addSingleFactory(a13)
            }
            KoinDefinition(this, a13)
            val b14 = SecondaryDefinitionFactory(24)
            val a14 = DefinitionUtils.createSingleFactory(
                BeanDefinition(
                    CoreModule.rootScopeQualifier(),
                    ProfileRepositorySuspend::class,
                    null,
                    b14,
                    Kind.Singleton,
                    emptyList(),
                ),
                this,
            )
            if (isCreatedAtStart()) {
                addSingleFactory(a14)
            }
            KoinDefinition(this, a14)
            // Holder singletons such as ProfileDataHolder exist once in the root scope, so every
            // component resolving the class from this Koin container receives the same instance.
            val b15 = ModuleDefinition(5)
            val a15 = DefinitionUtils.createSingleFactory(
                BeanDefinition(
                    CoreModule.rootScopeQualifier(),
                    ProfileDataHolder::class,
                    null,
                    b15,
                    Kind.Singleton,
                    emptyList(),
                ),
                this,
            )
            if (isCreatedAtStart()) {
                addSingleFactory(a15)
            }
            KoinDefinition(this, a15)
            val b16 = ModuleDefinition(13)
            val a16 = DefinitionUtils.createSingleFactory(
                BeanDefinition(
                    CoreModule.rootScopeQualifier(),
                    MarketCodeHolder::class,
                    null,
                    b16,
                    Kind.Singleton,
                    emptyList(),
                ),
                this,
            )
            if (isCreatedAtStart()) {
                addSingleFactory(a16)
            }
            KoinDefinition(this, a16)
            val b17 = ModuleDefinition(14)
            val a17 = DefinitionUtils.createSingleFactory(
                BeanDefinition(
                    CoreModule.rootScopeQualifier(),
                    SimRecipeDtoMapper::class,
                    null,
                    b17,
                    Kind.Singleton,
                    emptyList(),
                ),
                this,
            )
            if (isCreatedAtStart()) {
                addSingleFactory(a17)
            }
            KoinDefinition(this, a17)
            // CollectionRepositoryHolder here and CollectionsRepositoryHolder further down are
            // distinct classes with their own definitions; a lookup must use the exact class to
            // reach the intended one.
            val b18 = ModuleDefinition(15)
            val a18 = DefinitionUtils.createSingleFactory(
                BeanDefinition(
                    CoreModule.rootScopeQualifier(),
                    CollectionRepositoryHolder::class,
                    null,
                    b18,
                    Kind.Singleton,
                    emptyList(),
                ),
                this,
            )
            if (isCreatedAtStart()) {
                addSingleFactory(a18)
            }
            KoinDefinition(this, a18)
            // RecipeDataHolder and RecipeDetailsHolder are singletons like the other holders, so
            // any state held inside them is shared by every component that resolves them from this
            // container.
            val b19 = DefinitionFactory(0)
            val a19 = DefinitionUtils.createSingleFactory(
                BeanDefinition(
                    CoreModule.rootScopeQualifier(),
                    RecipeDataHolder::class,
                    null,
                    b19,
                    Kind.Singleton,
                    emptyList(),
                ),
                this,
            )
            if (isCreatedAtStart()) {
                addSingleFactory(a19)
            }
            KoinDefinition(this, a19)
            val b20 = DefinitionFactory(1)
            val a20 = DefinitionUtils.createSingleFactory(
                BeanDefinition(
                    CoreModule.rootScopeQualifier(),
                    RecipeDetailsHolder::class,
                    null,
                    b20,
                    Kind.Singleton,
                    emptyList(),
                ),
                this,
            )
            if (isCreatedAtStart()) {
                addSingleFactory(a20)
            }
            KoinDefinition(this, a20)
            val b21 = DefinitionFactory(3)
            val a21 = DefinitionUtils.createSingleFactory(
                BeanDefinition(
                    CoreModule.rootScopeQualifier(),
                    RecipeDetailsService::class,
                    null,
                    b21,
                    Kind.Singleton,
                    emptyList(),
                ),
                this,
            )
            if (isCreatedAtStart()) {
                addSingleFactory(a21)
            }
            KoinDefinition(this, a21)
            val b22 = DefinitionFactory(4)
            val a22 = DefinitionUtils.createSingleFactory(
                BeanDefinition(
                    CoreModule.rootScopeQualifier(),
                    NoteApi::class,
                    null,
                    b22,
                    Kind.Singleton,
                    emptyList(),
                ),
                this,
            )
            if (isCreatedAtStart()) {
                addSingleFactory(a22)
            }
            KoinDefinition(this, a22)
            val b23 = DefinitionFactory(5)
            val a23 = DefinitionUtils.createSingleFactory(
                BeanDefinition(
                    CoreModule.rootScopeQualifier(),
                    RecipeNotesHomeApi::class,
                    null,
                    b23,
                    Kind.Singleton,
                    emptyList(),
                ),
                this,
            )
            if (isCreatedAtStart()) {
                addSingleFactory(a23)
            }
            // RecipeNotesHomeApi gets a qualifier here in place of a KoinDefinition. The
            // qualifier must exist before the next ScsHomeLoader definition, which takes q1 as its
            // qualifier.
            val q1 = DefinitionUtils.createQualifier(this, a23, "recipe scs repository")
            val b24 = DefinitionFactory(6)
            // ScsHomeLoader is defined four times in this function, each under a different
            // qualifier created from the definition just before it. None of the four is unnamed,
            // so a lookup of ScsHomeLoader has to pass one of those qualifiers.
            val a24 = DefinitionUtils.createSingleFactory(
                BeanDefinition(
                    CoreModule.rootScopeQualifier(),
                    ScsHomeLoader::class,
                    q1,
                    b24,
                    Kind.Singleton,
                    emptyList(),
                ),
                this,
            )
            if (isCreatedAtStart()) {
                addSingleFactory(a24)
            }
            KoinDefinition(this, a24)
            // RecipeRatingHomeApi is defined here and again further down with the same root scope,
            // null qualifier and Singleton kind, so both definitions carry the same lookup key.
            val b25 = DefinitionFactory(7)
            val a25 = DefinitionUtils.createSingleFactory(
                BeanDefinition(
                    CoreModule.rootScopeQualifier(),
                    RecipeRatingHomeApi::class,
                    null,
                    b25,
                    Kind.Singleton,
                    emptyList(),
                ),
                this,
            )
            if (isCreatedAtStart()) {
                addSingleFactory(a25)
            }
            // q2 repeats the pattern for the RecipeRatingHomeApi definition a25: the qualifier is
            // built from that definition and used by the next ScsHomeLoader. The four qualifier
            // strings passed to createQualifier in this function all differ from each other.
            val q2 = DefinitionUtils.createQualifier(this, a25, "recipe notes scs repository")
            val b26 = DefinitionFactory(8)
            val a26 = DefinitionUtils.createSingleFactory(
                BeanDefinition(
                    CoreModule.rootScopeQualifier(),
                    ScsHomeLoader::class,
                    q2,
                    b26,
                    Kind.Singleton,
                    emptyList(),
                ),
                this,
            )
            if (isCreatedAtStart()) {
                addSingleFactory(a26)
            }
            KoinDefinition(this, a26)
            val b27 = DefinitionFactory(9)
            val a27 = DefinitionUtils.createSingleFactory(
                BeanDefinition(
                    CoreModule.rootScopeQualifier(),
                    RecipeRecommendationService::class,
                    null,
                    b27,
                    Kind.Singleton,
                    emptyList(),
                ),
                this,
            )
            if (isCreatedAtStart()) {
                addSingleFactory(a27)
            }
            KoinDefinition(this, a27)
            val b28 = DefinitionFactory(11)
            val a28 = DefinitionUtils.createSingleFactory(
                BeanDefinition(
                    CoreModule.rootScopeQualifier(),
                    RecipeImageService::class,
                    null,
                    b28,
                    Kind.Singleton,
                    emptyList(),
                ),
                this,
            )
            if (isCreatedAtStart()) {
                addSingleFactory(a28)
            }
            KoinDefinition(this, a28)
            // RecipeSortMapper, PlanningRecipeSortMapper and RecipeRatingSortMapper are three
            // separate classes with three separate singletons, and the same holds for
            // RecipeNoteDtoMapper and PlanningRecipeNoteDtoMapper.
            val b29 = DefinitionFactory(12)
            val a29 = DefinitionUtils.createSingleFactory(
                BeanDefinition(
                    CoreModule.rootScopeQualifier(),
                    RecipeSortMapper::class,
                    null,
                    b29,
                    Kind.Singleton,
                    emptyList(),
                ),
                this,
            )
            if (isCreatedAtStart()) {
                addSingleFactory(a29)
            }
            KoinDefinition(this, a29)
            val b30 = DefinitionFactory(13)
            val a30 = DefinitionUtils.createSingleFactory(
                BeanDefinition(
                    CoreModule.rootScopeQualifier(),
                    RecipeNoteDtoMapper::class,
                    null,
                    b30,
                    Kind.Singleton,
                    emptyList(),
                ),
                this,
            )
            if (isCreatedAtStart()) {
                addSingleFactory(a30)
            }
            KoinDefinition(this, a30)
            val b31 = DefinitionFactory(15)
            val a31 = DefinitionUtils.createSingleFactory(
                BeanDefinition(
                    CoreModule.rootScopeQualifier(),
                    RecipeMediaMapper::class,
                    null,
                    b31,
                    Kind.Singleton,
                    emptyList(),
                ),
                this,
            )
            if (isCreatedAtStart()) {
                addSingleFactory(a31)
            }
            KoinDefinition(this, a31)
            val b32 = DefinitionFactory(16)
            val a32 = DefinitionUtils.createSingleFactory(
                BeanDefinition(
                    CoreModule.rootScopeQualifier(),
                    ModelMapper::class,
                    null,
                    b32,
                    Kind.Singleton,
                    emptyList(),
                ),
                this,
            )
            if (isCreatedAtStart()) {
                addSingleFactory(a32)
            }
            KoinDefinition(this, a32)
            val b33 = DefinitionFactory(17)
            val a33 = DefinitionUtils.createSingleFactory(
                BeanDefinition(
                    CoreModule.rootScopeQualifier(),
                    RecipeServingMapper::class,
                    null,
                    b33,
                    Kind.Singleton,
                    emptyList(),
                ),
                this,
            )
            if (isCreatedAtStart()) {
                addSingleFactory(a33)
            }
            KoinDefinition(this, a33)
            val b34 = DefinitionFactory(18)
            val a34 = DefinitionUtils.createSingleFactory(
                BeanDefinition(
                    CoreModule.rootScopeQualifier(),
                    RecipeShareHelper::class,
                    null,
                    b34,
                    Kind.Singleton,
                    emptyList(),
                ),
                this,
            )
            if (isCreatedAtStart()) {
                addSingleFactory(a34)
            }
            KoinDefinition(this, a34)
            val b35 = DefinitionFactory(19)
            val a35 = DefinitionUtils.createSingleFactory(
                BeanDefinition(
                    CoreModule.rootScopeQualifier(),
                    SimRecommendationsRepositoryHolder::class,
                    null,
                    b35,
                    Kind.Singleton,
                    emptyList(),
                ),
                this,
            )
            if (isCreatedAtStart()) {
                addSingleFactory(a35)
            }
            KoinDefinition(this, a35)
            val b36 = DefinitionFactory(20)
            val a36 = DefinitionUtils.createSingleFactory(
                BeanDefinition(
                    CoreModule.rootScopeQualifier(),
                    CampaignsMapper::class,
                    null,
                    b36,
                    Kind.Singleton,
                    emptyList(),
                ),
                this,
            )
            if (isCreatedAtStart()) {
                addSingleFactory(a36)
            }
            KoinDefinition(this, a36)
            val b37 = DefinitionFactory(22)
            val a37 = DefinitionUtils.createSingleFactory(
                BeanDefinition(
                    CoreModule.rootScopeQualifier(),
                    RecipeTrackingMapper::class,
                    null,
                    b37,
                    Kind.Singleton,
                    emptyList(),
                ),
                this,
            )
            if (isCreatedAtStart()) {
                addSingleFactory(a37)
            }
            KoinDefinition(this, a37)
            // NoBreakTagHandler is defined here and again two entries later with the same root
            // scope, null qualifier and Singleton kind, so both definitions describe the same
            // class under the same lookup key.
            val b38 = DefinitionFactory(23)
            val a38 = DefinitionUtils.createSingleFactory(
                BeanDefinition(
                    CoreModule.rootScopeQualifier(),
                    NoBreakTagHandler::class,
                    null,
                    b38,
                    Kind.Singleton,
                    emptyList(),
                ),
                this,
            )
            if (isCreatedAtStart()) {
                addSingleFactory(a38)
            }
            KoinDefinition(this, a38)
            val b39 = DefinitionFactory(24)
            val a39 = DefinitionUtils.createSingleFactory(
                BeanDefinition(
                    CoreModule.rootScopeQualifier(),
                    RecommendationRecipeMapper::class,
                    null,
                    b39,
                    Kind.Singleton,
                    emptyList(),
                ),
                this,
            )
            if (isCreatedAtStart()) {
                addSingleFactory(a39)
            }
            KoinDefinition(this, a39)
            // This second NoBreakTagHandler definition differs from the first only in the creation
            // object passed to BeanDefinition.
            val b40 = DefinitionFactory(25)
            val a40 = DefinitionUtils.createSingleFactory(
                BeanDefinition(
                    CoreModule.rootScopeQualifier(),
                    NoBreakTagHandler::class,
                    null,
                    b40,
                    Kind.Singleton,
                    emptyList(),
                ),
                this,
            )
            if (isCreatedAtStart()) {
                addSingleFactory(a40)
            }
            KoinDefinition(this, a40)
            val b41 = DefinitionFactory(27)
            val a41 = DefinitionUtils.createSingleFactory(
                BeanDefinition(
                    CoreModule.rootScopeQualifier(),
                    RecipesRepository::class,
                    null,
                    b41,
                    Kind.Singleton,
                    emptyList(),
                ),
                this,
            )
            if (isCreatedAtStart()) {
                addSingleFactory(a41)
            }
            KoinDefinition(this, a41)
            val b42 = DefinitionFactory(28)
            val a42 = DefinitionUtils.createSingleFactory(
                BeanDefinition(
                    CoreModule.rootScopeQualifier(),
                    RecipeDownloadHolder::class,
                    null,
                    b42,
                    Kind.Singleton,
                    emptyList(),
                ),
                this,
            )
            if (isCreatedAtStart()) {
                addSingleFactory(a42)
            }
            KoinDefinition(this, a42)
            val b43 = DefinitionFactory(29)
            val a43 = DefinitionUtils.createSingleFactory(
                BeanDefinition(
                    CoreModule.rootScopeQualifier(),
                    RecipeCollectionsRepository::class,
                    null,
                    b43,
                    Kind.Singleton,
                    emptyList(),
                ),
                this,
            )
            if (isCreatedAtStart()) {
                addSingleFactory(a43)
            }
            KoinDefinition(this, a43)
            val b44 = SecondaryDefinitionFactory(0)
            val a44 = DefinitionUtils.createSingleFactory(
                BeanDefinition(
                    CoreModule.rootScopeQualifier(),
                    RecipeDownloadStateHolder::class,
                    null,
                    b44,
                    Kind.Singleton,
                    emptyList(),
                ),
                this,
            )
            if (isCreatedAtStart()) {
                addSingleFactory(a44)
            }
            KoinDefinition(this, a44)
            val b45 = SecondaryDefinitionFactory(1)
            // Presenters and view models use createFactory with Kind.Factory. They are
            // never checked against isCreatedAtStart() or added to the start-up list; only the
            // Singleton definitions are.
            val a45 = DefinitionUtils.createFactory(
                BeanDefinition(
                    CoreModule.rootScopeQualifier(),
                    RecipePlanningPresenter::class,
                    null,
                    b45,
                    Kind.Factory,
                    emptyList(),
                ),
                this,
            )
            KoinDefinition(this, a45)
            // After the factory above, the Singleton pattern with its start-up check resumes.
            // Factories and singletons can sit side by side because each BeanDefinition carries
            // its own kind.
            val b46 = SecondaryDefinitionFactory(3)
            val a46 = DefinitionUtils.createSingleFactory(
                BeanDefinition(
                    CoreModule.rootScopeQualifier(),
                    CampaignDeliveryTracker::class,
                    null,
                    b46,
                    Kind.Singleton,
                    emptyList(),
                ),
                this,
            )
            if (isCreatedAtStart()) {
                addSingleFactory(a46)
            }
            KoinDefinition(this, a46)
            val b47 = SecondaryDefinitionFactory(4)
            val a47 = DefinitionUtils.createSingleFactory(
                BeanDefinition(
                    CoreModule.rootScopeQualifier(),
                    CampaignConversionTracker::class,
                    null,
                    b47,
                    Kind.Singleton,
                    emptyList(),
                ),
                this,
            )
            if (isCreatedAtStart()) {
                addSingleFactory(a47)
            }
            KoinDefinition(this, a47)
            val b48 = SecondaryDefinitionFactory(5)
            val a48 = DefinitionUtils.createSingleFactory(
                BeanDefinition(
                    CoreModule.rootScopeQualifier(),
                    BuildCampaignTrackingContextsUseCase::class,
                    null,
                    b48,
                    Kind.Singleton,
                    emptyList(),
                ),
                this,
            )
            if (isCreatedAtStart()) {
                addSingleFactory(a48)
            }
            KoinDefinition(this, a48)
            val b49 = SecondaryDefinitionFactory(6)
            val a49 = DefinitionUtils.createSingleFactory(
                BeanDefinition(
                    CoreModule.rootScopeQualifier(),
                    RecipeHandoverSender::class,
                    null,
                    b49,
                    Kind.Singleton,
                    emptyList(),
                ),
                this,
            )
            if (isCreatedAtStart()) {
                addSingleFactory(a49)
            }
            KoinDefinition(this, a49)
            val b50 = SecondaryDefinitionFactory(7)
            // Kind.Factory means Koin calls the creation function again on each lookup, so every
            // component asking for RecipeMakeItYourOwnPresenter gets a fresh instance, and none is
            // kept in the container.
            val a50 = DefinitionUtils.createFactory(
                BeanDefinition(
                    CoreModule.rootScopeQualifier(),
                    RecipeMakeItYourOwnPresenter::class,
                    null,
                    b50,
                    Kind.Factory,
                    emptyList(),
                ),
                this,
            )
            KoinDefinition(this, a50)
            val b51 = SecondaryDefinitionFactory(9)
            val a51 = DefinitionUtils.createFactory(
                BeanDefinition(
                    CoreModule.rootScopeQualifier(),
                    RecipeVariantPresenter::class,
                    null,
                    b51,
                    Kind.Factory,
                    emptyList(),
                ),
                this,
            )
            KoinDefinition(this, a51)
            val b52 = SecondaryDefinitionFactory(10)
            val a52 = DefinitionUtils.createSingleFactory(
                BeanDefinition(
                    CoreModule.rootScopeQualifier(),
                    RecipeFlagsHolder::class,
                    null,
                    b52,
                    Kind.Singleton,
                    emptyList(),
                ),
                this,
            )
            if (isCreatedAtStart()) {
                addSingleFactory(a52)
            }
            KoinDefinition(this, a52)
            val b53 = SecondaryDefinitionFactory(11)
            val a53 = DefinitionUtils.createSingleFactory(
                BeanDefinition(
                    CoreModule.rootScopeQualifier(),
                    RecipeRepositoryGuard::class,
                    null,
                    b53,
                    Kind.Singleton,
                    emptyList(),
                ),
                this,
            )
            if (isCreatedAtStart()) {
                addSingleFactory(a53)
            }
            KoinDefinition(this, a53)
            val b54 = SecondaryDefinitionFactory(12)
            val a54 = DefinitionUtils.createSingleFactory(
                BeanDefinition(
                    CoreModule.rootScopeQualifier(),
                    ImageUrlMapper::class,
                    null,
                    b54,
                    Kind.Singleton,
                    emptyList(),
                ),
                this,
            )
            if (isCreatedAtStart()) {
                addSingleFactory(a54)
            }
            KoinDefinition(this, a54)
            val b55 = SecondaryDefinitionFactory(14)
            val a55 = DefinitionUtils.createSingleFactory(
                BeanDefinition(
                    CoreModule.rootScopeQualifier(),
                    CollectionsHomeService::class,
                    null,
                    b55,
                    Kind.Singleton,
                    emptyList(),
                ),
                this,
            )
            if (isCreatedAtStart()) {
                addSingleFactory(a55)
            }
            // q3 comes from the CollectionsHomeService definition and names the third
            // ScsHomeLoader, in the same qualifier-then-loader order as q1 and q2.
            val q3 = DefinitionUtils.createQualifier(this, a55, "collections scs repository")
            val b56 = SecondaryDefinitionFactory(15)
            val a56 = DefinitionUtils.createSingleFactory(
                BeanDefinition(
                    CoreModule.rootScopeQualifier(),
                    ScsHomeLoader::class,
                    q3,
                    b56,
                    Kind.Singleton,
                    emptyList(),
                ),
                this,
            )
            if (isCreatedAtStart()) {
                addSingleFactory(a56)
            }
            KoinDefinition(this, a56)
            val b57 = SecondaryDefinitionFactory(16)
            val a57 = DefinitionUtils.createSingleFactory(
                BeanDefinition(
                    CoreModule.rootScopeQualifier(),
                    CollectionsRepository::class,
                    null,
                    b57,
                    Kind.Singleton,
                    emptyList(),
                ),
                this,
            )
            if (isCreatedAtStart()) {
                addSingleFactory(a57)
            }
            KoinDefinition(this, a57)
            val b58 = SecondaryDefinitionFactory(17)
            val a58 = DefinitionUtils.createSingleFactory(
                BeanDefinition(
                    CoreModule.rootScopeQualifier(),
                    CollectionsRepositoryHolder::class,
                    null,
                    b58,
                    Kind.Singleton,
                    emptyList(),
                ),
                this,
            )
            if (isCreatedAtStart()) {
                addSingleFactory(a58)
            }
            KoinDefinition(this, a58)
            val b59 = SecondaryDefinitionFactory(18)
            val a59 = DefinitionUtils.createSingleFactory(
                BeanDefinition(
                    CoreModule.rootScopeQualifier(),
                    RecipeRatingHomeApi::class,
                    null,
                    b59,
                    Kind.Singleton,
                    emptyList(),
                ),
                this,
            )
            if (isCreatedAtStart()) {
                addSingleFactory(a59)
            }
            // q4 comes from a59, the second RecipeRatingHomeApi definition, so each of the two
            // RecipeRatingHomeApi definitions feeds the qualifier of a different ScsHomeLoader.
            val q4 = DefinitionUtils.createQualifier(this, a59, "recipe rating scs repository")
            val b60 = SecondaryDefinitionFactory(19)
            val a60 = DefinitionUtils.createSingleFactory(
                BeanDefinition(
                    CoreModule.rootScopeQualifier(),
                    ScsHomeLoader::class,
                    q4,
                    b60,
                    Kind.Singleton,
                    emptyList(),
                ),
                this,
            )
            if (isCreatedAtStart()) {
                addSingleFactory(a60)
            }
            KoinDefinition(this, a60)
            val b61 = SecondaryDefinitionFactory(21)
            val a61 = DefinitionUtils.createSingleFactory(
                BeanDefinition(
                    CoreModule.rootScopeQualifier(),
                    RecipeRatingRemoteApi::class,
                    null,
                    b61,
                    Kind.Singleton,
                    emptyList(),
                ),
                this,
            )
            if (isCreatedAtStart()) {
                addSingleFactory(a61)
            }
            KoinDefinition(this, a61)
            val b62 = SecondaryDefinitionFactory(22)
            val a62 = DefinitionUtils.createSingleFactory(
                BeanDefinition(
                    CoreModule.rootScopeQualifier(),
                    RecipeRatingApi::class,
                    null,
                    b62,
                    Kind.Singleton,
                    emptyList(),
                ),
                this,
            )
            if (isCreatedAtStart()) {
                addSingleFactory(a62)
            }
            KoinDefinition(this, a62)
            val b63 = SecondaryDefinitionFactory(23)
            val a63 = DefinitionUtils.createSingleFactory(
                BeanDefinition(
                    CoreModule.rootScopeQualifier(),
                    RecipeRatingRepository::class,
                    null,
                    b63,
                    Kind.Singleton,
                    emptyList(),
                ),
                this,
            )
            if (isCreatedAtStart()) {
                addSingleFactory(a63)
            }
            KoinDefinition(this, a63)
            val b64 = SecondaryDefinitionFactory(25)
            val a64 = DefinitionUtils.createSingleFactory(
                BeanDefinition(
                    CoreModule.rootScopeQualifier(),
                    SimilarRecipesHolder::class,
                    null,
                    b64,
                    Kind.Singleton,
                    emptyList(),
                ),
                this,
            )
            if (isCreatedAtStart()) {
                addSingleFactory(a64)
            }
            KoinDefinition(this, a64)
            val b65 = SecondaryDefinitionFactory(26)
            val a65 = DefinitionUtils.createSingleFactory(
                BeanDefinition(
                    CoreModule.rootScopeQualifier(),
                    RatingDataHolder::class,
                    null,
                    b65,
                    Kind.Singleton,
                    emptyList(),
                ),
                this,
            )
            if (isCreatedAtStart()) {
                addSingleFactory(a65)
            }
            KoinDefinition(this, a65)
            val b66 = SecondaryDefinitionFactory(27)
            val a66 = DefinitionUtils.createSingleFactory(
                BeanDefinition(
                    CoreModule.rootScopeQualifier(),
                    RatingRepositoryHolder::class,
                    null,
                    b66,
                    Kind.Singleton,
                    emptyList(),
                ),
                this,
            )
            if (isCreatedAtStart()) {
                addSingleFactory(a66)
            }
            KoinDefinition(this, a66)
            // RecipeRatingMapper here and RatingRecipeMapper in the next entry are different
            // classes, each registered once as a singleton.
            val b67 = SecondaryDefinitionFactory(28)
            val a67 = DefinitionUtils.createSingleFactory(
                BeanDefinition(
                    CoreModule.rootScopeQualifier(),
                    RecipeRatingMapper::class,
                    null,
                    b67,
                    Kind.Singleton,
                    emptyList(),
                ),
                this,
            )
            if (isCreatedAtStart()) {
                addSingleFactory(a67)
            }
            KoinDefinition(this, a67)
            val b68 = SecondaryDefinitionFactory(29)
            val a68 = DefinitionUtils.createSingleFactory(
                BeanDefinition(
                    CoreModule.rootScopeQualifier(),
                    RatingRecipeMapper::class,
                    null,
                    b68,
                    Kind.Singleton,
                    emptyList(),
                ),
                this,
            )
            if (isCreatedAtStart()) {
                addSingleFactory(a68)
            }
            KoinDefinition(this, a68)
            val b69 = ModuleDefinition(0)
            val a69 = DefinitionUtils.createSingleFactory(
                BeanDefinition(
                    CoreModule.rootScopeQualifier(),
                    RepositoryHolder::class,
                    null,
                    b69,
                    Kind.Singleton,
                    emptyList(),
                ),
                this,
            )
            if (isCreatedAtStart()) {
                addSingleFactory(a69)
            }
            KoinDefinition(this, a69)
            val b70 = ModuleDefinition(1)
            val a70 = DefinitionUtils.createSingleFactory(
                BeanDefinition(
                    CoreModule.rootScopeQualifier(),
                    FeatureToggleHolder::class,
                    null,
                    b70,
                    Kind.Singleton,
                    emptyList(),
                ),
                this,
            )
            if (isCreatedAtStart()) {
                addSingleFactory(a70)
            }
            KoinDefinition(this, a70)
            val b71 = ModuleDefinition(3)
            val a71 = DefinitionUtils.createSingleFactory(
                BeanDefinition(
                    CoreModule.rootScopeQualifier(),
                    OrganisationRepositoryHolder::class,
                    null,
                    b71,
                    Kind.Singleton,
                    emptyList(),
                ),
                this,
            )
            if (isCreatedAtStart()) {
                addSingleFactory(a71)
            }
            KoinDefinition(this, a71)
            // RecipeImageRepository is a different class from PlanningRecipeImageRepository at the
            // top of the function, so the two resolve to separate singletons.
            val b72 = ModuleDefinition(4)
            val a72 = DefinitionUtils.createSingleFactory(
                BeanDefinition(
                    CoreModule.rootScopeQualifier(),
                    RecipeImageRepository::class,
                    null,
                    b72,
                    Kind.Singleton,
                    emptyList(),
                ),
                this,
            )
            if (isCreatedAtStart()) {
                addSingleFactory(a72)
            }
            KoinDefinition(this, a72)
            val b73 = ModuleDefinition(6)
            val a73 = DefinitionUtils.createSingleFactory(
                BeanDefinition(
                    CoreModule.rootScopeQualifier(),
                    SubscriptionGateUseCase::class,
                    null,
                    b73,
                    Kind.Singleton,
                    emptyList(),
                ),
                this,
            )
            if (isCreatedAtStart()) {
                addSingleFactory(a73)
            }
            KoinDefinition(this, a73)
            val b74 = ModuleDefinition(7)
            val a74 = DefinitionUtils.createSingleFactory(
                BeanDefinition(
                    CoreModule.rootScopeQualifier(),
                    MatchingRuleResolver::class,
                    null,
                    b74,
                    Kind.Singleton,
                    emptyList(),
                ),
                this,
            )
            if (isCreatedAtStart()) {
                addSingleFactory(a74)
            }
            KoinDefinition(this, a74)
            val b75 = ModuleDefinition(8)
            // The last two definitions are factories, so TextFieldViewModel and
            // ServingSizeSelectionViewModel get a new instance per lookup and are left out of
            // start-up creation. Together with the three presenters, they make five factories
            // among the 76 definitions; the other 71 are singletons.
            val a75 = DefinitionUtils.createFactory(
                BeanDefinition(
                    CoreModule.rootScopeQualifier(),
                    TextFieldViewModel::class,
                    null,
                    b75,
                    Kind.Factory,
                    emptyList(),
                ),
                this,
            )
            KoinDefinition(this, a75)
            val b76 = ModuleDefinition(9)
            val a76 = DefinitionUtils.createFactory(
                BeanDefinition(
                    CoreModule.rootScopeQualifier(),
                    ServingSizeSelectionViewModel::class,
                    null,
                    b76,
                    Kind.Factory,
                    emptyList(),
                ),
                this,
            )
            // registerDependencies returns nothing, so branch 25 of invoke yields Unit once all 76
            // definitions are in the module.
            KoinDefinition(this, a76)
        }
    }

    /**
     * Dispatches on arity, so the result type depends on the branch: a new RecipeDetailsUiModel, a
     * part of one, an Int, a Boolean, a String, a RecipeHint, whatever defineModule returns, or
     * Unit. A caller must know which arity it built to use the result.
     */
    override fun invoke(c: Any?): Any? {
        // The handled arity values form the range 0 to 28 without gaps, and else covers every
        // other value.
        when (arity) {
            0 -> {
                with(c as RecipeDetailsUiModel) {
                    // copy builds a new model in which only ratingSheetStates changes, here to
                    // RatingSheetDismissed, and branch 5 sets the same field to
                    // RatingSheetRequested. The argument model itself is not modified.
                    return copy(ratingSheetStates = RatingSheetDismissed)
                }
            }
            1 -> {
                with(c as RecipeDetailsUiModel) {
                    // asyncData is replaced by a copy of itself, so the new model gets a nested
                    // object with both ratings cleared to null and isRatingLoaded reset to false.
                    // servingSizeInfo, nutritionInfo and the rest of asyncData carry over.
                    return copy(
                        asyncData = asyncData.copy(
                            aggregatedRecipeRating = null,
                            userRecipeRating = null,
                            isRatingLoaded = false,
                        ),
                    )
                }
            }
            2 -> {
                with(c as RecipeDetailsUiModel) {
                    // Branches 2, 3 and 4 each clear exactly one asyncData field to null,
                    // servingSizeInfo, nutritionInfo or recipeNotes, and leave the others as they
                    // were.
                    return copy(asyncData = asyncData.copy(servingSizeInfo = null))
                }
            }
            3 -> {
                with(c as RecipeDetailsUiModel) {
                    return copy(asyncData = asyncData.copy(nutritionInfo = null))
                }
            }
            4 -> {
                with(c as RecipeDetailsUiModel) {
                    return copy(asyncData = asyncData.copy(recipeNotes = null))
                }
            }
            5 -> {
                with(c as RecipeDetailsUiModel) {
                    return copy(ratingSheetStates = RatingSheetRequested)
                }
            }
            6 -> {
                with(c as RecipeDetailsUiModel) {
                    // Branch 6 sets isError and branch 7 clears it; neither touches isLoading or
                    // the rating sheet state.
                    return copy(isError = true)
                }
            }
            7 -> {
                with(c as RecipeDetailsUiModel) {
                    return copy(isError = false)
                }
            }
            8 -> {
                with(c as RecipeDetailsUiModel) {
                    // Branch 8 only switches isLoading on. No branch of invoke sets it back to
                    // false, so that has to happen through another update of the model.
                    return copy(isLoading = true)
                }
            }
            9 -> {
                // A non-Throwable argument makes the cast throw before anything is logged. The
                // Throwable goes to AppLogger.e with a fixed message, and Unit is returned so the
                // branch fits a callback that expects no value.
                val e = c as Throwable
                AppLogger.e(e, "load collection detail failed")
                return Unit
            }
            10 -> {
                with(c as RecipeDetailsUiModel) {
                    // Branch 10 clears isCollectionDetailLoading and leaves every other field as
                    // it was, including isError and isLoading.
                    return copy(isCollectionDetailLoading = false)
                }
            }

            11 -> {
                // Negates the Int: 7 becomes -7 and -3 becomes 3. Int arithmetic wraps, so
                // Int.MIN_VALUE comes back unchanged, because its positive counterpart does not
                // fit in an Int.
                val n = c as Int
                return n.unaryMinus()
            }

            12 -> {
                // Gives the same result as branch 11, since the unary minus operator calls
                // unaryMinus; 0 stays 0 and Int.MIN_VALUE stays Int.MIN_VALUE here too.
                val n = c as Int
                return -n
            }

            13 -> {
                // Returns the Int unchanged after checking its type, so 42 gives 42; a null or
                // non-Int argument makes the cast throw.
                val n = c as Int
                return n
            }

            14 -> {
                with(c as RecipeDetailsUiModel) {
                    // A missing variantList becomes an empty list, so ScalingUiData never receives
                    // null variants. The serving scale is read from statsViewModel.servingSize.
                    // The flag for a suitable variant with only one serving option is taken
                    // directly from asyncData.isXPressBowlCluster.
                    return ScalingUiData(
                        variants = asyncData.variantList ?: listOf(),
                        servingScale = statsViewModel.servingSize,
                        isAnySuitableVariantHasOnlyOneServingOption = asyncData.isXPressBowlCluster,
                    )
                }
            }
            15 -> {
                with(c as RecipeDetailsUiModel) {
                    // Branches 15 and 16 return one part of the model without copying it:
                    // ingredientsUiStates here and stepGroupViewModel in the next branch.
                    return ingredientsUiStates
                }
            }
            16 -> {
                with(c as RecipeDetailsUiModel) {
                    return stepGroupViewModel
                }
            }
            17 -> {
                // Reads the id of a Category; the cast throws for any other argument, including
                // null.
                val category = c as Category
                return category.id
            }
            18 -> {
                // Returns the content field of an AdditionalInformationDto without changing it; a
                // null or other argument makes the cast throw.
                val d = c as AdditionalInformationDto
                return d.content
            }

            19 -> {
                // Tests for a non-empty string: null gives false, an empty string gives false, and
                // a string holding one space gives true, because isEmpty does not trim. The result
                // matches !isNullOrEmpty().
                val content = c as String?
                return !(content == null || content.isEmpty())
            }
            20 -> {
                // Unlike branch 19, this cast requires a non-null String, so null throws here. The
                // branch turns an HTML list into a hint with line breaks between the items.
                val content = c as String
                // lastIndexOf returns -1 when the content has no closing list item tag, which
                // sends the code to the else branch below.
                val closeTagIndex = content.lastIndexOf("</li>")

                // Only the last "</li>" is removed at this point. The span closeTagIndex until
                // closeTagIndex + 5 is exactly the five characters of "</li>". For example,
                // "<li>A</li><li>B</li>" becomes "<li>A</li><li>B".
                val tempSubtitle = if (closeTagIndex >= 0) {

                    content
                        .replaceRange(closeTagIndex, closeTagIndex + 5, "").toString()
                } else {
                    // Without any closing item tag, the content is used unchanged, and the
                    // replacements below still strip the list and opening item tags.
                    content
                }

                // toNoBreakText runs on the trimmed text first, and the four replacements then
                // work on its result. If it leaves the list tags in place,
                // "<ul><li>A</li><li>B</li></ul>" becomes "<ul><li>A</li><li>B</ul>" above and
                // ends as "A<br><br>B". Each remaining closing item tag turns into a double line
                // break, and because the last one was removed first, no break trails the final
                // item.
                val result = NoBreakHtmlUtils.toNoBreakText(tempSubtitle)
                    .replace("<ul>", "")
                    .replace("</ul>", "")
                    .replace("<li>", "")
                    .replace("</li>", "<br><br>")
                // RecipeHint wraps the final string without further changes.
                return RecipeHint(result)
            }
            21 -> {
                with(c as RecipeDetailsUiModel) {
                    // Branches 21 and 24 both return statsViewModel from the model, so either
                    // arity gives the same result.
                    return statsViewModel
                }
            }
            22 -> {
                // Branches 22 and 23 check only the argument's type, String here and Int in branch
                // 23, and return Unit; a wrong type or null makes the cast throw.
                c as String
                return Unit
            }
            23 -> {
                c as Int
                return Unit
            }
            24 -> {
                with(c as RecipeDetailsUiModel) {
                    return statsViewModel
                }
            }
            25 -> {
                // c must be a Koin Module. registerDependencies adds all of this feature's
                // definitions to it and returns Unit, which invoke passes back.
                return registerDependencies(c)
            }

            // Whatever defineModule returns is handed back as the result of invoke; a non-Module
            // argument throws on the cast first.
            26 -> {
                // defineModule is the extension imported from the mygoals recipe-planning di
                // package, applied to the same Module type that registerDependencies uses.
                return (c as Module).defineModule()
            }

            27 -> {
                // Returns the recipeId of a RecipeRecommendation; the cast rejects any other type
                // and null.
                val imageUrlItem = c as RecipeRecommendation
                return imageUrlItem.recipeId
            }

            28 -> {
                // After the cast, the listener goes to the call on the next line, and the branch
                // returns Unit.
                val listener = c as PayloadListener
                androidx.compose.ui.semantics.b.s(listener)
                return Unit
            }

            else -> {
                // Any arity outside 0 to 28, including a negative one, lands here. The branch only
                // checks that c is a PayloadListener and returns Unit, so a wrong type throws
                // while a listener is left untouched.
                c as PayloadListener
                return Unit
            }
        }
    }
}
