/*
 * A suspend block that takes the day repository from the holder. It then runs a
 * BookmarkStateLambda for the query and date in the dispatcher's theme context.
 */
package a_plugin

import java.time.LocalDate

internal class LoadDataLambda(
    private val repository: MyWeekRepositoryHolder,
    private val query: String,
    private val date: LocalDate,
    private val callback: MealContainer,
    private val listener: ContentType2,
) : suspend () -> Unit {

    override suspend fun invoke() {
        val weekRepository = repository.myWeekRepository
        // This cast throws ClassCastException when the week repository is not a MyDayRepository.
        val dayRepository = weekRepository as MyDayRepository
        runInContext((dayRepository.dispatchers as DefaultConfig2).theme, BookmarkStateLambda(dayRepository, query, date, callback, null))
    }
}
