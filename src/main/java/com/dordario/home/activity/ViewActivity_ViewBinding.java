/*
 * Fills the five ImageView fields of a ViewActivity by finding each id inside a source view, which
 * is the window's decor view by default, and clears them again on unbind. Each lookup requires the
 * view to exist with the stated type. unbind may run once; a second call throws because target is
 * already null.
 */
package com.dordario.home.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordario.wallpapers.R;

public class ViewActivity_ViewBinding implements Unbinder {
  private ViewActivity target;

  public ViewActivity_ViewBinding(ViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ViewActivity_ViewBinding(ViewActivity target, View source) {
    this.target = target;

    target.iv_preview = Utils.findRequiredViewAsType(source, R.id.preview, "field 'iv_preview'", ImageView.class);
    target.iv_download = Utils.findRequiredViewAsType(source, R.id.download, "field 'iv_download'", ImageView.class);
    target.iv_fav = Utils.findRequiredViewAsType(source, R.id.fav, "field 'iv_fav'", ImageView.class);
    target.iv_del = Utils.findRequiredViewAsType(source, R.id.del, "field 'iv_del'", ImageView.class);
    target.img_bg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'img_bg'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Keeps a local copy so the fields can still be cleared after the instance reference is
    // dropped.
    ViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_preview = null;
    target.iv_download = null;
    target.iv_fav = null;
    target.iv_del = null;
    target.img_bg = null;
  }
}
