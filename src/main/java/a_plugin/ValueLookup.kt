/*
 * Maps a code to the PreparationTextType with that value, falling back to UNKNOWN when none
 * matches.
 */
package a_plugin

public object ValueLookup {
  public fun fromCode(code: String?): PreparationTextType = PreparationTextType.values.find { it.value == code } ?: PreparationTextType.UNKNOWN
}
