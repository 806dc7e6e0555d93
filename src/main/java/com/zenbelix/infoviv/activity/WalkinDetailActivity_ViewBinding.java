package com.zenbelix.infoviv.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbelix.infoviv.R;

/**
 * Binds WalkinDetailActivity's views, in the form of LoginActivity_ViewBinding, and clears them
 * in unbind.
 */
@SuppressWarnings("all")
public class WalkinDetailActivity_ViewBinding implements Unbinder {
  private WalkinDetailActivity target;

  @UiThread
  public WalkinDetailActivity_ViewBinding(WalkinDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalkinDetailActivity_ViewBinding(WalkinDetailActivity target, View source) {
    this.target = target;

    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", CoordinatorLayout.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", TextView.class);
    target.website = Utils.findRequiredViewAsType(source, R.id.website, "field 'website'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalkinDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
    target.phone = null;
    target.email = null;
    target.website = null;
  }
}
