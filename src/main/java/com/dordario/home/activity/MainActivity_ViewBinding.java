/*
 * Connects MainActivity's radio group and its four tab buttons to their views, and clears them on
 * unbind. The one-argument constructor searches the window's decor view. Each lookup throws if the
 * id is missing or the view has the wrong type. unbind throws IllegalStateException on a second
 * call, since target is already null by then.
 */
package com.dordario.home.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordario.wallpapers.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // rg_main has to be set before MainActivity.initListener attaches its listener to it.
    target.rg_main = Utils.findRequiredViewAsType(source, R.id.tabs_rg, "field 'rg_main'", RadioGroup.class);
    target.today_home = Utils.findRequiredViewAsType(source, R.id.today_home, "field 'today_home'", RadioButton.class);
    target.settings_mine = Utils.findRequiredViewAsType(source, R.id.settings_mine, "field 'settings_mine'", RadioButton.class);
    target.category = Utils.findRequiredViewAsType(source, R.id.cata, "field 'category'", RadioButton.class);
    target.favorites = Utils.findRequiredViewAsType(source, R.id.fav, "field 'favorites'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, touching any of these fields throws NullPointerException.
    target.rg_main = null;
    target.today_home = null;
    target.settings_mine = null;
    target.category = null;
    target.favorites = null;
  }
}
