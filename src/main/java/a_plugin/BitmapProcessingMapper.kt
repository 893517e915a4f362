package a_plugin

internal class BitmapProcessingMapper(
    private val processor: PictureEditPresenter,
    private val kind: Int,
) : y75<BitmapDomainModel, Any> {
    override fun apply(item: BitmapDomainModel): Any {
        // Kind 0 saves the bitmap to cache. Any other value resizes it.
        when (kind) {
            0 -> return processor.saveBitmapToCacheUseCase.execute(item)

            else -> return processor.resizeBitmapUseCase.execute(item)
        }
    }
}
