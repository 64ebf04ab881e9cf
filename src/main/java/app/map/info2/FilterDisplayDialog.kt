/*
 * Shows a saved filter as a compact, transparent-background dialog of text labels, one per filter
 * field. The FilterModel goes into the arguments through the secondary constructor and is read
 * back lazily through a getter. The view binding exists only between onCreateView and
 * onDestroyView. onStart sizes the window. onViewCreated wires the background and close-button
 * listeners and maps each numeric filter value to a label.
 */
package app.map.info2

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import app.ui.binding.DialogFilterDisplayBinding
import com.privovio.realestate.R
import ui.filter.model.FilterModel

/**
 * Read-only summary of the given filter. Tapping the background or the close button dismisses it.
 * The filter is kept in the arguments, so a recreated dialog shows it again.
 */
class FilterDisplayDialog(): DialogFragment() {

    /**
     * FilterModel must be Serializable for bundleOf to store it, and the "filterModel" key must
     * match the one read by the filterModel getter below.
     */
    constructor(filterModel: FilterModel) : this() {
        arguments = bundleOf("filterModel" to filterModel)
    }

    /**
     * Reads the arguments on every access. It throws if the arguments are missing or hold
     * something other than a FilterModel under that key.
     */
    private val filterModel get() = requireArguments().getSerializable("filterModel") as FilterModel

    private var _binding : DialogFilterDisplayBinding? = null //ViewBinding
    /**
     * The non-null assertion throws if binding is used before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_filter_display, container, false)

        _binding = DialogFilterDisplayBinding.bind(view)

        //背景透明化
        dialog?.window?.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(requireContext(),android.R.color.transparent)))
        return binding.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference so the fragment does not keep destroyed views alive while it
        // sits in the back stack.
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        dialog?.let {
            // The window size is set here rather than in onCreateView because the dialog window is
            // shown by this point. A missing window throws.
            it.window!!.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override  fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //設定監聽器
        binding.root.setOnClickListener(ClickListener(0,this))
        binding.closeButton.setOnClickListener(ClickListener(1,this))

        // A null buildState shows the default string. Values 1 to 5 get their own labels, and any
        // other value, for example 0 or 6, falls through to the last label.
        filterModel.buildState?.let{
            binding.buildingTextView.text = when(it.value){
                1 -> "農舍"
                2 -> "透天厝"
                3 -> "公寓(5樓以下)"
                4 -> "華廈(10樓以下)"
                5 -> "大樓(11樓以上)"
                else -> {
                    "套房"
                }
            }
        }?:run{ //房子類型為null
            binding.buildingTextView.text = requireContext().getString(R.string.filter_park_default)
        }


        // Only values 1 to 4 get specific age ranges. Any other value, such as 0 or 5, shows the
        // last label.
        filterModel.buildAge?.let{
            binding.ageTextView.text =  when(it.value){
                1 ->  "≤5年"
                2 ->  "6~10年"
                3 ->  "11~20年"
                4 ->  "21~30年"
                else -> {
                    "≥31年"
                }
            }
        }?:run{ //屋齡為null
            binding.ageTextView.text =  requireContext().getString(R.string.filter_park_default)
        }

        // buildFloor is read without a null check, unlike the fields above. Values outside 1 to 5
        // show the unrestricted label.
        binding.floorTextView.text = when(filterModel.buildFloor.value){
            1 -> "地下樓層" // 地下樓層
            2 -> "1~4樓"
            3 -> "5~10樓"
            4 -> "11~15樓"
            5 -> "16樓以上"
            else -> {
                "不限"
            }
        }

        // Only 0 shows the included label. Any other value shows the excluded one, and the same
        // rule applies to specialTrans below.
        binding.parkTextView.text = if(filterModel.parkSpace.value == 0) "包含" else "不包含"


        binding.specialTextView.text = if(filterModel.specialTrans.value == 0) "包含" else "不包含"

    }


    //kind 0為背景、1為關閉按鈕
    class ClickListener(private val kind:Int, private val dialog: FilterDisplayDialog): View.OnClickListener {
        override fun onClick(view: View?) {
            when(kind){
                0 ->{
                    dialog.dismiss()
                }
                1 ->{
                    dialog.dismiss()
                }
                else->{
                    // Only kinds 0 and 1 are created in this file. Any other kind throws when
                    // clicked.
                    throw NullPointerException()
                }
            }
        }
    }
}
