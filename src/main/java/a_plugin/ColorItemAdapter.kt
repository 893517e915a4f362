/*
 * Feeds a list of (color resource id, label) pairs to a list widget. Each row view is reused when
 * offered, and its background is painted with the resolved color while its first child shows the
 * label.
 */
package a_plugin

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.FrameLayout
import android.widget.TextView

import com.garrorio.evromex.R

internal class ColorItemAdapter(
    private val context: Context,
    private val items: List<Pair<Int, String>>,
) : BaseAdapter() {
    override fun getCount(): Int = items.size
    override fun getItem(position: Int): Any = items[position]
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val ctx = context
        // convertView is reused when given. The inflated row root must be a FrameLayout whose
        // child 0 is a TextView, or the casts below throw.
        val view = convertView ?: LayoutInflater.from(ctx).inflate(R.layout.color_item, parent, false)
        val holder = view to (view as ViewGroup).getChildAt(0)
        val frame = holder.first as FrameLayout
        val item = items[position]
        (holder.second as TextView).text = item.second
        // item.first is a color resource id, so it is resolved through the context rather than
        // used as a raw color.
        frame.setBackgroundColor(ctx.getColor(item.first))
        return frame
    }
}
