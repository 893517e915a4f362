/*
 * Single suspending entry point through which toast data is published.
 */
package com.garrorio.mobile.plugin.mg.mygoals.hostcommunication.messagestate

import a_plugin.ToastData

interface MyGoalsMessagePublisher {
    suspend fun onMessage(data: ToastData)
}
