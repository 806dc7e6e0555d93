/*
 * Lists walk-ins of one category (ongoing, upcoming or expired), chosen by the "walkin_type"
 * argument and read from DatabaseHelper. Only the ongoing list fetches from the server through
 * GetDailyWalkinsInteractor. It does so when the view is created, on swipe refresh and when the
 * try-again button is pressed. After a successful fetch it re-reads the database and toggles the
 * shared Constants.refresh flag. While resumed, each fragment listens for the local broadcast
 * "TAG_REFRESH" and reloads from the database if its own copy of that flag differs. Tapping an
 * item opens WalkinDetailActivity with the item's id.
 */
package com.zenbelix.infoviv.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenbelix.commons.utils.Constants;
import com.zenbelix.commons.utils.Utilities;
import com.zenbelix.infoviv.R;
import com.zenbelix.infoviv.activity.DriveListActivity;
import com.zenbelix.infoviv.activity.WalkinDetailActivity;
import com.zenbelix.infoviv.adapter.WalkinListAdapter;
import com.zenbelix.infoviv.interactor.GetDailyWalkinsInteractor;
import com.zenbelix.infoviv.interfaces.WalkinListClickListener;
import com.zenbelix.infoviv.mvp_views.GetWalkinListView;
import com.zenbelix.model.entities.GetDailyWalkinsRequest;
import com.zenbelix.model.helpers.DatabaseHelper;
import com.zenbelix.model.pojo.WalkinsList;

import java.util.List;

@SuppressLint("ValidFragment")
public class DriveListActivityFragment extends Fragment implements WalkinListClickListener, GetWalkinListView, SwipeRefreshLayout.OnRefreshListener {

