/*
 * Shows a list of strings in a RecyclerView with one inflated TextView row per item. Each bind
 * attaches a new click listener carrying that row's position and label.
 */
package a_plugin

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garrorio.evromex.R

class DropdownAdapter : RecyclerView.Adapter<DropdownViewHolder>() {

    var items: List<String> = emptyList()
    var selectionListener: SwitchingLambda? = null

    class DropdownViewHolder(binding: ViewHolderBinding) : RecyclerView.ViewHolder(binding.rootView) {
        val textView: TextView = binding.textView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DropdownViewHolder {
        // attachToRoot is false because RecyclerView adds the row itself. The layout's root must
        // be a TextView, since it serves as both root and text view of the binding.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.dropdown_list_view_item, parent, false)
            ?: throw NullPointerException("rootView")
        val v = view as TextView
        return DropdownViewHolder(ViewHolderBinding(v, v))
    }

    override fun onBindViewHolder(holder: DropdownViewHolder, position: Int) {
        val label = items[position]
        holder.textView.text = label
        holder.textView.setOnClickListener(DropdownItemClickListener(this, position, label))
    }

    override fun getItemCount(): Int = items.size
}
