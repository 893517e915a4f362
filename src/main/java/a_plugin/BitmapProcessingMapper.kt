/*
 * Rx mapping function that sends a bitmap through one of two use cases on the given
 * PictureEditPresenter.
 */
package a_plugin

import io.reactivex.rxjava3.functions.Function

internal class BitmapProcessingMapper(
    private val processor: PictureEditPresenter,
    private val kind: Int,
) : Function<BitmapDomainModel, Any> {
    override fun apply(item: BitmapDomainModel): Any {
        // Kind 0 saves to the cache; any other value, such as 1 or -1, resizes.
        when (kind) {
            0 -> return processor.saveBitmapToCacheUseCase.execute(item)

            else -> return processor.resizeBitmapUseCase.execute(item)
        }
    }
}
