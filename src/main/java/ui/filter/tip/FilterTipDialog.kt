/*
 * Full-screen tip dialog over a transparent background that closes when the user taps anywhere on
 * its layout or on the close image. The view binding is inflated in onCreateView and wired in
 * onViewCreated, so the listeners exist only once the view is created.
 */
package ui.filter.tip

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.privovio.realestate.databinding.DialogFilterTipBinding

class FilterTipDialog : DialogFragment() {

    private lateinit var binding: DialogFilterTipBinding

    override fun onStart() {
        super.onStart()

        dialog?.apply {
            // Stretches the window to fill the screen; this runs in onStart, after the dialog has
            // been created.
            window!!.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            window!!.setBackgroundDrawableResource(android.R.color.transparent)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogFilterTipBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.root.setOnClickListener {
            dismiss()
        }

        binding.closeImageView.setOnClickListener {
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
