/*
 * Builds objects for Koin as a `Function2<Scope, ParametersHolder, Any>` in which the `id` chooses
 * what to construct. Ids 0–8 pass both arguments to existing create functions. The other ids
 * construct objects directly: they resolve dependencies with `scope.get`, sometimes under a name
 * from `MiscUtils.nameOf`, and take call-time values from `ParametersHolder` by position. Retrofit
 * services are created from one of two named clients, "auth client" or "non auth client". Any id
 * outside 0–28 builds `FallbackService` from the non-auth client.
 */
package a_plugin

import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.evromex.android.foundation.presentation.mvp.MvpFragment
import com.evromex.android.profile.presentation.editprofile.ProfileEditPresenter
import com.garrorio.mobile.plugin.mg.mygoals.domain.flexoptions.di.createPostFlexOptionToMyWeekUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.flexoptions.di.createPostSuggestionAsFlexOptionUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.flexoptions.postRecipeToFlexOptionsUseCase.di.createPostRecipeToFlexOptionsUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.postOnboardingAnswersUseCase.di.createUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.postProfileUseCase.di.createPostProfileUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.postProgressUseCase.di.createPostProgressUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.recipeplanning.postRecipeToCookTodayUseCase.di.createPostRecipeToCookTodayUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.recipeplanning.postRecipeToMyWeekUseCase.di.createPostRecipeToMyWeekUseCase
import com.garrorio.mobile.plugin.mg.mygoals.presentation.preferences.di.createPreferencesViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

