package com.evromex.android.presentation

import a_plugin.LogoutExecutor
import io.reactivex.rxjava3.core.Single

/**
 * What EvromexApplication.errorHandler() gives: the session ends before the source runs, so a
 * failure passed on as the source reaches its subscriber logged out.
 */
class SessionErrorHandler(private val logoutExecutor: LogoutExecutor) {
    fun <T : Any> handle(source: Single<T>): Single<T> = logoutExecutor.logout().andThen(source)
}
