/*
 * ViewModel that keeps a stable key for one back-stack entry's saved states and removes those
 * states from the referenced holder when it is cleared.
 */
package a_plugin

import androidx.lifecycle.SavedStateHandle
import java.util.UUID

class SaveableStateViewModel(
        savedStateHandle: SavedStateHandle,
) : CloseableViewModel() {

        /**
         * Must be assigned before onCleared runs, or reading it throws
         * UninitializedPropertyAccessException.
         */
        lateinit var saveableStateHolderRef: SaveableStateHolderRef

        // uuid which is used to store states of current BackStackEntry
        val stateKey: String = savedStateHandle
                .get<String>("SaveableStateHolder_BackStackEntryKey")
                ?: UUID.randomUUID().toString()
                        .also { savedStateHandle["SaveableStateHolder_BackStackEntryKey"] = it }


        /**
         * The nullable cast skips removal when the reference is already empty, and the reference
         * is then cleared so the holder is no longer kept.
         */
        override fun onCleared() {
                super.onCleared()

                (saveableStateHolderRef.ref.get() as SaveableStateHolder?)
                        ?.removeState(stateKey)

                saveableStateHolderRef.ref.clear()
        }
}
