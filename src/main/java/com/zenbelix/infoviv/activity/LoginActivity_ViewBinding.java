/*
 * Connects LoginActivity's annotated fields and click handlers to the views in its layout. The
 * constructor looks up each view by id, checks its type and writes it into the activity's field.
 * The four clickable views also get a listener that calls the matching activity method, and they
 * are kept in fields here. unbind reverses this: it clears the activity's fields, removes the four
 * listeners and forgets the target, and a second call throws.
 */
package com.zenbelix.infoviv.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbelix.infoviv.R;

@SuppressWarnings("all")
public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the check in unbind relies on this to detect a repeated call.
   */
  private LoginActivity target;

  /**
   * The four view fields hold the clickable views only so that unbind can detach their listeners.
   */
  private View view2131558541;

  private View view2131558552;

  private View view2131558562;

  private View view2131558547;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming this field and method when the id is absent, and
    // castView fails the same way when the view is not a FloatingActionButton.
    view = Utils.findRequiredView(source, R.id.fabShowSignup, "field 'fabShowSignup' and method 'showSignupPage'");
    target.fabShowSignup = Utils.castView(view, R.id.fabShowSignup, "field 'fabShowSignup'", FloatingActionButton.class);
    view2131558541 = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a quick double tap calls showSignupPage only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showSignupPage();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivCancelSignup, "field 'ivCancelSignup' and method 'hideSignupPage'");
    target.ivCancelSignup = Utils.castView(view, R.id.ivCancelSignup, "field 'ivCancelSignup'", ImageView.class);
    view2131558552 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hideSignupPage();
      }
    });
    // Views with no click handler use findRequiredViewAsType, which finds the view and checks its
    // type in one call.
    target.cardSignup = Utils.findRequiredViewAsType(source, R.id.card_signup, "field 'cardSignup'", CardView.class);
    target.cardLogin = Utils.findRequiredViewAsType(source, R.id.card_login, "field 'cardLogin'", CardView.class);
    view = Utils.findRequiredView(source, R.id.buttonRegister, "field 'buttonRegister' and method 'requestSignup'");
    target.buttonRegister = Utils.castView(view, R.id.buttonRegister, "field 'buttonRegister'", Button.class);
    view2131558562 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.requestSignup();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonSignIn, "field 'buttonSignIn' and method 'requestLogin'");
    target.buttonSignIn = Utils.castView(view, R.id.buttonSignIn, "field 'buttonSignIn'", Button.class);
    view2131558547 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.requestLogin();
      }
    });
    target.progressBarSignin = Utils.findRequiredViewAsType(source, R.id.progressBarSignin, "field 'progressBarSignin'", ProgressBar.class);
    target.progressBarRegister = Utils.findRequiredViewAsType(source, R.id.progressBarRegister, "field 'progressBarRegister'", ProgressBar.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", CoordinatorLayout.class);
    target.login_email = Utils.findRequiredViewAsType(source, R.id.input_email, "field 'login_email'", EditText.class);
    target.login_password = Utils.findRequiredViewAsType(source, R.id.input_password, "field 'login_password'", EditText.class);
    target.signup_email = Utils.findRequiredViewAsType(source, R.id.input_signup_email, "field 'signup_email'", EditText.class);
    target.signup_password = Utils.findRequiredViewAsType(source, R.id.input_signup_password, "field 'signup_password'", EditText.class);
    target.signup_firstName = Utils.findRequiredViewAsType(source, R.id.input_first_name, "field 'signup_firstName'", EditText.class);
    target.signup_lastName = Utils.findRequiredViewAsType(source, R.id.input_last_name, "field 'signup_lastName'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Guards against a second unbind: target is cleared first, so a later call sees null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields means the activity no longer holds references to these views.
    target.fabShowSignup = null;
    target.ivCancelSignup = null;
    target.cardSignup = null;
    target.cardLogin = null;
    target.buttonRegister = null;
    target.buttonSignIn = null;
    target.progressBarSignin = null;
    target.progressBarRegister = null;
    target.layout = null;
    target.login_email = null;
    target.login_password = null;
    target.signup_email = null;
    target.signup_password = null;
    target.signup_firstName = null;
    target.signup_lastName = null;

    // Listeners are removed through the stored views rather than through the activity's fields,
    // which are already null at this point.
    view2131558541.setOnClickListener(null);
    view2131558541 = null;
    view2131558552.setOnClickListener(null);
    view2131558552 = null;
    view2131558562.setOnClickListener(null);
    view2131558562 = null;
    view2131558547.setOnClickListener(null);
    view2131558547 = null;
  }
}
