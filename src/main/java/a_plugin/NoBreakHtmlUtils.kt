package a_plugin

/**
 * Removes upper-case <NOBR> tags and, inside each <nobr>...</nobr>, replaces spaces with no-break
 * spaces and surrounds hyphens and slashes with word joiners, so that the text is not broken there.
 */
fun String.toNoBreakText(): String {
    // Upper-case tags are dropped but their content is kept, so only lower-case nobr regions are
    // protected.
    val overwritten = replace("<NOBR>", "").replace("</NOBR>", "")
    // Lazy match, so each region ends at the nearest </nobr>; . does not cross line breaks.
    val regex = Regex("<nobr>(.*?)</nobr>")
    val nobrs = regex.findAll(overwritten)
    var translated = overwritten
    // Last match first, so that longer replacements do not shift the ranges still to be handled
    for (nobr in nobrs.toList().asReversed()) {
        for (group in nobr.groups.drop(1)) {
            group!!.range.let {
                val substring = translated.substring(it)
                translated = translated.replaceRange(
                    range = it,
                    replacement = substring.replace(" ", "\u00A0")
                        .replace("-", "\u2060-\u2060")
                        .replace("/", "\u2060/\u2060")
                ).toString()
            }
        }
    }
    return translated
}
