/*
 * Dialog fragment that shows the forum rule layout at full screen width and closes when its agree
 * button is tapped. The view binding is valid only between onCreateView and onDestroyView.
 */
package app.forum.post.rule

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.ui.binding.DialogForumRuleBinding

class ForumRuleDialog : DialogFragment() {

    private var binding: DialogForumRuleBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogForumRuleBinding.inflate(inflater, container, false)
        return requireNotNull(binding).root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference to the destroyed view hierarchy, since the fragment instance can
        // outlive its view.
        binding = null
    }

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            // The width is set in onStart because the dialog window exists by then; the height
            // still wraps the content.
            window!!.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.agreeButton.setOnClickListener {
            dismiss()
        }
    }
}
