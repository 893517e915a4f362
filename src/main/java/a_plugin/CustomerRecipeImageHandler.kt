/*
 * Presenter for a customer recipe image. It hands its view and the picture load, resize, rotate,
 * EXIF orientation, crop and cache-save use cases to PictureEditPresenter, and keeps the view and
 * the recipe-image save use case as its own properties.
 */
package a_plugin

class CustomerRecipeImageHandler(
    val view: CustomerRecipeImageView,
    val saveCustomerRecipeImageUseCase: SaveCustomerRecipeImageUseCase,
    loadPictureFileUseCase: LoadPictureFileUseCase,
    resizeBitmapUseCase: ResizeBitmapUseCase,
    mapper: BitmapMapper,
    rotateBitmapUseCase: RotateBitmapUseCase,
    loadFileExifOrientationUseCase: LoadFileExifOrientationUseCase,
    cropPictureUseCase: CropPictureUseCase,
    saveBitmapToCacheUseCase: SaveBitmapToCacheUseCase,
    mvpPresenterParams: MvpPresenterParams
) : PictureEditPresenter(
    view,
    loadPictureFileUseCase,
    resizeBitmapUseCase,
    mapper,
    rotateBitmapUseCase,
    loadFileExifOrientationUseCase,
    cropPictureUseCase,
    saveBitmapToCacheUseCase,
    mvpPresenterParams
)
{

    companion object {
        const val INITIAL_STATE = 0
    }
}
