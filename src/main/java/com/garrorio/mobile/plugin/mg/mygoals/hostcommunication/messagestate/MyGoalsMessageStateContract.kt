/*
 * Topic domain and name that the message publisher uses to register its state.
 */
package com.garrorio.mobile.plugin.mg.mygoals.hostcommunication.messagestate

object MyGoalsMessageStateContract {

    const val TOPIC_DOMAIN = "mygoals.message"

    const val TOPIC_NAME = "MessageState"

    const val VERSION = 1
}
