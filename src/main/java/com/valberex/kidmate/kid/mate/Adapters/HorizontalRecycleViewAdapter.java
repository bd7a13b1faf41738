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
 * Row of thumbnails built from two parallel lists: arrayList holds image URLs and arrayList2 holds
 * titles at the same index. The count comes from arrayList, so arrayList2 must be at least as
 * long.
 */
public class HorizontalRecycleViewAdapter extends RecyclerView.Adapter<HorizontalRecycleViewAdapter.HorizontalRVViewHolder> {
    Context context;
    ArrayList<String> arrayList;
    ArrayList<String> arrayList2;

    public HorizontalRecycleViewAdapter(Context context, ArrayList<String> arrayList, ArrayList<String> arrayList2) {
        this.context = context;
        this.arrayList = arrayList;
        this.arrayList2 = arrayList2;
    }

    @NonNull
    @Override
    public HorizontalRVViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HorizontalRVViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hor, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final HorizontalRVViewHolder horizontalRVViewHolder, int position) {
        final String img = arrayList.get(position);
        final String title = arrayList2.get(position);
        Glide.with(context).load(img).into(horizontalRVViewHolder.imageViewThumb);
        horizontalRVViewHolder.textViewTitle.setText(title);
        horizontalRVViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, Activity_VideoPlayer.class);
                // The position is read at click time rather than captured at bind, so it follows
                // items that moved since binding.
                intent.putExtra("img", arrayList.get(horizontalRVViewHolder.getAdapterPosition()));
                intent.putExtra("title", arrayList2.get(horizontalRVViewHolder.getAdapterPosition()));
                // The whole row also goes to the player. An ArrayList uses the Serializable
                // overload of putExtra, so the receiver must read it back as a serializable extra.
                intent.putExtra("BImg",arrayList);
                intent.putExtra("BTitle",arrayList2);
                context.startActivity(intent);
            }
        });
    }
    @Override
    public int getItemCount() {
        return arrayList.size();
    }


    public class HorizontalRVViewHolder extends RecyclerView.ViewHolder {
        ImageView imageViewThumb;
        TextView textViewTitle;


        public HorizontalRVViewHolder(@NonNull View itemView) {
            super(itemView);
            textViewTitle = itemView.findViewById(R.id.textTitleHorizontal);
            imageViewThumb = itemView.findViewById(R.id.ivThumb);
        }


    }


}
