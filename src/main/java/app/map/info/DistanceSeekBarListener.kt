/*
 * Forwards each seek bar move to the fragment's label, shifted by one. Raw progress 0 becomes step
 * 1 and shows 0.5.
 */
package app.map.info

import android.widget.SeekBar

class DistanceSeekBarListener(private val fragment: DistanceRangeFragment) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        fragment.setSeekBarProgress(progress + 1)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {}

    override fun onStopTrackingTouch(seekBar: SeekBar?) {}
}
