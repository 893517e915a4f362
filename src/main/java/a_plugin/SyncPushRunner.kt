/*
 * Suspends while the step's push sync registers and returns that call's result.
 */
package a_plugin

internal suspend fun syncPush(step: InnerOwner) = step.pushSync.syncPushRegistration()
