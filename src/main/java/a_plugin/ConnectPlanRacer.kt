package a_plugin

import java.io.IOException
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.TimeUnit

/**
 * Attempts to connect multiple routes in parallel.
 *
 * Route plans are requested one at a time. If a route doesn't connect within
 * [connectTimeoutNanos], the next route plan is requested.
 *
 * If every attempt fails, the first IOException is thrown with the later ones suppressed.
 */
class ConnectPlanRacer(
  private val routePlanner: RoutePlanner,
  private val taskRunner: TaskRunner,
) : ConnectPlanner {
  /**
   * Gap between starting attempts: a new route starts after 250 ms if no earlier one has finished.
   */
  private val connectTimeoutNanos = TimeUnit.MILLISECONDS.toNanos(250L)
  private var nextPlanAtNanos = Long.MIN_VALUE

  /** In flight connections */
  private val pendingConnects = CopyOnWriteArrayList<Connection2>()

  /** Successful and failed connections in the order they're completed. */
  private val connectQueue = LinkedBlockingDeque<RoutePlan>()

  override fun planner() = routePlanner

  /** Launches connect attempts, returning the first successful connection. */
  override fun findConnection(): RealConnection {
    var firstException: IOException? = null

    try {
      while (pendingConnects.isNotEmpty() || routePlanner.hasMorePlans()) {
        // If the call's been canceled, stop even if there are route plans available.
        routePlanner as RealCall
        if (routePlanner.call.canceled) throw IOException("Canceled")

        val now = System.nanoTime()

        var awaitPlanNanos = nextPlanAtNanos - now
        var readyPlan: RoutePlan? = null

        // Start a new attempt when nothing is in flight or the last one has waited long enough.
        if (pendingConnects.isEmpty() || awaitPlanNanos <= 0L) {
          readyPlan = planConnection()
          // After a launch, wait up to one full timeout for any attempt to finish.
          awaitPlanNanos = connectTimeoutNanos
          nextPlanAtNanos = now + connectTimeoutNanos
        }

        if (readyPlan == null) {
          readyPlan =
            when {
              // Blocks until an attempt finishes or the wait runs out. A null result means the
              // wait ran out, so the loop goes back and may start another plan.
              pendingConnects.isNotEmpty() -> connectQueue.poll(awaitPlanNanos, TimeUnit.NANOSECONDS)
              else -> null
            } ?: continue
          // Removed so cancelPending() does not cancel the attempt being handled.
          pendingConnects.remove(readyPlan.plan)
        }

        if (readyPlan.nextPlan == null && readyPlan.throwable == null) {
          // Cancels the other attempts before finishing this one. Their retry plans go to the end
          // of deferredPlans.
          cancelPending()

          // An attempt that connected but is not ready still needs finishConnect(), which can
          // itself fail or return a follow-up plan.
          if (!readyPlan.plan.isReady) {
            readyPlan = readyPlan.plan.finishConnect()
          }
          if (readyPlan.nextPlan == null && readyPlan.throwable == null) {
            return readyPlan.plan.toConnection() // Connected!
          }
        }

        // Remember the first failure; later ones are suppressed into it.
        val eventException = readyPlan.throwable
        if (eventException != null) {
          when (eventException) {
            is IOException -> {
              if (firstException == null) {
                firstException = eventException
              } else {
                firstException.addSuppressed(eventException)
              }
            }

            else -> {
              // Anything other than an IOException stops the race at once. The finally block still
              // cancels pending attempts.
              throw eventException
            }
          }
        }

        val nextRoutePlan = readyPlan.nextPlan
        if (nextRoutePlan != null) {
          routePlanner as RealCall
          // A follow-up plan goes first so it runs before older deferred plans. Retries from
          // cancelled attempts go last.
          routePlanner.deferredPlans.addFirst(nextRoutePlan) // Prepend.
        }
      }
    } finally {
      cancelPending()
    }

    throw firstException!!
  }

  /** Starts a connect attempt for the next plan. Returns its result when it's already known, otherwise null. */
  private fun planConnection(): RoutePlan? {
    val routePlanner = routePlanner
    if (!routePlanner.hasMorePlans()) return null

    val candidate =
      try {
        (routePlanner as RealCall).planNext()
      } catch (e: Throwable) {
        // Catches any Throwable, so failing to create a plan counts as a failed connect.
        FailedConnection(e) // A plan that can't be created is reported as a failed connect.
      }

    if (candidate.isReady) return RoutePlan(candidate)

    // A failed plan is not added to the pending connects; its result is returned directly.
    if (candidate is FailedConnection) return candidate.result

    pendingConnects.add(candidate)

    taskRunner.newQueue().schedule(ConnectTask("$clientName connect ${(routePlanner as RealCall).address.url.displayName()}", candidate, this), 0L)

    return null
  }

  /** Cancels all pending connects and queues their retry plans at the end. */
  private fun cancelPending() {
    // CopyOnWriteArrayList iterates over a snapshot, so the loop is not disturbed if the list
    // changes while it runs.
    for (connect in pendingConnects) {
      connect.cancel()
      val nextPlan = connect.retryPlan() ?: continue
      routePlanner as RealCall
      routePlanner.deferredPlans.addLast(nextPlan) // Append to the end
    }
    pendingConnects.clear()
  }
}
