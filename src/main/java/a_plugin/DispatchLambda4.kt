/*
 * Routes one untyped argument to one of many unrelated actions, picked by an integer fixed when
 * the instance is built. The actions are inset and spacing setup, reading or clearing account user
 * data, checking the access token, registering dependency-injection definitions, unwrapping an
 * Android context, and forwarding to screen transforms and click handlers. Every branch casts the
 * argument to the type it expects, so the caller must pair the index with a matching argument or
 * the cast throws. Cases 0, 1, 10 and 11 build a further instance of this class and hand it to
 * InsetterDsl.type. Cases 6, 8 and 19 compute a value; forwarding branches return what their
 * callee returns.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package a_plugin

import android.content.Context
import android.content.ContextWrapper
import com.garrorio.mobile.plugin.mg.mygoals.domain.activateApproachUseCase.di.declareModule
import com.garrorio.mobile.plugin.mg.mygoals.domain.activateNextPhaseUseCase.di.declareActivateNextPhaseUseCaseModule
import com.garrorio.mobile.plugin.mg.mygoals.domain.activatePhaseUseCase.di.declareActivatePhaseUseCaseModule
import com.garrorio.mobile.plugin.mg.mygoals.domain.activateProgramUseCase.di.declareActivateProgramUseCaseModule
import com.garrorio.mobile.plugin.mg.mygoals.domain.addAdditionalPhotoInformationUseCase.di.install
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.additionalphotoinformation.composables.dishEditTransform
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.additionalphotoinformation.composables.ingredientSheetTransform
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.additionalphotoinformation.composables.selectedIngredientTransform
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.additionalphotoinformation.di.configureModule
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.allmodules.invokeNoopIndexChanged
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.allmodules.invokePreviewModuleClick
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.allmodules.di.declareAllModulesModule
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model.Module
import java.util.Calendar
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import dev.chrisbanes.insetter.InsetterDsl

/**
 * caseIndex never changes after construction, so one instance always runs the same branch; values
 * from 0 to 28 pick a named branch and any other value, negative ones included, falls through to
 * the last branch.
 */
