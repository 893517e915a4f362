package a_plugin

/** Whether a recipe's community comments are shown, and how many there are (null while not known). */
data class CommunityComments(val isEnabled: Boolean, val count: Int?)
