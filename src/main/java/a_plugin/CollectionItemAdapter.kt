/*
 * Base RecyclerView adapter that shows the items of one collection, with subclasses supplying the
 * view holders and reacting to collection changes. setCollection stores the model and then calls
 * onItemsChanged. getItemViewType returns each item's view type, and onCreateViewHolder inflates
 * that same value as a layout resource, so the two must match. Holders read items by position from
 * the stored collection, and RecipeViewHolder forwards taps to the onItemClick and onMenuClick
 * callbacks.
 */
package a_plugin

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.garrorio.evromex.R

import de.hdodenhof.circleimageview.CircleImageView
import androidx.viewbinding.ViewBinding

abstract class CollectionItemAdapter :
  RecyclerView.Adapter<CollectionItemAdapter.BaseRecipeViewHolder>() {
  lateinit var context: Context // is set in onCreateViewHolder()

  var collection: CollectionViewModel? = null
    private set
  var onItemClick: ((ContentListItem.Recipe) -> Unit)? = null
  var onMenuClick: ((ContentListItem.Recipe) -> Unit)? = null

  /**
   * Keeps only items whose view type is RECIPE and casts them; an unset collection yields an empty
   * list.
   */
  val recipes: List<ContentListItem.Recipe>
    get() =
      collection
        ?.items
        ?.filter { it.viewType == ListItemType.RECIPE }
        ?.map { it as ContentListItem.Recipe }
        .orEmpty()

  /**
   * Reads context, so using it before the first onCreateViewHolder throws
   * UninitializedPropertyAccessException; the recipe count serves as both the plural selector and
   * the format argument.
   */
  val recipeCountLabel: String
    get() =
      context.resources.getQuantityString(
        R.plurals.tmde_organize_label_recipecount,
        recipes.size,
        recipes.size.toString()
      )

  /**
   * Throws if no collection has been set, so setCollection must run before the list is laid out.
   */
  override fun getItemViewType(position: Int): Int =
    collection!!.items[position].viewType.viewType

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecipeViewHolder {
    context = parent.context
    val itemView = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
    return createViewHolder(itemView, viewType)
  }

  abstract fun createViewHolder(itemView: View, viewType: Int): BaseRecipeViewHolder

  override fun onBindViewHolder(holder: BaseRecipeViewHolder, position: Int) {
    holder.bind(position)
  }

  fun setCollection(collection: CollectionViewModel) {
    // The flag passed on is true when there was no earlier collection or when the item count
    // differs; for example, 3 items replaced by 3 passes false, and 3 replaced by 4 passes true.
    val hasChanged = this.collection?.items?.size == collection.items.size
    this.collection = collection
    onItemsChanged(!hasChanged)
  }

  abstract fun onItemsChanged(hasChanged: Boolean)

  abstract class BaseRecipeViewHolder(binding: ViewBinding) :
    RecyclerView.ViewHolder(binding.root) {

    abstract fun bind(position: Int)
  }

  inner class RecipeViewHolder(binding: ConstraintViewBinding) :
    BaseRecipeViewHolder(binding) {
    val root: ConstraintLayout
    val recipeTitle: TextView
    val recipeImage: ImageView
    val menuButton: ImageView
    val profileImage: CircleImageView
    val createdRecipesWorkStatus: TextView
    val totalTime: TextView
    val creatorName: TextView
    val authorInfo: View

    init {
      val itemBinding = RecipeItemBinding.bind(binding.contentLayout)
      root = itemBinding.root
      recipeTitle = itemBinding.recipeTitle
      recipeImage = itemBinding.recipeImage
      menuButton = itemBinding.menuButton
      profileImage = itemBinding.profileImage
      createdRecipesWorkStatus = itemBinding.createdRecipesWorkStatus
      totalTime = itemBinding.totalTime
      creatorName = itemBinding.creatorName
      authorInfo = itemBinding.backgroundAuthorInfo
    }

    override fun bind(position: Int) {
      // The item at this position must be a Recipe; any other item, or no collection at all, makes
      // the cast throw.
      val recipeItem = collection?.items?.get(position) as ContentListItem.Recipe
      val title = recipeItem.title
      val profileImageUrl = recipeItem.profileImage
      val creatorName = recipeItem.creatorName
      recipeTitle.text = title
      totalTime.text = recipeItem.totalTime
      Glide.with(recipeImage.context)
        .load(recipeItem.image)
        .apply(RequestOptions().placeholder(R.drawable.bg_image_placeholder).error(R.drawable.bg_image_placeholder))
        .into(recipeImage)
      // Listeners are set again on each bind so that a recycled row reports the item it now shows.
      root.setOnClickListener { onItemClick?.invoke(recipeItem) }
      menuButton.setOnClickListener { onMenuClick?.invoke(recipeItem) }
      // The avatar is hidden when there is no URL, and the creator name and its background are
      // hidden when the name is null or empty.
      profileImage.isVisible = (profileImageUrl != null)
      Glide.with(profileImage.context)
        .load(profileImageUrl)
        .apply(RequestOptions().placeholder(R.drawable.illu_avatar_chefshat).error(R.drawable.illu_avatar_chefshat))
        .into(profileImage)
      this.creatorName.isVisible = (!creatorName.isNullOrEmpty())
      this.creatorName.text = creatorName
      authorInfo.isVisible = (!creatorName.isNullOrEmpty())
      createdRecipesWorkStatus.isVisible = (recipeItem.isWorkStatusShared)
    }
  }
}
