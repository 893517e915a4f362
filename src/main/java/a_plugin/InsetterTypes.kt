package a_plugin

// The inset builders of dev.chrisbanes.insetter, under the names the app's files give them.
typealias InsetsBuilder = dev.chrisbanes.insetter.InsetterDsl
typealias TypeBuilder = dev.chrisbanes.insetter.InsetterApplyTypeDsl
typealias InsetTypeScope = dev.chrisbanes.insetter.InsetterApplyTypeDsl
