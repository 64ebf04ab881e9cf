/*
 * Bottom sheet for picking a search radius with a seek bar. It is built with a listener and a
 * starting distance, maps that distance to a seek bar position, and shows a formatted label for
 * the chosen step. Seek bar changes come back through DistanceSeekBarListener into
 * setSeekBarProgress. The four buttons each get a SeekBarDialogClickListener with its own integer
 * and this fragment.
 */
package app.map.info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.privovio.realestate.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import android.widget.SeekBar
import android.widget.TextView
import unnamed.SeekBarDialogClickListener
import app.log.Logger
import android.util.Log

class DistanceRangeFragment(val distanceRangeListener: DistanceRangeListener, val distance: Double) :
    BottomSheetDialogFragment() {

    @JvmField val tag = DistanceRangeFragment::class.java.simpleName

    interface DistanceRangeListener {
        fun onRadiusChanged(radius: Double)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_distance_range, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val seekBar = view.findViewById<SeekBar>(R.id.seekBar)
        seekBar.setOnSeekBarChangeListener(DistanceSeekBarListener(this))
        // Position is distance / 500 - 1, truncated toward zero. For example, 1500 gives 2, and
        // 250 gives 0.
        val progress = (distance / 500.0 - 1).toInt()

        seekBar.progress = progress
        // Setting progress to the value the bar already has does not notify the listener, so the
        // label is written directly. It uses the same +1 offset as DistanceSeekBarListener.
        setSeekBarProgress(progress + 1)

        view.findViewById<View>(R.id.confirm_Button).setOnClickListener(SeekBarDialogClickListener(0, this))
        view.findViewById<View>(R.id.minus_imageView).setOnClickListener(SeekBarDialogClickListener(1, this))
        view.findViewById<View>(R.id.plus_imageView).setOnClickListener(SeekBarDialogClickListener(2, this))
        view.findViewById<View>(R.id.top_imageView).setOnClickListener(SeekBarDialogClickListener(3, this))
    }

    /**
     * Needs the view to exist because it uses requireView. The label value is 0.5 × step: step 3
     * formats 1.5 into adjust_range_format.
     */
    fun setSeekBarProgress(progress: Int) {
        Logger.log(Log.DEBUG, tag, "setSeekBarProgress:$progress")
        val format = getString(R.string.adjust_range_format)
        val degree = String.format(format, 0.5 * progress)
        requireView().findViewById<TextView>(R.id.distance_textView).text = degree
    }


}
