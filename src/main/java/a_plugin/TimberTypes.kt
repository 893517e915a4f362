package a_plugin

// Timber (com.jakewharton.timber) under the name the app's logging calls use.
typealias Logger = timber.log.Timber
