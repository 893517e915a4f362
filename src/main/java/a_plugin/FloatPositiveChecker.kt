/*
 * Suspend predicate true only for amounts above zero; zero and NaN give false.
 */
package a_plugin

class FloatPositiveChecker : suspend (Float) -> Boolean {
    override suspend fun invoke(amount: Float): Boolean {
        return amount > 0f
    }
}
