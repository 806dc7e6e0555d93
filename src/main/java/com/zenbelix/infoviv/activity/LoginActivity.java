/*
 * Runs a combined login and sign-up screen that returns a result to whoever started it. A tap on
 * sign in or register first checks connectivity, then validates the matching form. Only a valid
 * form swaps its button for a progress bar, creates the shared interactor if needed and sends the
 * request. The interactor answers through the LoginSignupView callbacks: on success the logged-in
 * flag is stored and the screen finishes with RESULT_OK, while an error or failure stops the
 * interactor, brings the button back and shows the message in a snackbar. Back or up finishes with
 * RESULT_CANCELED.
 */
package com.zenbelix.infoviv.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenbelix.commons.utils.LOG;
import com.zenbelix.commons.utils.Utilities;
import com.zenbelix.infoviv.R;
import com.zenbelix.infoviv.interactor.LoginSignupInteractor;
import com.zenbelix.infoviv.mvp_views.LoginSignupView;
import com.zenbelix.model.entities.LoginRequest;
import com.zenbelix.model.entities.SignupRequest;
import com.zenbelix.model.helpers.SharedPrefsHelper;

public class LoginActivity extends AppCompatActivity implements LoginSignupView {

    @BindView(R.id.input_email) EditText login_email;
    @BindView(R.id.input_password) EditText login_password;
    @BindView(R.id.input_signup_email) EditText signup_email;
    @BindView(R.id.input_signup_password) EditText signup_password;
    @BindView(R.id.input_first_name) EditText signup_firstName;
    @BindView(R.id.input_last_name) EditText signup_lastName;

    @BindView(R.id.fabShowSignup) FloatingActionButton fabShowSignup;
    @BindView(R.id.ivCancelSignup) ImageView ivCancelSignup;
    @BindView(R.id.card_signup) CardView cardSignup;
    @BindView(R.id.card_login) CardView cardLogin;
    @BindView(R.id.buttonRegister) Button buttonRegister;
    @BindView(R.id.buttonSignIn) Button buttonSignIn;
    @BindView(R.id.progressBarSignin) ProgressBar progressBarSignin;
    @BindView(R.id.progressBarRegister) ProgressBar progressBarRegister;
    @BindView(R.id.layout) CoordinatorLayout layout;

    /**
     * Created lazily by startInteractor and cleared by stopInteractor, so null means no request is
     * running; the login and sign-up success, error and failure callbacks each set it back to null
     * so the next tap starts a fresh one.
     */
    private LoginSignupInteractor interactor;

