/*
 * Fills the four view fields of a grid section holder from its inflated item view and nulls them
 * all on unbind. The constructor must run before the holder's fields are used, and unbind can be
 * called only once.
 */
package com.dordario.adapt;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordario.wallpapers.R;

public class HomeItemAdapter$GridViewHolder_ViewBinding implements Unbinder {
  private HomeItemAdapter.GridViewHolder target;

  @UiThread
  public HomeItemAdapter$GridViewHolder_ViewBinding(HomeItemAdapter.GridViewHolder target,
      View source) {
    this.target = target;

    // The recycler, title, icon and loading views are all required, so a missing id or a type
    // mismatch fails while the holder is being built rather than later at bind time.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'gridView'", RecyclerView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.grid_title, "field 'textView'", TextView.class);
    target.grid_icon = Utils.findRequiredViewAsType(source, R.id.grid_icon, "field 'grid_icon'", ImageView.class);
    target.tvLoading = Utils.findRequiredViewAsType(source, R.id.grid_loading, "field 'tvLoading'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeItemAdapter.GridViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
    target.textView = null;
    target.grid_icon = null;
    target.tvLoading = null;
  }
}
