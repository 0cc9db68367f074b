/*
 * Attaches the footer's ContentLoadingProgressBar to its holder when constructed and releases it
 * on unbind; unbind may run only once.
 */
package com.dordario.adapt;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.ContentLoadingProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordario.wallpapers.R;

public class HomeItemAdapter$FootViewHolder_ViewBinding implements Unbinder {
  private HomeItemAdapter.FootViewHolder target;

  @UiThread
  public HomeItemAdapter$FootViewHolder_ViewBinding(HomeItemAdapter.FootViewHolder target,
      View source) {
    this.target = target;

    // Requires progress_bar to exist and to be a ContentLoadingProgressBar.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ContentLoadingProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeItemAdapter.FootViewHolder target = this.target;
    // A null target means unbind already ran, so a second call fails instead of quietly clearing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
  }
}
