package a_plugin

class SqlStatementFactory(val database: Database) : SqliteConnection {
    /**
     * Trimmed statements shorter than three characters always run as execute statements; the
     * untrimmed sql is passed on.
     */
    override fun prepare(sql: String): SqlStatement {
        val trimmed = sql.trim()
        // The first three letters tell queries (SELECT, PRAGMA, WITH) from other statements
        return when (
            if (trimmed.length >= 3) trimmed.substring(0, 3).uppercase() else null
        ) {
            "SEL", "PRA", "WIT" -> SqlStatement.QueryStatement(database, sql)
            else -> SqlStatement.ExecuteStatement(database, sql)
        }
    }

    override fun close() {
        database.close()
    }
}
