package a_plugin

import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import com.garrorio.uicomponents.android.GarrorioButton
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout

/** View binding of res/layout/whats_new_activity.xml. */
class WhatsNewBinding(
    val root: LinearLayout,
    val appbar: AppBarLayout,
    val buttonContainer: ConstraintLayout,
    val buttonInternalContainer: LinearLayout,
    val closeButton: GarrorioButton,
    val getStartedButton: GarrorioButton,
    val nextButton: GarrorioButton,
    val tabIndicator: TabLayout,
    val viewPager: ViewPager2,
)
