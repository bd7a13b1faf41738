/*
 * Shows search results from a list of AllData items. Each row loads its image with Glide, shows
 * its title and, when tapped, opens Activity_VideoPlayer with the image and title as extras.
 * Matching is done by the caller, which passes the matching items to filterdList; that method
 * swaps the list and redraws.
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
import com.valberex.kidmate.kid.mate.Model.AllData;
import com.valberex.kidmate.kid.mate.R;

import java.util.ArrayList;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.SearchRVViewHolder> {
    Context context;
    ArrayList<AllData> AllData;


    /**
     * Holds the caller's list, so the count and binding follow it until filterdList replaces it.
     */
    public SearchAdapter(Context context, ArrayList<AllData> allData) {
        this.context = context;
        AllData = allData;

    }

    @NonNull
    @Override
    public SearchRVViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SearchRVViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trending, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SearchRVViewHolder holder, int position) {
        final String img = AllData.get(position).getImage();
        final String title = AllData.get(position).getTitle();
        Glide.with(context).load(img).into(holder.imageViewThumb);
        holder.textViewTitle.setText(title);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, Activity_VideoPlayer.class);

                // img and title are captured when the row is bound, so the extras are those of the
                // item shown at that time.
                intent.putExtra("img", img);
                intent.putExtra("title", title);
                context.startActivity(intent);
            }
        });

    }


    @Override
    public int getItemCount() {
        return AllData.size();
    }

    /**
     * Replaces the list reference and has every row rebound; an empty list simply shows no rows.
     */
    public void filterdList(ArrayList<AllData> filterdList) {
        AllData = filterdList;
        notifyDataSetChanged();
    }

    public class SearchRVViewHolder extends RecyclerView.ViewHolder {
        ImageView imageViewThumb;
        TextView textViewTitle;

        /**
         * Looks up the item_trending views once per holder, so each bind can set them directly.
         */
        public SearchRVViewHolder(@NonNull View itemView) {
            super(itemView);
            textViewTitle = itemView.findViewById(R.id.textTitleHorizontal);
            imageViewThumb = itemView.findViewById(R.id.ivThumb);
        }


    }
}
