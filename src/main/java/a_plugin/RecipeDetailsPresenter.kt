/*
 * Drives a recipe details screen by loading a recipe and the data around it through RxJava streams
 * and coroutines, then passing results to the view. The UI state lives in one MutableStateFlow
 * that every loader and user action reads and changes. loadRecipe starts the flow; its first
 * recipe emission triggers the one-time follow-up loads (recently viewed, serving sizes,
 * additional data). The request owner id must be set by onBind or initialize before ownerId is
 * read. Rx subscriptions go into the base presenter's disposables, except the bookmark observer,
 * which is kept in its own field.
 */
package a_plugin

import android.content.Context
import com.evromex.android.foundation.presentation.extensions.applySchedulersFlowable
import com.evromex.android.foundation.presentation.extensions.applySchedulersSingle
import com.garrorio.evromex.R
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.util.Optional
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher

/**
 * Presenter for the recipe details view; the AnalyticsTracker3 and ShareRecipeDelegate members are
 * provided by Kotlin class delegation to onRecipeActionImpl and shareRecipeDelegateImpl, so the
 * presenter exposes them without implementing them itself.
 */
class RecipeDetailsPresenter(
    val view20: RecipeDetailView,
    private val loadRecipeUseCase: RecipeImageRepository,
    val isRecipePreviewUseCase: IsRecipePreviewUseCase,
    val checkRecipeBookmarkUseCase: RecipeSource,
    private val incrementPositiveEventsCountUseCase: PositiveEventsCounter,
    private val markRecipeAsRecentlyViewedUseCase: MarkRecipeAsRecentlyViewedUseCase,
    private val recipeDetailsUIModelMapper: RecipeDetailsUiModelMapper,
    private val loadAlternativeRecipeUseCase: LoadAlternativeRecipeUseCase,
    private val alternativeRecipeViewModelMapper: AlternativeRecipeViewModelMapper,
    val loadCollectionDetailUseCase: LoadCollectionDetailUseCase,
    private val buildRecipeSharingUrlUseCase: BuildRecipeSharingUrlUseCase,
    private val loadUserRatingUseCase: LoadUserRatingUseCase,
    private val loadAggregatedRecipeRatingUseCase: LoadAggregatedRatingUseCase,
    private val aggregatedRecipeRatingViewModelMapper: AggregatedRecipeRatingViewModelMapper,
    private val saveRecipeUserRatingUseCase: RatingRepositoryHolder,
    val isRecipeVariantsEnabledUseCase: IsRecipeVariantsEnabledUseCase,
    val isRecipeScalingAvailableUseCase: IsRecipeScalingAvailableUseCase,
    private val checkSubscriptionUseCase: CheckSubscriptionUseCase,
    private val isCustomerRecipesImportAllowedUseCase: RecipeImportGuard,
    val loadCommunityCommentsCountUseCase: CommunityFeatureParams,
    private val loadRecipeNotesUseCase: LoadRecipeNotesUseCase,
    private val loadRecipeVariantsUseCase: LoadRecipeVariantsUseCase,
    private val mvpPresenterParams: MvpPresenterParams,
    private val variantsToServingSizeViewModelMapper: VariantListMapper,
    val saveRecipeNoteUseCase: SaveRecipeNoteUseCase,
    val updateRecipeNoteUseCase: UpdateRecipeNoteUseCase,
    val deleteRecipeNoteUseCase: DeleteRecipeNoteUseCase,
    val isFullSubscriptionUseCase: IsFullSubscriptionUseCase,
    val isRecipeNotesEnabledUseCase: RepositoryHolder44,
    private val recipeHandoverBackgroundExecutor: RecipeHandoverBackgroundExecutor,
    val readIngredientAmountLeftToRightUseCase: ReadIngredientAmountLeftToRightUseCase,
    private val loadSimRecommendationsUseCase: SimRecommendationsRepositoryHolder,
    private val onRecipeActionImpl: AnalyticsTracker3,
    private val scanForServiceDataUseCase: BluetoothRepositoryHolder,
    private val isRmiFeatureToggleEnabledUseCase: IsRmiFeatureToggleEnabledUseCase,
    val isDeviceAgnosticRecipeStepsEnabledUseCase: IsDeviceAgnosticRecipeStepsEnabledUseCase,
    val isFeatureToggleMyGoalsEnabledUseCase: MgMarketsFeatureToggleUseCase,
    val observeMyGoalsProgramActiveUseCase: ObserveMyGoalsProgramActiveUseCase,
    private val featurePermissionsChecker: FeaturePermissionsChecker,
    private val observeBluetoothServicesUseCase: BluetoothServicesUseCase,
    private val observeLocationServicesUseCase: LocationServicesHolder,
    private val permissionsAndroidVersionChecker: ApiLevelMapper,
    private val uuidSource: UuidSource,
    private val isThermomixXPressBowlEnabledUseCase: RepositoryWrapper,
    val isCampaignMarketEnabledUseCase: RepositoryHolder50,
    private val fetchCampaignsUseCase: FetchCampaignsUseCase,
    private val recipeCampaignToViewModelMapper: RecipeCampaignToViewModelMapper,
    private val generateCampaignUrlUseCase: GenerateCampaignUrlUseCase,
    private val areDeviceIdsAvailableForNonceUseCase: RepositoryHolder45,
    private val resetNonceToDeviceIdsMapUseCase: ResetNonceToDeviceIdsMapUseCase,
    val loadAccessoryCatalog: LoadAccessoryCatalogUseCase,
    val loadOwnedThermomixVersionsUseCase: LoadOwnedThermomixVersionsUseCase,
    private val loadProfileUseCase: ProfileSource,
    private val trackCampaignDeliveryUseCase: TrackCampaignDeliveryUseCase,
    private val trackCampaignConversionClickUseCase: TrackCampaignConversionClickUseCase,
    private val userSettings: HandoverService,
    val isRecipeTranslationEnabledUseCase: FeatureToggleHolder5,
    val isSupportedRecipeTranslationUseCase: IsSupportedRecipeTranslationUseCase,
    val loadLanguageCodeUseCase: MarketCodeHolder,
    private val shareRecipeDelegateImpl: ShareRecipeDelegate,
) : BasePresenter(mvpPresenterParams, view20), AnalyticsTracker3 by onRecipeActionImpl,
    ShareRecipeDelegate by shareRecipeDelegateImpl {

    var handoverReference: AtomicReference<Any?>? = null
    var scanDisposable: Disposable? = null

    // Created once in onBind or supplied by initialize; ownerId throws while it is still null.
    private var requestOwnerId: RequestOwnerId? = null

    // Single source of truth for the screen; every write goes through update so concurrent changes
    // from Rx callbacks and coroutines are applied atomically.
    private val uiState = MutableStateFlow(RecipeUiState())
    val uiStateFlow: StateFlow<RecipeUiState> = uiState.asStateFlow()

    // Pairs a loaded recipe with the extra per-recipe data gathered for it.
    data class LoadDataResult(
        val recipeDetails: RecipeDetails,
        val loadAdditionalRecipeDataResult: LoadAdditionalRecipeDataResult,
    )

    override fun getDefaultMessage(): String = "recipedetails"

    override fun onActionStart(actionId: String) {
        super.onActionStart(actionId)
        // Reacts only to the bookmark action. The flag is flipped optimistically when the action
        // starts: for example, isBookmarked true shows the "removed" message and sets it to false.
        // Without a loaded recipe the state counts as not bookmarked.
        if (actionId == "com.garrorio.evromex.ACTION_ADD_TO_BOOKMARK") {
            AppLogger.debug("add/remove recipe from bookmarks success")
            val stateBeforeToggleBookmark = getRecipeDetails()?.isBookmarked ?: false
            val textId =
                if (stateBeforeToggleBookmark)
                    R.string.tmde_recipe_notification_removefrombookmarks else
                    R.string.tmde_recipe_notification_addtobookmarks
            view20.showMessage(textId)
            updateRecipeDetails { it.copy(isBookmarked = !stateBeforeToggleBookmark) }
        }
    }

    // Returns null while the recipe is loading or failed, so callers must handle a missing model.
    fun getRecipeDetails(): RecipeDetailsUiModel? = uiState.value.recipe.dataOrNull()

    val ownerId: String
        get() = (requestOwnerId ?: throw IllegalArgumentException("Request owner id must not be null after onBind")).id

    // Each use case yields a single value, so combineLatest emits one Pair once both have
    // succeeded. A failure in either one goes to showError.
    fun loadRecommendations(recipeDetails: RecipeDetailsUiModel, recipeId: String) {
        val categories = recipeDetails.categoryIds
        val recipeLanguage = recipeDetails.language
        val recipeTargetCountries = recipeDetails.targetCountries
        val currentMarket = recipeDetails.markets

        val recommendationsDisposable = Flowable.combineLatest(
            loadAlternativeRecipeUseCase(
                categories,
                recipeLanguage,
                recipeId,
                currentMarket,
                recipeTargetCountries
            ).toFlowable(),
            loadSimRecommendationsUseCase(recipeId).toFlowable(),
            ::Pair
        )
            .applySchedulersFlowable()
            .subscribeBy(
                onError = view20::showError,
                onNext = view20::showRecommendations
            )
        disposables.add(recommendationsDisposable)
    }

    fun loadCampaigns() {
        // A failing toggle lookup is treated as disabled so campaigns can still be delivered.
        val campaignToggle = isCampaignMarketEnabledUseCase()
            .toFlowable()
            .onErrorReturn { false }

        val campaigns = fetchCampaignsUseCase().toFlowable()

        // Despite the name this is a stream of the profile's country code; a profile error becomes
        // an empty code instead of failing the combination.
        val campaignInfoDisposable = loadProfileUseCase
            .observeProfile()
            .toFlowable()
            .map { it.countryCode }
            .onErrorReturnItem("")

        // combineLatest waits until all three sources have emitted at least once. Only an error
        // from fetching campaigns reaches showError, because the other two recover on error.
        val loadCampaignsDisposable =
            Flowable.combineLatest(
                campaignToggle,
                campaigns,
                campaignInfoDisposable,
                ::Triple
            )
                .applySchedulersFlowable()
                .subscribeBy(
                    onError = view20::showError,
                    onNext = { view20.setCampaigns(it.first, it.second, it.third) }
                )
        disposables.add(loadCampaignsDisposable)
    }

    // Each loader runs when the matching flag on the model is false: for example, a model with
    // isFullSubscription false triggers loadRatings. Every call adds new subscriptions, so
    // loadRecipe and restoreRecipeState call this only once per load.
    fun loadAdditionalData(recipeDetails: RecipeDetailsUiModel, recipeId: String) {
        val additionalData = recipeDetails

        if (!additionalData.isRecipeNotesEnabled) {
            loadRecommendations(recipeDetails, recipeId)
        }

        if (!additionalData.isFullSubscription) {
            loadRatings(recipeId)
        }

        if (!additionalData.isBookmarkLoading) {
            loadSubscriptionStatus()
        }

        if (!additionalData.asyncData.notesViewModel.isRecipeNotesLoading) {
            loadRecipeNotes(recipeId)
        }

        if (!additionalData.isMyGoalsProgramActive) {
            loadCampaigns()
        }
    }

    /** The user's note shown on the recipe (none when null): set once a note is saved or deleted. */
    var recipeNote: String?
        get() = getRecipeDetails()?.asyncData?.notesViewModel?.note
        set(value) = updateRecipeDetails { it.copy(asyncData = it.asyncData.copy(notesViewModel = NotesState(note = value))) }

    fun loadRecipeNotes(recipeId: String) {
        // Notes errors use their own view callback, so a notes failure does not replace the screen
        // with a general error.
        loadRecipeNotesUseCase(recipeId = recipeId)
            .applySchedulersSingle()
            .subscribeBy(
                onError = view20::showRecipeNotesError,
                onSuccess = view20::showRecipeNotes,
            )
            .let(disposables::add)
    }

    fun loadRatings(recipeId: String) {
        // A missing or failing personal rating becomes Optional.empty, so only a failure of the
        // aggregated rating cancels the zip and reaches showError.
        val loadPersonalRatingObservable = loadUserRatingUseCase(recipeId)
            .map { Optional.of(it) }
            .onErrorResumeNext { Single.just(Optional.empty()) }

        val loadTrendRatingObservable = loadAggregatedRecipeRatingUseCase(recipeId)

        // zip emits only after both ratings are ready, and the view gets the personal rating first
        // and the aggregated one second.
        Single.zip(
            loadPersonalRatingObservable,
            loadTrendRatingObservable,
            ::Pair
        )
            .applySchedulersSingle()
            .subscribeBy(
                onError = view20::showError,
                onSuccess = { (first, second) ->
                    view20.showRatings(first, second)
                }
            )
            .let(disposables::add)
    }

    fun loadRecipe(recipeId: String, preview: Boolean) {

        // Records the id first, so checkMissingAccessoriesThenRun and observeRecipeState see the
        // new recipe even before content arrives.
        uiState.update {
            it.copy(
                recipeId = recipeId,
                recipe = LoadingUIState.Loading
            )
        }

        // These flags are local to one loadRecipe call, so the one-time work below runs once per
        // load, even though the source can emit again (for example after a bookmark change).
        var startCookingActionReceived = false
        var isMyRecipeFlagReceived = false
        var isBookMarkLoaded = false
        var isPositiveEventsCountLoaded = false
        var isRecipeDetailCampaignLoaded = false

        // Each recipe emission is combined with its additional data (bookmark, variants toggle,
        // subscription, accessory catalog ...) before mapping.
        val loadRecipeDisposable = loadRecipeUseCase(recipeId)
            .flatMap(RecipeDetailsCombiner(this, recipeId))
            .map(recipeDetailsUIModelMapper::resolve)
            .applySchedulersFlowable()
            .doOnSubscribe {
                // Runs when the subscription starts, so an already loaded screen shows a refresh
                // instead of a full loading state.
                setLoadingState(true)
            }
            .subscribeBy(
                onError = {
                    setLoadingState(false)
                    view20.showError(it)
                },
                onNext = { recipeDetails ->
                    setLoadingState(false)
                    uiState.update { it.copy(recipe = LoadingUIState.Content(recipeDetails)) }

                    view20.showRecipeDetails(recipeDetails, preview, startCookingActionReceived, isMyRecipeFlagReceived)
                    startCookingActionReceived = true
                    isMyRecipeFlagReceived = true

                    if (!preview && !isPositiveEventsCountLoaded) {
                        isPositiveEventsCountLoaded = true
                        getScope().launch {
                            // Compares by equality when the coroutine runs. If the state has
                            // changed since this emission, the recipe is not marked as recently
                            // viewed.
                            if (getRecipeDetails() == recipeDetails) { // Screen wasn't closed or already opened with the same recipe
                                markRecipeAsRecentlyViewedUseCase(recipeId)
                            }
                        }
                    }

                    if (!isBookMarkLoaded) {
                        isBookMarkLoaded = true
                        // Runs here, after the content is stored, so the serving size read inside
                        // is not null.
                        loadSubscriptionStatus()
                    }

                    if (!isRecipeDetailCampaignLoaded) {
                        isRecipeDetailCampaignLoaded = true
                        loadAdditionalData(recipeDetails, recipeId)
                    }
                }
            )

        disposables.add(loadRecipeDisposable)
    }

    fun loadSubscriptionStatus() {
        // Null when no recipe is loaded yet; it is passed on as-is to the variants use case.
        val servingSize = getRecipeDetails()?.statsViewModel?.servingSizeViewModel

        val checkSubscriptionDisposable = checkSubscriptionUseCase
            .observeAccessGate()
            .any { it.hasSubscription }
            .onErrorResumeNext { Single.just(false) }
            .flatMap { hasSubscription -> loadRecipeVariantsUseCase(servingSize, hasSubscription) }
            .applySchedulersSingle()
            .subscribeBy(
                onError = view20::showError,
                onSuccess = view20::showServingSizes
            )
        disposables.add(checkSubscriptionDisposable)
    }

    fun handleBookmarkError(
        recipeId: String,
        recipeIdActionContextMap: HandleBookmarkCallback?,
        changeBookmarkFlag: Boolean,
    ) {

        // The optional flip happens first, so every isBookmarked read below sees the toggled
        // value.
        if (changeBookmarkFlag) {
            updateRecipeDetails { it.copy(isBookmarked = !it.isBookmarked) }
        }

        val logParamsRes = R.string.tmde_recipe_notification_error_couldnremovefrombookmarks
        if (recipeIdActionContextMap != null) {
            // If the flag is now true, the error text is "couldn't remove"; otherwise it is
            // "couldn't be added". No positive event counter is passed while the recipe is
            // bookmarked.
            val logParams = when (getRecipeDetails()?.isBookmarked) {
                true -> logParamsRes
                else -> R.string.tmde_recipe_notification_error_couldntbeaddedtobookmarks
            }
            runActionWithText(
                actionId = "com.garrorio.evromex.ACTION_ADD_TO_BOOKMARK",
                text = recipeId,
                loadingView = recipeIdActionContextMap,
                buttonStringRes = logParams,
                positiveEventsCounter = if (getRecipeDetails()?.isBookmarked ?: false) null
                else incrementPositiveEventsCountUseCase,
            )
        } else {

            // Same message choice as the branch above. Without a loading view, the bookmark flag
            // is flipped once more when the action finishes.
            val parameters = when (getRecipeDetails()?.isBookmarked) {
                true -> logParamsRes
                else -> R.string.tmde_recipe_notification_error_couldntbeaddedtobookmarks
            }
            runActionWithText(
                actionId = "com.garrorio.evromex.ACTION_ADD_TO_BOOKMARK",
                text = recipeId,
                buttonStringRes = parameters,
                onFinished = { updateRecipeDetails { it.copy(isBookmarked = !it.isBookmarked) } },
                positiveEventsCounter = if (getRecipeDetails()?.isBookmarked ?: false) null
                else incrementPositiveEventsCountUseCase,
            )
        }
    }

    companion object {

        /**
         * Compared with the disposables count: zero means no load subscription is currently held.
         */
        const val INITIAL_STATE = 0

    }

    // Already loaded content only reloads its additional data, and only when no subscriptions are
    // held. Without content the whole recipe is loaded, with showProgress handed on as
    // loadRecipe's preview flag.
    fun restoreRecipeState(recipeId: String, showProgress: Boolean) {
        getRecipeDetails()?.let {

            // Only reload when no subscriptions are running
            if (disposables.size() == INITIAL_STATE) {
                loadAdditionalData(
                    recipeDetails = it,
                    recipeId = recipeId
                )
            }
        } ?: loadRecipe(recipeId, showProgress)
    }

    fun onCookTodayClicked(
        recipeId: String,
        handleBookmarkCallback: HandleBookmarkCallback? = null,
        launcher: ActivityResultLauncher<Intent>,
        context: Context,
    ) {
        // The cook-today action runs directly unless the missing-accessory check sends the user to
        // the accessory screen instead.
        checkMissingAccessoriesThenRun(
            recipeId,
            launcher,
            context,
            RecipeDetailsPresenterAction.COOK_TODAY
        ) {
            view20.addRecipeToCookToday(recipeId, handleBookmarkCallback)
        }
    }

    /** The recipe the screen showed before it was rebuilt, shown again under the request owner id it had. */
    fun initialize(recipeId: String, recipeDetails: RecipeDetailsUiModel, ownerId: RequestOwnerId) {
        // Setting the id here keeps onBind from generating a new one, so requests after a rebuild
        // keep their original owner.
        requestOwnerId = ownerId
        uiState.update { it.copy(recipeId = recipeId, recipe = LoadingUIState.Content(recipeDetails)) }
    }

    /** Follows the shown recipe's bookmark state while the screen is resumed (it may change on another screen). */
    var recipeStateSubscription: Disposable? = null

    // Does nothing until a recipe id has been stored. The subscription is not added to
    // disposables; its reference is only kept in recipeStateSubscription.
    fun observeRecipeState() {
        val recipeId = uiState.value.recipeId
        if (recipeId.isEmpty()) return
        recipeStateSubscription = checkRecipeBookmarkUseCase.fetchRecipe(recipeId)
            .applySchedulersSingle()
            .subscribeBy(onError = view20::showError, onSuccess = { isBookmarked -> updateRecipeDetails { it.copy(isBookmarked = isBookmarked) } })
    }

    fun setCurrentRecipeId(currentRecipeId: String?) {
        updateRecipeDetails {
            it.copy(currentRecipeId = currentRecipeId)
        }
    }

    override fun onBind() {
        super.onBind()
        // Generates an id only when neither an earlier bind nor initialize has set one, so
        // rebinding keeps the same owner.
        if (requestOwnerId == null) {
            requestOwnerId = RequestOwnerId(uuidSource.randomUuid())
        }
        getScope().launch {
            // Keeps userHasThermomixVersions in sync for as long as the scope's coroutine
            // collects; an empty list sets it to false.
            loadOwnedThermomixVersionsUseCase().collect { thermomixVersions ->
                uiState.update {
                    it.copy(userHasThermomixVersions = thermomixVersions.isNotEmpty())
                }
            }
        }
    }

    // When data is already shown, a new loading request only flags a refresh
    fun setLoadingState(showProgress: Boolean) {
        uiState.update {
            // With showProgress true and data already loaded, only isRefreshing is set. Any other
            // call sets isLoading to showProgress: for example, false clears isLoading but leaves
            // isRefreshing unchanged.
            if (showProgress && it.isBookDataLoaded) it.copy(isRefreshing = true) else it.copy(isLoading = showProgress)
        }
    }

    fun openRecipeDetail(recipeId: String) {
        // Opens the detail screen for the given id and closes this view once the action finishes.
        runAction(
            actionId = "com.garrorio.evromex.ACTION_START_RECIPE_DETAIL",
            parcelable = RecipeDetailId(id = recipeId),
            onFinished = { view20.finish() },
        )
    }

    // Without a loaded recipe the action runs immediately. The accessory screen opens only when
    // accessories from the catalog are missing, campaigns are enabled, and the stored recipe id
    // matches the one passed in.
    fun checkMissingAccessoriesThenRun(
        recipeId: String,
        launcher: ActivityResultLauncher<Intent>,
        context: Context,
        cookTodayAction: RecipeDetailsPresenterAction,
        action: () -> Unit,
    ) {

        val recipeDetails = getRecipeDetails()
        recipeDetails?.run {
            val missingAccessories =
                devicesAccessoriesViewModel.filterMissingAccessories(accessoryCatalog)

            val recipeIds = uiState.value.recipeId
            if (missingAccessories.isNotEmpty() && isCampaignMarketEnabled && recipeIds == recipeId) {
                // In this branch the action lambda is not run. Instead the requested action
                // travels in MissingDevicesDetails to the accessory screen.
                launcher.launch(
                    buildActionIntentWithDefaults(
                        context = context,
                        action = "com.garrorio.evromex.ACTION_START_MISSING_ACCESSORY",
                        data = MissingDevicesDetails(
                            requiredAccessories = missingAccessories,
                            action = cookTodayAction
                        ),
                    )
                )
            } else {
                action()
            }
        } ?: run {
            action()
        }
    }

    // Changes only the recipe model inside the loading state, through mapData. Because
    // MutableStateFlow.update retries on concurrent writes, the function may run more than once
    // and should have no side effects.
    fun updateRecipeDetails(function: (RecipeDetailsUiModel) -> RecipeDetailsUiModel) {
        uiState.update {
            it.copy(recipe = it.recipe.mapData(function))
        }
    }

    // Flags and lists that describe one recipe in the current user and market context, carried
    // next to the recipe in LoadDataResult.
    data class LoadAdditionalRecipeDataResult(
        val isBookmarked: Boolean,
        val isRecipePreview: Boolean,
        val isRecipeVariantsEnabled: Boolean,
        val isRecipeScalingAvailable: Boolean,
        val communityComments: CommunityComments,
        val isRecipeNotesEnabled: Boolean,
        val isFullSubscription: Boolean,
        val readIngredientAmountLeftToRight: Boolean,
        val ownedThermomixVersions: List<DeviceName>,
        val accessoryCatalog: List<Accessory2>,
        val isCampaignMarketEnabled: Boolean,
        val isDeviceAgnosticStepsEnabled: Boolean,
        val isMyGoalsEnabled: Boolean,
        val isMyGoalsProgramActive: Boolean,
        val isRecipeTranslationEnabled: Boolean,
        val isRecipeLocaleSupported: Boolean,
        val languageCode: String,
    )
}
