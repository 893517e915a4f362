package a_plugin

import androidx.compose.runtime.Composable
import androidx.navigation3.runtime.NavEntryDecorator
import androidx.navigation3.runtime.rememberSaveableStateHolderNavEntryDecorator

// Navigation 3's entry decorators (navigation3-runtime, lifecycle-viewmodel-navigation3) for
// entries of any key type, under the names the plugin host uses.

@Composable
fun rememberSavedStateNavEntryDecorator(): NavEntryDecorator<Any> =
    rememberSaveableStateHolderNavEntryDecorator()

@Composable
fun rememberViewModelStoreNavEntryDecorator(): NavEntryDecorator<Any> =
    androidx.lifecycle.viewmodel.navigation3.rememberViewModelStoreNavEntryDecorator()