    private Context context;
    private static final String TAG = "LoginActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_signup);
        context = this;
        ButterKnife.bind(this);
        setupToolbar();
    }


    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        // An empty Intent is still sent with the result; on Lollipop and later,
        // finishAfterTransition lets any shared-element transition that opened this screen play in
        // reverse.
        Intent output = new Intent();
        setResult(RESULT_CANCELED, output);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            finishAfterTransition();
        }else {
            finish();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The interactor lives until the screen is destroyed, so a reply that comes while the
        // screen is paused still restores the button or finishes the screen.
        stopInteractor();
    }

    @OnClick(R.id.fabShowSignup)
    public void showSignupPage(){
        showSignupScreen();
    }

    private void showSignupScreen() {
        // The card must be VISIBLE before the reveal starts, or the animation would run on a
        // hidden view; below Lollipop this line alone shows the card.
        cardSignup.setVisibility(View.VISIBLE);

        // The circle is centred on the midpoint of the floating button's edges, and its radius is
        // twice the card's longer side, so a 300 by 500 card gives 1000.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // get the center for the clipping circle
            int cx = (fabShowSignup.getLeft() + fabShowSignup.getRight()) / 2;
            int cy = (fabShowSignup.getTop() + fabShowSignup.getBottom()) / 2;

            // get the final radius for the clipping circle
            float finalRadius = Math.max(cardSignup.getWidth(), cardSignup.getHeight()) * 2;

            // create the animator for this view (the start radius is zero)
            Animator anim = ViewAnimationUtils.createCircularReveal(cardSignup, cx, cy, 0, finalRadius);
            // 500 ms, the same as hideSignup, so opening and closing take equally long.
            anim.setDuration(500);
            anim.start();
        }
    }

    private void hideSignup() {
        // Reverse of showSignupScreen: the circle shrinks from twice the card's longer side down
        // to zero around the midpoint of the cancel icon.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // get the center for the clipping circle
            int cx = (ivCancelSignup.getLeft() + ivCancelSignup.getRight()) / 2;
            int cy = (ivCancelSignup.getTop() + ivCancelSignup.getBottom()) / 2;

            // get the initial radius for the clipping circle
            float initialRadius =  Math.max(cardSignup.getWidth(), cardSignup.getHeight()) * 2;

            // create the animation (the final radius is zero)
            Animator anim = ViewAnimationUtils.createCircularReveal(cardSignup, cx, cy, initialRadius, 0);
            anim.setDuration(500);

            // make the view invisible when the animation is done
            anim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    cardSignup.setVisibility(View.INVISIBLE);
                }
            });
            anim.start();
        } else {
            // Without the animation the card is hidden at once; INVISIBLE keeps its size, so the
            // next reveal can still measure its width and height.
            cardSignup.setVisibility(View.INVISIBLE);
        }
    }

    private void showProgressBarSignin() {
        // The button hides and the progress bar takes its place, revealed from the button's
        // midpoint; a 48 by 48 bar gives a radius of 96.
        buttonSignIn.setVisibility(View.INVISIBLE);
        progressBarSignin.setVisibility(View.VISIBLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // get the center for the clipping circle
            int cx = (buttonSignIn.getLeft() + buttonSignIn.getRight()) / 2;
            int cy = (buttonSignIn.getTop() + buttonSignIn.getBottom()) / 2;

            // get the final radius for the clipping circle
            float finalRadius = Math.max(progressBarSignin.getWidth(), progressBarSignin.getHeight()) * 2;

            // create the animator for this view (the start radius is zero)
            Animator anim = ViewAnimationUtils.createCircularReveal(progressBarSignin, cx, cy, 0, finalRadius);
            anim.start();
        }
    }

    private void showButtonSignin() {
        // Inverse of showProgressBarSignin, called from the login error and failure callbacks so
        // the user can try again.
        progressBarSignin.setVisibility(View.INVISIBLE);
        buttonSignIn.setVisibility(View.VISIBLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // get the center for the clipping circle
            int cx = (progressBarSignin.getLeft() + progressBarSignin.getRight()) / 2;
            int cy = (progressBarSignin.getTop() + progressBarSignin.getBottom()) / 2;

            // get the final radius for the clipping circle
            float finalRadius = Math.max(buttonSignIn.getWidth(), buttonSignIn.getHeight()) * 2;

            // create the animator for this view (the start radius is zero)
            Animator anim = ViewAnimationUtils.createCircularReveal(buttonSignIn, cx, cy, 0, finalRadius);
            anim.start();
        }
    }

    private void showButtonRegister() {
        // The same swap as showButtonSignin, for the register button, used by the sign-up error
        // and failure callbacks.
        progressBarRegister.setVisibility(View.INVISIBLE);
        buttonRegister.setVisibility(View.VISIBLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // get the center for the clipping circle
            int cx = (progressBarRegister.getLeft() + progressBarRegister.getRight()) / 2;
            int cy = (progressBarRegister.getTop() + progressBarRegister.getBottom()) / 2;

            // get the final radius for the clipping circle
            float finalRadius = Math.max(buttonRegister.getWidth(), buttonRegister.getHeight()) * 2;

            // create the animator for this view (the start radius is zero)
            Animator anim = ViewAnimationUtils.createCircularReveal(buttonRegister, cx, cy, 0, finalRadius);
            anim.start();
        }
    }

    private void showProgressBarRegister() {
        // Mirrors showProgressBarSignin for the sign-up form.
        buttonRegister.setVisibility(View.INVISIBLE);
        progressBarRegister.setVisibility(View.VISIBLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // get the center for the clipping circle
            int cx = (buttonRegister.getLeft() + buttonRegister.getRight()) / 2;
            int cy = (buttonRegister.getTop() + buttonRegister.getBottom()) / 2;

            // get the final radius for the clipping circle
            float finalRadius = Math.max(progressBarRegister.getWidth(), progressBarRegister.getHeight()) * 2;

            // create the animator for this view (the start radius is zero)
            Animator anim = ViewAnimationUtils.createCircularReveal(progressBarRegister, cx, cy, 0, finalRadius);
            anim.start();
        }
    }

    @OnClick(R.id.ivCancelSignup)
    public void hideSignupPage(){
        hideSignup();
    }

    @OnClick(R.id.buttonSignIn)
    public void requestLogin(){
        // Connectivity is checked before validation, so with no network the form errors are not
        // refreshed, and stopInteractor drops any interactor that still exists.
        if(Utilities.isConnected(context)) {
            LoginRequest loginRequest = validateLogin();
            // Null means validation failed and the field errors are already shown, so nothing is
            // sent. The progress bar appears before the interactor starts, and the hidden button
            // cannot be tapped again while the request runs.
            if (loginRequest != null) {
                showProgressBarSignin();
                startInteractor();
                interactor.requestLogin(loginRequest);
            }
        }else{
            Utilities.showShortToast(context, "No internet connection");
            stopInteractor();
        }
    }

    private void startInteractor(){
        // Reuses an existing interactor instead of making a second one; start runs once per
        // instance, before its first request.
        if(interactor==null) {
            interactor = new LoginSignupInteractor(context, this);
            interactor.start();
        }
    }

    @OnClick(R.id.buttonRegister)
    public void requestSignup(){
        // The same flow as requestLogin, for the sign-up form and the register button.
        if(Utilities.isConnected(context)){
            SignupRequest signupRequest = validateSignup();
            if (signupRequest != null) {
                showProgressBarRegister();
                startInteractor();
                interactor.requestSignup(signupRequest);
            }
        }else{
            Utilities.showShortToast(context, "No internet connection");
            stopInteractor();
        }
    }

    private LoginRequest validateLogin(){
        // Old errors are cleared first, and each check sets ok without returning early, so every
        // bad field shows its message in one pass. Emptiness is tested before format, so an empty
        // email shows only the required message, while "abc" shows the invalid message.
        LoginRequest request  = null;
        boolean ok = true;
        login_email.setError(null);
        login_password.setError(null);

        if(Utilities.getTextFromEditText(login_email).isEmpty()){
            ok = false;
            login_email.setError(getString(R.string.required_email));
        }else if(!(Utilities.isValidEmail(Utilities.getTextFromEditText(login_email)))){
            ok = false;
            login_email.setError(getString(R.string.invalid_email));
        }

        if(Utilities.getTextFromEditText(login_password).isEmpty()){
            ok = false;
            login_password.setError(getString(R.string.required_password));
        }

        if(ok){
            request = new LoginRequest(Utilities.getTextFromEditText(login_email),
                    Utilities.getTextFromEditText(login_password));
        }

        return request;
    }

    private SignupRequest validateSignup(){
        // Follows validateLogin. First name is required, but last name is only cleared of errors
        // and never checked, so an empty last name still produces a request.
        SignupRequest request  = null;
        boolean ok = true;
        signup_email.setError(null);
        signup_password.setError(null);
        signup_firstName.setError(null);
        signup_lastName.setError(null);

        if(Utilities.getTextFromEditText(signup_email).isEmpty()){
            ok = false;
            signup_email.setError(getString(R.string.required_email));
        }else if(!(Utilities.isValidEmail(Utilities.getTextFromEditText(signup_email)))){
            ok = false;
            signup_email.setError(getString(R.string.invalid_email));
        }

        if(Utilities.getTextFromEditText(signup_password).isEmpty()){
            ok = false;
            signup_password.setError(getString(R.string.required_password));
        }

        if(Utilities.getTextFromEditText(signup_firstName).isEmpty()){
            ok = false;
            signup_firstName.setError(getString(R.string.required_name));
        }

        if(ok){
            // Argument order is email, first name, last name, password.
            request = new SignupRequest(Utilities.getTextFromEditText(signup_email),
                    Utilities.getTextFromEditText(signup_firstName),
                    Utilities.getTextFromEditText(signup_lastName),
                    Utilities.getTextFromEditText(signup_password));
        }

        return request;
    }


    private void stopInteractor(){
        // Does nothing when no interactor exists, so callers can invoke it on every path; nulling
        // the field lets startInteractor create a new one next time.
        if (interactor!=null){
            interactor.stop();
            interactor = null;
        }
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showFailure(String msg) {

    }

    @Override
    public void showLogin() {
        stopInteractor();
        saveLoginStatus(true);
        finishIntentWithResultOk();
    }

    private void saveLoginStatus(boolean status){
        // A new SharedPrefsHelper is built on each call.
        SharedPrefsHelper helper = new SharedPrefsHelper(context);
        helper.setLoginStatus(status);
    }

    private void finishIntentWithResultOk(){
        // The result is set before finishing so the caller receives RESULT_OK; on Lollipop and
        // later, finishAfterTransition plays the reverse transition first.
        Intent output = new Intent();
        setResult(RESULT_OK, output);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            finishAfterTransition();
        }else {
            finish();
        }
    }

    @Override
    public void showSignup() {
        stopInteractor();
        saveLoginStatus(true);
        finishIntentWithResultOk();
    }

    @Override
    public void showLoginError(String msg) {
        stopInteractor();
        showButtonSignin();
        LOG.loge(TAG, msg);
        Utilities.showShortSnackBar(context, layout, msg);
    }

    @Override
    public void showSignupError(String msg) {
        stopInteractor();
        showButtonRegister();
        LOG.loge(TAG, msg);
        Utilities.showShortSnackBar(context, layout, msg);
    }

    @Override
    public void showSignupFailure(String msg) {
        stopInteractor();
        showButtonRegister();
        LOG.loge(TAG, msg);
        Utilities.showShortSnackBar(context, layout, msg);
    }

    @Override
    public void showLoginFailure(String msg) {
        stopInteractor();
        showButtonSignin();
        LOG.loge(TAG, msg);
        Utilities.showShortSnackBar(context, layout, msg);
    }
}
