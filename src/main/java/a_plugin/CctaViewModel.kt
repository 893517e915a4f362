package a_plugin

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The For You hero's view model (the screen's CctaViewModel, the references' RecipeCarouselMvvmViewModel;
 * declared nowhere, written from its callers): the bookmark of a hero card and the hero's shown page.
 */
class CctaViewModel(val bookmarkUseCase: BookmarkRepository) : DisposableViewModel() {

    /** The hero's shown page; kept here so it survives the screen's recomposition. */
    val selectedPageState = MutableStateFlow(0)
}
