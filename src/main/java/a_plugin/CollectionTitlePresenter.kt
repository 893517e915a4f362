package a_plugin

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.widget.ImageView
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.evromex.android.foundation.presentation.extensions.applySchedulers
import io.reactivex.rxjava3.kotlin.subscribeBy
import com.evromex.android.myrecipes.presentation.collection.manager.CollectionManagerActivity
import com.garrorio.evromex.R

/**
 * Presenter for the collection title. It expects its view to be a CollectionManagerActivity.
 */
class CollectionTitlePresenter(
    view: RecipeArgs,
    private val createCollectionUseCase: CreateCollectionUseCase,
    private val renameCollectionUseCase: RenameCollectionUseCase,
    private val loadCollectionUseCase: LoadCollectionUseCase,
    private val incrementPositiveEventsCountUseCase: PositiveEventsCounter,
    private val mvpPresenterParams: MvpPresenterParams
) : BasePresenter(mvpPresenterParams, view) {

    val view28:RecipeArgs = view

    /**
     * Format template with one string argument.
     */
    override fun getDefaultMessage(): String = "myrecipes_%s"

    /**
     * Empty arguments are dropped, so no message is shown for them.
     */
    override fun showFormattedMessage(formatArgument: String, message: String?) {
        if (formatArgument.length > 0) super.showFormattedMessage(
            formatArgument,
            message
        )
    }

    /**
     * The state is exposed as title, which is the same instance and not a copy.
     */
    private val titleState: MutableState<String> = mutableStateOf("")
    val title: MutableState<String> = titleState

    /**
     * The state updates first and the confirm icon follows. A blank title, including one of only
     * whitespace, disables and tints the icon, and any other title enables it and removes the
     * tint. Throws ClassCastException if the view is not a CollectionManagerActivity.
     */
    fun updateTitle(newTitle: String) {
        titleState.value = newTitle
        when (newTitle.isBlank()) {
            true -> (view28 as CollectionManagerActivity).let {
                with(it.binding) {
                    (saveCollectionButton as ImageView).apply {
                        isEnabled = false
                        setColorFilter(
                            PorterDuffColorFilter(
                                it.baseContext.getColor(R.color.backgroundBoldPrimary),
                                PorterDuff.Mode.SRC_IN
                            )
                        )
                    }
                }
            }
            else -> (view28 as CollectionManagerActivity).let {
                (it.binding.saveCollectionButton as ImageView).apply {
                    isEnabled = true
                    clearColorFilter()
                }
            }
        }
    }

    /** Shows the given title, as typed before the screen was recreated or passed to it. */
    fun onRestore(savedTitle: String) {
        updateTitle(savedTitle)
    }

    /** Shows the stored title of the collection being renamed. */
    fun fetchCollectionTitle(collectionId: String) {
        disposables.add(
            loadCollectionUseCase.fetchCollection(collectionId).firstOrError()
                .applySchedulers()
                .subscribeBy(
                    onError = { view28.showError(R.string.tmde_mobile_error_default_title) },
                    onSuccess = { updateTitle(it.title) }
                )
        )
    }

    /**
     * Stores a new collection under the typed title, with the given recipes, counts a positive
     * event, shows the success message and closes the screen (home, where the first commit took a
     * collection made with recipes, is not built); the rating prompt follows when it is due.
     */
    fun createCollection(recipeIds: List<String>?) {
        disposables.add(
            createCollectionUseCase.createCollection(titleState.value, recipeIds)
                .flatMap { incrementPositiveEventsCountUseCase.loadPositiveEventsCount() }
                .applySchedulers()
                .subscribeBy(
                    onError = { view28.showError(R.string.tmde_mobile_error_default_title) },
                    onSuccess = { showRating ->
                        view28.showSuccess(R.string.tmde_organize_customlist_message_success_created)
                        view28.finish()
                        if (showRating) runActionWithText("com.garrorio.evromex.ACTION_START_APP_RATING")
                    }
                )
        )
    }

    /** Stores the typed title as the collection's new name and closes the screen. */
    fun editCollectionTitle(collectionId: String) {
        disposables.add(
            renameCollectionUseCase.renameCollection(collectionId, titleState.value)
                .applySchedulers()
                .subscribeBy(
                    onError = { view28.showError(R.string.tmde_mobile_error_default_title) },
                    onComplete = { view28.finish() }
                )
        )
    }
}
