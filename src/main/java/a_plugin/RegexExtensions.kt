package a_plugin

/**
 * The first match's group values (the whole match first, then each group), or an empty list when
 * the input does not contain a match.
 */
fun Regex.findGroupValues(input: String): List<String> = find(input)?.groupValues ?: emptyList()
