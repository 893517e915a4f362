package a_plugin

import com.garrorio.evromex.R

/** Where a created recipe's picture comes from: the choices of the picture sheet, in its order. */
enum class ImageSource(private val titleRes: Int, private val iconRes: Int) : ActionItemType {
    TAKE_PHOTO(R.string.tmde_general_imageupload_takephoto, R.drawable.ic_camera),
    BROWSE_FILES(R.string.tmde_general_imageupload_browsefiles, R.drawable.ic_upload_photo),
    PHOTO_LIBRARY(R.string.tmde_general_imageupload_photolibrary, R.drawable.ic_photo_library);

    override val enabled: Boolean get() = true

    override fun icon(): Int = iconRes

    override fun title(): Int = titleRes
}
