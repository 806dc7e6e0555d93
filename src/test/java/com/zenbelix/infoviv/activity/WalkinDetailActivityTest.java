/*
 * Checks the walkin detail screen, which is opened with an id extra. It posts the id, shows the
 * returned fields and caches the reply as an id.json file under the app cache directory. A later
 * open of the same id shows the cached copy without asking the server again. Tests wait until the
 * activity has cleared its interactor field before checking the screen, the cache or the menu.
 */
package com.zenbelix.infoviv.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.zenbelix.infoviv.AppTestBase;
import com.zenbelix.infoviv.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

public class WalkinDetailActivityTest extends AppTestBase {

    /**
     * Builds a success reply with every detail field filled. Only the id and dates vary, so tests
     * can set equal start and end dates.
     */
    private static String detailReply(String id, String start, String end) {
        return "{\"response\":\"success\",\"walkinDetail\":{\"id\":\"" + id + "\",\"companyname\":\"Acme\","
                + "\"jobType\":\"Tester\",\"startDate\":\"" + start + "\",\"endDate\":\"" + end + "\","
                + "\"quaType\":\"B.Sc\",\"experience\":\"2 years\",\"skillType\":\"JUnit\",\"salary\":\"5 LPA\","
                + "\"jobLocation\":\"Pune\",\"venue\":\"Hall 1\",\"description\":\"Test apps\","
                + "\"about\":\"Makes apps\",\"website\":\"https://acme.example\",\"contactPerson\":\"Ravi\","
                + "\"contactMobile\":\"+91 90000\",\"contactEmail\":\"hr@acme.example\"}}";
    }

    private WalkinDetailActivity open(String id) {
        return Robolectric.buildActivity(WalkinDetailActivity.class, new Intent().putExtra("id", id)).setup().get();
    }

    /**
     * Done once the detail screen has dropped its interactor, which the tests take as the end of
     * its fetch, whether it succeeded or failed.
     */
    private static Callable<Boolean> released(final WalkinDetailActivity activity) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.interactor == null;
            }
        };
    }

    /**
     * One cache file per walkin: a "walkin" folder in the app cache directory holding id.json.
     */
    private File cached(String id) {
        return new File(new File(context.getCacheDir(), "walkin"), id + ".json");
    }

    @Test
    public void rowTapOpensDetailThatFetchesShowsAndCachesIt() throws Exception {
        store(walkin("5", "Acme", START, FUTURE, "2026-05-01 10:00:00"));
        reply(listReply());
        DriveListActivity list = Robolectric.buildActivity(DriveListActivity.class).setup().get();
        Fragment ongoing = list.getSupportFragmentManager().getFragments().get(0);
        await(DriveListActivityTest.refreshed(ongoing.getView()));
        // The list screen's own fetch is awaited and its request consumed, so the next request
        // taken is the detail fetch.
        takeRequest();
        ((RecyclerView) ongoing.getView().findViewById(R.id.recycler_view)).getChildAt(0).performClick();
        Intent tap = shadowOf(list).getNextStartedActivity();
        assertEquals(WalkinDetailActivity.class.getName(), tap.getComponent().getClassName());

        reply(detailReply("5", START, FUTURE));
        WalkinDetailActivity detail = Robolectric.buildActivity(WalkinDetailActivity.class, tap).setup().get();
        assertEquals("{\"id\":\"5\"}", takeRequest().getBody().readUtf8());
        await(shows(detail.layout, "Acme"));
        // The company name appears twice among the expected texts, and differing start and end
        // dates are joined with " to ".
        List<String> expected = Arrays.asList("Tester", "Acme", START + " to " + FUTURE, "B.Sc", "2 years", "JUnit",
                "5 LPA", "Pune", "Hall 1", "Test apps", "Acme", "Makes apps", "https://acme.example", "Ravi",
                "+91 90000", "hr@acme.example");
        assertTrue(texts(detail.layout).containsAll(expected));
        assertTrue(cached("5").exists());

        // A second open of id 5 fills its layout from the cache. The request count stays at the
        // list fetch plus one detail fetch.
        WalkinDetailActivity again = open("5");
        assertTrue(texts(again.layout).containsAll(expected));
        idle();
        assertEquals(2, server.getRequestCount());
    }

    @Test
    public void fetchOutlivesAPauseAndSameStartAndEndShowOneDate() throws Exception {
        ActivityController<WalkinDetailActivity> controller = Robolectric.buildActivity(WalkinDetailActivity.class,
                new Intent().putExtra("id", "6")).setup();
        // The pause and resume come before the reply is queued, so the fetch started at creation
        // must still complete.
        controller.pause().resume();
        reply(detailReply("6", START, START));
        WalkinDetailActivity detail = controller.get();
        await(released(detail));
        // Equal start and end dates show as a single date rather than a range.
        assertEquals(START, ((TextView) detail.findViewById(R.id.date)).getText().toString());
    }

    @Test
    public void unknownIdAndUnreachableServerLeaveTheScreenEmpty() throws Exception {
        // A not_found reply leaves the fields empty and writes no cache file.
        reply("{\"response\":\"not_found\"}");
        WalkinDetailActivity detail = open("404");
        await(released(detail));
        assertEquals("", ((TextView) detail.findViewById(R.id.companyName)).getText().toString());
        assertFalse(cached("404").exists());

        // An unreachable server also ends the fetch and leaves the fields empty.
        stopServer();
        detail = open("8");
        await(released(detail));
        assertEquals("", ((TextView) detail.findViewById(R.id.companyName)).getText().toString());
    }

    @Test
    public void storingAChangedWalkinRemovesItsCachedDetail() throws Exception {
        store(walkin("5", "Acme", START, FUTURE, "2026-05-01 10:00:00"));
        reply(detailReply("5", START, FUTURE));
        await(released(open("5")));
        assertTrue(cached("5").exists());

        // Storing the walkin with a newer modified value deletes its cache file, so the next open
        // fetches again and the request count reaches two.
        store(walkin("5", "Acme", START, FUTURE, "2026-05-03 10:00:00"));
        assertFalse(cached("5").exists());
        reply(detailReply("5", START, FUTURE));
        await(released(open("5")));
        assertEquals(2, server.getRequestCount());
    }

    @Test
    public void shareOpensAChooserWithTheWalkinText() throws Exception {
        reply(detailReply("5", START, FUTURE));
        WalkinDetailActivity detail = open("5");
        await(released(detail));
        // Share starts a chooser whose wrapped intent carries the walkin as labelled text lines,
        // each ending in a newline.
        shadowOf(detail).clickMenuItem(R.id.action_share);

        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        for (String line : Arrays.asList("Acme\n", "Job role: Tester\n", "Date: " + START + " to " + FUTURE + "\n",
                "Contact person: Ravi\n", "Contact email: hr@acme.example\n", "Contact mobile: +91 90000\n")) {
            assertTrue(line, text.contains(line));
        }
    }
}
