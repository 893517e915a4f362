/*
 * Room-style insert adapter that writes WorkProgress rows.
 */
package a_plugin

import androidx.work.Data

/**
 * Insert adapter for table `WorkProgress`.
 */
class WorkProgressInsertAdapter : InsertAdapter() {
  /**
   * Because of INSERT OR REPLACE, a conflicting row is replaced instead of making the insert fail.
   */
  public override fun createQuery(): String =
      "INSERT OR REPLACE INTO `WorkProgress` (`work_spec_id`,`progress`) VALUES (?,?)"

  public override fun bind(statement: SqlStatement, entity: Any?) {
    val `value` = entity as WorkProgressUpdate
    // Parameter indices start at 1 and match the two placeholders in column order.
    statement.bindText(1, `value`.workSpecId)
    val _tmp: ByteArray = Data.c(`value`.progress)
    // The byte array returned by Data.c for the progress is stored as the blob.
    statement.bindBlob(2, _tmp)
  }
}
