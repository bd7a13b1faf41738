/*
 * Binds a horizontal row of video thumbnails. Each item loads its image with Glide, shows its
 * title and, when tapped, opens Activity_VideoPlayer. The tap passes the tapped item's image and
 * title, and also both whole lists under the extras BImg and BTitle, so the player receives the
 * full row.
 */
package com.valberex.kidmate.kid.mate.Adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valberex.kidmate.kid.mate.Activity.Activity_VideoPlayer;
import com.valberex.kidmate.kid.mate.R;

import java.util.ArrayList;

/**
 * Row of thumbnails built from two parallel lists: rowImg holds image URLs and rowTitle holds
 * titles at the same index. The count comes from rowImg, so rowTitle must be at least as
 * long.
 */
public class HorizontalRecycleViewAdapter extends RecyclerView.Adapter<HorizontalRecycleViewAdapter.HorizontalRVViewHolder> {
    Context context;
    ArrayList<String> rowImg;
    ArrayList<String> rowTitle;

    /**
     * Stores both list references as given; they must stay index-aligned for as long as the
     * adapter is in use.
     */
    public HorizontalRecycleViewAdapter(Context context, ArrayList<String> rowImg, ArrayList<String> rowTitle) {
        this.context = context;
        this.rowImg = rowImg;
        this.rowTitle = rowTitle;
    }

    @NonNull
    @Override
    public HorizontalRVViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HorizontalRVViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hor, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final HorizontalRVViewHolder horizontalRVViewHolder, int position) {
        final String img = rowImg.get(position);
        final String title = rowTitle.get(position);
        Glide.with(context).load(img).into(horizontalRVViewHolder.imageViewThumb);
        horizontalRVViewHolder.textViewTitle.setText(title);
        // A fresh listener is attached on each bind, since the holder may be reused for another
        // position.
        horizontalRVViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, Activity_VideoPlayer.class);
                // The position is read from the holder at click time rather than taken from the
                // bound position, so the extras follow the item's current place in the adapter.
                intent.putExtra("img", rowImg.get(horizontalRVViewHolder.getAdapterPosition()));
                intent.putExtra("title", rowTitle.get(horizontalRVViewHolder.getAdapterPosition()));
                intent.putExtra("BImg",rowImg);
                intent.putExtra("BTitle",rowTitle);
                context.startActivity(intent);
            }
        });
    }
    @Override
    public int getItemCount() {
        // Counts only rowImg, so a title list longer than the image list leaves its extra titles
        // unshown.
        return rowImg.size();
    }


    public class HorizontalRVViewHolder extends RecyclerView.ViewHolder {
        ImageView imageViewThumb;
        TextView textViewTitle;


        /**
         * Looks up the title and thumbnail views once per holder, so binding does not search the
         * layout again.
         */
        public HorizontalRVViewHolder(@NonNull View itemView) {
            super(itemView);
            textViewTitle = itemView.findViewById(R.id.textTitleHorizontal);
            imageViewThumb = itemView.findViewById(R.id.ivThumb);
        }


    }


}
