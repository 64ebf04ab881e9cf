/*
 * Full-screen guideline overlay shown as a dialog. The binding is inflated in onCreateView and
 * cleared in onDestroyView, so the binding!! calls hold only between those two. The window gets a
 * tinted background, is stretched to match the parent in onStart, and closes on any tap on its
 * root view.
 */
package app.map.info

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.privovio.realestate.R
import app.ui.binding.GuidelinePanelBinding

class FollowTipDialog : DialogFragment() {

    /**
     * Non-null only while the view exists. Reading it after onDestroyView throws.
     */
    private var binding: GuidelinePanelBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = GuidelinePanelBinding.inflate(inflater, container, false)
        dialog?.run {
            window?.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(requireContext(), R.color.color_99010101)))
        }

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Sizing the window here applies it once the dialog is starting, so it covers the whole
     * screen.
     */
    override fun onStart() {
        super.onStart()
        dialog?.run {
            window!!.apply {
                val width = ViewGroup.LayoutParams.MATCH_PARENT
                val height = ViewGroup.LayoutParams.MATCH_PARENT
                setLayout(width, height)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.root.setOnClickListener {
            dismiss()
        }
    }

}
