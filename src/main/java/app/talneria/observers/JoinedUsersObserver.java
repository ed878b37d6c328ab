/*
 * Fills the joined-users grid from a paged result delivered through the Observer callbacks. onNext
 * casts the payload to Page2 and acts only when the page reports elements: it then sets a grid
 * layout and an AttendAdapter over the page content on the activity's rv_joined_users view.
 * onError only checks its argument and onComplete does nothing. A failed or empty load therefore
 * leaves the grid as it was.
 */
package app.talneria.observers;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prinolor.pdl.R;
import com.prinolor.pdl.beans.ActivityInfo;
import com.prinolor.pdl.beans.Page2;
import com.prinolor.pdl.ui.talneria.TalneRiaActivity;

import java.util.List;

import app.net.observer.Observer;
import app.ui.adapter.AttendAdapter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.TypeIntrinsics;

public final class JoinedUsersObserver implements Observer {

  public final TalneRiaActivity activity;

  public JoinedUsersObserver(TalneRiaActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onNext(Object t) {
    Page2 result = (Page2) t;
    Intrinsics.checkNotNullParameter(result, "result");
    if (result.getNumberOfElements() > 0) {
      List list = result.getContent();
      ActivityInfo activityInfo = TalneRiaActivity.activityInfo;

      // set the number of spans for gridLayoutManager
      RecyclerView recyclerView = (RecyclerView) activity._$_findCachedViewById(R.id.rv_joined_users);
      Intrinsics.checkNotNullExpressionValue(recyclerView, "rv_joined_users");
      // The span count is the list size capped at 8. Three users give 3 columns in one row, and 12
      // users give 8 columns over two rows.
      recyclerView.setLayoutManager(new GridLayoutManager(activity, list.size() <= 8 ? list.size() : 8));
      recyclerView = (RecyclerView) activity._$_findCachedViewById(R.id.rv_joined_users);
      Intrinsics.checkNotNullExpressionValue(recyclerView, "rv_joined_users");
      // The adapter gets the page content itself as a mutable list, not a separate list.
      recyclerView.setAdapter(new AttendAdapter(TypeIntrinsics.asMutableList(list)));
    }
  }

  @Override
  public void onError(Throwable t) {
    Intrinsics.checkNotNullParameter(t, "e");
  }

  @Override
  public void onComplete() {

  }

}
