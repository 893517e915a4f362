package a_plugin

import android.content.Context
import android.os.Parcelable
import com.evromex.android.customerrecipes.presentation.detail.ConditionalObservableSupplier
import com.evromex.android.customerrecipes.presentation.detail.sharing.CreatedRecipeSharingInfo
import com.evromex.android.foundation.presentation.extensions.applySchedulersObservable
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.util.Objects
import java.util.concurrent.TimeUnit

class CustomerRecipesViewModel(
    val loadCustomerRecipeDetailUrlUseCase: LoadCustomerRecipeDetailUrlUseCase,
    val buildRecipeSharingUrlUseCase: BuildRecipeSharingUrlUseCase,
    val publishCreatedRecipeUseCase: CustomerRecipesHolder,
    val createdRecipesBridgeMapper: CreatedRecipesBridgeMapper,
    val mapper: CreatedRecipesMapper,
    val detailView: CustomerRecipeDetailView,
    val mvpPresenterParams: MvpPresenterParams,
    val onCustomerRecipeActionImpl: CustomerRecipeActionCallback,
    val shareRecipeDelegateImpl: ShareRecipeDelegate,
    val params: MyGoalsViewModel
) : BasePresenter2(params, mvpPresenterParams), CustomerRecipeActionCallback by onCustomerRecipeActionImpl, ShareRecipeDelegate by shareRecipeDelegateImpl,
    ActionHandler {

    val titleSubject = LatestValueSubject<Any>(null)
    val urlSubject = LatestValueSubject<Any>(null)
    val contentSubject = LatestValueSubject<Any>(null)

    var subscription: SubscriptionHandle? = null

    var sharingInfo: CreatedRecipeSharingInfo? = null

    var shouldSync = true

    override fun onBroadcastAction(
        context: Context?,
        rxBroadcast: RxBroadcast,
        actionId: String,
        data: Parcelable?,
        resultCode: Int?
    ): CompletableOperation {
        // Content reloads only for the sync action whose data text reads "true" while shouldSync
        // is set. Any other call resets shouldSync to true, so clearing it skips exactly one sync
        // broadcast.
        return if (actionId != "com.garrorio.evromex.ACTION_TRIGGER_CUSTOMER_RECIPES_SYNC" || data?.getParcelableActionText()?.toBoolean() != true || !shouldSync) {
            shouldSync = true
            CompletableComplete.INSTANCE
        } else loadContent()
    }

    private fun loadContent(): CompletableOperation {
        return ActionCompletable(PresenterAction(this, 8))
            .subscribeOn(SchedulerProvider.background())
    }

    override fun onBind() {
        super.onBind()
        // The handler is registered here and removed in onUnbind, so sync broadcasts reach this
        // presenter only while it is bound.
        mvpPresenterParams.actionRegistry.handlers.add(this)
        populateDefaultState(contentSubject)
        val combined = ObservableCombiner.combineLatest(
            titleSubject,
            urlSubject,
            CombinerFunctions.DETAIL_COMBINER
        )
        val unit = TimeUnit.MILLISECONDS
        val scheduler = DefaultSchedulers.computationScheduler
        Objects.requireNonNull(unit, "unit is null")
        Objects.requireNonNull(scheduler, "scheduler is null")
        // Title and URL changes are debounced by 500 ms: a burst of edits delivers only the last
        // combined pair, once 500 ms pass without a change.
        val subscribeDetailObservable = DebouncedObservable(combined, 500L, unit, scheduler, null)

        // Kept in a field so onUnbind can dispose it.
        subscription = applySchedulersObservable(subscribeDetailObservable)
            .subscribeBy(
                onError = ErrorHandler(4),
                onNext = PresenterCallbacks(this, 0)
            )

        // Content updates skip the debounce and reach the presenter as soon as they are emitted.
        applySchedulersObservable(contentSubject)
            .subscribeBy(
                onError = ErrorHandler(5),
                onNext = PresenterCallbacks(this, 3)
            )
    }

    override fun onUnbind() {
        super.onUnbind()
        mvpPresenterParams.actionRegistry.handlers.remove(this)
        subscription?.let { DisposableUtils.dispose(it) }
    }

    // Emits the default content unless the subject already holds a regular value.
    private fun populateDefaultState(
        contentSubject: LatestValueSubject<Any>
    ) {
        val currentContentState = contentSubject.valueReference.get()

        // Empty, completed and error states all count as lacking a regular value.
        when (
        currentContentState == null ||
                currentContentState == NotificationState.COMPLETE ||
                currentContentState is ErrorNotificationState
        ) {
            true -> {
                val defaultState = DefaultStateFactory.create()
                contentSubject.onNext(mapper.toViewModel(defaultState))
            }
            false -> {}
        }
    }

    companion object {
        const val DEFAULT_STATE = 0

        @JvmStatic
        fun subscribeWithLoading(
            presenter: CustomerRecipesViewModel,
            context: Context,
            emitInitialData: Boolean = false,
            withLoadingIndicator: Boolean = false,
            recipeAttachmentLauncher: RecipeAttachmentLauncher? = null
        ) {
            val loadingView = DefaultLoadingView(1)
            // Deferred so the supplier builds its work only when subscribed, on the background
            // scheduler.
            val completable = DeferredCompletable(
                ConditionalObservableSupplier(emitInitialData, withLoadingIndicator, presenter)
            ).subscribeOn(SchedulerProvider.background())
            // Shows the loading view as soon as the work is subscribed.
            val withLoading = CompletablePeekOperation(
                completable,
                LoadingStartConsumer(loadingView),
                RxFunctions.EMPTY_CONSUMER,
                RxFunctions.EMPTY_ACTION,
                RxFunctions.EMPTY_ACTION,
                RxFunctions.EMPTY_ACTION,
                RxFunctions.EMPTY_ACTION
            )
            // Errors go to the presenter; on completion the loading view is handed on with the
            // same flags and launcher.
            val disposable = withLoading.subscribeBy(
                onError = PresenterCallbacks(presenter, 4),
                onComplete = LoadingCompletionAction(
                    presenter,
                    loadingView,
                    context,
                    emitInitialData,
                    withLoadingIndicator,
                    recipeAttachmentLauncher
                )
            )
            // Held with the presenter's other disposables rather than in a local field.
            presenter.disposables.add(disposable)
        }
    }

}
