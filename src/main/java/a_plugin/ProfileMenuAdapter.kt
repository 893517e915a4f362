package a_plugin

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garrorio.evromex.R

/** The main profile screen's menu: one row a [ProfileMenuItem], its title; a tap goes to the listener set. */
class ProfileMenuAdapter : RecyclerView.Adapter<ProfileMenuAdapter.MenuItemViewHolder>() {

    private var items: List<ProfileMenuItem> = emptyList()

    private var onItemClick: ((ProfileMenuItem) -> Unit)? = null

    fun setItems(items: List<ProfileMenuItem>) {
        this.items = items
        notifyDataSetChanged()
    }

    /** The listener is read on each tap, so null leaves the rows without action. */
    fun setOnItemClickListener(listener: ((ProfileMenuItem) -> Unit)?) {
        onItemClick = listener
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuItemViewHolder =
        MenuItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.profile_menu_item, parent, false) as TextView)

    override fun onBindViewHolder(holder: MenuItemViewHolder, position: Int) {
        val item = items[position]
        holder.title.setText(item.titleRes)
        holder.title.setOnClickListener { onItemClick?.invoke(item) }
    }

    class MenuItemViewHolder(val title: TextView) : RecyclerView.ViewHolder(title)
}
