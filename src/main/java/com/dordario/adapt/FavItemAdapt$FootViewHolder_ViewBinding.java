/*
 * Binds the progress bar of FavItemAdapt.FootViewHolder from the footer layout by id and releases
 * it on unbind. The lookup needs the id to exist in the source view. Unbind clears target first
 * and throws when target is already null, so it succeeds only once.
 */
package com.dordario.adapt;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.ContentLoadingProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordario.wallpapers.R;

public class FavItemAdapt$FootViewHolder_ViewBinding implements Unbinder {
  private FavItemAdapt.FootViewHolder target;

  @UiThread
  public FavItemAdapt$FootViewHolder_ViewBinding(FavItemAdapt.FootViewHolder target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ContentLoadingProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavItemAdapt.FootViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
  }
}
