/*
 * Binds video records into RecyclerView rows that show the title and the update timestamp, split
 * into a date and a time by BaseFragment's formatters. A tap anywhere on a row is passed by
 * position to the AddTouchListen callback nested in this class, once one is set through
 * setOnClickListen. The adapter reads the list handed to its constructor directly, so changes to
 * that list show up after the adapter is notified.
 */
package com.talvarex.RotaryMaduraiMetro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvarex.RotaryMaduraiMetro.R;
import com.talvarex.RotaryMaduraiMetro.fragment.BaseFragment;
import com.talvarex.RotaryMaduraiMetro.models.VideoResponse;
import com.github.rtoshiro.view.video.FullscreenVideoLayout;

import java.util.ArrayList;
import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.MyViewHolder> {
    private List<VideoResponse.VideoResults.VideoDataItem> videoList = new ArrayList<>();
    private AddTouchListen addTouchListen;

    private String url = "http://video.example/uploads/video/SampleVideo_720x480_1mb.mp4";
    private Context context;
    private TextView text;

    public void setOnClickListen(AddTouchListen addTouchListen) {
        this.addTouchListen = addTouchListen;
    }

    public VideoAdapter(List<VideoResponse.VideoResults.VideoDataItem> videoList) {
        this.videoList = videoList;
        this.context=context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.video_view_item, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final VideoResponse.VideoResults.VideoDataItem video = videoList.get(position);

        holder.text.setText(video.getTitle());

        // Each view is first set to the raw updatedAt value and then overwritten by the formatted
        // one, so only the formatted date and time are shown.
        holder.date.setText(video.getUpdatedAt());
        holder.date.setText(BaseFragment.getDateFormat(video.getUpdatedAt()));

        holder.time.setText(video.getUpdatedAt());
        holder.time.setText(BaseFragment.getTimeFormat(video.getUpdatedAt()));

        // The whole row view takes the tap; the position is the one captured at bind time, and
        // nothing happens while no listener is set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (addTouchListen != null) {
                    addTouchListen.OnTouchClick(position);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return videoList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView img;
        private LinearLayout header;
        private TextView status, views, time;
        public TextView date;
        public TextView text;
        public VideoView v;
        private FullscreenVideoLayout videoView;


        /**
         * Only date, time, text and videoView are looked up; the other fields stay null, and
         * binding touches only date, time and text.
         */
        public MyViewHolder(View view) {
            super(view);
            date = view.findViewById(R.id.date);
            time = view.findViewById(R.id.time);
            text = view.findViewById(R.id.text);
            videoView = view.findViewById(R.id.videoView);

        }
    }

    /**
     * Callback type for row taps, separate from the utils AddTouchListen; its method name starts
     * with a capital O.
     */
    public interface AddTouchListen {
        public void OnTouchClick(int position);
    }


}
