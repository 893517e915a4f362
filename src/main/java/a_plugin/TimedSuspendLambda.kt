/*
 * Adjusts a duration through owner. With total 10, f.c giving 2, b giving 5 and f.a giving 1, it
 * returns 10 - (5 - 1) = 6.
 */
package a_plugin

internal class TimedSuspendLambda(
    val owner: w8b,
) : suspend (hpd) -> hpd {
    override suspend fun invoke(totalDuration: hpd): hpd {
        val firstDuration = totalDuration - owner.f.c(totalDuration)
        val secondDuration = owner.b(firstDuration)
        val thirdDuration = owner.f.a(firstDuration - secondDuration, secondDuration)
        return totalDuration - (secondDuration - thirdDuration)
    }
}
