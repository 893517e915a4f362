/*
 * Koin logger at level NONE that discards every message.
 */
package a_plugin

import org.koin.core.logger.Level

public class NoOpLogger2 : LogContext2(Level.NONE) {
    override fun log(level: Level, message: String) {
    }
}
