/*
 * Pushes list updates into MapRangeInfoActivity's adapters. Mode 0 submits the list to the list
 * adapter. Mode 1 first hands the empty adapter a single FALSE item and then submits the list to
 * the content adapter. Any other mode throws.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.privovio.realestate.ui.map.info.MapRangeInfoActivity;

import java.util.List;

public final class MapRangeInfoListObserver<T> implements Observer {

    public final int mode;
    public final Object target;


    public MapRangeInfoListObserver(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }


    @Override
    public final void onChanged(Object t) {
        int i = mode;
        if (i != 0) {
            if (i == 1) {
                List list = (List) t;
                MapRangeInfoActivity.getEmptyAdapter((MapRangeInfoActivity) target).submitList(kotlin.collections.CollectionsKt.listOf(Boolean.FALSE));
                MapRangeInfoActivity.getContentAdapter((MapRangeInfoActivity) target).submitList(list);
                return;
            }
            throw null;
        }
        MapRangeInfoActivity.getListAdapter((MapRangeInfoActivity) target).submitList((List) t);
    }

}
