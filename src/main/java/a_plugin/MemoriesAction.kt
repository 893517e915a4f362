package a_plugin

import com.garrorio.evromex.R

/**
 * The choices of the manage memories action sheet, in the order it shows them: feedback opens the
 * memory feedback page, turning off and removing the memories asks for confirmation first.
 */
enum class MemoriesAction(private val titleRes: Int, private val iconRes: Int) : ActionItemType {
    PROVIDE_FEEDBACK(R.string.tmde_mobile_assistant_personalisedmemories_actionsheet_providefeedback, R.drawable.ic_info),
    TURN_OFF_AND_REMOVE_MEMORIES(R.string.tmde_mobile_assistant_personalisedmemories_actionsheet_removememories_title, R.drawable.ic_delete);

    override val enabled: Boolean get() = true

    override fun icon(): Int = iconRes

    override fun title(): Int = titleRes
}
