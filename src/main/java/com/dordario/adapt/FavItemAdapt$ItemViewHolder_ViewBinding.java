/*
 * Fills the four image fields of FavItemAdapt.ItemViewHolder from the grid item layout and nulls
 * them on unbind. Every id must be present in the source view, or construction fails with the
 * field name in the message. Unbind clears target first, so a repeated call throws.
 */
package com.dordario.adapt;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordario.wallpapers.R;

public class FavItemAdapt$ItemViewHolder_ViewBinding implements Unbinder {
  private FavItemAdapt.ItemViewHolder target;

  @UiThread
  public FavItemAdapt$ItemViewHolder_ViewBinding(FavItemAdapt.ItemViewHolder target, View source) {
    this.target = target;

    target.load = Utils.findRequiredViewAsType(source, R.id.grid_item_load, "field 'load'", ImageView.class);
    // The recommend field maps to the id grid_item_jian, so the field and id names differ here.
    target.recommend = Utils.findRequiredViewAsType(source, R.id.grid_item_jian, "field 'recommend'", ImageView.class);
    target.lock = Utils.findRequiredViewAsType(source, R.id.grid_video_lock, "field 'lock'", ImageView.class);
    target.picImg = Utils.findRequiredViewAsType(source, R.id.grid_item_img, "field 'picImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavItemAdapt.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.load = null;
    target.recommend = null;
    target.lock = null;
    target.picImg = null;
  }
}
