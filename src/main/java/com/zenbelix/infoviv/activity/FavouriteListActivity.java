/*
 * Shows the user's favourite walk-ins from the local database in a vertical RecyclerView, or an
 * empty-state panel when there are none. onCreate sets up the toolbar, binds the views and stores
 * the context, then loads the list once. The adapter gets this activity as both its click listener
 * and its empty-list listener. A tap opens WalkinDetailActivity with the item's id, using a
 * shared-element transition on Lollipop and later. When the adapter reports an empty list,
 * onEmptyList shows the empty panel with a circular reveal.
 */
package com.zenbelix.infoviv.activity;

import android.animation.Animator;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Pair;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenbelix.infoviv.R;
import com.zenbelix.infoviv.adapter.FavouriteListAdapter;
import com.zenbelix.infoviv.interfaces.EmptyListListener;
import com.zenbelix.infoviv.interfaces.WalkinListClickListener;
import com.zenbelix.model.helpers.DatabaseHelper;
import com.zenbelix.model.pojo.WalkinsList;

import java.util.List;

public class FavouriteListActivity extends AppCompatActivity implements WalkinListClickListener, EmptyListListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.emptyList) RelativeLayout emptyLayout;
    @BindView(R.id.tvInfo) TextView tvInfo;
    @BindView(R.id.iconEmptyList) ImageView iconEmpty;

    private Context context;
    private LinearLayoutManager linearLayoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favourite_list);
        setupToolbar();
        initUI();
        // Must come after initUI, which assigns context; if it ran earlier, getInstance would
        // receive null.
        setRecyclerViewAdapter(DatabaseHelper.getInstance(context).getFavouriteWalkinList());
    }

    private void initUI() {
        // Binding must happen before any bound field below is touched; setupToolbar can run first
        // only because it looks up the toolbar itself.
        ButterKnife.bind(this);
        context = this;
        recyclerView.setHasFixedSize(true);
        linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(Html.fromHtml("<small>"+"Favourites"+"</small>"));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onNavigateUp() {
        super.onNavigateUp();
        onBackPressed();
        return true;
    }

    private void setRecyclerViewAdapter(List<WalkinsList> list) {
        // A null list and an empty list both take the else branch and show the empty-state panel
        // instead of setting an adapter.
        if(list!=null && list.size()>0) {
            // INVISIBLE, not GONE, so the layout keeps its size for the reveal in onEmptyList.
            emptyLayout.setVisibility(View.INVISIBLE);
            // The activity is passed twice: once as the WalkinListClickListener for taps, and once
            // as the EmptyListListener so the adapter can call back onEmptyList.
            FavouriteListAdapter recyclerViewAdapter = new FavouriteListAdapter(context, list, this, this);
            recyclerView.setAdapter(recyclerViewAdapter);
        }else{
            emptyLayout.setVisibility(View.VISIBLE);
            iconEmpty.setImageResource(R.drawable.ic_favourite);
            tvInfo.setText(getString(R.string.prompt_empty_favourites));
        }
    }

    @Override
    public void onWalkinItemClicked(Pair[] pairs, String id) {
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
            ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(this, pairs);
            startActivity(new Intent(context, WalkinDetailActivity.class).putExtra("id", id), options.toBundle());
        }else{
            startActivity(new Intent(context, WalkinDetailActivity.class).putExtra("id", id));
        }
    }

    @Override
    public void onEmptyList() {
        // The panel is made visible before the animation starts because a circular reveal needs a
        // shown view; below Lollipop the panel simply appears.
        emptyLayout.setVisibility(View.VISIBLE);
        // Check if the runtime version is at least Lollipop
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // get the center for the clipping circle
            int cx = (emptyLayout.getLeft() + emptyLayout.getRight()) / 2;
            int cy = (emptyLayout.getTop() + emptyLayout.getBottom()) / 2;

            // get the final radius for the clipping circle
            float finalRadius = Math.max(emptyLayout.getWidth(), emptyLayout.getHeight()) * 2;

            // create the animator for this view (the start radius is zero)
            Animator anim = ViewAnimationUtils.createCircularReveal(emptyLayout, cx, cy, 0, finalRadius);
            anim.start();
        }
        iconEmpty.setImageResource(R.drawable.ic_favourite);
        tvInfo.setText(getString(R.string.prompt_empty_favourites));
    }
}
