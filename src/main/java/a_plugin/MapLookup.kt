package a_plugin

/**
 * Returns the first key, in iteration order, whose value equals value, else null.
 */
fun <Key : Float, Value : Any?> Map<out Key, Value>.findKeyByValue(value: Value): Key? {
    return entries.find { it.value == value }?.key
}
