/*
 * Handles the buttons of a DistanceRangeFragment whose seek bar picks a search radius. Action 0
 * converts the progress to metres, reports it through the distance range listener and dismisses.
 * Actions 1 and 2 move the bar down or up by one step, 3 dismisses without reporting, and other
 * codes end in throw null.
 */
package unnamed;

import android.view.View;
import android.widget.SeekBar;

import app.map.info.DistanceRangeFragment;
import com.privovio.realestate.R;
import com.privovio.realestate.view.CustomSeekBar;
import app.log.Logger;
import android.util.Log;


public final class SeekBarDialogClickListener implements View.OnClickListener {
    public final int action;
    public final Object host;

    public SeekBarDialogClickListener(int action, Object host) {
        this.action = action;
        this.host = host;
    }

    @Override
    public final void onClick(View it) {
        SeekBar currentBar;
        SeekBar seekBar;
        int i = action;
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        throw null;
                    }
                    ((DistanceRangeFragment) host).dismiss();
                    return;
                }
                seekBar = (CustomSeekBar) ((DistanceRangeFragment) host).requireView().findViewById(R.id.seekBar);
                currentBar = (CustomSeekBar) ((DistanceRangeFragment) host).requireView().findViewById(R.id.seekBar);
                // Both lookups find the same R.id.seekBar view, so this sets its progress to one
                // more than it had.
                seekBar.setProgress(currentBar.getProgress() + 1);
                return;
            }
            seekBar = (CustomSeekBar) ((DistanceRangeFragment) host).requireView().findViewById(R.id.seekBar);
            currentBar = (CustomSeekBar) ((DistanceRangeFragment) host).requireView().findViewById(R.id.seekBar);
            seekBar.setProgress(currentBar.getProgress() - 1);
            return;
        }
        seekBar = (CustomSeekBar) ((DistanceRangeFragment) host).requireView().findViewById(R.id.seekBar);
        // Each seek bar step is 500 metres, starting from the first step
        double progress = ((double) (seekBar.getProgress() + 1)) * 500.0d;
        // The listener is called before dismiss, so it receives the radius while the dialog is
        // still showing.
        Logger.log(Log.DEBUG, ((DistanceRangeFragment) host).getTag(), "confirm click: " + progress);
        ((DistanceRangeFragment) host).getDistanceRangeListener().onRadiusChanged(progress);
        ((DistanceRangeFragment) host).dismiss();
    }
}
