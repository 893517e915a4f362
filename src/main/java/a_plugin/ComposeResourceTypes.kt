@file:OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)

package a_plugin

// Compose Multiplatform resources' types under the names that the generated Res accessors import.
typealias IdentifiedItemSet = org.jetbrains.compose.resources.DrawableResource
typealias ResourceItem = org.jetbrains.compose.resources.ResourceItem
