/*
 * Drives the main walkin-list screen under Robolectric against a mock web server. Each test seeds
 * the database, queues server replies, starts the activity and then inspects its tabs, pages,
 * request bodies and on-screen texts. A list fetch posts the newest stored modified value and
 * stores the walkins that come back. Pages are found by the walkin type in each fragment's
 * arguments rather than by position. Fetch results arrive asynchronously, so the tests wait on a
 * condition, such as a page's spinner stopping or a text appearing, before asserting.
 */
package com.zenbelix.infoviv.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import com.zenbelix.commons.utils.Constants;
import com.zenbelix.infoviv.AppTestBase;
import com.zenbelix.infoviv.R;
import com.zenbelix.model.helpers.DatabaseHelper;
import com.zenbelix.model.helpers.SharedPrefsHelper;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.concurrent.Callable;

import okhttp3.mockwebserver.MockResponse;

public class DriveListActivityTest extends AppTestBase {

    /**
     * setup() takes the activity through create, start, resume and making it visible, so its tabs
     * and page fragments exist when this returns.
     */
    private DriveListActivity start() {
        return Robolectric.buildActivity(DriveListActivity.class).setup().get();
    }

    /**
     * Matches on the WALKIN_TYPE argument each page fragment carries. The tests use 0 for ongoing,
     * 1 for upcoming and 2 for expired, which is the tab order. When no fragment has the type, the
     * test fails.
     */
    private static View page(Activity activity, int walkinType) {
        for (Fragment fragment : ((DriveListActivity) activity).getSupportFragmentManager().getFragments()) {
            if (fragment.getArguments().getInt(Constants.WALKIN_TYPE) == walkinType) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no page of type " + walkinType);
    }

    /**
     * Done once the page's swipe layout stops showing its spinner, meaning the fetch it started
     * has ended, with or without data. It is package-visible so the detail-screen test can reuse
     * it.
     */
    static Callable<Boolean> refreshed(final View page) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !((SwipeRefreshLayout) page.findViewById(R.id.swipeRefreshLayout)).isRefreshing();
            }
        };
    }

    @Test
    public void startsWithThreeTabsOfTheThreeWalkinTypes() {
        DriveListActivity activity = start();
        TabLayout tabs = activity.findViewById(R.id.tabs);
        // The tab titles come in a fixed order, and the page numbers used by the other tests
        // follow it.
        assertEquals(3, tabs.getTabCount());
        assertEquals(Arrays.asList("Ongoing", "Upcoming", "Expired"), Arrays.asList(
                tabs.getTabAt(0).getText().toString(), tabs.getTabAt(1).getText().toString(),
                tabs.getTabAt(2).getText().toString()));
    }

    @Test
    public void ongoingTabFetchesStoresAndListsNewWalkins() throws Exception {
        reply(listReply(walkin("1", "Acme", START, FUTURE, "2026-05-01 10:00:00"),
                walkin("2", "Globex", START, FUTURE, "2026-05-02 10:00:00")));
        DriveListActivity activity = start();

        // With nothing stored, the first request carries the empty string the database returns for
        // an empty table.
        assertEquals("{\"modified\":\"\"}", takeRequest().getBody().readUtf8());
        View ongoing = page(activity, 0);
        // Waits for one walkin to appear; the other is then checked without waiting, because both
        // arrive in the same reply.
        await(shows(ongoing, "Globex"));
        assertTrue(texts(ongoing).contains("Acme"));
        // After the fetch, the stored latest time is the later of the two modified values in the
        // reply.
        assertEquals("2026-05-02 10:00:00", DatabaseHelper.getInstance(context).getLastModifiedWalkinListTime());
        assertTrue(texts(activity.getWindow().getDecorView()).contains(context.getString(R.string.prompt_list_updated)));
    }

    @Test
    public void swipeAndTryAgainFetchAgainFromTheNewestStoredWalkin() throws Exception {
        // The stored walkin is wholly past, so the ongoing page starts empty and offers the
        // try-again button that is clicked below.
        store(walkin("1", "Acme", PAST, PAST, "2026-05-01 10:00:00"));
        reply(listReply());
        DriveListActivity activity = start();
        // The request carries the stored walkin's modified value, the newest in the table.
        assertEquals("{\"modified\":\"2026-05-01 10:00:00\"}", takeRequest().getBody().readUtf8());
        View ongoing = page(activity, 0);
        await(refreshed(ongoing));

        reply(listReply(walkin("2", "Globex", START, FUTURE, "2026-05-02 10:00:00")));
        ongoing.findViewById(R.id.tryAgainButton).performClick();
        // The first fetch returned nothing, so the try-again fetch sends the same modified value
        // again.
        assertEquals("{\"modified\":\"2026-05-01 10:00:00\"}", takeRequest().getBody().readUtf8());
        await(shows(ongoing, "Globex"));

        // Pull-to-refresh is triggered by calling onRefresh on the first fragment directly. The
        // try-again reply stored a walkin with a newer modified value, so this request carries
        // that newer value.
        reply(listReply());
        ((SwipeRefreshLayout.OnRefreshListener) activity.getSupportFragmentManager().getFragments().get(0)).onRefresh();
        assertEquals("{\"modified\":\"2026-05-02 10:00:00\"}", takeRequest().getBody().readUtf8());
        await(refreshed(ongoing));
    }

    @Test
    public void fetchErrorsShowTheirMessages() throws Exception {
        // A no_data reply is treated as an up-to-date list: it shows the updated-list prompt
        // rather than an error.
        reply("{\"response\":\"no_data\"}");
        View screen = start().getWindow().getDecorView();
        await(shows(screen, context.getString(R.string.prompt_updated_list)));

        // A 500 reply with an empty body surfaces as the null-response message.
        server.enqueue(new MockResponse().setResponseCode(500));
        screen = start().getWindow().getDecorView();
        await(shows(screen, "Null response from server"));

        // With the server stopped, the connection fails and the unreachable message appears. Each
        // case starts a new activity, so each makes its own first fetch.
        stopServer();
        screen = start().getWindow().getDecorView();
        await(shows(screen, "Unable to reach Server"));
    }

    @Test
    public void offlineShowsNoInternetAndEmptyPagesTheirPrompts() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // With no active network, the screen shows the no-internet prompt and sends no request.
        // The ongoing page then shows the empty prompt with retry, and the upcoming page shows the
        // plain empty prompt.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        DriveListActivity activity = start();
        idle();

        assertTrue(texts(activity.getWindow().getDecorView()).contains(context.getString(R.string.prompt_no_internet)));
        assertEquals(0, server.getRequestCount());
        assertTrue(texts(page(activity, 0)).contains(context.getString(R.string.prompt_empty_walkins_with_retry)));
        assertTrue(texts(page(activity, 1)).contains(context.getString(R.string.prompt_empty_walkins)));
    }

    @Test
    public void upcomingAndExpiredListStoredWalkinsByDateAndReloadOnPageSelection() throws Exception {
        // Ends of last year and starts of next: a later year can have an earlier day and month.
        int year = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
        // Dates are day-month-year. With these values, walkin 1 spans today, walkin 2 starts after
        // today and walkin 3 ended before today, whatever today's date is.
        String lastYear = "31-12-" + (year - 1);
        String nextYear = "01-01-" + (year + 1);
        store(walkin("1", "Ongoing Co", lastYear, nextYear, "2026-05-01 10:00:00"),
                walkin("2", "Upcoming Co", nextYear, nextYear, "2026-05-01 10:00:00"),
                walkin("3", "Expired Co", lastYear, lastYear, "2026-05-01 10:00:00"));
        // The stored walkins are listed on each page without waiting for a fetch.
        DriveListActivity activity = start();
        assertEquals(Arrays.asList("Ongoing Co"), companies(page(activity, 0)));
        View upcoming = page(activity, 1);
        assertEquals(Arrays.asList("Upcoming Co"), companies(upcoming));
        // The server holds the Ongoing tab's request until this reply is queued.
        reply(listReply(walkin("4", "New Upcoming Co", FUTURE, FUTURE, "2026-05-02 10:00:00")));
        await(refreshed(page(activity, 0)));
        // Only the ongoing page fetches at start. The new upcoming walkin is stored, but the
        // upcoming page keeps its old rows until it is selected.
        assertEquals(Arrays.asList("Upcoming Co"), companies(upcoming));

        ViewPager viewPager = activity.findViewById(R.id.viewPager);
        // Selecting the page reloads it from the database, which now holds walkin 4 as well.
        viewPager.setCurrentItem(1);
        await(shows(upcoming, "New Upcoming Co"));
        viewPager.setCurrentItem(2);
        idle();
        // Selecting the expired page also reloads it, and the seeded expired walkin is still its
        // only row.
        assertEquals(Arrays.asList("Expired Co"), companies(page(activity, 2)));
    }

    /**
     * Reads the company name of each row the RecyclerView has attached; getChildCount counts only
     * attached rows, so this is suited to short lists.
     */
    private static java.util.List<String> companies(View page) {
        RecyclerView recyclerView = page.findViewById(R.id.recycler_view);
        java.util.List<String> companies = new java.util.ArrayList<>();
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            companies.add(texts(recyclerView.getChildAt(i).findViewById(R.id.companyName)).get(0));
        }
        return companies;
    }

    @Test
    public void favouriteToggleStoresAndRemovesTheFavourite() throws Exception {
        store(walkin("7", "Acme", START, FUTURE, "2026-05-01 10:00:00"));
        reply(listReply());
        DriveListActivity activity = start();
        RecyclerView rows = page(activity, 0).findViewById(R.id.recycler_view);
        await(refreshed(page(activity, 0)));
        ImageView toggle = rows.getChildAt(0).findViewById(R.id.ivFavourite);
        // The toggle starts with the border icon because walkin 7 is not yet a favourite.
        assertEquals(R.drawable.ic_favourite_border, shadowOf(toggle.getDrawable()).getCreatedFromResId());

        // A tap stores the favourite and switches to the filled icon at once, before any pending
        // work runs.
        toggle.performClick();
        assertTrue(DatabaseHelper.getInstance(context).isWalkinFavouriteExist("7"));
        assertEquals(R.drawable.ic_favourite, shadowOf(toggle.getDrawable()).getCreatedFromResId());
        idle();
        // A second tap removes the favourite and restores the border icon.
        toggle.performClick();
        assertFalse(DatabaseHelper.getInstance(context).isWalkinFavouriteExist("7"));
        assertEquals(R.drawable.ic_favourite_border, shadowOf(toggle.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void menuOpensFavouritesAndLoginWhichIsGoneOnceLoggedIn() {
        DriveListActivity activity = start();
        // Favourites opens with a plain start, while login opens for a result, and that result
        // updates the menu.
        shadowOf(activity).clickMenuItem(R.id.action_favourites);
        assertEquals(FavouriteListActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        shadowOf(activity).clickMenuItem(R.id.action_login);
        Intent login = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertTrue(toolbar.getMenu().findItem(R.id.action_login).isVisible());

        // The login result is simulated: the login flag is set first and RESULT_OK is delivered,
        // after which the login menu item is hidden.
        new SharedPrefsHelper(context).setLoginStatus(true);
        shadowOf(activity).receiveResult(login, Activity.RESULT_OK, new Intent());
        idle();
        assertFalse(toolbar.getMenu().findItem(R.id.action_login).isVisible());
    }
}
