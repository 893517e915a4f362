/*
 * Wraps an SqlOpenHelper so that database work goes through a shared SupportOpenHelper that opens
 * the underlying database and counts its users. Calls travel from writableDatabase to one shared
 * AutoClosingDatabase and then to autoCloser, either as an explicit
 * incrementRefCountAndOpen/decrementRefCount pair or as a function given to executeRefCounting.
 * Query results are wrapped in AutoClosingCursor, which holds its reference until the cursor is
 * closed. A transaction takes its reference in beginTransaction and releases it in endTransaction.
 * Compiled statements only record their bound arguments and run through autoCloser when executed.
 */
package a_plugin

import android.content.ContentResolver
import android.content.ContentValues
import android.database.CharArrayBuffer
import android.database.ContentObserver
import android.database.Cursor
import android.database.DataSetObserver
import android.net.Uri
import android.os.Bundle

/**
 * Wrapper for [SqlOpenHelper] whose database is opened and released through a
 * [SupportOpenHelper].
 */
class AutoClosingOpenHelper(
    override val delegate: SqlOpenHelper,
    private val autoCloser: SupportOpenHelper,
) : SqlOpenHelper,
    DelegatingOpenHelper {
    /**
     * Rejects an AutoClosingOpenHelper as delegate with IllegalArgumentException, so wrappers
     * never nest, then gives autoCloser the real helper it opens the database from.
     */
    init {
        require(delegate !is AutoClosingOpenHelper)
        autoCloser.delegateOpenHelper = delegate
    }

    /**
     * Built after init has set autoCloser.delegateOpenHelper; the same instance is returned by
     * every writableDatabase read.
     */
    private val autoClosingDb = AutoClosingDatabase(autoCloser)

    /**
     * Every call is forwarded unchanged except close, which also releases the reference that query
     * took when it created this cursor.
     */
    class AutoClosingCursor(
        private val delegate: Cursor,
        private val autoCloser: SupportOpenHelper
    ) :
        Cursor {
        override fun getCount(): Int = delegate.count

        override fun getPosition(): Int = delegate.position

        override fun move(offset: Int): Boolean {
            return delegate.move(offset)
        }

        override fun moveToPosition(position: Int): Boolean {
            return delegate.moveToPosition(position)
        }

        override fun moveToFirst(): Boolean {
            return delegate.moveToFirst()
        }

        override fun moveToLast(): Boolean {
            return delegate.moveToLast()
        }

        override fun moveToNext(): Boolean {
            return delegate.moveToNext()
        }

        override fun moveToPrevious(): Boolean {
            return delegate.moveToPrevious()
        }

        override fun isFirst(): Boolean = delegate.isFirst
        override fun isLast(): Boolean = delegate.isLast
        override fun isBeforeFirst(): Boolean = delegate.isBeforeFirst
        override fun isAfterLast(): Boolean = delegate.isAfterLast

        override fun getColumnIndex(name: String): Int {
            return delegate.getColumnIndex(name)
        }

        override fun getColumnIndexOrThrow(name: String): Int {
            return delegate.getColumnIndexOrThrow(name)
        }

        override fun getColumnName(index: Int): String? {
            return delegate.getColumnName(index)
        }

        override fun getColumnCount(): Int = delegate.columnCount
        override fun getColumnNames(): Array<String> = delegate.columnNames

        override fun getType(index: Int): Int {
            return delegate.getType(index)
        }

        override fun isNull(index: Int): Boolean {
            return delegate.isNull(index)
        }

        override fun getBlob(column: Int): ByteArray? = delegate.getBlob(column)

        override fun getString(index: Int): String? = delegate.getString(index)

        override fun copyStringToBuffer(index: Int, buffer: CharArrayBuffer) {
            delegate.copyStringToBuffer(index, buffer)
        }

        override fun getShort(index: Int): Short = delegate.getShort(index)

        override fun getInt(index: Int): Int = delegate.getInt(index)
        override fun getLong(index: Int): Long = delegate.getLong(index)
        override fun getFloat(index: Int): Float = delegate.getFloat(index)
        override fun getDouble(index: Int): Double = delegate.getDouble(index)
        override fun getWantsAllOnMoveCalls(): Boolean = delegate.wantsAllOnMoveCalls

        override fun registerContentObserver(observer: ContentObserver) {
            delegate.registerContentObserver(observer)
        }

        override fun unregisterContentObserver(observer: ContentObserver) {
            delegate.unregisterContentObserver(observer)
        }

        override fun getExtras(): Bundle = delegate.extras

        override fun respond(extras: Bundle): Bundle {
            return delegate.respond(extras)
        }

        override fun registerDataSetObserver(observer: DataSetObserver) {
            delegate.registerDataSetObserver(observer)
        }

        override fun unregisterDataSetObserver(observer: DataSetObserver) {
            delegate.unregisterDataSetObserver(observer)
        }

        override fun setNotificationUri(cr: ContentResolver, uri: Uri) {
            delegate.setNotificationUri(cr, uri)
        }

        override fun getNotificationUri(): Uri? = delegate.notificationUri

        override fun requery(): Boolean {
            return delegate.requery()
        }

        override fun isClosed(): Boolean = delegate.isClosed

        override fun close() {
            // The delegate cursor is closed before the count drops, so the reference is still held
            // while the underlying cursor shuts down.
            delegate.close()
            autoCloser.decrementRefCount()
        }

        override fun deactivate() {
            delegate.deactivate()
        }

        override fun setExtras(extras: Bundle) {
            delegate.setExtras(extras)
        }
    }

    /**
     * Does not prepare anything on the delegate database; bindings are kept locally and the work
     * only reaches autoCloser in execute.
     */
    class AutoClosingStatement(
        private val sql: String,
        private val autoCloser: SupportOpenHelper,
    ) : SqlStatement {
        /**
         * Holds the type code for each bind index (see ensureCapacity), not bound integer values;
         * each value array is indexed by the same bind index.
         */
        var intValues: IntArray = IntArray(INITIAL_SIZE)
            private set
        var longValues: LongArray = LongArray(INITIAL_SIZE)
            private set
        var doubleValues: DoubleArray = DoubleArray(INITIAL_SIZE)
            private set
        var stringValues: Array<String?> = arrayOfNulls(INITIAL_SIZE)
            private set
        var blobValues: Array<ByteArray?> = arrayOfNulls(INITIAL_SIZE)
            private set

        // Type codes: 1 long, 2 double, 3 string, 4 blob, 5 null.
        fun ensureCapacity(type: Int, index: Int) {
            // The code array always grows to index + 1, but only the array for the given type
            // grows; e.g. bindLong(3, v) on empty arrays makes intValues and longValues size 4
            // while doubleValues stays empty. Type 5 grows only intValues; copyOf pads new slots
            // with 0 or null, and a negative index grows nothing and the following write throws.
            val requiredSize = index + 1
            if (intValues.size < requiredSize) {
                intValues = intValues.copyOf(requiredSize)
            }
            if (type == 1 && longValues.size < requiredSize) {
                longValues = longValues.copyOf(requiredSize)
            } else if (type == 2 && doubleValues.size < requiredSize) {
                doubleValues = doubleValues.copyOf(requiredSize)
            } else if (type == 3 && stringValues.size < requiredSize) {
                stringValues = stringValues.copyOf(requiredSize)
            } else if (type == 4 && blobValues.size < requiredSize) {
                blobValues = blobValues.copyOf(requiredSize)
            }
        }

        /**
         * A null binding is recorded only as type code 5; no value array is written.
         */
        override fun bindNull(index: Int) {
            ensureCapacity(5, index)
            intValues[index] = 5
        }

        override fun bindLong(index: Int, value: Long) {
            ensureCapacity(1, index)
            intValues[index] = 1
            longValues[index] = value
        }

        /**
         * Takes the value before the index, unlike the other bind methods.
         */
        override fun bindDouble(value: Double, index: Int) {
            ensureCapacity(2, index)
            intValues[index] = 2
            doubleValues[index] = value
        }

        override fun bindString(index: Int, value: String) {
            ensureCapacity(3, index)
            intValues[index] = 3
            stringValues[index] = value
        }

        override fun bindBlob(index: Int, value: ByteArray) {
            ensureCapacity(4, index)
            intValues[index] = 4
            blobValues[index] = value
        }

        /**
         * Discards all bindings by replacing the arrays with empty ones; autoCloser's count is not
         * touched.
         */
        override fun close() {
            intValues = IntArray(INITIAL_SIZE)
            longValues = LongArray(INITIAL_SIZE)
            doubleValues = DoubleArray(INITIAL_SIZE)
            stringValues = arrayOfNulls(INITIAL_SIZE)
            blobValues = arrayOfNulls(INITIAL_SIZE)
        }

        override fun execute() {
            // Hands this statement to executeRefCounting wrapped in SwitchFunction, so the count
            // is managed there rather than here.
            autoCloser.executeRefCounting(SwitchFunction(8, this, MultiLambda(29)))
        }

        companion object {
            /**
             * Arrays start empty and grow on first bind to exactly the highest bound index plus
             * one.
             */
            const val INITIAL_SIZE = 0
        }
    }

    class AutoClosingDatabase(val autoCloser: SupportOpenHelper) :
        Database {
        /**
         * On success the reference is kept on purpose and released later by endTransaction; on
         * failure it is released at once and the error rethrown.
         */
        override fun beginTransaction() {
            val database = autoCloser.incrementRefCountAndOpen()
            try {
                database.beginTransaction()
            } catch (e: Throwable) {
                autoCloser.decrementRefCount()
                throw e
            }
        }

        /**
         * The reference is released when the call returns or throws.
         */
        override fun setTransactionSuccessful() {
            val database = autoCloser.incrementRefCountAndOpen()
            try {
                database.setTransactionSuccessful()
            } finally {
                autoCloser.decrementRefCount()
            }
        }

        /**
         * Takes no new reference and uses the already open delegateDatabase; the finally block
         * releases the reference from beginTransaction even when the database is null and a
         * NullPointerException is thrown, or when endTransaction itself throws.
         */
        override fun endTransaction() {
            try {
                val database = autoCloser.delegateDatabase ?: throw NullPointerException()
                database.endTransaction()
            } finally {
                autoCloser.decrementRefCount()
            }
        }

        /**
         * Answers false without opening anything when no delegate database is open; otherwise asks
         * through executeRefCounting and casts the result to Boolean.
         */
        override fun inTransaction(): Boolean {
            return if (autoCloser.delegateDatabase == null) {
                false
            } else autoCloser.executeRefCounting(InTransactionFunctionRef.INSTANCE_REFERENCE) as Boolean
        }

        /**
         * Unlike isOpen and inTransaction, does not check delegateDatabase first and always goes
         * through executeRefCounting.
         */
        override val isWriteAheadLoggingEnabled: Boolean
            get() = autoCloser.executeRefCounting(
                WalCheck.INSTANCE_REFERENCE
            ) as Boolean

        /**
         * Reads delegateDatabase directly with no reference taken; a null database counts as not
         * open.
         */
        override val isOpen: Boolean
            get() {
                val database = autoCloser.delegateDatabase
                return database?.isOpen ?: false
            }

        /**
         * On success the reference is not released here but handed to the returned cursor, whose
         * close releases it; only a failed query releases it immediately.
         */
        override fun query(query: SqlQuery): Cursor {
            val cursor = try {
                autoCloser.incrementRefCountAndOpen().query(query)
            } catch (throwable: Throwable) {
                autoCloser.decrementRefCount()
                throw throwable
            }
            return AutoClosingCursor(cursor, autoCloser)
        }

        override fun insertOrReplacePreference(bindArgs: Array<Any?>) {
            val executor = StatementExecutor(bindArgs, 0)
            // The executor built from bindArgs runs under reference counting and its result is
            // discarded.
            autoCloser.executeRefCounting(executor)
        }

        override fun updateWithValues(values: ContentValues, bindArgs: Array<Any?>): Int {
            // The result must be a Number, otherwise the cast throws ClassCastException; it is
            // narrowed to Int.
            return (autoCloser.executeRefCounting(
                SwitchFunction(7, values, bindArgs)
            ) as Number).toInt()
        }

        override fun execSQL(sql: String) {
            autoCloser.executeRefCounting(SwitchedLambda(sql, 3))
        }

        override fun compileStatement(sql: String): SqlStatement {
            // Touches no database, so nothing is opened until the statement is executed.
            return AutoClosingStatement(sql, autoCloser)
        }

        override fun releaseTransaction() {
            // Changes no reference count and requires an open delegate database, throwing
            // NullPointerException otherwise.
            val database = autoCloser.delegateDatabase ?: throw NullPointerException()
            database.releaseTransaction()
        }

        override fun close() {
            // Runs under autoCloser.lock so the flag, the pending auto-close job and the database
            // reference change together; the job is cancelled before the database is closed and
            // cleared.
            synchronized(autoCloser.lock) {
                autoCloser.manuallyClosed = true
                autoCloser.autoCloseJob?.cancel(null)
                autoCloser.autoCloseJob = null
                autoCloser.delegateDatabase?.close()
                autoCloser.delegateDatabase = null
            }
        }
    }

    override fun close() {
        // Closing the helper closes the shared database wrapper, which marks autoCloser as
        // manually closed.
        autoClosingDb.close()
    }

    override val writableDatabase: Database
        get() {
            // Runs MultiLambda(28) through executeRefCounting before returning the shared wrapper,
            // so each read goes through autoCloser once.
            autoClosingDb.autoCloser.executeRefCounting(MultiLambda(28))
            return autoClosingDb
        }
    /**
     * Forwarded to the wrapped helper without going through autoCloser, so no database is opened.
     */
    override val databaseName: String?
    get() {
        return delegate.databaseName
    }

    override fun setWriteAheadLoggingEnabled(enabled: Boolean) {
        // Set on the wrapped helper directly, not through autoCloser.
        delegate.setWriteAheadLoggingEnabled(enabled)
    }
}
