/*
 * Connects CateItemAdapter.FootViewHolder to its footer layout. The constructor finds the progress
 * bar by id in the source view and stores it in the holder, and unbind clears it again. Unbind
 * works only once: a second call finds no target and throws.
 */
package com.dordario.adapt;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.ContentLoadingProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordario.wallpapers.R;

public class CateItemAdapter$FootViewHolder_ViewBinding implements Unbinder {
  private CateItemAdapter.FootViewHolder target;

  @UiThread
  public CateItemAdapter$FootViewHolder_ViewBinding(CateItemAdapter.FootViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name is used only in the error raised when the layout lacks this id.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ContentLoadingProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CateItemAdapter.FootViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
  }
}
