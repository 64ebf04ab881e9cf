/*
 * Observer of FilterModel changes on MapRangeInfoActivity. Kind 0 applies a new filter by showing
 * it in the filter adapter and refetching data for the location in the launching intent. Kind 1
 * logs and tracks the event, then opens a dialog that displays the filter.
 */
package unnamed;

import androidx.lifecycle.Observer;

import app.tracking.AnalyticsTracker;
import f.a.b.x0.e.e.track.TrackScopeDetailFilterClickEvent;
import ui.filter.model.FilterModel;
import app.map.info2.FilterDisplayDialog;
import map.range.info.adapter.EstimateFilterAdapter;
import com.privovio.realestate.ui.map.info.MapRangeInfoActivity;
import com.google.android.gms.maps.model.LatLng;
import app.log.Logger;
import android.util.Log;

public final class MapRangeInfoObserver<T> implements Observer {
    public final int kind;
    public final Object target;

    public MapRangeInfoObserver(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.kind;
        if (i == 0) {
            // The filter replaces the adapter's contents as a single-item list.
            FilterModel filterModel = (FilterModel) obj;
            ((EstimateFilterAdapter) ((MapRangeInfoActivity) this.target).estimateFilterAdapter.getValue()).submitList(kotlin.collections.CollectionsKt.listOf(filterModel));
            LatLng latLng = (LatLng) ((MapRangeInfoActivity) this.target).getIntent().getParcelableExtra("map_location");
            if (latLng != null) {
                // The radius defaults to 500 when the intent lacks it and is truncated to int for
                // both fetches, so 750.9 becomes 750.
                double doubleExtra = ((MapRangeInfoActivity) this.target).getIntent().getDoubleExtra("map_radius", 500.0d);
                // Range data is only fetched when none has been loaded yet
                if (((MapRangeInfoActivity) this.target).rangeData == null) {
                    ((MapRangeInfoActivity) this.target).getViewModel().fetchData(latLng.latitude, latLng.longitude, (int) doubleExtra, filterModel);
                }
                ((MapRangeInfoActivity) this.target).getViewModel().fetchHouseHistory(latLng.latitude, latLng.longitude, filterModel, (int) doubleExtra);
                return;
            }
            // A missing map_location extra is treated as a caller error.
            throw new IllegalArgumentException("need EXTRA_MAP_LOCATION argument.");
        } else if (i == 1) {
            FilterModel filterModel2 = (FilterModel) obj;
            Logger.log(Log.DEBUG, ((MapRangeInfoActivity) this.target).TAG, "showFilterModel show");
            AnalyticsTracker.INSTANCE.track(new TrackScopeDetailFilterClickEvent());
            new FilterDisplayDialog(filterModel2).show(((MapRangeInfoActivity) this.target).getSupportFragmentManager(), FilterDisplayDialog.class.getSimpleName());
        } else {
            throw null;
        }
    }
}
