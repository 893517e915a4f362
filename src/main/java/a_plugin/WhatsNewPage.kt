package a_plugin

/** One What's new page of the app's resource array, as its XML mapper reads it. */
internal typealias WhatsNewPage = WhatsNewPageDto
