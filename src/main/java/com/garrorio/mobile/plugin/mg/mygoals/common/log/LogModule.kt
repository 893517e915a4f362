package com.garrorio.mobile.plugin.mg.mygoals.common.log

import org.koin.dsl.module

// Provides a logger for the tag passed as the first parameter
val logModule = module {
    // Loggers caches by tag, so the same tag yields the same instance.
    factory<Log> { (tag: String) -> Loggers.getLogger(tag) }
}
