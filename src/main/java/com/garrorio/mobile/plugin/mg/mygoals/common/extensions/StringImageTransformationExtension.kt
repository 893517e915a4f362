/*
 * Fills placeholder tokens in media URL strings. Image URLs get a transformation name built from a
 * format and an optional size. Video URLs get a fixed video format, and a manifest extension is
 * appended.
 */
package com.garrorio.mobile.plugin.mg.mygoals.common.extensions

const val IMAGE_TRANSFORMATION_PLACEHOLDER = "{transformation}"
const val VIDEO_TRANSFORMATION_PLACEHOLDER = "{videotransformation}"

const val FORMAT_FOR_YOU_IMAGE = "_h560"

const val FORMAT_SQUARE_SMALL = "72x72"
const val FORMAT_SQUARE_NORMAL = "80x80"
const val FORMAT_OBLONG_NORMAL = "200x166"
const val FORMAT_OBLONG_LARGE = "400x333"
const val FORMAT_AUTO_SIZE = "_auto_g"

/**
 * Every occurrence of the token is replaced. For example, format 80x80 with size s becomes
 * t_mob80x80_s_android, and a string without the token comes back unchanged.
 */
fun String.addImageTransformation(format: String, imageSize: String? = null) =
  this.replace(
    oldValue = IMAGE_TRANSFORMATION_PLACEHOLDER,
    newValue = "t_mob${getFormatWithSize(format, imageSize)}_android"
  )

const val FORMAT_VIDEO_CONTENT = "sp_full_hd_wifi_av1"
const val FORMAT_VIDEO_CONTENT_FILE_EXTENSION = ".mpd"

/**
 * The extension is appended even when the placeholder is absent.
 */
fun String.addVideoTransformation() =
  this.replace(
    oldValue = VIDEO_TRANSFORMATION_PLACEHOLDER,
    newValue = FORMAT_VIDEO_CONTENT
  ) + FORMAT_VIDEO_CONTENT_FILE_EXTENSION

private fun getFormatWithSize(format: String, imageSize: String?): String {
  // Null and empty sizes both leave the format bare, so no trailing underscore appears.
  return if (!imageSize.isNullOrEmpty()) {
    format + "_" + imageSize
  } else {
    format
  }
}
