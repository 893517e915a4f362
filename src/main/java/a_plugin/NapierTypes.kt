package a_plugin

// Napier (io.github.aakira:napier) under the names AppLogger uses.
typealias NapierBackend = io.github.aakira.napier.Napier
typealias Priority = io.github.aakira.napier.LogLevel
