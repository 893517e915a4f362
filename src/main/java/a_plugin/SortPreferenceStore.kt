/*
 * Saves a sort preference string under a key built from the target name.
 */
package a_plugin

class SortPreferenceStore(
  private val sortPreferenceRepository: SortPreferenceRepository,
) {
  /**
   * The cast throws ClassCastException for other repository types; target "files" is stored under
   * the key "sort preference files".
   */
  fun saveSortPreference(sortPreferenceTarget: String, sortPreference: String) =
    (sortPreferenceRepository as SortPreferenceRepositoryImpl).repository.setValue(
      "sort preference ${sortPreferenceTarget}",
      sortPreference,
    )
}
