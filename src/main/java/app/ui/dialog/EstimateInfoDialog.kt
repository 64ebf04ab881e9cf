/*
 * Dialog fragment that shows the estimate info layout and closes when its top image is tapped.
 */
package app.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.privovio.realestate.R

class EstimateInfoDialog : androidx.fragment.app.DialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_estimate_info, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Runs after super.onStart, which shows the dialog. The window is stretched to full width
        // with content height, and its transparent background leaves only the layout's own
        // background visible.
        dialog?.let {
            it.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            it.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<ImageView>(R.id.top_imageView).setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                dialog?.let {
                    it.dismiss()
                }
            }
        })
    }
}
