/*
 * Attaches the banner ImageView from an inflated banner item to its holder, and detaches it again
 * when unbind is called.
 */
package com.dordario.adapt;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordario.wallpapers.R;

public class HomeItemAdapter$BannerViewHolder_ViewBinding implements Unbinder {
  private HomeItemAdapter.BannerViewHolder target;

  @UiThread
  public HomeItemAdapter$BannerViewHolder_ViewBinding(HomeItemAdapter.BannerViewHolder target,
      View source) {
    this.target = target;

    // Looks up banner_view in the item view as an ImageView; the quoted field name goes into the
    // error raised when the view is missing.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'banner'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeItemAdapter.BannerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
  }
}
