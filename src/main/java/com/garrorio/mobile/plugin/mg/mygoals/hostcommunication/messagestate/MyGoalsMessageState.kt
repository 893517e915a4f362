/*
 * File-private default toast duration of four seconds, in milliseconds.
 */
package com.garrorio.mobile.plugin.mg.mygoals.hostcommunication.messagestate

private const val DEFAULT_DURATION_IN_MILLIS = 4000L
