package a_plugin

// AndroidX lifecycle's types under the names that the view models import.
typealias CloseableViewModel = androidx.lifecycle.ViewModel
