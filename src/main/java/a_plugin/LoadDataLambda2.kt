/*
 * A one-argument suspend lambda that loads a date range through the owner's week repository.
 * invoke builds a fresh copy bound to the given continuation and starts it. invokeSuspend is a
 * two-state machine: state 0 runs a DateRangeSyncJob on the repository's IO dispatcher, and state
 * 1 only rethrows a failure delivered on resumption. It returns Unit once the job has finished.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package a_plugin

import java.time.LocalDate
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure

class LoadDataLambda2(
    val owner: MyWeekRepositoryHolder2,
    val key: String,
    val source: RecipeType,
    val startDate: LocalDate,
    val startDateFallback: MealContainer?,
    val endDate: LocalDate,
    val endDateFallback: MealContainer?,
    p0: Continuation<Any?>?,
) :
    SuspendLambda(1, p0), (Any?) -> Any? {

    /**
     * Resume point: 0 before the first run and 1 once the repository call has started; any other
     * value is rejected.
     */
    var label = 0

    /**
     * Copies every captured value into a new instance tied to p1, so each invocation keeps its own
     * label.
     */
    override fun create(p1: Continuation<*>): Continuation<Unit> = LoadDataLambda2(
        owner = owner,
        key = key,
        source = source,
        startDate = startDate,
        startDateFallback = startDateFallback,
        endDate = endDate,
        endDateFallback = endDateFallback,
        p0 = p1 as Continuation<Any?>,
    )

    override fun invoke(p1: Any?): Any? =
        (create(p1 as Continuation<*>) as LoadDataLambda2).invokeSuspend(Result.success<Any?>(Unit))

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                result.throwOnFailure()
                val myWeekRepository = owner.myWeekRepository
                // A missing fallback for either date becomes MealContainer.NONE.
                val startFallback = startDateFallback ?: MealContainer.NONE
                val endFallback = endDateFallback ?: MealContainer.NONE

                // Set before the call so that, if withContext suspends, resumption enters state 1
                // instead of starting the job again.
                label = 1
                // The repository must be a WeekEnhancedRepositoryImpl and its dispatchers an
                // AppDispatchers, otherwise a ClassCastException is thrown.
                val repositoryImpl = myWeekRepository as WeekEnhancedRepositoryImpl
                if (BuildersKt2.withContext(
                        (repositoryImpl.dispatchers as AppDispatchers).io,
                        DateRangeSyncJob(
                            repositoryImpl,
                            startDate,
                            endDate,
                            key,
                            source,
                            startFallback,
                            endFallback,
                            null,
                        ),
                        this
                    ) === COROUTINE_SUSPENDED
                ) {
                    return COROUTINE_SUSPENDED
                }

            }

            1 -> {
                result.throwOnFailure()
            }

            else -> {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        }
        return Unit
    }
}
