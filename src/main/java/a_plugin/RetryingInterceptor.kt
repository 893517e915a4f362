package a_plugin

import java.io.IOException

/**
 * Tries the route planner's plans one after another and returns the connection of the
 * first plan that succeeds. On failure the first exception is kept, later ones are added
 * to it as suppressed, and it is thrown once the planner has no more routes.
 */
class RetryingInterceptor(override val routePlanner: RoutePlanner) : ConnectPlanner {
    /** Returns the first successful connection. */
    override fun find(): RealConnection {
        var failure: IOException? = null
        // Cancellation is checked before each plan. A canceled call throws "Canceled" instead of
        // the collected failure.
        while (!(routePlanner as RealRoutePlanner).call.canceled) {
            try {
                val candidate = (routePlanner as RealRoutePlanner).plan()
                // A ready plan skips connecting.
                if (!candidate.isReady) {
                    var connectResult = candidate.attemptConnect()
                    // finishConnect runs only if attemptConnect neither failed nor returned a
                    // follow-up plan.
                    if (connectResult.nextPlan == null && connectResult.failure == null) {
                        connectResult = candidate.finishConnect()
                    }
                    val nextPlan = connectResult.nextPlan
                    val error = connectResult.failure
                    if (error != null) {
                        throw error
                    }
                    if (nextPlan != null) {
                        (routePlanner as RealRoutePlanner).deferredPlans.addFirst(nextPlan)
                        continue
                    }
                }
                return candidate.complete()
            } catch (e: IOException) {
                // The first failure is the one thrown. For example, three failed routes throw the
                // first with two suppressed.
                if (failure == null) {
                    failure = e
                } else {
                    failure.addSuppressed(e)
                }
                if (!routePlanner.hasMoreRoutes()) {
                    throw failure
                }
            }
        }
        throw IOException("Canceled")
    }
}
