package a_plugin

import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import com.evromex.android.foundation.presentation.dropdown.EvromexDropdownView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.garrorio.uicomponents.android.GarrorioButton

/** The views of the market picker's layout (localization_config_activity) that the screen uses. */
class LocalizationConfigBinding(
    val root: CoordinatorLayout,
    val appbar: AppBarLayout,
    val languageRadioGroup: RadioGroup,
    val languageSelectorContainer: CardView,
    val languageSelectorLabel: TextView,
    val localizationContainer: NestedScrollView,
    val localizationFormWrapper: ConstraintLayout,
    val marketDropdown: EvromexDropdownView,
    val saveButton: GarrorioButton,
    val titleAndDescription: LinearLayout,
    val toolbar: MaterialToolbar,
)
