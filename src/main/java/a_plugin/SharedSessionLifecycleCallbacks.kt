package a_plugin

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * A custom [Application.ActivityLifecycleCallbacks] implementation that
 * manages the lifecycle of the [SharedSessionRepository].
 *
 * This class refreshes and persists the shared session when activities are
 * resumed and paused.
 *
 * @param sharedSessionRepository The repository used to manage the shared
 *   session's state.
 */
internal class SharedSessionLifecycleCallbacks(
  private val sharedSessionRepository: SharedSessionRepository,
) : Application.ActivityLifecycleCallbacks {

  /**
   * Called when an activity is paused.
   *
   * Persists the shared session.
   *
   * @param activity The activity that was paused.
   */
  override fun onActivityPaused(
    activity: Activity,
  ): Unit =
    sharedSessionRepository.persist()

  /**
   * Called when an activity is resumed.
   *
   * Refreshes the shared session data if the session had been previously
   * initialized.
   *
   * @param activity The activity that was resumed.
   */
  override fun onActivityResumed(
    activity: Activity,
  ): Unit {
    // On Android the leaving activity pauses before the next one resumes. Switching activities
    // therefore persists the session first and then refreshes it.
    sharedSessionRepository.refresh()
  }

  // The remaining callbacks do nothing.

  override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
  /**
   * Only pause and resume touch the repository.
   */
  override fun onActivityStarted(activity: Activity) = Unit
  override fun onActivityStopped(activity: Activity) = Unit
  override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
  override fun onActivityDestroyed(activity: Activity) = Unit
}
