package a_plugin

import android.graphics.Bitmap

/** Maps a bitmap domain model to the [Bitmap] it holds. */
class BitmapMapper : ResultProvider {
    /**
     * Throws ClassCastException unless the input is a BitmapDomainModel holding a Bitmap.
     */
    override fun resolve(domainModel: ShoppingListViewModelInput): Any? {
        val domainModel = domainModel as BitmapDomainModel
        return domainModel.image as Bitmap
    }
}
