package a_plugin

/**
 * The level NONE goes to LogContext2, and every message is discarded whatever its level.
 */
public class NoOpLogger2 : LogContext2(LogLevel3.NONE) {
    override fun log(level: LogLevel3, message: String) {
    }
}
