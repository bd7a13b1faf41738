/*
 * Shows banner images in a RecyclerView that appears to loop. The item count is made nearly
 * unbounded, and each position is wrapped onto the real list with a modulo, so the same banners
 * repeat as the user scrolls. Binding loads the image with Glide and sets a click handler that
 * opens Activity_VideoPlayer with the banner's image URL and title as extras.
 */
package com.valberex.kidmate.kid.mate.Adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valberex.kidmate.kid.mate.Activity.Activity_VideoPlayer;
import com.valberex.kidmate.kid.mate.Model.BannerData;
import com.valberex.kidmate.kid.mate.R;

import java.util.ArrayList;

public class BannerAdapter extends RecyclerView.Adapter<BannerAdapter.BannerHolder> {
    private Context context;
    ArrayList<BannerData> BannerData = new ArrayList<>();

    /**
     * Keeps the caller's list itself in place of the empty list the field starts with, so later
     * changes to it show on the next bind.
     */
    public BannerAdapter(Context context, ArrayList<BannerData> bannerData) {
        this.context = context;
        BannerData = bannerData;

    }


    @NonNull
    @Override
    public BannerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BannerHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_banner_item,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull BannerHolder holder, int pos) {
        // Wraps the position onto the list: with 3 banners, position 7 gives 7 % 3 = 1, the second
        // banner.
        String url=BannerData.get(pos%BannerData.size()).getImage();
        Glide.with(context).load(url).centerCrop().into(holder.imgBanner);
        // The listener is set on every bind because holders are recycled across positions.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, Activity_VideoPlayer.class);
                intent.putExtra("img",url);
                intent.putExtra("title",BannerData.get(pos%BannerData.size()).getTitle());
                context.startActivity(intent);
            }
        });
    }

    /**
     * Returning 0 for a null or empty list means onBindViewHolder is never called, so it never
     * takes a modulo by zero.
     */
    @Override
    public int getItemCount() {

        // Practically endless count so the banners loop; positions wrap around the list size
        return BannerData == null || BannerData.isEmpty() ? 0 : Integer.MAX_VALUE;

    }
    public class BannerHolder extends RecyclerView.ViewHolder {
        ImageView imgBanner;

        public BannerHolder(@NonNull View itemView) {
            super(itemView);
            imgBanner = itemView.findViewById(R.id.imgBanner);
        }
    }
}
