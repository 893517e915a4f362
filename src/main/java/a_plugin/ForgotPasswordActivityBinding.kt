package a_plugin

import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import com.garrorio.uicomponents.android.GarrorioButton
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar

/** The views of forgot_password_activity that ForgotPasswordActivity and its presenter use. */
class ForgotPasswordActivityBinding(
    val root: CoordinatorLayout,
    val appbar: AppBarLayout,
    val buttonContainer: ConstraintLayout,
    val forgotPasswordButton: GarrorioButton,
    val forgotPasswordUserName: ComposeView,
    val scrollContainer: NestedScrollView,
    val toolbar: MaterialToolbar,
)
