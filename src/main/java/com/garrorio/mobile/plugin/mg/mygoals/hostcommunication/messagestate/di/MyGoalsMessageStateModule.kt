/*
 * Registers a Koin module that binds MyGoalsMessagePublisher to one MyGoalsMessagePublisherImpl,
 * built from a dependency that Koin resolves when the module starts.
 */
package com.garrorio.mobile.plugin.mg.mygoals.hostcommunication.messagestate.di

import org.koin.dsl.module
import com.garrorio.mobile.plugin.mg.mygoals.hostcommunication.messagestate.MyGoalsMessagePublisher
import com.garrorio.mobile.plugin.mg.mygoals.hostcommunication.messagestate.MyGoalsMessagePublisherImpl

val myGoalsMessageStateModule =
    module {
        // Created eagerly when the module is loaded
        single<MyGoalsMessagePublisher>(createdAtStart = true) {
            MyGoalsMessagePublisherImpl(get())
        }
    }
