package a_plugin

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garrorio.evromex.R

/** Finds a view in a layout, as a binding does. */
object ViewFinder {
    fun findChildViewById(view: View, id: Int): View? = view.findViewById(id)
}

/** The created recipes: a row each with its title; a tap opens it, its menu button gives its actions. */
class CustomerRecipesAdapter : RecyclerView.Adapter<CustomerRecipesAdapter.Holder>() {

    var onItemClick: ((CustomerRecipeItems.RecipeItem) -> Unit)? = null
    var onMenuClick: ((CustomerRecipeItems.RecipeItem) -> Unit)? = null

    var items: List<CustomerRecipeItems.RecipeItem> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.customer_recipe_item, parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.itemView.requireViewById<TextView>(R.id.title).text = item.title
        holder.itemView.setOnClickListener { onItemClick?.invoke(item) }
        holder.itemView.requireViewById<View>(R.id.menuButton).setOnClickListener { onMenuClick?.invoke(item) }
    }
}
