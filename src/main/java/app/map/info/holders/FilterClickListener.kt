/*
 * Forwards a click on any view to the holder's optional onClick callback.
 */
package app.map.info.holders

import android.view.View

class FilterClickListener(val holder: FilterHolder) : View.OnClickListener {
    override fun onClick(v: View?) {
        holder.onClick?.invoke()
    }
}
