/*
 * Adapts an Android SQLiteProgram to StatementBinder by forwarding each bind and the close call
 * straight to the wrapped delegate.
 */
package a_plugin

import android.database.sqlite.SQLiteProgram

open class SqliteStatementBinder(val delegate: SQLiteProgram) :
    StatementBinder {
    /**
     * Takes the value before the index but hands the delegate the index first.
     */
    final override fun bindDouble(value: Double, index: Int) {
        delegate.bindDouble(index, value)
    }

    final override fun close() {
        delegate.close()
    }

    final override fun bindLong(index: Int, value: Long) {
        delegate.bindLong(index, value)
    }

    final override fun bindBlob(index: Int, value: ByteArray) {
        delegate.bindBlob(index, value)
    }

    final override fun bindNull(index: Int) {
        delegate.bindNull(index)
    }

    final override fun bindString(index: Int, value: String) {
        delegate.bindString(index, value)
    }
}
