/*
 * A single suspend hook that callers invoke whenever the week's state has changed.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.myweekstate

public interface MyWeekStatePublisher {
    public suspend fun onMyWeekStateChanged()
}
