package a_plugin

/** The image address of an asset URL for a transformation (size, optional language). */
fun String.buildAnalyticsTag(
  format: String,
  language: String?
): String {
  // A null or empty language is left out. Example: format "f" with language "de" gives
  // "t_mobf_de_android", and format "f" with no language gives "t_mobf_android". Every
  // "{transformation}" in the receiver is replaced.
  val transformation =
    if (language.isNullOrEmpty()) {
      format
    } else {
      "${format}_${language}"
    }
  return replace("{transformation}", "t_mob${transformation}" + "_android")
}
