package a_plugin

import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.garrorio.uicomponents.android.GarrorioButton

/** The views of collection_import_activity that CollectionImportActivity binds (the merged ComponentHolder held them). */
class CollectionImportActivityBinding(
    val root: LinearLayout,
    val appbar: AppBarLayout,
    val buttonContainer: ConstraintLayout,
    val recyclerViewCollection: RecyclerView,
    val saveCollectionButton: GarrorioButton,
    val toolbar: MaterialToolbar,
)
