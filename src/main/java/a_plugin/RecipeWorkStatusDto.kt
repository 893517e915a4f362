package a_plugin

/**
 * The server's work status of a created recipe, as the string it sends.
 */
object RecipeWorkStatusDto {
    /** "PUBLIC" is a shared recipe; any other or missing status is a private one. */
    @JvmStatic
    fun toWorkStatus(workStatus: String?): WorkStatus =
        if (workStatus == "PUBLIC") WorkStatus.PUBLIC else WorkStatus.PRIVATE
}
