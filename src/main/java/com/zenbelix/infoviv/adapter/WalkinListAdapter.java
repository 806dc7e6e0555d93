package com.zenbelix.infoviv.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenbelix.infoviv.R;
import com.zenbelix.infoviv.interfaces.WalkinListClickListener;
import com.zenbelix.model.helpers.DatabaseHelper;
import com.zenbelix.model.pojo.WalkinsList;

import java.util.List;

/**
 * One card per walkin: company, job role, location and dates. A tap on the card opens the walkin
 * through the click listener, with the company and role views as shared elements; the favourite
 * icon marks or unmarks the walkin in the local database and shows which state it is in.
 */
public class WalkinListAdapter extends RecyclerView.Adapter<WalkinListAdapter.WalkinViewHolder> {

    protected final Context context;
    protected final List<WalkinsList> walkins;
    private final WalkinListClickListener clickListener;

    public WalkinListAdapter(Context context, List<WalkinsList> walkins, WalkinListClickListener clickListener) {
        this.context = context;
        this.walkins = walkins;
        this.clickListener = clickListener;
    }

    @Override
    public WalkinViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_walkin, parent, false);
        return new WalkinViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final WalkinViewHolder holder, int position) {
        final WalkinsList walkin = walkins.get(position);
        holder.companyName.setText(walkin.getCompanyname());
        holder.jobRole.setText(walkin.getJobType());
        holder.location.setText(walkin.getInterviewLoaction());
        if (walkin.getStartDate().equals(walkin.getEndDate())) {
            holder.date.setText(walkin.getStartDate());
        } else {
            holder.date.setText(walkin.getStartDate() + " to " + walkin.getEndDate());
        }
        showFavourite(holder, DatabaseHelper.getInstance(context).isWalkinFavouriteExist(walkin.getId()));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Pair[] pairs = new Pair[]{
                        Pair.create((View) holder.companyName, "companyName"),
                        Pair.create((View) holder.jobRole, "jobRole")};
                clickListener.onWalkinItemClicked(pairs, walkin.getId());
            }
        });
        holder.favourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFavouriteClicked(holder, walkin);
            }
        });
    }

    /**
     * Marks the walkin as a favourite, or unmarks one that already is.
     */
    protected void onFavouriteClicked(WalkinViewHolder holder, WalkinsList walkin) {
        DatabaseHelper databaseHelper = DatabaseHelper.getInstance(context);
        if (databaseHelper.isWalkinFavouriteExist(walkin.getId())) {
            databaseHelper.deleteWalkinFavourite(walkin.getId());
        } else {
            databaseHelper.insertWalkinFavourite(walkin.getId());
        }
        showFavourite(holder, databaseHelper.isWalkinFavouriteExist(walkin.getId()));
    }

    private void showFavourite(WalkinViewHolder holder, boolean favourite) {
        holder.favourite.setImageResource(favourite ? R.drawable.ic_favourite : R.drawable.ic_favourite_border);
    }

    @Override
    public int getItemCount() {
        return walkins.size();
    }

    public static class WalkinViewHolder extends RecyclerView.ViewHolder {
        final TextView companyName;
        final TextView jobRole;
        final TextView location;
        final TextView date;
        final ImageView favourite;

        WalkinViewHolder(View itemView) {
            super(itemView);
            companyName = itemView.findViewById(R.id.companyName);
            jobRole = itemView.findViewById(R.id.jobRole);
            location = itemView.findViewById(R.id.location);
            date = itemView.findViewById(R.id.date);
            favourite = itemView.findViewById(R.id.ivFavourite);
        }
    }
}
