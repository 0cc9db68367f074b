/*
 * Fills DetailActivity's title field from its view tree and clears it again on unbind. The
 * one-argument constructor uses the window's decor view as the root. unbind may be called only
 * once; a second call throws IllegalStateException.
 */
package com.dordario.home.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordario.wallpapers.R;

public class DetailActivity_ViewBinding implements Unbinder {
  private DetailActivity target;

  @UiThread
  public DetailActivity_ViewBinding(DetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailActivity_ViewBinding(DetailActivity target, View source) {
    this.target = target;

    // Throws if the layout has no detail_title view of type TextView.
    target.tx_title = Utils.findRequiredViewAsType(source, R.id.detail_title, "field 'tx_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tx_title = null;
  }
}
