package a_plugin

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.widget.ImageView
import com.evromex.android.myrecipes.presentation.collection.manager.CollectionManagerActivity
import com.garrorio.evromex.R

/**
 * Presenter for the collection title. It expects its view to be a CollectionManagerActivity.
 */
class CollectionTitlePresenter(
    view: RecipeArgs,
    private val createCollectionUseCase: RecipeRepository5,
    private val renameCollectionUseCase: RepositoryHolder28,
    private val loadCollectionUseCase: CollectionSourceResolver,
    private val incrementPositiveEventsCountUseCase: PositiveEventsCounter,
    private val mvpPresenterParams: MvpPresenterParams
) : BasePresenter<RecipeArgs>(mvpPresenterParams, view) {

    val view28:RecipeArgs = view

    /**
     * Format template with one string argument.
     */
    override val defaultMessage: String
        get() = "myrecipes_%s"

    /**
     * Empty arguments are dropped, so no message is shown for them.
     */
    override fun showFormattedMessage(formatArgument: String, button: String?) {
        if (formatArgument.length > 0) super.showFormattedMessage(
            formatArgument,
            button
        )
    }

    /**
     * The state is exposed as title, which is the same instance and not a copy.
     */
    private val titleState: MutableStateParcelable = androidx.compose.runtime.a.h("")
    val title: MutableStateParcelable = titleState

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
                    (confirmIcon as ImageView).apply {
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
                (it.binding.confirmIcon as ImageView).apply {
                    isEnabled = true
                    clearColorFilter()
                }
            }
        }
    }

}
