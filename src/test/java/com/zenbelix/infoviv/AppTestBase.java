package com.zenbelix.infoviv;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenbelix.model.helpers.DatabaseHelper;
import com.zenbelix.model.pojo.WalkinsList;
import com.zenbelix.model.rest.RestAdapter;
import com.zenbelix.model.rest.RestBus;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Base of the app's tests: a MockWebServer that the base-URL setting points at, the app's
 * singletons reset for each test's new application, and waiting for replies that come back
 * through RestBus on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /** Dates before, around and after any day from 2026. */
    public static final String PAST = "01-01-2025";
    public static final String START = "01-01-2026";
    public static final String FUTURE = "31-12-2099";

    protected MockWebServer server;
    protected Context context;

    @Before
    public void setUpApp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        resetSingletons();
        server = new MockWebServer();
        server.start();
        System.setProperty(RestAdapter.BASE_URL_SETTING, server.url("/").toString());
    }

    /**
     * Drops the app's singletons, which outlive a test's application otherwise, and turns
     * ButterKnife's click debouncing back on, which a click left pending by an earlier test holds
     * off.
     */
    protected static void resetSingletons() throws Exception {
        for (Class<?> singleton : Arrays.asList(DatabaseHelper.class, RestBus.class, RestAdapter.class)) {
            java.lang.reflect.Field instance = singleton.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        java.lang.reflect.Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    @After
    public void tearDownServer() throws Exception {
        server.shutdown();
    }

    protected void reply(String json) {
        server.enqueue(new MockResponse().setBody(json));
    }

    /** Makes the server unreachable: nothing listens at the base URL any more. */
    protected void stopServer() throws Exception {
        server.shutdown();
    }

    protected RecordedRequest takeRequest() throws InterruptedException {
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertNotNull("no request reached the server", request);
        return request;
    }

    /** Runs the main looper until the condition holds, failing after five seconds. */
    protected static void await(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                fail("condition not met in time");
            }
            Thread.sleep(10);
        }
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Texts of the shown TextViews under root, in layout order. */
    protected static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    protected static Callable<Boolean> shows(final View root, final String text) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return texts(root).contains(text);
            }
        };
    }

    public static WalkinsList walkin(String id, String company, String start, String end, String modified) {
        WalkinsList walkin = new WalkinsList();
        walkin.setId(id);
        walkin.setCompanyname(company);
        walkin.setJobType("Role " + id);
        walkin.setQuaType("Any graduate");
        walkin.setInterviewLoaction("Chennai");
        walkin.setExperience("1 year");
        walkin.setStartDate(start);
        walkin.setEndDate(end);
        walkin.setModified(modified);
        return walkin;
    }

    protected void store(WalkinsList... walkins) {
        DatabaseHelper.getInstance(context).insertWalkinListInfo(Arrays.asList(walkins));
    }

    /** A getWalkinList reply of success with the given walk-ins. */
    protected static String listReply(WalkinsList... walkins) {
        return "{\"response\":\"success\",\"walkinDetail\":" + new com.google.gson.Gson().toJson(walkins) + "}";
    }
}
