/*
 * Records one text edit as the text before and after the change, plus two packed offset ranges. It
 * classifies the edit as an insert, delete or replace and, for deletions, works out where the
 * deletion happened. The init block rejects edits in which both texts are empty.
 */
package a_plugin

class TextEdit constructor(
  val index: Int,
  val preText: String,
  val postText: String,
  val startOffset: Long,
  val endOffset: Long,
  val timestamp: Long = System.currentTimeMillis(),
  val byUser: Boolean = true
) {
  init {
    require(preText.isNotEmpty() || postText.isNotEmpty()) {
      "Either pre or post text must not be empty"
    }
  }
  /**
   * Replace covers the case where both texts are non-empty, because the init block has already
   * excluded the case where both are empty.
   */
  val changeKind: TextEditKind = when {
    preText.isEmpty() && postText.isNotEmpty() -> TextEditKind.Insert
    preText.isNotEmpty() && postText.isEmpty() -> TextEditKind.Delete
    else -> TextEditKind.Replace
  }

  /**
   * Only a delete whose endOffset is collapsed can be classified. For example, a collapsed start
   * of 5..5 and an end of 4..4 give Start. A non-collapsed start whose start equals both the end
   * cursor and index gives Inner.
   */
  fun deletionKind(): DeletionKind {
    if (changeKind != TextEditKind.Delete) {
      return DeletionKind.NotByUser
    }
    if (!TextRanges.isCollapsed(endOffset)) {
      return DeletionKind.NotByUser
    }

    // The upper 32 bits of a packed range hold its start
    if (TextRanges.isCollapsed(startOffset)) {
      return if ((startOffset shr 32).toInt() > (endOffset shr 32).toInt()) DeletionKind.Start else DeletionKind.End
    }
    if ((startOffset shr 32).toInt() == (endOffset shr 32).toInt() && (startOffset shr 32).toInt() == index) {
      return DeletionKind.Inner
    }
    return DeletionKind.NotByUser
  }
}
