package a_plugin

import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class TextFieldViewModel(pin: String? = null): BaseViewModel() {
    private val _text        =   mutableStateOf("")
    val text                 =   _text
    private val _visibleFlow =   MutableStateFlow(false)
    val visibleFlow          =   _visibleFlow.asStateFlow()

    init {
        // text starts empty, so pin is copied only when it is non-null and non-empty.
        if (pin != null && text.value.isEmpty() && text.value != pin)
            text.value = pin
    }
}
