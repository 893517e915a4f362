package a_plugin

import com.garrorio.evromex.R

/**
 * The choices of the assistant screen's menu, in the order the menu shows them; the page tells
 * which it offers (EvromexAssistantWebViewFragment.ContextMenuBridge).
 */
enum class AssistantMenuAction(private val titleRes: Int, private val iconRes: Int) : ActionItemType {
    TIPS_AND_TRICKS(R.string.tmde_mobile_assistant_menu_tipsandtricks, R.drawable.ic_info),
    PERSONALIZED_MEMORY(R.string.tmde_mobile_assistant_personalized_memory, R.drawable.ic_menu_context),
    OPEN_LAST_CONVERSATION(R.string.tmde_mobile_assistant_menu_openlastconversation, R.drawable.ic_menu_context),
    REPORT_PROBLEM(R.string.tmde_mobile_assistant_menu_reportproblem, R.drawable.ic_info),
    DELETE_MY_EVROMEX_ASSISTANT_DATA(R.string.tmde_mobile_assistant_menu_deletedata, R.drawable.ic_delete);

    override val enabled: Boolean get() = true

    override fun icon(): Int = iconRes

    override fun title(): Int = titleRes
}
