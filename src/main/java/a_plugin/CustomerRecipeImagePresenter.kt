/*
 * A presenter that holds two use cases, a mapper and a view, and passes params and view to
 * BasePresenter.
 */
package a_plugin

class CustomerRecipeImagePresenter(
    val loadPictureFileUseCase: LoadPictureFileUseCase,
    val saveCustomerRecipeImageUseCase: SaveCustomerRecipeImageUseCase,
    val mapper: PictureMapper,
    val view: CustomerRecipeImageView,
    params: PresenterParams,
) : BasePresenter(params, view) {

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
