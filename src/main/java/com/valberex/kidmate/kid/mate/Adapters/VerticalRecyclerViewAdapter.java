/*
 * Builds the home screen's vertical list: row 0 is an auto-scrolling horizontal banner strip, and
 * each later row is a titled horizontal strip of images. The constructor receives the section
 * titles, eight parallel image/title list pairs and the banner data, and onBindViewHolder picks a
 * pair by row position and hands it to a new HorizontalRecycleViewAdapter. A java.util.Timer,
 * started on the first bind of row 0, advances the shared position field every four seconds until
 * onDetachedFromRecyclerView cancels it. Tapping a section row reports its position, its lists and
 * its title to the OnSectionClickListener.
 */
package com.valberex.kidmate.kid.mate.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.valberex.kidmate.kid.mate.Model.BannerData;
import com.valberex.kidmate.kid.mate.R;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class VerticalRecyclerViewAdapter extends RecyclerView.Adapter {

    ArrayList<String> rowImg = new ArrayList<>();
    ArrayList<String> rowTitle = new ArrayList<>();
    /**
     * One entry per list row, row 0 included, so its size is the item count; entry n gives the
     * title shown on row n.
     */
    ArrayList<BannerData> Collection = new ArrayList<>();
    /**
     * Set by a row tap and kept between taps, so a tap on a row past 8 reports the lists from the
     * previous tap, or these empty lists if there was none.
     */
    ArrayList<String> finalImg = new ArrayList<>();
    ArrayList<String> finalTitle = new ArrayList<>();
    ArrayList<String> bannerimg = new ArrayList<>();
    ArrayList<String> bannertitle = new ArrayList<>();

    ArrayList<String> image1 = new ArrayList<>();
    ArrayList<String> image2 = new ArrayList<>();
    ArrayList<String> image3 = new ArrayList<>();
    ArrayList<String> image4 = new ArrayList<>();
    ArrayList<String> image5 = new ArrayList<>();
    ArrayList<String> image6 = new ArrayList<>();
    ArrayList<String> image7 = new ArrayList<>();
    ArrayList<String> image8 = new ArrayList<>();
    ArrayList<String> title1 = new ArrayList<>();
    ArrayList<String> title2 = new ArrayList<>();
    ArrayList<String> title3 = new ArrayList<>();
    ArrayList<String> title4 = new ArrayList<>();
    ArrayList<String> title5 = new ArrayList<>();
    ArrayList<String> title6 = new ArrayList<>();
    ArrayList<String> title7 = new ArrayList<>();
    ArrayList<String> title8 = new ArrayList<>();

    /**
     * Adapter index of the banner being shown; written by onBindViewHolder and by the timer task,
     * both on the main thread because the task posts its work.
     */
    int position;
    /**
     * Counts binds of row 0 that attached a snap helper, so the helper is attached once per
     * adapter.
     */
    int first = 0;
    Timer timer;
    TimerTask timerTask;

    /**
     * Passed unchanged to each BannerAdapter created when row 0 is bound.
     */
    ArrayList<BannerData> BannerData = new ArrayList<>();

    Context context;

    /**
     * The lists are stored by reference, so changes the caller makes later show on the next bind;
     * image n and title n feed row n.
     */
    public VerticalRecyclerViewAdapter(
            Context context,
            ArrayList<com.valberex.kidmate.kid.mate.Model.BannerData> collection,
            ArrayList<String> image1,
            ArrayList<String> image2,
            ArrayList<String> image3,
            ArrayList<String> image4,
            ArrayList<String> image5,
            ArrayList<String> image6,
            ArrayList<String> image7,
            ArrayList<String> image8,
            ArrayList<String> title1,
            ArrayList<String> title2,
            ArrayList<String> title3,
            ArrayList<String> title4,
            ArrayList<String> title5,
            ArrayList<String> title6,
            ArrayList<String> title7,
            ArrayList<String> title8,
            ArrayList<com.valberex.kidmate.kid.mate.Model.BannerData> bannerData,
            OnSectionClickListener mOnSectionClickListener) {

        this.context = context;
        Collection = collection;
        this.image1 = image1;
        this.image2 = image2;
        this.image3 = image3;
        this.image4 = image4;
        this.image5 = image5;
        this.image6 = image6;
        this.image7 = image7;
        this.image8 = image8;
        this.title1 = title1;
        this.title2 = title2;
        this.title3 = title3;
        this.title4 = title4;
        this.title5 = title5;
        this.title6 = title6;
        this.title7 = title7;
        this.title8 = title8;
        this.BannerData = bannerData;

        this.mOnSectionClickListener = mOnSectionClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // viewType comes from getItemViewType, which returns 0 only for row 0.
        if (viewType == 0) {
            View view = layoutInflater.inflate(R.layout.item_banner, parent, false);
            return new ViewHolderOne(view);


        } else {
            View view = layoutInflater.inflate(R.layout.item_ver, parent, false);
            return new ViewHolderTwo(view, mOnSectionClickListener);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int itemPosition) {


        // Row 0 gets a fresh BannerAdapter and layout manager on each bind rather than reusing the
        // previous ones.
        if (itemPosition == 0) {

            ViewHolderOne viewHolderOne = (ViewHolderOne) holder;

            BannerAdapter bannerAdapter = new BannerAdapter(context, BannerData);

            viewHolderOne.rcvBanner.setHasFixedSize(true);
            viewHolderOne.rcvBanner.setLayoutManager(new LinearLayoutManager(this.context, RecyclerView.HORIZONTAL, false));
            viewHolderOne.rcvBanner.setAdapter(bannerAdapter);
            // bannerimg is assigned only at its declaration, so this check passes and the banner
            // jumps to the middle on each bind.
            if (bannerimg != null) {
                // Integer.MAX_VALUE / 2 is 1073741823, which leaves about a billion positions on
                // either side before the timer has to wrap.
                position = Integer.MAX_VALUE / 2;
                viewHolderOne.rcvBanner.scrollToPosition(position);
            }
            if (first == 0) {
                // SnapHelper.attachToRecyclerView throws if another fling listener is already set
                // on that view, which is why this runs only once.
                LinearSnapHelper linearSnapHelper = new LinearSnapHelper();
                linearSnapHelper.attachToRecyclerView(viewHolderOne.rcvBanner);
                first++;
            }
            // A 5-pixel horizontal nudge right after the jump.
            viewHolderOne.rcvBanner.smoothScrollBy(5, 0);
            // Does nothing after the first call; the running timer keeps the holder it captured
            // then.
            runAutoScrollBanner(viewHolderOne);


        } else {

            ViewHolderTwo viewHolderTwo = (ViewHolderTwo) holder;

            // Row n shows the title of Collection entry n; entry 0 belongs to the banner row and
            // is not shown.
            String text = Collection.get(itemPosition).getCollection();

            viewHolderTwo.textViewTitle.setText(text);


            // Positions 1 to 8 pick their own lists. Any higher position reuses whatever lists the
            // previously bound row left in rowImg/rowTitle.
            if (itemPosition == 1) {
                rowImg = image1;
                rowTitle = title1;
            }

            if (itemPosition == 2) {
                rowImg = image2;
                rowTitle = title2;
            }


            if (itemPosition == 3) {
                rowImg = image3;
                rowTitle = title3;
            }

            if (itemPosition == 4) {
                rowImg = image4;
                rowTitle = title4;
            }

            if (itemPosition == 5) {
                rowImg = image5;
                rowTitle = title5;
            }
            if (itemPosition == 6) {
                rowImg = image6;
                rowTitle = title6;
            }

            if (itemPosition == 7) {
                rowImg = image7;
                rowTitle = title7;
            }

            if (itemPosition == 8) {
                rowImg = image8;
                rowTitle = title8;
            }


            // Each bind builds a new horizontal adapter from the pair chosen above.
            HorizontalRecycleViewAdapter horizontalRecycleViewAdapter = new HorizontalRecycleViewAdapter(context, rowImg, rowTitle);

            viewHolderTwo.recyclerView.setHasFixedSize(true);
            viewHolderTwo.recyclerView.setLayoutManager(new LinearLayoutManager(this.context, RecyclerView.HORIZONTAL, false));
            viewHolderTwo.recyclerView.setAdapter(horizontalRecycleViewAdapter);

        }
    }

    /**
     * The home list lets go of this adapter when its view is destroyed, which stops the timer.
     */
    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        // The timer is null if row 0 was never bound. Cancel leaves both fields set, so
        // runAutoScrollBanner will not start another timer on this adapter.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public int getItemCount() {

        return Collection.size();
    }


    class ViewHolderOne extends RecyclerView.ViewHolder {

        /**
         * Horizontal list that shows the banners.
         */
        RecyclerView rcvBanner;

        public ViewHolderOne(@NonNull View itemView) {
            super(itemView);

            rcvBanner = itemView.findViewById(R.id.rcvBanner);

        }
    }

    /**
     * Only the first call creates the timer. Later binds of row 0 reuse it, and the task keeps
     * using the holder captured on that first call. The task runs on the Timer's own thread and
     * scrolls on the main thread.
     */
    private void runAutoScrollBanner(ViewHolderOne viewHolderOne) {

        // Both fields are checked, so a timer is created once per adapter instance.
        if (timer == null && timerTask == null) {
            timer = new Timer();
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    // Timer threads must not touch views, so the scroll is posted to the view's
                    // main-thread queue.
                    viewHolderOne.rcvBanner.post(new Runnable() {
                        @Override
                        public void run() {
                            // Wrap: once the index reaches Integer.MAX_VALUE it jumps back to
                            // 1073741823 without animation, followed by the same 5-pixel nudge
                            // used on bind.
                            if (position == Integer.MAX_VALUE) {
                                position = Integer.MAX_VALUE / 2;
                                viewHolderOne.rcvBanner.scrollToPosition(position);
                                viewHolderOne.rcvBanner.smoothScrollBy(5, 0);
                            } else {
                                position++;
                                // Each tick moves one banner forward, for example from 1073741823
                                // to 1073741824, with an animated scroll.
                                viewHolderOne.rcvBanner.smoothScrollToPosition(position);
                            }
                        }
                    });
                }
            };
            // First run after 4000 ms, then every 4000 ms; with a period, Timer.schedule measures
            // each delay from the previous run.
            timer.schedule(timerTask, 4000, 4000);
        }
    }

    class ViewHolderTwo extends RecyclerView.ViewHolder implements View.OnClickListener {

        RecyclerView recyclerView;
        TextView textViewTitle;
        /**
         * Looked up here but given no click listener in this class; taps anywhere on the row go to
         * onClick.
         */
        TextView btnMore;

        OnSectionClickListener onSectionClickListener;

        public ViewHolderTwo(@NonNull View itemView, OnSectionClickListener onSectionClickListener) {
            super(itemView);

            recyclerView = itemView.findViewById(R.id.recyclerview1);
            textViewTitle = itemView.findViewById(R.id.textTitle1);
            btnMore = itemView.findViewById(R.id.btnMore);

            this.onSectionClickListener = onSectionClickListener;

            // The whole row is the click target.
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {

            // Same position-to-pair mapping as onBindViewHolder; row 0 never reaches here because
            // it uses ViewHolderOne.
            if (getAdapterPosition() == 1) {
                finalImg = image1;
                finalTitle = title1;
            }

            if (getAdapterPosition() == 2) {
                finalImg = image2;
                finalTitle = title2;
            }


            if (getAdapterPosition() == 3) {
                finalImg = image3;
                finalTitle = title3;
            }

            if (getAdapterPosition() == 4) {
                finalImg = image4;
                finalTitle = title4;
            }

            if (getAdapterPosition() == 5) {
                finalImg = image5;
                finalTitle = title5;
            }
            if (getAdapterPosition() == 6) {
                finalImg = image6;
                finalTitle = title6;
            }

            if (getAdapterPosition() == 7) {
                finalImg = image7;
                finalTitle = title7;
            }

            if (getAdapterPosition() == 8) {
                finalImg = image8;
                finalTitle = title8;
            }
            // The title sent is Collection entry n, the one shown on the tapped row.
            onSectionClickListener.onSectionClicked(
                    getAdapterPosition(),
                    finalImg,
                    finalTitle,
                    Collection.get(getAdapterPosition()).getCollection());

        }
    }

    /**
     * Given to each ViewHolderTwo when it is created.
     */
    private OnSectionClickListener mOnSectionClickListener;

    /**
     * Implemented by the host; receives the tapped row, its image and title lists, and its section
     * title.
     */
    public interface OnSectionClickListener {
        void onSectionClicked(int position, ArrayList<String> finalImg, ArrayList<String> finalTitle, String finalCollection);
    }

    @Override
    public int getItemViewType(int position) {
        // Only row 0 is the banner type; every other row is a section.
        if (position == 0) {
            return 0;
        } else {
            return 1;
        }

    }
}
