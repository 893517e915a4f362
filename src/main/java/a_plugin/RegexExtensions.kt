package a_plugin

/**
 * The first match's captured groups (the whole match left out, as the callers read the first group
 * at index 0), or an empty list when the input does not contain a match.
 */
fun Regex.findGroupValues(input: String): List<String> = find(input)?.groupValues?.drop(1) ?: emptyList()
