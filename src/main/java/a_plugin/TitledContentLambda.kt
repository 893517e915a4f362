/*
 * Composable content that shows a notes section with a header, content and title, with spacing and
 * padding set to zero on tablets.
 */
package a_plugin

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.garrorio.evromex.R

class TitledContentLambda(
  private val spacing: Float,
  private val padding: Float,
  private val notes: NotesState,
  private val header: @Composable () -> Unit,
  private val content: @Composable () -> Unit,
  private val title: String,
) : @androidx.compose.runtime.Composable () -> Unit {
  @Composable
  override operator fun invoke() {
    val spacing = if (isTablet()) 0f else this.spacing
    val padding = if (isTablet()) 0f else this.padding
    val context = LocalContext.current
    // Null or empty notes fall back to a string resource, while the raw notes still go to
    // NotesSection as a separate argument.
    val notesContent =
      notes.notes?.takeIf { it.isNotEmpty() } ?: context.getString(R.string.tmde_recipe_notes_description)
    NotesSection(header, content, notesContent, title, notes.notes, spacing, padding)
  }
}
