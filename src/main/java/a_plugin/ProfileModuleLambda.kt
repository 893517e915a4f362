/*
 * Acts as one function object, from Any? to Any?, whose behavior is fixed by the integer id given
 * at construction. invoke switches on id and runs one of many unrelated one-argument bodies. Many
 * branches take a Koin ModuleBuilder and add bean definitions to it, either inline (ids 0 and 24)
 * or by passing it to a separate definitions function. The others set up a JSON builder, format a
 * registry entry, filter text-processing activities, make semantics or animation helper calls, or
 * log errors. No state is shared between calls besides id, so one instance can be invoked any
 * number of times, but each argument must match the type its branch casts to.
 */
package a_plugin

import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import com.evromex.android.profile.presentation.ProfileModuleFactory1
import com.evromex.android.profile.presentation.ProfileModuleFactory2
import com.evromex.android.profile.presentation.ProfileModuleFactory3
import com.evromex.android.profile.presentation.ProfileModuleFactory4
import com.evromex.android.profile.presentation.editprofile.EditProfileViewModel
import com.garrorio.mobile.plugin.mg.mygoals.data.profile.di.profileRepositoryDefinitions
import com.garrorio.mobile.plugin.mg.mygoals.domain.flexoptions.di.postFlexOptionToCookTodayUseCaseDefinitions
import com.garrorio.mobile.plugin.mg.mygoals.domain.flexoptions.di.postFlexOptionToMyWeekUseCaseDefinitions
import com.garrorio.mobile.plugin.mg.mygoals.domain.flexoptions.di.postSuggestionAsFlexOptionUseCaseDefinitions
import com.garrorio.mobile.plugin.mg.mygoals.domain.flexoptions.postRecipeToFlexOptionsUseCase.di.postRecipeToFlexOptionsUseCaseDefinitions
import com.garrorio.mobile.plugin.mg.mygoals.domain.postOnboardingAnswersUseCase.di.postOnboardingAnswersUseCaseDefinitions
import com.garrorio.mobile.plugin.mg.mygoals.domain.postProfileUseCase.di.postProfileDefinitions
import com.garrorio.mobile.plugin.mg.mygoals.domain.postProgressUseCase.di.postProgressUseCaseDefinitions
import com.garrorio.mobile.plugin.mg.mygoals.domain.recipeplanning.postRecipeToCookTodayUseCase.di.postRecipeToCookTodayUseCaseDefinitions
import com.garrorio.mobile.plugin.mg.mygoals.domain.recipeplanning.postRecipeToMyWeekUseCase.di.postRecipeToMyWeekUseCaseDefinitions
import com.garrorio.mobile.plugin.mg.mygoals.presentation.preferences.di.preferencesDefinitions
import com.garrorio.mobile.plugin.mg.mygoals.presentation.preferences.model.PreferenceItemUiModel
import com.garrorio.mobile.plugin.mg.mygoals.presentation.preferences.preferenceItemKey
import kotlinx.serialization.json.JsonBuilder
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition

/**
 * Several single-argument lambdas merged into one class; [id] selects which one runs.
 */
class ProfileModuleLambda(@JvmField val id: Int) : (Any?) -> Any? {

