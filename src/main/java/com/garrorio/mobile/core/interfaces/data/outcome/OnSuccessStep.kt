/*
 * Calls OnSuccessHandler.onSuccess with both arguments null and returns its result.
 */
package com.garrorio.mobile.core.interfaces.data.outcome

internal suspend fun onSuccessStep(): Any? = OnSuccessHandler.onSuccess(
null, null)
