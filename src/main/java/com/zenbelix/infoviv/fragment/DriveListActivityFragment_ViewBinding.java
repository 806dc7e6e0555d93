package com.zenbelix.infoviv.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbelix.infoviv.R;

/**
 * Binds DriveListActivityFragment's views and its try-again click, in the form of
 * LoginActivity_ViewBinding, and clears them in unbind.
 */
@SuppressWarnings("all")
public class DriveListActivityFragment_ViewBinding implements Unbinder {
  private DriveListActivityFragment target;

  private View viewTryAgainButton;

  @UiThread
  public DriveListActivityFragment_ViewBinding(final DriveListActivityFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyList, "field 'emptyLayout'", RelativeLayout.class);
    target.iconEmpty = Utils.findRequiredViewAsType(source, R.id.iconEmptyList, "field 'iconEmpty'", ImageView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tryAgainButton, "method 'refreshPage'");
    viewTryAgainButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refreshPage();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DriveListActivityFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.emptyLayout = null;
    target.iconEmpty = null;
    target.tvInfo = null;

    viewTryAgainButton.setOnClickListener(null);
    viewTryAgainButton = null;
  }
}
