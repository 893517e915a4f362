/*
 * Shows the app tour's pages in a RecyclerView, binding each page's title, text and either an
 * animation or an image into one Lottie view. Whoever drives the pager sets selectedPosition first
 * and then notifies that item with the "Animate" payload. That partial bind plays the page's
 * animation and moves accessibility focus to it without rebinding the page. Any payload list
 * without "Animate" falls back to the full bind.
 */
package a_plugin

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.garrorio.evromex.R

/** One page of the app tour: its animation or image (0 for none), title and text. */
data class OnboardingPage(val animation: Int, val image: Int, val title: Int, val text: Int)

/**
 * The app tour's pages. The selected page, notified with the payload "Animate", plays its
 * animation and takes the accessibility focus.
 */
class OnboardingPagerAdapter(val pages: List<OnboardingPage>) : RecyclerView.Adapter<OnboardingPagerAdapter.PageViewHolder>() {

    /**
     * Must be set before the "Animate" notification, since only the holder at this position plays
     * and takes focus.
     */
    var selectedPosition: Int = 0

    class PageViewHolder(val contentView: View) : RecyclerView.ViewHolder(contentView) {
        val lottie: LottieAnimationView = contentView.findViewById<LottieAnimationView>(R.id.lottie)!!
        val title: TextView = contentView.findViewById<TextView>(R.id.title)!!
        val description: TextView = contentView.findViewById<TextView>(R.id.description)!!
    }

    override fun getItemCount(): Int = pages.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder =
        PageViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.onboarding_item, parent, false))

    override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
        val page = pages[position]
        holder.title.setText(page.title)
        holder.description.setText(page.text)
        // A page with both set shows its animation; with neither, the Lottie view is left as it
        // was.
        when {
            page.animation != 0 -> holder.lottie.setAnimation(page.animation)
            page.image != 0 -> holder.lottie.setImageResource(page.image)
        }
    }

    override fun onBindViewHolder(holder: PageViewHolder, position: Int, payloads: MutableList<Any>) {
        // An empty payload list, or one lacking "Animate", takes the full bind.
        if ("Animate" !in payloads) {
            onBindViewHolder(holder, position)
            return
        }
        // Other positions notified with "Animate" keep their content unchanged.
        if (position == selectedPosition) {
            holder.lottie.playAnimation()
            holder.contentView.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null)
        }
    }
}