class ScopeDefinitionFactory(
    @JvmField val id: Int,
) : Function2<Scope, ParametersHolder, Any> {
    /**
     * Resolves dependencies on each call. A missing definition or a missing positional parameter
     * makes the Koin lookup fail at this point.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any {
        return when (this.id) {
            // Ids 0 to 8 forward `scope` and `parametersHolder` unchanged, so those factories read
            // their own parameters.
            0 -> createPostFlexOptionToMyWeekUseCase(scope, parametersHolder)
            1 -> createUseCase(scope, parametersHolder)
            2 -> createPostProfileUseCase(scope, parametersHolder)
            3 -> createPostProgressUseCase(scope, parametersHolder)
            4 -> createPostRecipeToCookTodayUseCase(scope, parametersHolder)
            5 -> createPostRecipeToFlexOptionsUseCase(scope, parametersHolder)
            6 -> createPostRecipeToMyWeekUseCase(scope, parametersHolder)
            7 -> createPostSuggestionAsFlexOptionUseCase(scope, parametersHolder)
            8 -> createPreferencesViewModel(scope, parametersHolder)
            9 -> {
                // Reads the minimum and maximum profile name lengths from integer resources and
                // returns them as `Pair(min, max)`. Callers must destructure them in that order.
                val min = BundleWriter.contextFrom(scope).getResources()
                    .getInteger(com.garrorio.evromex.R.integer.profile_name_length_min)
                val max = BundleWriter.contextFrom(scope).getResources()
                    .getInteger(com.garrorio.evromex.R.integer.profile_name_length_max)
                Pair(min, max)
            }

            10 -> {
                // Uses the Retrofit instance registered as "auth client", so `CommunityApi` calls
                // go through that client. Ids 12, 25 and the fallback use "non auth client"
                // instead.
                val instance = scope.get<Retrofit>(
                    Retrofit::class,
                    MiscUtils.nameOf("auth client"),
                    null,
                )
                instance.create(CommunityApi::class.java)
            }

            11 -> {
                SubscriptionStateMapper(
                    scope.get<SubscriptionStateSource>(SubscriptionStateSource::class, null, null),
                )
            }

            12 -> {
                val instance =
                    scope.get<Retrofit>(Retrofit::class, MiscUtils.nameOf("non auth client"), null)
                instance.create(NonAuthClient::class.java)
            }

            13 -> {
                // Pairs the `ScsClient` with a `ScopedLambda` built with id 21 and the fixed key
                // "community-profile".
                ScsHomeLoader(
                    scope.get<ScsClient>(ScsClient::class, null, null),
                    ScopedLambda(scope, 21),
                    "community-profile",
                )
            }

            14 -> {
                // The `ScsHomeLoader` is looked up under the name "community profile scs
                // repository", so a loader registered without that qualifier does not satisfy this
                // lookup.
                CommunityProfileRepositoryImpl(
                    scope.get<CommunityApi>(CommunityApi::class, null, null),
                    scope.get<PrivateProfileMapper>(PrivateProfileMapper::class, null, null),
                    BundleWriter.contextFrom(scope),
                    scope.get<ScsHomeLoader>(
                        ScsHomeLoader::class,
                        MiscUtils.nameOf("community profile scs repository"),
                        null,
                    ),
                    scope.get<CommunityProfileCache>(CommunityProfileCache::class, null, null),
                    scope.get<UserAccountRepository>(UserAccountRepository::class, null, null),
                    scope.get<ImageUploadRepository>(ImageUploadRepository::class, null, null),
                    scope.get<ImageFileProvider>(ImageFileProvider::class, null, null),
                )
            }

            15 -> {
                KeyValueProfileStore(
                    scope.get<KeyValueStorage>(KeyValueStorage::class, null, null),
                    scope.get<JsonSerializer>(JsonSerializer::class, null, null),
                )
            }

            16 -> {
                PrivateProfileMapper()
            }

            17 -> {
                BroadcastActionHandler()
            }

            18 -> {
                LoadPrivateUserProfileUseCase(
                    scope.get<CommunityProfileRepository>(CommunityProfileRepository::class, null, null),
                )
            }

            19 -> {
                // The listener must be the first call-time parameter. The same listener is also
                // passed on when `MvpPresenterParams` is resolved.
                val listener = parametersHolder.elementAt<CombinedListener>(0, CombinedListener::class)
                // Dependencies are resolved in this order before being passed to the constructor.
                val userProfileUseCase = scope.get<UserProfileUseCase>(UserProfileUseCase::class, null, null)
                val subscriptionUseCase = scope.get<SubscriptionUseCase>(SubscriptionUseCase::class, null, null)
                val appInfo = scope.get<AppInfo>(AppInfo::class, null, null)
                val subscriptionStateMapper =
                    scope.get<SubscriptionStateMapper>(SubscriptionStateMapper::class, null, null)
                val localeProvider = scope.get<LocaleProvider>(LocaleProvider::class, null, null)
                val profileRefreshUseCase = scope.get<ProfileRefreshUseCase>(ProfileRefreshUseCase::class, null, null)
                val linkOpener = scope.get<LinkOpener>(LinkOpener::class, null, null)
                val accountStateUseCase = scope.get<AccountStateUseCase>(AccountStateUseCase::class, null, null)
                // A plain `String` lookup only works with the "manage subscription url" qualifier,
                // because an unnamed `String` would not identify this value.
                val manageSubscriptionUrl =
                    scope.get<String>(String::class, MiscUtils.nameOf("manage subscription url"), null)
                val presenterParams = scope.getWithParameters<MvpPresenterParams>(
                    CommonUtils.createParameterList(listener),
                    null,
                    MvpPresenterParams::class,
                )
                // The constructor order differs from the order the dependencies were resolved in:
                // `linkOpener` and `accountStateUseCase` come before `subscriptionStateMapper`,
                // `localeProvider` and `profileRefreshUseCase`.
                ManageSubscriptionViewModel(
                    listener,
                    userProfileUseCase,
                    subscriptionUseCase,
                    appInfo,
                    linkOpener,
                    accountStateUseCase,
                    subscriptionStateMapper,
                    localeProvider,
                    profileRefreshUseCase,
                    manageSubscriptionUrl,
                    presenterParams,
                )
            }

            20 -> {
                // Ids 18, 20, 21, 22 and 26 all depend on `CommunityProfileRepository`, so each of
                // them needs that definition to be registered.
                CommunityProfilePictureRepository(
                    scope.get<CommunityProfileRepository>(CommunityProfileRepository::class, null, null),
                )
            }

            21 -> {
                CommunityProfileSource(
                    scope.get<CommunityProfileRepository>(CommunityProfileRepository::class, null, null),
                )
            }

            22 -> {
                EditProfileUseCase(
                    scope.get<CommunityProfileRepository>(CommunityProfileRepository::class, null, null),
                    scope.get<UserAccountRepository>(UserAccountRepository::class, null, null),
                    scope.get<ProfileValidator>(ProfileValidator::class, null, null),
                )
            }

            23 -> {
                // Expects three call-time parameters in the order view, activity, fragment, at
                // positions 0, 1 and 2. Passing them in another order fails the typed `elementAt`
                // lookups.
                val view = parametersHolder.elementAt<ProfileEditView>(0, ProfileEditView::class)
                val activity = parametersHolder.elementAt<MvpActivity>(1, MvpActivity::class)
                val fragment = parametersHolder.elementAt<MvpFragment>(2, MvpFragment::class)
                // `MediaPlaybackCallbacks` is resolved with all three parameters, while
                // `MvpPresenterParams` gets only the view.
                ProfileEditPresenter(
                    view,
                    scope.get<EditProfileUseCase>(EditProfileUseCase::class, null, null),
                    scope.getWithParameters<MediaPlaybackCallbacks>(
                        CommonUtils.createParameterList(
                            view,
                            activity,
                            fragment,
                        ),
                        null,
                        MediaPlaybackCallbacks::class,
                    ),
                    scope.getWithParameters<MvpPresenterParams>(
                        CommonUtils.createParameterList(view),
                        null,
                        MvpPresenterParams::class,
                    ),
                )
            }

            24 -> {
                DeleteAccountUseCase(scope.get<AccountRepository>(AccountRepository::class, null, null))
            }

            25 -> {
                val instance = scope.get<Retrofit>(
                    Retrofit::class,
                    MiscUtils.nameOf("non auth client"),
                    null,
                )
                // Cloudinary uploads use the non-auth client, unlike `CommunityApi`.
                instance.create(CloudinaryUploadApi::class.java)
            }

            26 -> {
                SubscriptionSyncUseCase(
                    scope.get<CommunityProfileRepository>(CommunityProfileRepository::class, null, null),
                )
            }

            27 -> {
                TrackNotificationsOpenedUseCase(
                    scope.get<TrackingService>(TrackingService::class, null, null),
                    scope.get<NotificationRepository>(NotificationRepository::class, null, null),
                )
            }

            28 -> {
                val deleteAccountParams =
                    parametersHolder.elementAt<DeleteAccountParams>(0, DeleteAccountParams::class)
                // Gets the context through `AppModules.resolveContext`, not through
                // `BundleWriter.contextFrom` as ids 9 and 14 do.
                val context = AppModules.resolveContext(scope)
                // The mail subject and body are read from string resources once, when the view
                // model is built, and passed in as plain strings.
                DeleteAccountViewModel(
                    deleteAccountParams,
                    scope.get<UserProfileUseCase>(UserProfileUseCase::class, null, null),
                    scope.get<EmailIntentBuilder>(EmailIntentBuilder::class, null, null),
                    scope.get<DeleteAccountNavigator>(
                        DeleteAccountNavigator::class,
                        null,
                        null,
                    ),
                    context.getString(
                        com.garrorio.evromex.R.string.tmde_mobile_profile_deleteaccount_mail_subject,
                    ),
                    context.getString(
                        com.garrorio.evromex.R.string.tmde_mobile_profile_deleteaccount_mail_body,
                    ),
                    scope.get<MessageDisplay>(MessageDisplay::class, null, null),
                    scope.getWithParameters<MvpPresenterParams>(
                        CommonUtils.createParameterList(deleteAccountParams),
                        null,
                        MvpPresenterParams::class,
                    ),
                )
            }

            else -> {
                // Every id not listed above, including negative ones, lands here and creates
                // `FallbackService`.
                val instance = scope.get<Retrofit>(
                    Retrofit::class,
                    MiscUtils.nameOf("non auth client"),
                    null,
                )
                instance.create(FallbackService::class.java)
            }
        }
    }
}
