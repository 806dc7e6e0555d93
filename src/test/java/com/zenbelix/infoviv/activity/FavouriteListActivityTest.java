/*
 * Checks the favourites screen. It lists only walkins marked as favourite, whatever their dates,
 * opens a tapped row in the detail screen and drops a row when its mark is tapped. The helper
 * seeds one ongoing, one upcoming and one expired walkin, marks the given ids, starts the activity
 * and lets pending work run. The tests then read the activity's fields directly.
 */
package com.zenbelix.infoviv.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zenbelix.infoviv.AppTestBase;
import com.zenbelix.infoviv.R;
import com.zenbelix.model.helpers.DatabaseHelper;

import org.junit.Test;
import org.robolectric.Robolectric;

public class FavouriteListActivityTest extends AppTestBase {

    /**
     * Walkins are stored and favourites marked before the activity is built, because the list is
     * read when the activity starts; with no ids the screen opens on its empty state.
     */
    private FavouriteListActivity startWithFavourites(String... ids) {
        store(walkin("1", "Acme", START, FUTURE, "2026-05-01 10:00:00"),
                walkin("2", "Globex", FUTURE, FUTURE, "2026-05-01 10:00:00"),
                walkin("3", "Initech", PAST, PAST, "2026-05-01 10:00:00"));
        for (String id : ids) {
            DatabaseHelper.getInstance(context).insertWalkinFavourite(id);
        }
        FavouriteListActivity activity = Robolectric.buildActivity(FavouriteListActivity.class).setup().get();
        idle();
        return activity;
    }

    @Test
    public void listsTheFavouritesAndOpensTheTappedOne() {
        // Favourites 2 and 3 are upcoming and expired, showing that the list is not filtered by
        // date; walkin 1 is stored but not marked.
        FavouriteListActivity activity = startWithFavourites("2", "3");
        assertEquals(2, activity.recyclerView.getChildCount());
        assertTrue(texts(activity.recyclerView).containsAll(java.util.Arrays.asList("Globex", "Initech")));
        assertFalse(texts(activity.recyclerView).contains("Acme"));

        // The first row is walkin 2, and its id reaches the detail screen in the "id" extra.
        activity.recyclerView.getChildAt(0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(WalkinDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2", detail.getStringExtra("id"));
    }

    @Test
    public void unmarkingRemovesRowsAndTheLastShowsTheEmptyState() {
        FavouriteListActivity activity = startWithFavourites("1", "2");
        RecyclerView rows = activity.recyclerView;
        // Unmarking the first row deletes favourite 1 and removes that row from the adapter. The
        // empty layout stays invisible while a row remains.
        rows.getChildAt(0).findViewById(R.id.ivFavourite).performClick();
        idle();
        assertFalse(DatabaseHelper.getInstance(context).isWalkinFavouriteExist("1"));
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals(View.INVISIBLE, activity.emptyLayout.getVisibility());

        // Removing the last row shows the empty layout with the empty-favourites prompt.
        rows.getChildAt(0).findViewById(R.id.ivFavourite).performClick();
        idle();
        assertEquals(0, rows.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.emptyLayout.getVisibility());
        assertEquals(context.getString(R.string.prompt_empty_favourites), activity.tvInfo.getText().toString());
    }

    @Test
    public void opensOnTheEmptyStateWithoutFavourites() {
        FavouriteListActivity activity = startWithFavourites();
        assertEquals(View.VISIBLE, activity.emptyLayout.getVisibility());
        assertEquals(context.getString(R.string.prompt_empty_favourites), activity.tvInfo.getText().toString());
    }
}
