/*
 * Shows a spinner whose dropdown rows each get an icon: the array adapter builds each row, and the
 * drawable at the same position is put on that row's left side.
 */
package f.a.a.d.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

class DrawableSpinnerAdapter(context: Context, resource: Int, textViewResourceId: Int, objects: Array<String>, drawables: List<Drawable>) : ArrayAdapter<String>(context, resource, textViewResourceId, objects) {

    lateinit var imageDrawableList: List<Drawable>

    init {
        imageDrawableList = drawables
    }

    /**
     * Only dropdown rows get icons, and only rows that are TextViews. The drawable list needs at
     * least as many entries as the string array, or indexing throws.
     */
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getDropDownView(position, convertView, parent)

        (view as? TextView)?.setCompoundDrawablesWithIntrinsicBounds(imageDrawableList[position], null, null, null)

        return view
    }
}
