/*
 * Fills the two view fields of CateItemAdapter.ItemViewHolder from its layout and empties them
 * again on unbind. Both ids must be present in the source view. Unbind nulls target before
 * clearing the fields, so a repeated call throws instead of running twice.
 */
package com.dordario.adapt;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordario.wallpapers.R;

public class CateItemAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private CateItemAdapter.ItemViewHolder target;

  @UiThread
  public CateItemAdapter$ItemViewHolder_ViewBinding(CateItemAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.banner_view = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'banner_view'", ImageView.class);
    // Field banner_text comes from the view with id grid_title, so renaming either side must keep
    // this pairing.
    target.banner_text = Utils.findRequiredViewAsType(source, R.id.grid_title, "field 'banner_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CateItemAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner_view = null;
    target.banner_text = null;
  }
}