    WalkinListAdapter adapter;
    private Context context;
    private Activity activity;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Stays ONGOING when there are no arguments or the type number is not 0, 1 or 2.
     */
    private Constants.WalkinTye type = Constants.WalkinTye.ONGOING;
    private DriveListActivity listActivity;
    private GetDailyWalkinsInteractor interactor;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.emptyList)
    RelativeLayout emptyLayout;

    @BindView(R.id.iconEmptyList)
    ImageView iconEmpty;

    @BindView(R.id.tvInfo)
    TextView tvInfo;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_drive_list, container, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * The host must be a DriveListActivity, or this cast throws ClassCastException.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
        listActivity = (DriveListActivity) activity;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        getBundleData();
        recyclerView.setHasFixedSize(true);
        linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Takes a snapshot of the shared flag before loading the list, so onPageRefresh reloads
        // only after a later toggle.
        this.refresh = Constants.refresh;
        setRecyclerViewAdapter(DatabaseHelper.getInstance(context).getWalkinList(type));
        // Upcoming and expired lists come only from the database, so pull-to-refresh is turned off
        // for them.
        if (type != Constants.WalkinTye.ONGOING) {
            swipeRefreshLayout.setEnabled(false);
        } else {
            requestDataFromServer();
        }
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    private void requestDataFromServer() {
        if (Utilities.isConnected(context)) {
            swipeRefreshLayout.setRefreshing(true);
            // An existing interactor is reused, so repeated refreshes send further requests on the
            // same one.
            startInteractor();
            // The request carries the database's last-modified time for the walk-in list.
            interactor.requestWalkinList(new GetDailyWalkinsRequest(DatabaseHelper.getInstance(context).getLastModifiedWalkinListTime()));
        } else {
            swipeRefreshLayout.setRefreshing(false);
            Utilities.showLongSnackBar(context, getView(), getString(R.string.prompt_no_internet));
        }
    }

    private void getBundleData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // 0 maps to ONGOING, 1 to UPCOMING and 2 to EXPIRED; any other value keeps the current
            // type.
            final int walkinType = bundle.getInt("walkin_type", 0);
            switch (walkinType) {
                case 0:
                    type = Constants.WalkinTye.ONGOING;
                    break;
                case 1:
                    type = Constants.WalkinTye.UPCOMING;
                    break;
                case 2:
                    type = Constants.WalkinTye.EXPIRED;
                    break;
            }
        }
    }

    @Override
    public void onWalkinItemClicked(Pair[] pair, String id) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // The pairs from the adapter become the shared elements for the transition into the
            // detail screen.
            ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(activity, pair);
            startActivity(new Intent(context, WalkinDetailActivity.class)
                    .putExtra("id", id), options.toBundle());
        } else {
            startActivity(new Intent(context, WalkinDetailActivity.class)
                    .putExtra("id", id));
        }
    }

    @Override
    public void showWalkinList(List<WalkinsList> walkinList) {
        stopInteractor();
        swipeRefreshLayout.setRefreshing(false);
        setRecyclerViewAdapter(DatabaseHelper.getInstance(context).getWalkinList(type));
        // Toggled rather than set to true, so each success changes the value. This fragment's own
        // snapshot is not updated, so a later TAG_REFRESH broadcast reloads it once more.
        Constants.refresh = !Constants.refresh;
        Utilities.showShortSnackBar(context, getView(), getString(R.string.prompt_list_updated));
    }

    private void setRecyclerViewAdapter(List<WalkinsList> walkins) {
        // A null or empty list shows the empty page instead of creating an adapter.
        if (walkins != null && walkins.size() > 0) {
            emptyLayout.setVisibility(View.GONE);
            adapter = new WalkinListAdapter(getContext(), walkins, this);
            recyclerView.setAdapter(adapter);
        } else {
            setEmptyPage();
        }
    }

    private void setEmptyPage() {
        emptyLayout.setVisibility(View.VISIBLE);
        iconEmpty.setImageResource(R.drawable.ic_empty_walkins);
        // Only the ongoing list offers a retry, because refreshPage ignores the other types.
        if (type == Constants.WalkinTye.ONGOING)
            tvInfo.setText(R.string.prompt_empty_walkins_with_retry);
        else
            tvInfo.setText(R.string.prompt_empty_walkins);
    }

    private void startInteractor() {
        if (interactor == null) {
            interactor = new GetDailyWalkinsInteractor(context, this);
            interactor.start();
        }
    }

    private void stopInteractor() {
        if (interactor != null) {
            // The spinner is cleared here as well, so every path that stops the interactor also
            // ends the refresh animation.
            swipeRefreshLayout.setRefreshing(false);
            interactor.stop();
            interactor = null;
        }
    }

    @OnClick(R.id.tryAgainButton)
    public void refreshPage() {
        if (type == Constants.WalkinTye.ONGOING) {
            requestDataFromServer();
        }
    }

    /*
     *  GetWalkinList View callbacks
     */

    @Override
    public void showLoading(String msg) {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showError(String msg) {
        swipeRefreshLayout.setRefreshing(false);
        stopInteractor();
        Utilities.showShortSnackBar(context, getView(), msg);
    }

    @Override
    public void showFailure(String msg) {
        swipeRefreshLayout.setRefreshing(false);
        stopInteractor();
        Utilities.showShortSnackBar(context, getView(), msg);
    }

    /*
     *  SwipeRefreshLayout Callbacks
     */

    @Override
    public void onRefresh() {
        requestDataFromServer();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing stops any request in flight. Broadcasts sent while the fragment is paused are
        // not received.
        stopInteractor();
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }

    RefreshReceiver receiver;

    @Override
    public void onResume() {
        super.onResume();
        // A new receiver is registered on each resume and removed in onPause, so the two calls
        // always come in pairs.
        receiver = new RefreshReceiver();
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, new IntentFilter("TAG_REFRESH"));
    }

    private boolean refresh;
    public void onPageRefresh() {
        // Reloads only when the global flag has toggled since the last load, then stores the new
        // value so repeated broadcasts do nothing.
        if(refresh != Constants.refresh){
            setRecyclerViewAdapter(DatabaseHelper.getInstance(context).getWalkinList(type));
            this.refresh = Constants.refresh;
        }
    }

    private class RefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            onPageRefresh();
        }
    }
}
