package com.zenbelix.infoviv.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.zenbelix.infoviv.interfaces.EmptyListListener;
import com.zenbelix.infoviv.interfaces.WalkinListClickListener;
import com.zenbelix.model.helpers.DatabaseHelper;
import com.zenbelix.model.pojo.WalkinsList;

import java.util.List;

/**
 * The favourite walkins, in the same cards as WalkinListAdapter. Unmarking a card removes the
 * favourite and the card; removing the last one tells the EmptyListListener.
 */
public class FavouriteListAdapter extends WalkinListAdapter {

    private final EmptyListListener emptyListListener;

    public FavouriteListAdapter(Context context, List<WalkinsList> walkins, WalkinListClickListener clickListener,
                                EmptyListListener emptyListListener) {
        super(context, walkins, clickListener);
        this.emptyListListener = emptyListListener;
    }

    @Override
    protected void onFavouriteClicked(WalkinViewHolder holder, WalkinsList walkin) {
        int position = holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        DatabaseHelper.getInstance(context).deleteWalkinFavourite(walkin.getId());
        walkins.remove(position);
        notifyItemRemoved(position);
        if (walkins.isEmpty()) {
            emptyListListener.onEmptyList();
        }
    }
}
