/*
 * Packs four suspending jobs into one object, with caseIndex choosing which branch invoke runs:
 * checking a recipe's bookmark state, moving a recipe between days, refreshing a stored day, or
 * tracking a campaign click. Each public constructor fixes caseIndex and places its arguments into
 * the shared generic fields, so the same field means different things per case. invoke must run
 * inside a coroutine, and it casts owner and the fields back to the types their constructor
 * stored.
 */
package a_plugin

import com.evromex.android.foundation.domain.util.asyncify
import com.evromex.android.foundation.presentation.extensions.applySchedulersSingle
import java.time.LocalDate
import java.util.concurrent.CancellationException

/**
 * The fields are reused across cases. callback holds a listener, a target slot, a day slot or a
 * placement string, and extra holds a source slot or a source string.
 */
class BookmarkStateLambda private constructor(
    private val caseIndex: Int,
    private val owner: Any?,
    private val recipeId: String,
    private val callback: Any?,
    private val recipeType: Any? = null,
    private val extra: Any? = null,
    private val fromDate: LocalDate? = null,
    private val toDate: LocalDate? = null,
    private val campaign: Any? = null,
) {
    /**
     * caseIndex 0: only owner, recipeId and the listener are set.
     */
    constructor(owner: ScopedViewModel, recipeId: String, listener: BookmarkStateListener) :
        this(0, owner, recipeId, listener)

    /**
     * caseIndex 1: fromSlot goes to extra and toSlot to callback, and both dates are non-null
     * here, which the !! in invoke relies on.
     */
    constructor(
        owner: ScopedViewModel,
        fromDate: LocalDate,
        toDate: LocalDate,
        recipeId: String,
        recipeType: RecipeType,
        fromSlot: DaySlot?,
        toSlot: DaySlot?,
    ) : this(1, owner, recipeId, toSlot, recipeType, fromSlot, fromDate, toDate)

    /**
     * caseIndex 3 is reached through the else branch of invoke; extra is the click source and
     * callback the placement.
     */
    constructor(
        owner: RecipeDetailsPresenter,
        recipeId: String,
        extra: String?,
        callback: String?,
        campaign: Campaign?,
    ) : this(3, owner, recipeId, callback, null, extra, null, null, campaign)

    /**
     * caseIndex 2: the single date is stored in fromDate, which invoke reads with !!.
     */
    constructor(
        owner: WeekEnhancedRepositoryImpl,
        recipeId: String,
        date: LocalDate,
        slot: DaySlot?,
    ) : this(2, owner, recipeId, slot, null, null, date, null)

    suspend fun invoke(scope: TaskScope?) {
        when (caseIndex) {
            0 -> {
                // checks whether the recipe is bookmarked and reports the state
                val viewModel = owner as ScopedViewModel
                // result ends up as either the Boolean answer or a Failure wrapping whatever the
                // chain threw.
                val result: Any = try {
                    (viewModel.checkRecipeBookmarkUseCase as CheckRecipeBookmarkUseCase).isBookmarked(recipeId)
                        .applySchedulersSingle()
                        .awaitSingle() as Boolean
                } catch (e: Throwable) {
                    Failure(e)
                }
                val failed = result is Failure
                // A CancellationException is rethrown so that coroutine cancellation propagates
                // instead of being logged as an ordinary failure.
                if (failed && exceptionOf(result) is CancellationException) {
                    throw exceptionOf(result) as Throwable
                }
                val listener = callback as BookmarkStateListener
                // The listener is called only on success; on any other failure the error is logged
                // and the listener hears nothing.
                if (!failed) {
                    val isBookmarked = result as Boolean
                    AppLogger.debug("bookmark state from $recipeId is $isBookmarked")
                    listener.invoke(isBookmarked)
                }
                if (failed) {
                    val error = exceptionOf(result) as Throwable
                    AppLogger.error(error, "failed check bookmark state")
                }
            }
            1 -> {
                // collects the move of the recipe between the two dates
                val viewModel = owner as ScopedViewModel
                val moveRecipeUseCase = viewModel.moveRecipeUseCase
                // The argument order pairs fromDate with the source slot held in extra and toDate
                // with the target slot held in callback.
                val flow = asyncify(
                    MoveRecipeLambda(
                        moveRecipeUseCase,
                        recipeId,
                        recipeType as RecipeType,
                        fromDate!!,
                        extra as DaySlot?,
                        toDate!!,
                        callback as DaySlot?,
                        null,
                    )
                )
                // Emissions from the move flow go to a MoveRecipeCollector holding the view model.
                flow.collect(MoveRecipeCollector(viewModel, 0))
            }
            2 -> {
                // stores the mapped day, or runs the day-key transaction when there is none
                val date = fromDate!!
                val repository = owner as WeekEnhancedRepositoryImpl
                // The day id is resolved from the recipe id, the date and the optional slot before
                // the day is requested from the API.
                val dayId = repository.fetchDayId(recipeId, date, callback as DaySlot?)
                val response = repository.api.getDay(dayId)
                val content = response.content
                val mapped = if (content != null) repository.mapper.map(content) else null
                // mapped is null both when the response had no content and when the mapper
                // returned null. In either case the Realm transaction keyed by the date's day key
                // runs instead of saveDay.
                if (mapped == null) {
                    val store = repository.dispatchers
                    val dayKey = repository.dateKeyMapper.toDayKey(date)
                    val detailRepository = store as RecipeDetailRepository
                    // ignoreElementOf drops the value the transaction emits, so only completion or
                    // an error is awaited.
                    val completable = ignoreElementOf(
                        (detailRepository.realmProvider as RealmDatabase).open()
                            .flatMap(RealmTransactionFunction4(dayKey)),
                        "ignoreElement(...)",
                    )
                    completable.awaitCompletable()
                } else {
                    (repository.dispatchers as RecipeDetailRepository).saveDay(mapped).awaitCompletable()
                }
            }
            else -> {
                // tracks the click on the missing accessory tile
                val viewModel = owner as RecipeDetailsPresenter
                // source and placement may be null and are passed to tracking as they are.
                val source = extra as String?
                val placement = callback as String?
                val currentCampaign = this.campaign as Campaign?
                try {
                    val useCase = viewModel.trackCampaignConversionClickUseCase
                    // linkText is null when no campaign was given.
                    val linkText = currentCampaign?.extendedBannerLinkText
                    val title = (viewModel.uiState.value as RecipeUiState).title
                    useCase.track(
                        recipeId,
                        source,
                        "missingAccessoryTile",
                        placement,
                        linkText,
                        title,
                        "recipedetails",
                    )
                } catch (e: Throwable) {
                    AppLogger.error(e, "Failed to track campaign conversion click")
                }
            }
        }
    }
}
