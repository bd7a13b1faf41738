/*
 * Shows posts from two parallel lists, with image URLs in Img and titles in Title at the same
 * index. Each item loads its image with Glide, shows its title and, when tapped, opens
 * Activity_VideoPlayer with both as extras. The item count comes from Img, so Title must be at
 * least as long.
 */
package com.valberex.kidmate.kid.mate.Adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valberex.kidmate.kid.mate.Activity.Activity_VideoPlayer;
import com.valberex.kidmate.kid.mate.R;

import java.util.ArrayList;

public class PostsAdapter extends RecyclerView.Adapter<PostsAdapter.PostViewHolder> {

        Context context;
        ArrayList<String> Img=new ArrayList<>();
        ArrayList<String> Title=new ArrayList<>();

        /**
         * Takes the caller's lists as they are, replacing the empty lists the fields start with;
         * later changes to them show on the next bind.
         */
        public PostsAdapter(Context context,ArrayList<String> img,ArrayList<String> title) {
            this.context = context;
            Img=img;
            Title=title;
        }

        @Override
        public PostViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new PostViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.post_item_container, parent, false));
        }

        @Override
        public void onBindViewHolder(PostViewHolder holder, int position) {
            String img=Img.get(position);
            String title=Title.get(position);
            Glide.with(context).load(img).into(holder.postImageView);
            holder.textTitleHorizontal.setText(title);
            // Reattached on each bind because holders are reused for other positions.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, Activity_VideoPlayer.class);
                    // Reads the holder's position when tapped, so the extras match the item's
                    // current place in the list rather than the position it was bound at.
                    intent.putExtra("img",Img.get(holder.getAdapterPosition()));
                    intent.putExtra("title",Title.get(holder.getAdapterPosition()));
                    context.startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return Img.size();
        }

        class PostViewHolder extends RecyclerView.ViewHolder {
            ImageView postImageView;
            TextView textTitleHorizontal;

            /**
             * Finds the image and title views once per holder rather than on every bind.
             */
            PostViewHolder(View v) {
                super(v);
                postImageView = v.findViewById(R.id.ImagePost);
                textTitleHorizontal = v.findViewById(R.id.textTitleHorizontal);
            }
        }
}