class DispatchLambda4(val caseIndex: Int) : (Any?) -> Any? {
    /**
     * Only the last branch accepts a null argument, because it casts to Int?; every other branch
     * uses a non-null cast, which throws when the argument is null.
     */
    override fun invoke(it: Any?): Any? {
        return when (this.caseIndex) {
            0 -> {
                (it as InsetterDsl).type(647, DispatchLambda4(2))
                Unit
            }
            1 -> {
                (it as InsetterDsl).type(655, DispatchLambda4(3))
                Unit
            }
            2 -> {
                // Cases 2, 13 and 12 call the same padding function. Case 13 differs from this
                // case only in its last argument, 109 instead of 103. Case 12 also changes the
                // first flag to false and passes 119.
                TypeBuilder.padding(it as TypeBuilder, true, false, 103)
                Unit
            }
            3 -> {
                // Uses the same value, 103, as case 2, but goes through margin, which takes one
                // flag fewer than padding.
                TypeBuilder.margin(it as TypeBuilder, true, 103)
                Unit
            }
            4 -> {
                it as PayloadListener
                Unit
            }
            5 -> {
                it as PayloadListener
                Unit
            }
            6 -> {
                // Two casts in a row: the argument must be an AccountUserReceiver, and that
                // receiver must also be an AccountStorage.ExistingAccount. Any other receiver
                // fails at the second cast.
                val receiver = it as AccountUserReceiver
                val account = receiver as AccountStorage.ExistingAccount
                // Reads six stored fields and passes them to UserInfo by position: email, family
                // name, given name, DCID, roles and country of residence. They are passed as read,
                // without checks. Reordering these arguments changes which field lands in which
                // UserInfo slot.
                UserInfo(
                    account.getUserData(UserDataKey.EMAIL),
                    account.getUserData(UserDataKey.FAMILY_NAME),
                    account.getUserData(UserDataKey.GIVEN_NAME),
                    account.getUserData(UserDataKey.DCID),
                    account.getUserData(UserDataKey.ROLES),
                    account.getUserData(UserDataKey.COUNTRY_OF_RESIDENCE)
                )
            }
            7 -> {
                // The writer must be an AccountUserDataWriter. The eight calls below write null to
                // every SUBSCRIPTION_V1 key, each key once, and nothing else is touched.
                val writer = (it as UserDataWriter) as AccountUserDataWriter
                writer.set(UserDataKey.SUBSCRIPTION_V1_ACTIVE, null)
                writer.set(UserDataKey.SUBSCRIPTION_V1_EXPIRY_DATE, null)
                writer.set(UserDataKey.SUBSCRIPTION_V1_TYPE, null)
                writer.set(UserDataKey.SUBSCRIPTION_V1_EXTENDED_TYPE, null)
                writer.set(UserDataKey.SUBSCRIPTION_V1_STATUS, null)
                writer.set(UserDataKey.SUBSCRIPTION_V1_SOURCE, null)
                writer.set(UserDataKey.SUBSCRIPTION_V1_LEVEL, null)
                writer.set(UserDataKey.SUBSCRIPTION_V1_LAST_LOAD_DATE, null)
                Unit
            }
            8 -> {
                val receiver = it as AccountUserReceiver
                val tokenKey = TokenKey.ACCESS_TOKEN
                // The token is read through the static helper on AccountUserReceiver, using the
                // receiver cast just above.
                val accessToken = AccountUserReceiver.readAccessToken(receiver)
                // A null or empty token throws RuntimeException before the expiration is read, so
                // no expiry is ever returned for an account without a token. The test uses
                // isEmpty, so a token of only spaces passes it, while the expiration test below
                // uses isBlank.
                if (accessToken == null || accessToken.isEmpty()) {
                    throw RuntimeException("invalid access token")
                }
                // A missing or blank expiration timestamp counts as 0
                val expiration = (receiver as AccountStorage.ExistingAccount).getUserData(UserDataKey.ACCESS_TOKEN_EXPIRATION_TIMESTAMP_MILLIS)
                // Examples: a stored "5000" gives 5000L, and null, "" or "  " give 0L. Text that
                // is not a whole number, including one with surrounding spaces, makes toLong throw
                // NumberFormatException. The result is boxed, because invoke returns Any?.
                if (expiration != null && !expiration.isBlank()) expiration.toLong() else 0L
            }
            9 -> {
                // Account module: singletons and factories, some of them under named qualifiers
                val module = it as org.koin.core.module.Module
                // Every definition in this branch goes into the root scope. None of them lists
                // secondary types, because each passes emptyList().
                val rootScope = ScopeRegistry.rootScopeQualifier
                val singleton = Kind.Singleton
                // Each definition follows one pattern. indexSingle takes the BeanDefinition and
                // the module and returns a factory. If the module is createdAtStart, that same
                // factory is passed to prepareForCreationAtStart. It is then wrapped either in
                // KoinDefinition or in defineAndName.
                val accountApiFactory = ModuleDefinitions.indexSingle(BeanDefinition(rootScope, AccountApi::class, null, AccountCoreDefinitions(2, 0), singleton, emptyList()), module)
                // The flag is read once and reused for every singleton below, so its value at this
                // point decides eager creation for the whole module.
                val createdAtStart = module.createdAtStart
                if (createdAtStart) module.prepareForCreationAtStart(accountApiFactory)
                KoinDefinition(module, accountApiFactory)
                // defineAndName gives back a qualifier named "account web scs repository". It is
                // kept because the AccountWebScsRepository singleton, the next definition, is
                // registered under it.
                val webScsRepositoryQualifier = ModuleDefinitions.indexSingle(BeanDefinition(rootScope, AccountWebClient::class, null, AccountDefinitions(8), singleton, emptyList()), module).let { factory ->
                    if (createdAtStart) module.prepareForCreationAtStart(factory)
                    ModuleDefinitions.defineAndName(module, factory, "account web scs repository")
                }
                // Depends on the qualifier produced by the AccountWebClient definition, so it must
                // stay after that definition.
                ModuleDefinitions.indexSingle(BeanDefinition(rootScope, AccountWebScsRepository::class, webScsRepositoryQualifier, AccountDefinitions(19), singleton, emptyList()), module).also { factory ->
                    if (createdAtStart) module.prepareForCreationAtStart(factory)
                    KoinDefinition(module, factory)
                }
                ModuleDefinitions.indexSingle(BeanDefinition(rootScope, AccountRepository::class, null, AccountMoreDefinitions(0), singleton, emptyList()), module).also { factory ->
                    if (createdAtStart) module.prepareForCreationAtStart(factory)
                    KoinDefinition(module, factory)
                }
                ModuleDefinitions.indexSingle(BeanDefinition(rootScope, SessionRepository::class, null, AccountMoreDefinitions(11), singleton, emptyList()), module).also { factory ->
                    if (createdAtStart) module.prepareForCreationAtStart(factory)
                    KoinDefinition(module, factory)
                }
                ModuleDefinitions.indexSingle(BeanDefinition(rootScope, UserProfileRepository::class, null, AccountMoreDefinitions(22), singleton, emptyList()), module).also { factory ->
                    if (createdAtStart) module.prepareForCreationAtStart(factory)
                    KoinDefinition(module, factory)
                }
                ModuleDefinitions.indexSingle(BeanDefinition(rootScope, CredentialStore::class, null, AccountMoreDefinitions(28), singleton, emptyList()), module).also { factory ->
                    if (createdAtStart) module.prepareForCreationAtStart(factory)
                    KoinDefinition(module, factory)
                }
                ModuleDefinitions.indexSingle(BeanDefinition(rootScope, LoginStateStore::class, null, AccountMoreDefinitions(29), singleton, emptyList()), module).also { factory ->
                    if (createdAtStart) module.prepareForCreationAtStart(factory)
                    KoinDefinition(module, factory)
                }
                ModuleDefinitions.indexSingle(BeanDefinition(rootScope, AccountDataSource::class, null, AccountCoreDefinitions(0, 0), singleton, emptyList()), module).also { factory ->
                    if (createdAtStart) module.prepareForCreationAtStart(factory)
                    KoinDefinition(module, factory)
                }
                ModuleDefinitions.indexSingle(BeanDefinition(rootScope, AccountDataProvider::class, null, AccountCoreDefinitions(1, 0), singleton, emptyList()), module).also { factory ->
                    if (createdAtStart) module.prepareForCreationAtStart(factory)
                    KoinDefinition(module, factory)
                }
                ModuleDefinitions.indexSingle(BeanDefinition(rootScope, LoginStateProvider::class, null, AccountCoreDefinitions(3, 0), singleton, emptyList()), module).also { factory ->
                    if (createdAtStart) module.prepareForCreationAtStart(factory)
                    KoinDefinition(module, factory)
                }
                ModuleDefinitions.indexSingle(BeanDefinition(rootScope, CredentialProvider::class, null, AccountCoreDefinitions(4, 0), singleton, emptyList()), module).also { factory ->
                    if (createdAtStart) module.prepareForCreationAtStart(factory)
                    KoinDefinition(module, factory)
                }
                ModuleDefinitions.indexSingle(BeanDefinition(rootScope, LoginInteractor::class, null, AccountDefinitions(0), singleton, emptyList()), module).also { factory ->
                    if (createdAtStart) module.prepareForCreationAtStart(factory)
                    KoinDefinition(module, factory)
                }
                ModuleDefinitions.indexSingle(BeanDefinition(rootScope, LogoutInteractor::class, null, AccountDefinitions(1), singleton, emptyList()), module).also { factory ->
                    if (createdAtStart) module.prepareForCreationAtStart(factory)
                    KoinDefinition(module, factory)
                }
                ModuleDefinitions.indexSingle(BeanDefinition(rootScope, LoginStatusInteractor::class, null, AccountDefinitions(2), singleton, emptyList()), module).also { factory ->
                    if (createdAtStart) module.prepareForCreationAtStart(factory)
                    KoinDefinition(module, factory)
                }
                ModuleDefinitions.indexSingle(BeanDefinition(rootScope, LoginFlowInteractor::class, null, AccountDefinitions(3), singleton, emptyList()), module).also { factory ->
                    if (createdAtStart) module.prepareForCreationAtStart(factory)
                    KoinDefinition(module, factory)
                }
                ModuleDefinitions.indexSingle(BeanDefinition(rootScope, LoginResultInteractor::class, null, AccountDefinitions(4), singleton, emptyList()), module).also { factory ->
                    if (createdAtStart) module.prepareForCreationAtStart(factory)
                    KoinDefinition(module, factory)
                }
                ModuleDefinitions.indexSingle(BeanDefinition(rootScope, LoginNavigator::class, null, AccountDefinitions(5), singleton, emptyList()), module).also { factory ->
                    if (createdAtStart) module.prepareForCreationAtStart(factory)
                    KoinDefinition(module, factory)
                }
                ModuleDefinitions.indexSingle(BeanDefinition(rootScope, UserDataInteractor::class, null, AccountDefinitions(6), singleton, emptyList()), module).also { factory ->
                    if (createdAtStart) module.prepareForCreationAtStart(factory)
                    KoinDefinition(module, factory)
                }
                ModuleDefinitions.indexSingle(BeanDefinition(rootScope, AccountWebService::class, null, AccountDefinitions(7), singleton, emptyList()), module).also { factory ->
                    if (createdAtStart) module.prepareForCreationAtStart(factory)
                    KoinDefinition(module, factory)
                }
                ModuleDefinitions.indexSingle(BeanDefinition(rootScope, UserInfoRepository::class, null, AccountDefinitions(9), singleton, emptyList()), module).also { factory ->
                    if (createdAtStart) module.prepareForCreationAtStart(factory)
                    KoinDefinition(module, factory)
                }
                ModuleDefinitions.indexSingle(BeanDefinition(rootScope, AccountWebRepository::class, null, AccountDefinitions(10), singleton, emptyList()), module).also { factory ->
                    if (createdAtStart) module.prepareForCreationAtStart(factory)
                    KoinDefinition(module, factory)
                }
                ModuleDefinitions.indexSingle(BeanDefinition(rootScope, AccountSettingsInteractor::class, null, AccountDefinitions(11), singleton, emptyList()), module).also { factory ->
                    if (createdAtStart) module.prepareForCreationAtStart(factory)
                    KoinDefinition(module, factory)
                }
                ModuleDefinitions.indexSingle(BeanDefinition(rootScope, SessionInteractor::class, null, AccountDefinitions(12), singleton, emptyList()), module).also { factory ->
                    if (createdAtStart) module.prepareForCreationAtStart(factory)
                    KoinDefinition(module, factory)
                }
                ModuleDefinitions.indexSingle(BeanDefinition(rootScope, SessionObserver::class, null, AccountDefinitions(13), singleton, emptyList()), module).also { factory ->
                    if (createdAtStart) module.prepareForCreationAtStart(factory)
                    KoinDefinition(module, factory)
                }
                ModuleDefinitions.indexSingle(BeanDefinition(rootScope, SessionValidator::class, null, AccountDefinitions(14), singleton, emptyList()), module).also { factory ->
                    if (createdAtStart) module.prepareForCreationAtStart(factory)
                    KoinDefinition(module, factory)
                }
                ModuleDefinitions.indexSingle(BeanDefinition(rootScope, AccountHttpClientProvider::class, null, AccountDefinitions(15), singleton, emptyList()), module).also { factory ->
                    if (createdAtStart) module.prepareForCreationAtStart(factory)
                    KoinDefinition(module, factory)
                }
                // Starts a chain in which each defineAndName result is the qualifier for the next
                // String singleton. AccountDefinitions(17) sits under "login redirect uri", 18
                // under "registration activation url" and 20 under "user name pattern". Moving any
                // of these statements breaks the chain.
                val loginRedirectUriQualifier = ModuleDefinitions.indexSingle(BeanDefinition(rootScope, AccountEnvironment::class, null, AccountDefinitions(16), singleton, emptyList()), module).let { factory ->
                    if (createdAtStart) module.prepareForCreationAtStart(factory)
                    ModuleDefinitions.defineAndName(module, factory, "login redirect uri")
                }
                // Several String singletons can coexist only because each carries a distinct
                // qualifier, since Koin tells definitions apart by type, qualifier and scope.
                val registrationActivationUrlQualifier = ModuleDefinitions.indexSingle(BeanDefinition(rootScope, String::class, loginRedirectUriQualifier, AccountDefinitions(17), singleton, emptyList()), module).let { factory ->
                    if (createdAtStart) module.prepareForCreationAtStart(factory)
                    ModuleDefinitions.defineAndName(module, factory, "registration activation url")
                }
                val userNamePatternQualifier = ModuleDefinitions.indexSingle(BeanDefinition(rootScope, String::class, registrationActivationUrlQualifier, AccountDefinitions(18), singleton, emptyList()), module).let { factory ->
                    if (createdAtStart) module.prepareForCreationAtStart(factory)
                    ModuleDefinitions.defineAndName(module, factory, "user name pattern")
                }
                // Last link of the String chain. It is wrapped with KoinDefinition rather than
                // defineAndName, so it names no qualifier for a later definition.
                ModuleDefinitions.indexSingle(BeanDefinition(rootScope, String::class, userNamePatternQualifier, AccountDefinitions(20), singleton, emptyList()), module).also { factory ->
                    if (createdAtStart) module.prepareForCreationAtStart(factory)
                    KoinDefinition(module, factory)
                }
                ModuleDefinitions.indexSingle(BeanDefinition(rootScope, UserNameValidator::class, null, AccountDefinitions(21), singleton, emptyList()), module).also { factory ->
                    if (createdAtStart) module.prepareForCreationAtStart(factory)
                    KoinDefinition(module, factory)
                }
                // The factory definitions below yield a new instance on each request. They are
                // never passed to prepareForCreationAtStart, so createdAtStart has no effect on
                // them.
                val factoryKind = Kind.Factory
                KoinDefinition(module, ModuleDefinitions.indexFactory(BeanDefinition(rootScope, LoginViewModel::class, null, AccountDefinitions(22), factoryKind, emptyList()), module))
                KoinDefinition(module, ModuleDefinitions.indexFactory(BeanDefinition(rootScope, LogoutViewModel::class, null, AccountDefinitions(23), factoryKind, emptyList()), module))
                KoinDefinition(module, ModuleDefinitions.indexFactory(BeanDefinition(rootScope, LoginStatusViewModel::class, null, AccountDefinitions(24), factoryKind, emptyList()), module))
                KoinDefinition(module, ModuleDefinitions.indexFactory(BeanDefinition(rootScope, AccountSettingsViewModel::class, null, AccountDefinitions(25), factoryKind, emptyList()), module))
                // A singleton placed between factory definitions. It still gets the eager-creation
                // check, unlike its neighbours.
                ModuleDefinitions.indexSingle(BeanDefinition(rootScope, LoginEventTracker::class, null, AccountDefinitions(26), singleton, emptyList()), module).also { factory ->
                    if (createdAtStart) module.prepareForCreationAtStart(factory)
                    KoinDefinition(module, factory)
                }
                KoinDefinition(module, ModuleDefinitions.indexFactory(BeanDefinition(rootScope, LoginWebViewModel::class, null, AccountDefinitions(27), factoryKind, emptyList()), module))
                KoinDefinition(module, ModuleDefinitions.indexFactory(BeanDefinition(rootScope, AccountErrorViewModel::class, null, AccountDefinitions(28), factoryKind, emptyList()), module))
                // This is the only qualifier in the branch made directly with Qualifiers.named.
                // The others come out of a previous definition's defineAndName call.
                val allowedLanguagesQualifier = Qualifiers.named("allowed languages string array")
                // Registered under "allowed languages string array". It then names itself "allowed
                // language tags string array", and that qualifier is used by the next
                // Array<String> singleton.
                val allowedLanguageTagsQualifier = ModuleDefinitions.indexSingle(BeanDefinition(rootScope, Array<String>::class, allowedLanguagesQualifier, AccountDefinitions(29), singleton, emptyList()), module).let { factory ->
                    if (createdAtStart) module.prepareForCreationAtStart(factory)
                    ModuleDefinitions.defineAndName(module, factory, "allowed language tags string array")
                }
                // The second Array<String> singleton. The qualifier from the previous definition
                // keeps it apart from the first.
                ModuleDefinitions.indexSingle(BeanDefinition(rootScope, Array<String>::class, allowedLanguageTagsQualifier, AccountMoreDefinitions(1), singleton, emptyList()), module).also { factory ->
                    if (createdAtStart) module.prepareForCreationAtStart(factory)
                    KoinDefinition(module, factory)
                }
                ModuleDefinitions.indexSingle(BeanDefinition(rootScope, LanguageProvider::class, null, AccountMoreDefinitions(2), singleton, emptyList()), module).also { factory ->
                    if (createdAtStart) module.prepareForCreationAtStart(factory)
                    KoinDefinition(module, factory)
                }
                ModuleDefinitions.indexSingle(BeanDefinition(rootScope, LanguageRepository::class, null, AccountMoreDefinitions(3), singleton, emptyList()), module).also { factory ->
                    if (createdAtStart) module.prepareForCreationAtStart(factory)
                    KoinDefinition(module, factory)
                }
                ModuleDefinitions.indexSingle(BeanDefinition(rootScope, LocaleRepository::class, null, AccountMoreDefinitions(4), singleton, emptyList()), module).also { factory ->
                    if (createdAtStart) module.prepareForCreationAtStart(factory)
                    KoinDefinition(module, factory)
                }
                ModuleDefinitions.indexSingle(BeanDefinition(rootScope, LocaleProvider::class, null, AccountMoreDefinitions(5), singleton, emptyList()), module).also { factory ->
                    if (createdAtStart) module.prepareForCreationAtStart(factory)
                    KoinDefinition(module, factory)
                }
                ModuleDefinitions.indexSingle(BeanDefinition(rootScope, LocaleInteractor::class, null, AccountMoreDefinitions(6), singleton, emptyList()), module).also { factory ->
                    if (createdAtStart) module.prepareForCreationAtStart(factory)
                    KoinDefinition(module, factory)
                }
                ModuleDefinitions.indexSingle(BeanDefinition(rootScope, LoginTokenInteractor::class, null, AccountMoreDefinitions(7), singleton, emptyList()), module).also { factory ->
                    if (createdAtStart) module.prepareForCreationAtStart(factory)
                    KoinDefinition(module, factory)
                }
                ModuleDefinitions.indexSingle(BeanDefinition(rootScope, LanguageInteractor::class, null, AccountMoreDefinitions(8), singleton, emptyList()), module).also { factory ->
                    if (createdAtStart) module.prepareForCreationAtStart(factory)
                    KoinDefinition(module, factory)
                }
                ModuleDefinitions.indexSingle(BeanDefinition(rootScope, LoginManager::class, null, AccountMoreDefinitions(9), singleton, emptyList()), module).also { factory ->
                    if (createdAtStart) module.prepareForCreationAtStart(factory)
                    KoinDefinition(module, factory)
                }
                ModuleDefinitions.indexSingle(BeanDefinition(rootScope, LocaleObserver::class, null, AccountMoreDefinitions(10), singleton, emptyList()), module).also { factory ->
                    if (createdAtStart) module.prepareForCreationAtStart(factory)
                    KoinDefinition(module, factory)
                }
                ModuleDefinitions.indexSingle(BeanDefinition(rootScope, LoginSessionInteractor::class, null, AccountMoreDefinitions(12), singleton, emptyList()), module).also { factory ->
                    if (createdAtStart) module.prepareForCreationAtStart(factory)
                    KoinDefinition(module, factory)
                }
                ModuleDefinitions.indexSingle(BeanDefinition(rootScope, LoginEventInteractor::class, null, AccountMoreDefinitions(13), singleton, emptyList()), module).also { factory ->
                    if (createdAtStart) module.prepareForCreationAtStart(factory)
                    KoinDefinition(module, factory)
                }
                ModuleDefinitions.indexSingle(BeanDefinition(rootScope, RegionRepository::class, null, AccountMoreDefinitions(14), singleton, emptyList()), module).also { factory ->
                    if (createdAtStart) module.prepareForCreationAtStart(factory)
                    KoinDefinition(module, factory)
                }
                ModuleDefinitions.indexSingle(BeanDefinition(rootScope, LoginCallbackHandler::class, null, AccountMoreDefinitions(15), singleton, emptyList()), module).also { factory ->
                    if (createdAtStart) module.prepareForCreationAtStart(factory)
                    KoinDefinition(module, factory)
                }
                ModuleDefinitions.indexSingle(BeanDefinition(rootScope, LocaleValidator::class, null, AccountMoreDefinitions(16), singleton, emptyList()), module).also { factory ->
                    if (createdAtStart) module.prepareForCreationAtStart(factory)
                    KoinDefinition(module, factory)
                }
                ModuleDefinitions.indexSingle(BeanDefinition(rootScope, LoginRefreshInteractor::class, null, AccountMoreDefinitions(17), singleton, emptyList()), module).also { factory ->
                    if (createdAtStart) module.prepareForCreationAtStart(factory)
                    KoinDefinition(module, factory)
                }
                ModuleDefinitions.indexSingle(BeanDefinition(rootScope, CountryRepository::class, null, AccountMoreDefinitions(18), singleton, emptyList()), module).also { factory ->
                    if (createdAtStart) module.prepareForCreationAtStart(factory)
                    KoinDefinition(module, factory)
                }
                ModuleDefinitions.indexSingle(BeanDefinition(rootScope, SubscriptionRepository::class, null, AccountMoreDefinitions(19), singleton, emptyList()), module).also { factory ->
                    if (createdAtStart) module.prepareForCreationAtStart(factory)
                    KoinDefinition(module, factory)
                }
                ModuleDefinitions.indexSingle(BeanDefinition(rootScope, SubscriptionProvider::class, null, AccountMoreDefinitions(20), singleton, emptyList()), module).also { factory ->
                    if (createdAtStart) module.prepareForCreationAtStart(factory)
                    KoinDefinition(module, factory)
                }
                ModuleDefinitions.indexSingle(BeanDefinition(rootScope, SubscriptionInteractor::class, null, AccountMoreDefinitions(21), singleton, emptyList()), module).also { factory ->
                    if (createdAtStart) module.prepareForCreationAtStart(factory)
                    KoinDefinition(module, factory)
                }
                ModuleDefinitions.indexSingle(BeanDefinition(rootScope, SessionTimeoutHandler::class, null, AccountMoreDefinitions(23), singleton, emptyList()), module).also { factory ->
                    if (createdAtStart) module.prepareForCreationAtStart(factory)
                    KoinDefinition(module, factory)
                }
                // The one factory among the AccountMoreDefinitions entries, so it skips the
                // eager-creation check.
                KoinDefinition(module, ModuleDefinitions.indexFactory(BeanDefinition(rootScope, LocaleViewModel::class, null, AccountMoreDefinitions(24), factoryKind, emptyList()), module))
                ModuleDefinitions.indexSingle(BeanDefinition(rootScope, LoginTokenStore::class, null, AccountMoreDefinitions(25), singleton, emptyList()), module).also { factory ->
                    if (createdAtStart) module.prepareForCreationAtStart(factory)
                    KoinDefinition(module, factory)
                }
                ModuleDefinitions.indexSingle(BeanDefinition(rootScope, LoginAttemptTracker::class, null, AccountMoreDefinitions(26), singleton, emptyList()), module).also { factory ->
                    if (createdAtStart) module.prepareForCreationAtStart(factory)
                    KoinDefinition(module, factory)
                }
                ModuleDefinitions.indexSingle(BeanDefinition(rootScope, LogoutHandler::class, null, AccountMoreDefinitions(27), singleton, emptyList()), module).also { factory ->
                    if (createdAtStart) module.prepareForCreationAtStart(factory)
                    KoinDefinition(module, factory)
                }
                // Every definition above is kept for its effect on the module, and the branch
                // itself yields Unit.
                Unit
            }
            10 -> {
                (it as InsetterDsl).type(647, DispatchLambda4(13))
                Unit
            }
            11 -> {
                (it as InsetterDsl).type(647, DispatchLambda4(12))
                Unit
            }
            12 -> {
                TypeBuilder.padding(it as TypeBuilder, false, false, 119)
                Unit
            }
            13 -> {
                TypeBuilder.padding(it as TypeBuilder, true, false, 109)
                Unit
            }
            14 -> {
                // Hands the listener to SemanticsHelpers and discards any result, returning Unit
                // instead.
                SemanticsHelpers.SemanticsHelpers(it as PayloadListener)
                Unit
            }
            // Cases 15 to 18, 20, 23 and 27 each pass the same Module to a different
            // declaration function and return whatever it returns.
            15 -> declareModule(it as org.koin.core.module.Module)
            16 -> declareActivateNextPhaseUseCaseModule(it as org.koin.core.module.Module)
            17 -> declareActivatePhaseUseCaseModule(it as org.koin.core.module.Module)
            18 -> declareActivateProgramUseCaseModule(it as org.koin.core.module.Module)
            19 -> {
                val context = it as Context
                // Unwraps exactly one level. If the base context is itself a ContextWrapper, that
                // inner wrapper is returned as is. A Context that is not a ContextWrapper yields
                // null.
                if (context is ContextWrapper) context.baseContext else null
            }
            20 -> install(it as org.koin.core.module.Module)
            21 -> {
                it as Calendar
                Unit
            }
            22 -> {
                it as Calendar
                Unit
            }
            23 -> configureModule(it as org.koin.core.module.Module)
            // Cases 24 to 26 each pass the same argument type to a different transform function
            // and return its result. An argument of any other type fails the cast.
            24 -> dishEditTransform(it as androidx.compose.animation.c)
            25 -> ingredientSheetTransform(it as androidx.compose.animation.c)
            26 -> selectedIngredientTransform(it as androidx.compose.animation.c)
            27 -> declareAllModulesModule(it as org.koin.core.module.Module)
            // Module here is the model type imported from the modules.model package. It is not the
            // Koin module used in cases 9 and 15 to 27, which this file always writes with its
            // full package name.
            28 -> invokePreviewModuleClick(it as Module)
            else -> invokeNoopIndexChanged(it as Int?)
        }
    }
}
