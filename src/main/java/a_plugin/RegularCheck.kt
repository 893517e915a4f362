package a_plugin

import a_plugin.CheckRequest.Trigger

/** Trigger for regular periodic checks. */
internal data object RegularCheck : Trigger()
