package com.zenbelix.infoviv.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbelix.infoviv.R;

/**
 * Binds FavouriteListActivity's views, in the form of LoginActivity_ViewBinding, and clears them
 * in unbind.
 */
@SuppressWarnings("all")
public class FavouriteListActivity_ViewBinding implements Unbinder {
  private FavouriteListActivity target;

  @UiThread
  public FavouriteListActivity_ViewBinding(FavouriteListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FavouriteListActivity_ViewBinding(FavouriteListActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyList, "field 'emptyLayout'", RelativeLayout.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
    target.iconEmpty = Utils.findRequiredViewAsType(source, R.id.iconEmptyList, "field 'iconEmpty'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavouriteListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.emptyLayout = null;
    target.tvInfo = null;
    target.iconEmpty = null;
  }
}
