/*
 * Serializable envelope around ToastData, encoded through ToastDataSerializer, that forms the
 * published message payload.
 */
package com.garrorio.mobile.plugin.mg.mygoals.hostcommunication.messagestate

import a_plugin.ToastData
import kotlinx.serialization.Serializable

@Serializable
data class MyGoalsMessage(
    @Serializable(with = ToastDataSerializer::class)
    val data: ToastData
)