    /**
     * Each branch starts with a cast of arg, so an argument of the wrong type, or a null, makes
     * the cast throw rather than fall back to a default. Branches that only register, set up or
     * log return Unit, and the rest return the value of their last expression. Any id outside 0 to
     * 28, negative ids included, goes to the else branch, so an instance made with 29 or -1 runs
     * profileRepositoryDefinitions.
     */
    override operator fun invoke(arg: Any?): Any? = when (id) {
        // Registers three root-scope beans in this order: a FeatureStore singleton, a
        // FeatureInteractor factory and a FeatureClient singleton. Each is built by a numbered
        // FeatureModuleDefinitions instance, passed as the definition argument of Koin's
        // BeanDefinition. The secondary-type list is empty, so each bean is found only by its own
        // class.
        0 -> {
            val module = arg as ModuleBuilder
            val rootQualifier = ScopeDirectory.rootQualifier
            val singletonKind = Kind.Singleton
            // ModuleDsl.singleton returns the definition it added, and that same definition is
            // what registerEager receives below, so eager creation applies to exactly this bean.
            val featureStore = ModuleDsl.singleton(BeanDefinition(rootQualifier, FeatureStore::class, null, FeatureModuleDefinitions(26), singletonKind, emptyList()), module)
            // Read once and reused for both singletons in this branch. When the module was
            // declared createdAtStart, each singleton is also registered for eager creation, so it
            // is built when the container starts rather than on first lookup.
            val createdAtStart = module.createdAtStart
            if (createdAtStart) {
                module.registerEager(featureStore)
            }
            KoinDefinition(module, featureStore)
            // Factory definitions are never passed to registerEager. A factory makes a new
            // instance on each lookup, so there is nothing to build ahead of time.
            val factoryKind = Kind.Factory
            val featureInteractor = ModuleDsl.factory(BeanDefinition(rootQualifier, FeatureInteractor::class, null, FeatureModuleDefinitions(27), factoryKind, emptyList()), module)
            KoinDefinition(module, featureInteractor)
            val featureClient = ModuleDsl.singleton(BeanDefinition(rootQualifier, FeatureClient::class, null, FeatureModuleDefinitions(28), singletonKind, emptyList()), module)
            if (createdAtStart) {
                module.registerEager(featureClient)
            }
            KoinDefinition(module, featureClient)
            // Returns Unit, because the three definitions live in the module that was passed in
            // and are not part of the return value.
            Unit
        }

        // Ids 1 and 2 make the same call on the cast scope and differ only in the second argument
        // given to both inner helpers: 0 here, and PluginHostTransitionDefaults.direction in id 2.
        1 -> {
            val scope = arg as androidx.compose.animation.c
            androidx.compose.animation.a.d(
                androidx.compose.animation.c.b(scope, 0),
                androidx.compose.animation.c.a(scope, 0)
            )
        }

        2 -> {
            val scope = arg as androidx.compose.animation.c
            // Read on every invocation, so id 2 always uses the value current at call time and not
            // one captured when the instance was made.
            val direction = PluginHostTransitionDefaults.direction
            androidx.compose.animation.a.d(
                androidx.compose.animation.c.b(scope, direction),
                androidx.compose.animation.c.a(scope, direction)
            )
        }

        // Sets up a kotlinx.serialization Json builder. With ignoreUnknownKeys set, decoding skips
        // JSON properties that the target class doesn't declare instead of failing with a
        // SerializationException. All other builder settings are left as they were.
        3 -> {
            val builder = arg as JsonBuilder
            builder.ignoreUnknownKeys = true
            Unit
        }

        // Formats one registry entry as key, a colon, then the kind's name. For example, an entry
        // keyed "a.B" whose definition kind is Koin's Kind.Factory gives "a.B:Factory". Only the
        // Map.Entry part of the cast is checked up front; the key and value types are checked
        // where they are used, so a map holding other value types fails when value.definition is
        // read.
        4 -> {
            @Suppress("UNCHECKED_CAST")
            val (key, value) = arg as Map.Entry<String, InstanceProvider>
            Strings.concat(key, ":", value.definition.kind.name)
        }

        // Ids 5 to 14 and the else branch each pass the whole module to one external definitions
        // function and return its result unchanged. Nothing is added around those calls, so what
        // gets registered is decided entirely by the called function.
        5 -> postFlexOptionToCookTodayUseCaseDefinitions(arg as ModuleBuilder)

        6 -> postFlexOptionToMyWeekUseCaseDefinitions(arg as ModuleBuilder)

        7 -> postOnboardingAnswersUseCaseDefinitions(arg as ModuleBuilder)

        8 -> postProfileDefinitions(arg as ModuleBuilder)

        9 -> postProgressUseCaseDefinitions(arg as ModuleBuilder)

        10 -> postRecipeToCookTodayUseCaseDefinitions(arg as ModuleBuilder)

        11 -> postRecipeToFlexOptionsUseCaseDefinitions(arg as ModuleBuilder)

        12 -> postRecipeToMyWeekUseCaseDefinitions(arg as ModuleBuilder)

        13 -> postSuggestionAsFlexOptionUseCaseDefinitions(arg as ModuleBuilder)

        14 -> preferencesDefinitions(arg as ModuleBuilder)

        // Unlike its neighbours, id 15 takes a PreferenceItemUiModel rather than a module, and it
        // returns preferenceItemKey's result as is.
        15 -> preferenceItemKey(arg as PreferenceItemUiModel)

        16 -> {
            // Text-processing activities that this app may start: its own, or exported ones whose permission it holds
            val context = arg as Context
            // Asks the package manager for every activity that handles ACTION_PROCESS_TEXT with
            // type text/plain. Flags are 0, so the query adds no filtering of its own, and the
            // permission and export checks are done by the loop below.
            val list: List<ResolveInfo> = context.packageManager.queryIntentActivities(
                Intent().setAction("android.intent.action.PROCESS_TEXT").setType("text/plain"), 0
            )
            // Sized to the query result, since at most every entry is kept. An empty query result
            // yields an empty list, not null.
            val result = ArrayList<ResolveInfo>(list.size)
            val size = list.size
            for (i in 0 until size) {
                val info = list[i]
                // Activities from this app's own package skip both checks below. They are always
                // kept, whether or not they are exported and whatever permission they declare.
                if (context.packageName != info.activityInfo.packageName) {
                    val activityInfo = info.activityInfo
                    // An activity from another app that isn't exported can't be started from here,
                    // so it is dropped.
                    if (!activityInfo.exported) {
                        continue
                    }
                    val permission = activityInfo.permission
                    // checkSelfPermission returns PackageManager.PERMISSION_GRANTED, which is 0,
                    // only when this app holds the permission, and any other result drops the
                    // entry. A null permission means the activity requires none. Example: a query
                    // returns this app's own unexported activity, another app's exported activity
                    // with no permission, and another app's exported activity needing a permission
                    // that isn't held. The result holds the first two, in query order.
                    if (permission != null && context.checkSelfPermission(permission) != 0) {
                        continue
                    }
                }
                result.add(info)
            }
            // Returned as the branch value, typed only as Any? by invoke, so the caller has to
            // cast it back to a list of ResolveInfo.
            result
        }

        // Ids 17, 22 and 23 only check that arg is a SemanticsReceiver and return Unit. They
        // change nothing, so their only observable effect is an exception when the argument has
        // the wrong type.
        17 -> {
            arg as SemanticsReceiver
            Unit
        }

        18 -> {
            val receiver = arg as SemanticsReceiver
            // Makes one library semantics call on the receiver, drops its return value and returns
            // Unit.
            androidx.compose.ui.semantics.b.s(receiver)
            Unit
        }

        19 -> {
            val receiver = arg as SemanticsReceiver
            // Ids 19 and 20 make the same call and differ only in the float passed: -2.0f here and
            // -1.0f in id 20.
            androidx.compose.ui.semantics.b.t(receiver, -2.0f)
            Unit
        }

        20 -> {
            val receiver = arg as SemanticsReceiver
            androidx.compose.ui.semantics.b.t(receiver, -1.0f)
            Unit
        }

        21 -> {
            // ResultEvent is the only type id 21 accepts. Nothing is read from the event, so, like
            // the semantics no-op branches, it only checks the argument's type.
            arg as ResultEvent
            Unit
        }

        22 -> {
            arg as SemanticsReceiver
            Unit
        }

        23 -> {
            arg as SemanticsReceiver
            Unit
        }

        // Builds the profile module's root-scope graph in one pass. The view models, the request
        // builder and the use cases are factories, and everything else is a singleton. Each bean
        // is built by a numbered ProfileDefinitions, ProfileDataDefinitions or
        // ProfileServiceDefinitions instance, or by one of four ProfileModuleFactory classes. A
        // number only means something together with its class: ProfileDefinitions(11) and
        // ProfileServiceDefinitions(11) are separate definition objects.
        24 -> {
            val module = arg as ModuleBuilder
            val rootQualifier = ScopeDirectory.rootQualifier
            val factoryKind = Kind.Factory
            // A factory, so each ProfileScreenViewModel lookup gets a new instance, and no view
            // model state is shared between callers through this definition.
            val profileScreenViewModel = ModuleDsl.factory(BeanDefinition(rootQualifier, ProfileScreenViewModel::class, null, ProfileDefinitions(19), factoryKind, emptyList()), module)
            KoinDefinition(module, profileScreenViewModel)
            val profileSectionViewModel = ModuleDsl.factory(BeanDefinition(rootQualifier, ProfileSectionViewModel::class, null, ProfileDefinitions(11), factoryKind, emptyList()), module)
            KoinDefinition(module, profileSectionViewModel)
            val editProfileViewModel = ModuleDsl.factory(BeanDefinition(rootQualifier, EditProfileViewModel::class, null, ProfileDefinitions(23), factoryKind, emptyList()), module)
            KoinDefinition(module, editProfileViewModel)
            val profileCardViewModel = ModuleDsl.factory(BeanDefinition(rootQualifier, ProfileCardViewModel::class, null, ProfileDataDefinitions(5), factoryKind, emptyList()), module)
            KoinDefinition(module, profileCardViewModel)
            // The singletons that follow all use the same pattern. Each is added with
            // ModuleDsl.singleton, then passed to registerEager when createdAtStart is set, so it
            // is created at container start rather than on first lookup.
            val singletonKind = Kind.Singleton
            val profileCache = ModuleDsl.singleton(BeanDefinition(rootQualifier, ProfileCache::class, null, ProfileDataDefinitions(17), singletonKind, emptyList()), module)
            val createdAtStart = module.createdAtStart
            if (createdAtStart) {
                module.registerEager(profileCache)
            }
            KoinDefinition(module, profileCache)
            val profileSession = ModuleDsl.singleton(BeanDefinition(rootQualifier, ProfileSession::class, null, ProfileDataDefinitions(29), singletonKind, emptyList()), module)
            if (createdAtStart) {
                module.registerEager(profileSession)
            }
            KoinDefinition(module, profileSession)
            val profileStateHolder = ModuleDsl.singleton(BeanDefinition(rootQualifier, ProfileStateHolder::class, null, ProfileServiceDefinitions(7), singletonKind, emptyList()), module)
            if (createdAtStart) {
                module.registerEager(profileStateHolder)
            }
            KoinDefinition(module, profileStateHolder)
            val profileSettingsStore = ModuleDsl.singleton(BeanDefinition(rootQualifier, ProfileSettingsStore::class, null, ProfileServiceDefinitions(8), singletonKind, emptyList()), module)
            if (createdAtStart) {
                module.registerEager(profileSettingsStore)
            }
            KoinDefinition(module, profileSettingsStore)
            val profileLoader = ModuleDsl.singleton(BeanDefinition(rootQualifier, ProfileLoader::class, null, ProfileServiceDefinitions(9), singletonKind, emptyList()), module)
            if (createdAtStart) {
                module.registerEager(profileLoader)
            }
            KoinDefinition(module, profileLoader)
            val profileUserStore = ModuleDsl.singleton(BeanDefinition(rootQualifier, ProfileUserStore::class, null, ProfileServiceDefinitions(10), singletonKind, emptyList()), module)
            if (createdAtStart) {
                module.registerEager(profileUserStore)
            }
            KoinDefinition(module, profileUserStore)
            val profileNavigator = ModuleDsl.singleton(BeanDefinition(rootQualifier, ProfileNavigator::class, null, ProfileDataDefinitions(0), singletonKind, emptyList()), module)
            if (createdAtStart) {
                module.registerEager(profileNavigator)
            }
            KoinDefinition(module, profileNavigator)
            val profileTracker = ModuleDsl.singleton(BeanDefinition(rootQualifier, ProfileTracker::class, null, ProfileDataDefinitions(11), singletonKind, emptyList()), module)
            if (createdAtStart) {
                module.registerEager(profileTracker)
            }
            KoinDefinition(module, profileTracker)
            val profileSyncManager = ModuleDsl.singleton(BeanDefinition(rootQualifier, ProfileSyncManager::class, null, ProfileDataDefinitions(22), singletonKind, emptyList()), module)
            if (createdAtStart) {
                module.registerEager(profileSyncManager)
            }
            KoinDefinition(module, profileSyncManager)
            val profileScsClient = ModuleDsl.singleton(BeanDefinition(rootQualifier, ProfileScsClient::class, null, ProfileServiceDefinitions(3), singletonKind, emptyList()), module)
            if (createdAtStart) {
                module.registerEager(profileScsClient)
            }
            // ModuleDsl.nameQualifier receives the module, the client definition just added and a
            // string, and its result becomes the qualifier of the ScsRepository definition below.
            // ScsRepository is bound three times in this branch (profile, community and
            // purchases), so a lookup must pass the matching name to get the right repository.
            val profileScsQualifier = ModuleDsl.nameQualifier(module, profileScsClient, "profile scs repository")
            val profileScsRepository = ModuleDsl.singleton(BeanDefinition(rootQualifier, ScsRepository::class, profileScsQualifier, ProfileServiceDefinitions(11), singletonKind, emptyList()), module)
            if (createdAtStart) {
                module.registerEager(profileScsRepository)
            }
            KoinDefinition(module, profileScsRepository)
            val profileRemoteSource = ModuleDsl.singleton(BeanDefinition(rootQualifier, ProfileRemoteSource::class, null, ProfileServiceDefinitions(12), singletonKind, emptyList()), module)
            if (createdAtStart) {
                module.registerEager(profileRemoteSource)
            }
            KoinDefinition(module, profileRemoteSource)
            val profileLocalSource = ModuleDsl.singleton(BeanDefinition(rootQualifier, ProfileLocalSource::class, null, ProfileServiceDefinitions(13), singletonKind, emptyList()), module)
            if (createdAtStart) {
                module.registerEager(profileLocalSource)
            }
            KoinDefinition(module, profileLocalSource)
            val profileNameValidator = ModuleDsl.singleton(BeanDefinition(rootQualifier, ProfileNameValidator::class, null, ProfileServiceDefinitions(14), singletonKind, emptyList()), module)
            if (createdAtStart) {
                module.registerEager(profileNameValidator)
            }
            val nameValidationRangeQualifier = ModuleDsl.nameQualifier(module, profileNameValidator, "profile name validation range")
            // Bound as a raw Pair under its own named qualifier, so code that resolves it must use
            // that name. Its secondary types are empty and a KClass carries no type arguments, so
            // the binding holds only Pair and not the element types.
            val nameValidationRange = ModuleDsl.singleton(BeanDefinition(rootQualifier, Pair::class, nameValidationRangeQualifier, ProfileDefinitions(9), singletonKind, emptyList()), module)
            if (createdAtStart) {
                module.registerEager(nameValidationRange)
            }
            KoinDefinition(module, nameValidationRange)
            val communityProfileCache = ModuleDsl.singleton(BeanDefinition(rootQualifier, CommunityProfileCache::class, null, ProfileDefinitions(10), singletonKind, emptyList()), module)
            if (createdAtStart) {
                module.registerEager(communityProfileCache)
            }
            KoinDefinition(module, communityProfileCache)
            val communityProfileScsClient = ModuleDsl.singleton(BeanDefinition(rootQualifier, CommunityProfileScsClient::class, null, ProfileDefinitions(12), singletonKind, emptyList()), module)
            if (createdAtStart) {
                module.registerEager(communityProfileScsClient)
            }
            // The second of the three named ScsRepository bindings, qualified by "community
            // profile scs repository". A lookup must use exactly this string to get the community
            // repository rather than another one.
            val communityScsQualifier = ModuleDsl.nameQualifier(module, communityProfileScsClient, "community profile scs repository")
            val communityScsRepository = ModuleDsl.singleton(BeanDefinition(rootQualifier, ScsRepository::class, communityScsQualifier, ProfileDefinitions(13), singletonKind, emptyList()), module)
            if (createdAtStart) {
                module.registerEager(communityScsRepository)
            }
            KoinDefinition(module, communityScsRepository)
            val communityProfileProvider = ModuleDsl.singleton(BeanDefinition(rootQualifier, CommunityProfileProvider::class, null, ProfileDefinitions(14), singletonKind, emptyList()), module)
            if (createdAtStart) {
                module.registerEager(communityProfileProvider)
            }
            KoinDefinition(module, communityProfileProvider)
            val communityProfileMapper = ModuleDsl.singleton(BeanDefinition(rootQualifier, CommunityProfileMapper::class, null, ProfileDefinitions(15), singletonKind, emptyList()), module)
            if (createdAtStart) {
                module.registerEager(communityProfileMapper)
            }
            KoinDefinition(module, communityProfileMapper)
            val profilePreferencesStore = ModuleDsl.singleton(BeanDefinition(rootQualifier, ProfilePreferencesStore::class, null, ProfileDefinitions(16), singletonKind, emptyList()), module)
            if (createdAtStart) {
                module.registerEager(profilePreferencesStore)
            }
            KoinDefinition(module, profilePreferencesStore)
            val profileValidator = ModuleDsl.singleton(BeanDefinition(rootQualifier, ProfileValidator::class, null, ProfileDefinitions(17), singletonKind, emptyList()), module)
            if (createdAtStart) {
                module.registerEager(profileValidator)
            }
            KoinDefinition(module, profileValidator)
            val profileLinkHandler = ModuleDsl.singleton(BeanDefinition(rootQualifier, ProfileLinkHandler::class, null, ProfileDefinitions(18), singletonKind, emptyList()), module)
            if (createdAtStart) {
                module.registerEager(profileLinkHandler)
            }
            KoinDefinition(module, profileLinkHandler)
            val profileNotificationsSource = ModuleDsl.singleton(BeanDefinition(rootQualifier, ProfileNotificationsSource::class, null, ProfileDefinitions(20), singletonKind, emptyList()), module)
            if (createdAtStart) {
                module.registerEager(profileNotificationsSource)
            }
            KoinDefinition(module, profileNotificationsSource)
            val profileNotificationsMapper = ModuleDsl.singleton(BeanDefinition(rootQualifier, ProfileNotificationsMapper::class, null, ProfileDefinitions(21), singletonKind, emptyList()), module)
            if (createdAtStart) {
                module.registerEager(profileNotificationsMapper)
            }
            KoinDefinition(module, profileNotificationsMapper)
            val profileSubscriptionsSource = ModuleDsl.singleton(BeanDefinition(rootQualifier, ProfileSubscriptionsSource::class, null, ProfileDefinitions(22), singletonKind, emptyList()), module)
            if (createdAtStart) {
                module.registerEager(profileSubscriptionsSource)
            }
            KoinDefinition(module, profileSubscriptionsSource)
            val profileRegionSource = ModuleDsl.singleton(BeanDefinition(rootQualifier, ProfileRegionSource::class, null, ProfileDefinitions(24), singletonKind, emptyList()), module)
            if (createdAtStart) {
                module.registerEager(profileRegionSource)
            }
            KoinDefinition(module, profileRegionSource)
            val profileConsentSource = ModuleDsl.singleton(BeanDefinition(rootQualifier, ProfileConsentSource::class, null, ProfileDefinitions(25), singletonKind, emptyList()), module)
            if (createdAtStart) {
                module.registerEager(profileConsentSource)
            }
            KoinDefinition(module, profileConsentSource)
            val profileLinkResolver = ModuleDsl.singleton(BeanDefinition(rootQualifier, ProfileLinkResolver::class, null, ProfileDefinitions(26), singletonKind, emptyList()), module)
            if (createdAtStart) {
                module.registerEager(profileLinkResolver)
            }
            KoinDefinition(module, profileLinkResolver)
            val profileTextProvider = ModuleDsl.singleton(BeanDefinition(rootQualifier, ProfileTextProvider::class, null, ProfileDefinitions(27), singletonKind, emptyList()), module)
            if (createdAtStart) {
                module.registerEager(profileTextProvider)
            }
            KoinDefinition(module, profileTextProvider)
            // A factory, so every lookup gets a fresh request builder, and it is not registered
            // for eager creation even when createdAtStart is set.
            val profileScsRequestBuilder = ModuleDsl.factory(BeanDefinition(rootQualifier, ProfileScsRequestBuilder::class, null, ProfileDefinitions(28), factoryKind, emptyList()), module)
            KoinDefinition(module, profileScsRequestBuilder)
            // This definition and the other three that use a ProfileModuleFactory in place of a
            // numbered definitions instance are still singletons, subject to createdAtStart like
            // the rest.
            val profileFeatureSource = ModuleDsl.singleton(BeanDefinition(rootQualifier, SubscriptionSource::class, null, ProfileModuleFactory1(), singletonKind, emptyList()), module)
            if (createdAtStart) {
                module.registerEager(profileFeatureSource)
            }
            KoinDefinition(module, profileFeatureSource)
            val profileFeatureStore = ModuleDsl.singleton(BeanDefinition(rootQualifier, PurchaseSource::class, null, ProfileModuleFactory2(), singletonKind, emptyList()), module)
            if (createdAtStart) {
                module.registerEager(profileFeatureStore)
            }
            KoinDefinition(module, profileFeatureStore)
            val profileFeatureProvider = ModuleDsl.singleton(BeanDefinition(rootQualifier, RepositoryHolder54::class, null, ProfileModuleFactory3(), singletonKind, emptyList()), module)
            if (createdAtStart) {
                module.registerEager(profileFeatureProvider)
            }
            KoinDefinition(module, profileFeatureProvider)
            val purchasesSource = ModuleDsl.singleton(BeanDefinition(rootQualifier, PurchasesSource::class, null, ProfileDefinitions(29), singletonKind, emptyList()), module)
            if (createdAtStart) {
                module.registerEager(purchasesSource)
            }
            KoinDefinition(module, purchasesSource)
            val purchasesScsClient = ModuleDsl.singleton(BeanDefinition(rootQualifier, PurchasesScsClient::class, null, ProfileDataDefinitions(1), singletonKind, emptyList()), module)
            if (createdAtStart) {
                module.registerEager(purchasesScsClient)
            }
            // The third ScsRepository binding, named "purchases scs repository". Its client above
            // is built by ProfileDataDefinitions(1) and the repository by
            // ProfileDataDefinitions(2).
            val purchasesScsQualifier = ModuleDsl.nameQualifier(module, purchasesScsClient, "purchases scs repository")
            val purchasesScsRepository = ModuleDsl.singleton(BeanDefinition(rootQualifier, ScsRepository::class, purchasesScsQualifier, ProfileDataDefinitions(2), singletonKind, emptyList()), module)
            if (createdAtStart) {
                module.registerEager(purchasesScsRepository)
            }
            KoinDefinition(module, purchasesScsRepository)
            val purchasesMapper = ModuleDsl.singleton(BeanDefinition(rootQualifier, PurchasesMapper::class, null, ProfileDataDefinitions(3), singletonKind, emptyList()), module)
            if (createdAtStart) {
                module.registerEager(purchasesMapper)
            }
            KoinDefinition(module, purchasesMapper)
            val purchasesCache = ModuleDsl.singleton(BeanDefinition(rootQualifier, PurchasesCache::class, null, ProfileDataDefinitions(4), singletonKind, emptyList()), module)
            if (createdAtStart) {
                module.registerEager(purchasesCache)
            }
            KoinDefinition(module, purchasesCache)
            val purchasesStore = ModuleDsl.singleton(BeanDefinition(rootQualifier, PurchasesStore::class, null, ProfileDataDefinitions(6), singletonKind, emptyList()), module)
            if (createdAtStart) {
                module.registerEager(purchasesStore)
            }
            KoinDefinition(module, purchasesStore)
            val purchasesValidator = ModuleDsl.singleton(BeanDefinition(rootQualifier, PurchasesValidator::class, null, ProfileDataDefinitions(7), singletonKind, emptyList()), module)
            if (createdAtStart) {
                module.registerEager(purchasesValidator)
            }
            KoinDefinition(module, purchasesValidator)
            val profileAppInfo = ModuleDsl.singleton(BeanDefinition(rootQualifier, ProfileAppInfo::class, null, ProfileDataDefinitions(8), singletonKind, emptyList()), module)
            if (createdAtStart) {
                module.registerEager(profileAppInfo)
            }
            KoinDefinition(module, profileAppInfo)
            val profileLinkStore = ModuleDsl.singleton(BeanDefinition(rootQualifier, OwnershipRepositoryHolder::class, null, ProfileModuleFactory4(), singletonKind, emptyList()), module)
            if (createdAtStart) {
                module.registerEager(profileLinkStore)
            }
            KoinDefinition(module, profileLinkStore)
            val profileHomeSource = ModuleDsl.singleton(BeanDefinition(rootQualifier, ProfileHomeSource::class, null, ProfileDataDefinitions(9), singletonKind, emptyList()), module)
            if (createdAtStart) {
                module.registerEager(profileHomeSource)
            }
            KoinDefinition(module, profileHomeSource)
            val profileDeviceSource = ModuleDsl.singleton(BeanDefinition(rootQualifier, ProfileDeviceSource::class, null, ProfileDataDefinitions(10), singletonKind, emptyList()), module)
            if (createdAtStart) {
                module.registerEager(profileDeviceSource)
            }
            KoinDefinition(module, profileDeviceSource)
            val profileRegionMapper = ModuleDsl.singleton(BeanDefinition(rootQualifier, ProfileRegionMapper::class, null, ProfileDataDefinitions(12), singletonKind, emptyList()), module)
            if (createdAtStart) {
                module.registerEager(profileRegionMapper)
            }
            KoinDefinition(module, profileRegionMapper)
            val profileDeviceMapper = ModuleDsl.singleton(BeanDefinition(rootQualifier, ProfileDeviceMapper::class, null, ProfileDataDefinitions(13), singletonKind, emptyList()), module)
            // From here on, the branch reads module.isCreatedAtStart() again for each singleton
            // instead of reusing the createdAtStart local read earlier. Both are taken from the
            // same module object.
            if (module.isCreatedAtStart()) {
                module.registerEager(profileDeviceMapper)
            }
            KoinDefinition(module, profileDeviceMapper)
            // From here on, each definition also fetches the root scope qualifier through
            // ScopeDirectory.Companion.rootScopeQualifier() rather than using the rootQualifier
            // local, and passes the result straight into its own BeanDefinition.
            val profileNotificationsSettings = ModuleDsl.singleton(BeanDefinition(ScopeDirectory.Companion.rootScopeQualifier(), ProfileNotificationsSettings::class, null, ProfileDataDefinitions(14), singletonKind, emptyList()), module)
            if (module.isCreatedAtStart()) {
                module.registerEager(profileNotificationsSettings)
            }
            KoinDefinition(module, profileNotificationsSettings)
            val profileConsentStore = ModuleDsl.singleton(BeanDefinition(ScopeDirectory.Companion.rootScopeQualifier(), ProfileConsentStore::class, null, ProfileDataDefinitions(15), singletonKind, emptyList()), module)
            if (module.isCreatedAtStart()) {
                module.registerEager(profileConsentStore)
            }
            KoinDefinition(module, profileConsentStore)
            val profileDeviceStore = ModuleDsl.singleton(BeanDefinition(ScopeDirectory.Companion.rootScopeQualifier(), ProfileDeviceStore::class, null, ProfileDataDefinitions(16), singletonKind, emptyList()), module)
            if (module.isCreatedAtStart()) {
                module.registerEager(profileDeviceStore)
            }
            KoinDefinition(module, profileDeviceStore)
            val profileDeviceLinker = ModuleDsl.singleton(BeanDefinition(ScopeDirectory.Companion.rootScopeQualifier(), ProfileDeviceLinker::class, null, ProfileDataDefinitions(18), singletonKind, emptyList()), module)
            if (module.isCreatedAtStart()) {
                module.registerEager(profileDeviceLinker)
            }
            KoinDefinition(module, profileDeviceLinker)
            val profileUserMapper = ModuleDsl.singleton(BeanDefinition(ScopeDirectory.Companion.rootScopeQualifier(), ProfileUserMapper::class, null, ProfileDataDefinitions(19), singletonKind, emptyList()), module)
            if (module.isCreatedAtStart()) {
                module.registerEager(profileUserMapper)
            }
            KoinDefinition(module, profileUserMapper)
            val profileAccountStore = ModuleDsl.singleton(BeanDefinition(ScopeDirectory.Companion.rootScopeQualifier(), ProfileAccountStore::class, null, ProfileDataDefinitions(20), singletonKind, emptyList()), module)
            if (module.isCreatedAtStart()) {
                module.registerEager(profileAccountStore)
            }
            KoinDefinition(module, profileAccountStore)
            val profileNotificationsStore = ModuleDsl.singleton(BeanDefinition(ScopeDirectory.Companion.rootScopeQualifier(), ProfileNotificationsStore::class, null, ProfileDataDefinitions(21), singletonKind, emptyList()), module)
            if (module.isCreatedAtStart()) {
                module.registerEager(profileNotificationsStore)
            }
            KoinDefinition(module, profileNotificationsStore)
            val profileContentStore = ModuleDsl.singleton(BeanDefinition(ScopeDirectory.Companion.rootScopeQualifier(), ProfileContentStore::class, null, ProfileDataDefinitions(23), singletonKind, emptyList()), module)
            if (module.isCreatedAtStart()) {
                module.registerEager(profileContentStore)
            }
            KoinDefinition(module, profileContentStore)
            val profileAnalytics = ModuleDsl.singleton(BeanDefinition(ScopeDirectory.Companion.rootScopeQualifier(), ProfileAnalytics::class, null, ProfileDataDefinitions(24), singletonKind, emptyList()), module)
            if (module.isCreatedAtStart()) {
                module.registerEager(profileAnalytics)
            }
            KoinDefinition(module, profileAnalytics)
            val profileFeatureMapper = ModuleDsl.singleton(BeanDefinition(ScopeDirectory.Companion.rootScopeQualifier(), ProfileFeatureMapper::class, null, ProfileDataDefinitions(25), singletonKind, emptyList()), module)
            if (module.isCreatedAtStart()) {
                module.registerEager(profileFeatureMapper)
            }
            KoinDefinition(module, profileFeatureMapper)
            val profileLocaleStore = ModuleDsl.singleton(BeanDefinition(ScopeDirectory.Companion.rootScopeQualifier(), ProfileLocaleStore::class, null, ProfileDataDefinitions(26), singletonKind, emptyList()), module)
            if (module.isCreatedAtStart()) {
                module.registerEager(profileLocaleStore)
            }
            KoinDefinition(module, profileLocaleStore)
            // The use cases from here to the end of the branch are factories. They are never
            // registered for eager creation, even when createdAtStart is set, and each lookup gets
            // a new instance from its numbered definitions object.
            val profileLocaleUseCase = ModuleDsl.factory(BeanDefinition(ScopeDirectory.Companion.rootScopeQualifier(), ProfileLocaleUseCase::class, null, ProfileDataDefinitions(27), factoryKind, emptyList()), module)
            KoinDefinition(module, profileLocaleUseCase)
            val profileTextUseCase = ModuleDsl.factory(BeanDefinition(ScopeDirectory.Companion.rootScopeQualifier(), ProfileTextUseCase::class, null, ProfileDataDefinitions(28), factoryKind, emptyList()), module)
            KoinDefinition(module, profileTextUseCase)
            val profileDeviceUseCase = ModuleDsl.factory(BeanDefinition(ScopeDirectory.Companion.rootScopeQualifier(), ProfileDeviceUseCase::class, null, ProfileServiceDefinitions(0), factoryKind, emptyList()), module)
            KoinDefinition(module, profileDeviceUseCase)
            val profileAccountUseCase = ModuleDsl.factory(BeanDefinition(ScopeDirectory.Companion.rootScopeQualifier(), ProfileAccountUseCase::class, null, ProfileServiceDefinitions(1), factoryKind, emptyList()), module)
            KoinDefinition(module, profileAccountUseCase)
            val profileRegionUseCase = ModuleDsl.factory(BeanDefinition(ScopeDirectory.Companion.rootScopeQualifier(), ProfileRegionUseCase::class, null, ProfileServiceDefinitions(2), factoryKind, emptyList()), module)
            KoinDefinition(module, profileRegionUseCase)
            val profileContentUseCase = ModuleDsl.factory(BeanDefinition(ScopeDirectory.Companion.rootScopeQualifier(), ProfileContentUseCase::class, null, ProfileServiceDefinitions(4), factoryKind, emptyList()), module)
            KoinDefinition(module, profileContentUseCase)
            val profileSessionUseCase = ModuleDsl.factory(BeanDefinition(ScopeDirectory.Companion.rootScopeQualifier(), ProfileSessionUseCase::class, null, ProfileServiceDefinitions(5), factoryKind, emptyList()), module)
            KoinDefinition(module, profileSessionUseCase)
            val profileLoadUseCase = ModuleDsl.factory(BeanDefinition(ScopeDirectory.Companion.rootScopeQualifier(), ProfileLoadUseCase::class, null, ProfileServiceDefinitions(6), factoryKind, emptyList()), module)
            KoinDefinition(module, profileLoadUseCase)
            // Returns Unit, because every definition added above stays in the module owned by the
            // caller.
            Unit
        }

        // Ids 25 to 28 are error callbacks. Each logs the Throwable at error level through
        // AppLogger.tree with a fixed message and returns Unit, so the failure is recorded but not
        // rethrown to whoever invoked the callback.
        25 -> {
            val error = arg as Throwable
            AppLogger.tree.e(error, "ProfileNotificationSettingsMvvmViewModel state could not be loaded")
            Unit
        }

        // Logs the same message as id 25, so the message alone doesn't show which of the two
        // callbacks ran; the logged Throwable and its stack trace are what tell them apart.
        26 -> {
            val error = arg as Throwable
            AppLogger.tree.e(error, "ProfileNotificationSettingsMvvmViewModel state could not be loaded")
            Unit
        }

        // Used for a failure to update a single notification setting, as the fixed message text
        // states.
        27 -> {
            val error = arg as Throwable
            AppLogger.tree.e(error, "ProfileNotificationSettingsMvvmViewModel notification could not be updated")
            Unit
        }

        // Differs from id 27 only in its message, which covers a failure to enable notifications
        // rather than to update one.
        28 -> {
            val error = arg as Throwable
            AppLogger.tree.e(error, "ProfileNotificationSettingsMvvmViewModel notifications could not be enabled")
            Unit
        }

        else -> profileRepositoryDefinitions(arg as ModuleBuilder)
    }
}
