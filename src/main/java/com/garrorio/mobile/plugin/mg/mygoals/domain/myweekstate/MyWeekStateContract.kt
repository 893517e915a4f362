/*
 * Holds the topic domain, name and version that identify the week-change state.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.myweekstate

public class MyWeekStateContract {
    public companion object {
        public const val TOPIC_NAME: String = "MyWeekChange"
        public const val TOPIC_DOMAIN: String = "mygoals.myweek"
        public const val VERSION: Int = 1
    }
}
