/*
 * Exercises the data layer and the local-list interactor without any activity. Walkins are stored
 * through the test base, then read back from the singleton database helper by type, as favourites
 * and by their latest modified value. User details and the notification flag are written and
 * reread through fresh preference helpers. The interactor test shows that list results reach the
 * view only between start and stop. Every check compares ids joined in list order, so ordering is
 * part of each assertion.
 */
package com.zenbelix.infoviv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.zenbelix.commons.utils.Constants;
import com.zenbelix.infoviv.interactor.GetLocalWalkinListInteractor;
import com.zenbelix.infoviv.mvp_views.GetWalkinListView;
import com.zenbelix.model.entities.UserDetail;
import com.zenbelix.model.helpers.DatabaseHelper;
import com.zenbelix.model.helpers.SharedPrefsHelper;
import com.zenbelix.model.pojo.WalkinsList;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class PublicCallsTest extends AppTestBase {

    /**
     * Collects ids in list order, so comparing the result's toString with a literal such as "[2]"
     * checks both which walkins came back and their order.
     */
    private static List<String> ids(List<WalkinsList> walkins) {
        List<String> ids = new ArrayList<>();
        for (WalkinsList walkin : walkins) {
            ids.add(walkin.getId());
        }
        return ids;
    }

    @Test
    public void localWalkinListReachesTheViewThroughTheBus() {
        // Walkin 1 runs from START to FUTURE, 2 lies wholly in FUTURE and 3 wholly in PAST, so
        // each type requested below should pick exactly one of them.
        store(walkin("1", "Acme", START, FUTURE, "m1"), walkin("2", "Globex", FUTURE, FUTURE, "m1"),
                walkin("3", "Initech", PAST, PAST, "m1"));
        // Each showWalkinList call appends one list, so the size of this list counts deliveries,
        // not walkins.
        final List<List<WalkinsList>> shown = new ArrayList<>();
        GetLocalWalkinListInteractor interactor = new GetLocalWalkinListInteractor(context, new GetWalkinListView() {
            @Override public void showWalkinList(List<WalkinsList> walkins) { shown.add(walkins); }
            @Override public void showLoading(String message) { }
            @Override public void hideLoading() { }
            @Override public void showError(String errorMessage) { }
            @Override public void showFailure(String errorMessage) { }
        });
        interactor.start();
        interactor.requestWalkinList(Constants.WalkinTye.UPCOMING);
        interactor.requestWalkinList(Constants.WalkinTye.EXPIRED);
        interactor.stop();
        // This request comes after stop and must not reach the view; the count of two deliveries
        // below depends on it.
        interactor.requestWalkinList(Constants.WalkinTye.ONGOING);

        assertEquals(2, shown.size());
        assertEquals("[2]", ids(shown.get(0)).toString());
        assertEquals("[3]", ids(shown.get(1)).toString());
    }

    @Test
    public void sharedPrefsKeepUserDetailsAndNotificationFlagAcrossInstances() {
        // A fresh helper is built for every call to show that the values live in shared
        // preferences, not in a helper instance; with nothing saved the user is null and the flag
        // is false.
        assertNull(new SharedPrefsHelper(context).getUserDetail());
        assertFalse(new SharedPrefsHelper(context).getNotificationStatus());

        UserDetail user = new UserDetail();
        user.setFirstname("Ann");
        user.setEmail("ann@x.co");
        new SharedPrefsHelper(context).saveUserDetails(user);
        new SharedPrefsHelper(context).setNotificationStatus(true);

        // Gson skips null fields by default, so the JSON holds only the two fields that were set,
        // showing the round trip kept them and added nothing.
        assertEquals("{\"firstname\":\"Ann\",\"email\":\"ann@x.co\"}",
                new Gson().toJson(new SharedPrefsHelper(context).getUserDetail()));
        assertTrue(new SharedPrefsHelper(context).getNotificationStatus());
    }

    @Test
    public void deleteWalkinListRemovesTheWalkin() throws Exception {
        store(walkin("1", "Acme", START, FUTURE, "m1"), walkin("2", "Globex", START, FUTURE, "m2"));
        // Both walkins would match ONGOING, so only id 1 remaining shows that id 2 was deleted.
        DatabaseHelper.getInstance(context).deleteWalkinList("2");
        assertEquals("[1]", ids(DatabaseHelper.getInstance(context).getWalkinList(Constants.WalkinTye.ONGOING)).toString());
    }

    @Test
    public void storedWalkinsAreUpdatedByIdAndTheNewestModifiedIsKept() {
        DatabaseHelper database = DatabaseHelper.getInstance(context);
        // An empty table gives an empty string, not null; the list fetch sends that value as its
        // modified field.
        assertEquals("", database.getLastModifiedWalkinListTime());
        store(walkin("1", "Acme", START, FUTURE, "2026-05-01 10:00:00"),
                walkin("2", "Globex", START, FUTURE, "2026-05-03 10:00:00"));
        // Storing id 1 again replaces its row rather than adding one. Its dates move to FUTURE, so
        // it leaves ONGOING, and its name changes. Its older modified value does not lower the
        // latest time, which stays at walkin 2's.
        store(walkin("1", "Acme Ltd", FUTURE, FUTURE, "2026-05-02 10:00:00"));

        assertEquals("2026-05-03 10:00:00", database.getLastModifiedWalkinListTime());
        assertEquals("[2]", ids(database.getWalkinList(Constants.WalkinTye.ONGOING)).toString());
        assertEquals("Acme Ltd", database.getWalkinList(Constants.WalkinTye.UPCOMING).get(0).getCompanyname());
        // The first insert returns a positive result and a repeat of the same id returns 0, so the
        // favourite list holds id 1 only once.
        assertTrue(database.insertWalkinFavourite("1") > 0);
        assertEquals(0, database.insertWalkinFavourite("1"));
        assertEquals("[1]", ids(database.getFavouriteWalkinList()).toString());
    }
}
