/*
 * Shows one what's new page per WhatsNewPageViewModel in a RecyclerView. onCreateViewHolder
 * inflates whats_new_content and binds its description, image and title views by id into
 * LoadingScreenViews, throwing when one is missing. onBindViewHolder then fills the texts,
 * background and picture of the page at each position. Each ViewHolder pads its content scroll
 * view horizontally by the navigation bar insets.
 */
package a_plugin

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import android.view.View
import dev.chrisbanes.insetter.applyInsetter
import com.airbnb.lottie.LottieAnimationView
import com.garrorio.evromex.R

class WhatsNewAdapter(val viewModels: List<WhatsNewPageViewModel>): RecyclerView.Adapter<WhatsNewAdapter.ViewHolder>(){

    override fun getItemCount(): Int {
        return viewModels.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val whatsNewPageModel = viewModels[position]
        holder.binding.apply {
            val title = whatsNewPageModel.title
            val illustration = whatsNewPageModel.illustration
            val animation = whatsNewPageModel.animation
            val image = whatsNewPageModel.image

            subtitleView.setText(title)
            titleView.setText(whatsNewPageModel.text)

            animationView.apply {
                setApplyingOpacityToLayersEnabled(true)
                val backgroundColor = whatsNewPageModel.backgroundColor
                // Zero means no background and leaves whatever background the view already shows.
                if (backgroundColor != 0) {
                    setBackgroundResource(backgroundColor)
                }

                when {
                    image != 0 -> {
                        scaleType = ImageView.ScaleType.CENTER_CROP
                        setImageResource(image)
                    }
                    animation != 0 -> {
                        scaleType = ImageView.ScaleType.CENTER_INSIDE
                        setAnimation(animation)
                    }
                    illustration != 0 -> {
                        scaleType = ImageView.ScaleType.CENTER_INSIDE
                        setImageResource(illustration)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.whats_new_content, parent, false)
        // missingId always names the next view to look up, so the exception reports the first one
        // absent: with no image view, it names R.id.image.
        var missingId = R.id.description
        val descriptionView = ViewBindings.findChildViewById<View>(view, R.id.description) as TextView?
        if (descriptionView != null) {
            missingId = R.id.image
            val imageView = ViewBindings.findChildViewById<View>(view, R.id.image) as LottieAnimationView?
            if (imageView != null) {
                missingId = R.id.title
                val titleView = ViewBindings.findChildViewById<View>(view, R.id.title) as TextView?
                if (titleView != null) {
                    // The root must be a ScrollView; it fills two arguments of LoadingScreenViews,
                    // and ViewHolder uses binding.contentScroll as its item view.
                    val scrollView = view as ScrollView
                    val binding = LoadingScreenViews(scrollView, descriptionView, imageView, titleView, scrollView)
                    return ViewHolder(binding)
                }
            }
        }
        // getResourceName turns the id into its full resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * View holder for one what's new page
     * @param binding whats new content layout
     */
    class ViewHolder(val binding: LoadingScreenViews) : RecyclerView.ViewHolder(binding.contentScroll){
        companion object {
            const val viewType = 0
        }

        /**
         * Runs once per holder at creation, not on each bind.
         */
        init {
            binding.contentScroll.applyInsetter { type(navigationBars = true) { padding(horizontal = true) } }
        }
    }
}
