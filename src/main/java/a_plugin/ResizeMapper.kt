/*
 * Builds the rotation step for a picture. Mode 1 loads the stored orientation for a Uri and chains
 * into a mode 0 mapper, which adds that orientation to the requested rotation and rotates the
 * bitmap.
 */
package a_plugin

import android.net.Uri

class ResizeMapper private constructor(
    val mode: Int,
    val owner: PictureEditPresenter,
    val rotation: Float,
    val input: Any
) : Function6 {

    constructor(
        owner: PictureEditPresenter, rotation: Float, input: BitmapDomainModel
    ) : this(0, owner, rotation, input)

    constructor(
        owner: PictureEditPresenter, input: Uri, rotation: Float
    ) : this(1, owner, rotation, input)

    override fun apply(value: Any?): Any {
        return if (mode == 0) {
            owner.apply { scale = rotation }
            // For a rotation of 90 and a loaded value of 180, the bitmap is rotated by 270.
            val reference = (value as Int) + rotation
            owner.rotateBitmapUseCase.rotate(input as BitmapDomainModel, reference)
        } else {
            val bitmap = value as BitmapDomainModel
            val exif = owner.loadFileExifOrientationUseCase
                .load((input as Uri).toString())
                .flatMap(ResizeMapper(owner, rotation, bitmap))
            exif
        }
    }
}
