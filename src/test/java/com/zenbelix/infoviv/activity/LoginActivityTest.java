/*
 * Checks the login and signup screen, started with the intent the main screen's Login menu item
 * uses. Each test first lets the main screen make its own list fetch and consumes that request, so
 * later request bodies belong to the login screen. Form checks run before anything is sent. A
 * successful login or signup stores the user, sets the login flag and finishes with RESULT_OK. A
 * failure shows the server's message or a connection message and brings the button back.
 */
package com.zenbelix.infoviv.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.google.gson.Gson;
import com.zenbelix.infoviv.AppTestBase;
import com.zenbelix.infoviv.R;
import com.zenbelix.model.helpers.SharedPrefsHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;

public class LoginActivityTest extends AppTestBase {

    /**
     * Kept so a test can pause and resume the same activity instance.
     */
    private ActivityController<LoginActivity> controller;

    /** LoginActivity started as the main screen's Login menu item starts it. */
    private LoginActivity start() throws Exception {
        // The main screen's fetch needs a queued reply. Its request is taken only after the login
        // screen is built, and server.getRequestCount() still counts it, so a login screen that
        // sent nothing leaves the count at 1.
        reply(listReply());
        DriveListActivity main = Robolectric.buildActivity(DriveListActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.action_login);
        controller = Robolectric.buildActivity(LoginActivity.class,
                shadowOf(main).getNextStartedActivityForResult().intent).setup();
        takeRequest(); // the main screen's own fetch
        return controller.get();
    }

    /**
     * Done once the activity has called finish, which a successful login or signup does.
     */
    private static Callable<Boolean> finished(final Activity activity) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        };
    }

    private static Callable<Boolean> visible(final View view) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return view.getVisibility() == View.VISIBLE;
            }
        };
    }

    /**
     * Compares the stored user as Gson JSON, which skips null fields, so any extra or missing
     * field changes the string.
     */
    private void assertLoggedIn(LoginActivity activity, String userJson) {
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        SharedPrefsHelper prefs = new SharedPrefsHelper(context);
        assertTrue(prefs.getLoginStatus());
        assertEquals(userJson, new Gson().toJson(prefs.getUserDetail()));
    }

    @Test
    public void loginFieldChecksSendNothing() throws Exception {
        LoginActivity activity = start();
        // Empty fields put the required errors on both inputs.
        activity.buttonSignIn.performClick();
        assertEquals(context.getString(R.string.required_email), activity.login_email.getError().toString());
        assertEquals(context.getString(R.string.required_password), activity.login_password.getError().toString());

        idle();
        // A malformed email gets the invalid-email error while the filled password gets none. No
        // request is sent, so the count is still the main screen's one.
        activity.login_email.setText("not-an-email");
        activity.login_password.setText("secret");
        activity.buttonSignIn.performClick();
        assertEquals(context.getString(R.string.invalid_email), activity.login_email.getError().toString());
        assertNull(activity.login_password.getError());
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void loginSavesTheUserAndFinishesOk() throws Exception {
        LoginActivity activity = start();
        activity.login_email.setText("ann@x.co");
        activity.login_password.setText("secret");
        activity.buttonSignIn.performClick();
        controller.pause().resume(); // the user leaves the screen briefly before the reply comes
        // The reply is queued only after the pause and resume, so the resumed activity must still
        // handle the login response.
        reply("{\"response\":\"success\",\"userDetail\":{\"firstname\":\"Ann\",\"lastname\":\"Lee\",\"email\":\"ann@x.co\"}}");

        // The body holds just the email and password as entered.
        assertEquals("{\"email\":\"ann@x.co\",\"password\":\"secret\"}", takeRequest().getBody().readUtf8());
        await(finished(activity));
        // The stored user comes from the reply, including a last name the form never held.
        assertLoggedIn(activity, "{\"firstname\":\"Ann\",\"lastname\":\"Lee\",\"email\":\"ann@x.co\"}");
    }

    @Test
    public void refusedLoginAndUnreachableServerShowTheirMessages() throws Exception {
        LoginActivity activity = start();
        // A refused login shows the reply's own message. The progress bar hides, the sign-in
        // button comes back and the login flag stays false.
        reply("{\"response\":\"error\",\"errorMessage\":\"Wrong email or password\"}");
        activity.login_email.setText("ann@x.co");
        activity.login_password.setText("wrong");
        activity.buttonSignIn.performClick();
        await(shows(activity.layout, "Wrong email or password"));
        await(visible(activity.buttonSignIn));
        assertEquals(View.INVISIBLE, activity.progressBarSignin.getVisibility());
        assertTrue(!new SharedPrefsHelper(context).getLoginStatus());

        // With the server stopped, the same button shows the connection message instead.
        stopServer();
        activity.buttonSignIn.performClick();
        await(shows(activity.layout, "Unable to connect to server"));
        await(visible(activity.buttonSignIn));
    }

    @Test
    public void signupFromTheFormSavesItsDetailsAndFinishesOk() throws Exception {
        LoginActivity activity = start();
        // The floating button reveals the signup card.
        activity.fabShowSignup.performClick();
        assertEquals(View.VISIBLE, activity.cardSignup.getVisibility());
        idle();
        // An empty signup form gets errors on first name, email and password but not on last name,
        // which the refused-signup test also leaves blank.
        activity.buttonRegister.performClick();
        assertEquals(context.getString(R.string.required_name), activity.signup_firstName.getError().toString());
        assertEquals(context.getString(R.string.required_email), activity.signup_email.getError().toString());
        assertEquals(context.getString(R.string.required_password), activity.signup_password.getError().toString());
        assertEquals(1, server.getRequestCount());

        idle();
        reply("{\"response\":\"success\"}");
        activity.signup_firstName.setText("Ann");
        activity.signup_lastName.setText("Lee");
        activity.signup_email.setText("ann@x.co");
        activity.signup_password.setText("secret");
        activity.buttonRegister.performClick();
        // Signup posts the email, both names and the password. The success reply carries no user,
        // so the saved user is built from the form.
        assertEquals("{\"email\":\"ann@x.co\",\"firstname\":\"Ann\",\"lastname\":\"Lee\",\"password\":\"secret\"}",
                takeRequest().getBody().readUtf8());
        await(finished(activity));
        assertLoggedIn(activity, "{\"firstname\":\"Ann\",\"lastname\":\"Lee\",\"email\":\"ann@x.co\"}");
    }

    @Test
    public void refusedSignupShowsItsMessageAndTheRegisterButton() throws Exception {
        LoginActivity activity = start();
        activity.fabShowSignup.performClick();
        idle();
        // A refused signup shows the server's message, brings back the register button and leaves
        // the user logged out.
        reply("{\"response\":\"error\",\"errorMessage\":\"This email is already registered\"}");
        activity.signup_firstName.setText("Ann");
        activity.signup_email.setText("ann@x.co");
        activity.signup_password.setText("secret");
        activity.buttonRegister.performClick();
        await(shows(activity.layout, "This email is already registered"));
        await(visible(activity.buttonRegister));
        assertTrue(!new SharedPrefsHelper(context).getLoginStatus());
    }
}
