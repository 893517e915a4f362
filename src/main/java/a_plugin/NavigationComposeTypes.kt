package a_plugin

// Navigation-compose's types under the names that the My goals navigation hosts import.
typealias NavHostController = androidx.navigation.NavHostController
typealias NavGraphBuilder = androidx.navigation.NavGraphBuilder
typealias NavControllerSnapshot = androidx.navigation.NavController
