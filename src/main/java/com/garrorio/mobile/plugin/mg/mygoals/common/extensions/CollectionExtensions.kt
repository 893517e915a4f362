/*
 * Returns true when every given list is empty, including when none are passed.
 */
package com.garrorio.mobile.plugin.mg.mygoals.common.extensions

fun <T> areAllEmpty(vararg lists: List<T>): Boolean = lists.all { it.isEmpty() }
