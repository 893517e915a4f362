/*
 * Draws the single-line field for a collection's title inside the app theme. It reads the current
 * title from the presenter and sends each edit back through updateTitle, so the field shows
 * whatever the presenter holds.
 */
package a_plugin

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import com.garrorio.evromex.R

/** The collection's title field of the collection manager screen; each change goes to the presenter. */
@Composable
fun CollectionTitleInput(presenter: CollectionTitlePresenter) {
    AppTheme {
        // singleLine keeps the Enter key from adding line breaks to the title.
        OutlinedTextField(
            value = presenter.title.value,
            onValueChange = presenter::updateTitle,
            singleLine = true,
            placeholder = { Text(stringResource(R.string.tmde_organize_customlist_dialog_input_nameplaceholder)) },
            modifier = Modifier.fillMaxWidth().padding(dimensionResource(R.dimen.spacing_1s)),
        )
    }
}
