/*
 * Forwards a tap on a row of the follow results list to a callback held by that row's view holder,
 * passing the row's FollowUIModel. Kinds 0 and 1 call the item click callback, kind 2 calls the
 * remove callback, and kind 3 calls the compare callback with the model's id and type. Any other
 * kind throws a NullPointerException. When the chosen callback is null, the tap does nothing.
 */
package unnamed;

import android.view.View;

import app.community.model.MapUiState;
import app.follow.adapter.FollowResultAdapter;
import app.forum.follow.FollowUIModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CallbackClickListener2 implements View.OnClickListener {

  public final int kind;
  public final Object holder;
  public final Object item;

  @Override
  public final void onClick(View view) {
    int kind = this.kind;
    if (kind != 0) {
      if (kind != 1) {
        if (kind != 2) {
          if (kind != 3) {
            throw null;
          }

          // Compare takes the id and the type as two separate arguments rather than the whole
          // model.
          Function2<String, MapUiState, Unit> onCompareClick = ((FollowResultAdapter.FollowResultViewHolder) this.holder).onCompareClick;
          if (onCompareClick != null) {
            FollowUIModel followItem = (FollowUIModel) this.item;
            onCompareClick.invoke(followItem.id, followItem.type);
          }
          return;
        }

        // Remove receives the whole row model, so the callback decides which entry to drop.
        Function1<FollowUIModel, Unit> onRemoveClick = ((FollowResultAdapter.FollowResultViewHolder) this.holder).onRemoveClick;
        if (onRemoveClick != null) {
          onRemoveClick.invoke((FollowUIModel) this.item);
        }
        return;
      }

      Function1<FollowUIModel, Unit> onItemClick = ((FollowResultAdapter.FollowResultViewHolder) this.holder).onItemClick;
      if (onItemClick != null) {
        onItemClick.invoke((FollowUIModel) this.item);
      }
      return;
    }

    Function1<FollowUIModel, Unit> onItemClick = ((FollowResultAdapter.FollowResultViewHolder) this.holder).onItemClick;
    if (onItemClick != null) {
      onItemClick.invoke((FollowUIModel) this.item);
    }
  }

  /**
   * holder must be a FollowResultViewHolder and item must be a FollowUIModel. Both casts happen
   * only on a tap.
   */
  public CallbackClickListener2(int kind, Object holder, Object item) {
    this.kind = kind;
    this.holder = holder;
    this.item = item;
  }
}
