/*
 * Lists music tracks in a RecyclerView and carries MediaPlayer controls alongside the list. Each
 * row shows a track's title, its poster, its update date formatted by BaseFragment and an image
 * loaded by Picasso. A tap on the row passes its position to the AddTouchListen set through
 * setOnClickListen. playSong toggles playback of an asset file, sizes the seek bar to the track's
 * length and starts a thread on run, which moves the seek bar to the player's position once a
 * second. onProgressChanged places a time label over the thumb and resets the player once playback
 * has stopped. clearMediaPlayer releases the player and nulls the field, and playSong creates a
 * new player when it finds null.
 */
package com.talvarex.RotaryMaduraiMetro.adapter;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvarex.RotaryMaduraiMetro.R;
import com.talvarex.RotaryMaduraiMetro.fragment.BaseFragment;
import com.talvarex.RotaryMaduraiMetro.models.MusicResponse;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MusicPlayerAdapter extends RecyclerView.Adapter<MusicPlayerAdapter.MyViewHolder> implements Runnable {
    private List<MusicResponse.MusicResults.MusicDataItem> musicList;
    public AddTouchListen addTouchListen;
    private Context context;
    SeekBar seekBar;
    private int progress;
    private boolean fromTouch;
    private RelativeLayout rel;
    private TextView seekBarHint;
    private View view;
    /**
     * clearMediaPlayer sets this to null; playSong makes a new player when it finds null.
     */
    MediaPlayer mediaPlayer = new MediaPlayer();
    private FloatingActionButton play;
    MediaPlayer mediaplayer;
    /**
     * Set when playSong stops a playing track, so that same call does not start it again; reset to
     * false at the end of playSong's try block.
     */
    boolean wasPlaying = false;
    private Uri uri;

    public void setOnClickListen(AddTouchListen addTouchListen) {
        this.addTouchListen = addTouchListen;
    }

    public MusicPlayerAdapter(List<MusicResponse.MusicResults.MusicDataItem> musicList) {
        this.musicList = musicList;
        this.context=context;
    }


    public class MyViewHolder extends RecyclerView.ViewHolder{


       @BindView(R.id.posted_by) TextView posted_by;
       @BindView(R.id.time) TextView time;
       @BindView(R.id.name) TextView name;
       @BindView(R.id.image) ImageView image;
       @BindView(R.id.rel) RelativeLayout rel;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }


    @Override
    public MusicPlayerAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The constructor gets no context, so the player's drawables and assets use the list's.
        context = parent.getContext();
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.music_player_item, parent, false);

        return new MusicPlayerAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MusicPlayerAdapter.MyViewHolder holder, int position) {
        final MusicResponse.MusicResults.MusicDataItem track = musicList.get(position);
        holder.name.setText(track.getTitle());
        holder.time.setText(track.getUpdatedAt());
        holder.posted_by.setText(track.getPosted_by());

        holder.time.setText(BaseFragment.getDateFormat(track.getUpdatedAt()));
        try{
            // The catch only covers errors raised while building the request, such as an empty
            // path string, which Picasso rejects; load failures do not reach it.
            Picasso.get().load(track.getImage()).placeholder(R.drawable.ic_place_holder).fit().into(holder.image);
        }catch(Exception e){
            e.printStackTrace();
        }
        holder.rel.setOnClickListener(new View.OnClickListener() {
            @Override
                        public void onClick(View view) {
                            if (addTouchListen != null) {
                                addTouchListen.onTouchClick(position);
                            }
                        }
                    });


    }

    /**
     * progress is in milliseconds and is rounded up to whole seconds: 9,200 gives 10 and shows
     * 0:10, while 4,000 gives 4 and shows 0:04.
     */
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        this.seekBarHint.setVisibility(View.VISIBLE);
        int currentSecond = (int) Math.ceil(progress / 1000f);
        if (currentSecond < 10) {
            this.seekBarHint.setText("0:0" + currentSecond + "");
        } else {
            this.seekBarHint.setText("0:" + currentSecond + "");
        }

        // The thumb travels the width minus two thumb offsets. With max 200,000, progress 100,000,
        // width 500, offset 20 and a 40-pixel label, val is 230 and x works out to seekBar.x +
        // 230, so the label is centred over the thumb.
        double percent = progress / (double) seekBar.getMax();
        int offset = seekBar.getThumbOffset();
        int seekWidth = seekBar.getWidth();
        int val = (int) Math.round(percent * (seekWidth - 2 * offset));
        int labelWidth = seekBarHint.getWidth();
        seekBarHint.setX(offset + seekBar.getX() + val
                - Math.round(percent * offset)
                - Math.round(percent * labelWidth / 2.0));

        // A finished track resets the player and the adapter's own seek bar
        if (progress > 0 && mediaPlayer != null && !mediaPlayer.isPlaying()) {
            clearMediaPlayer();
            play.setImageDrawable(ContextCompat.getDrawable(context, android.R.drawable.ic_media_play));
            this.seekBar.setProgress(0);

        }
    }

    /**
     * Seeks only while playing, so a drag released while paused or after release leaves the player
     * where it was.
     */
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.seekTo(seekBar.getProgress());
        }

    }

    /**
     * If a track is playing, it is released and the seek bar reset, and wasPlaying stops the block
     * below from restarting it. Otherwise the asset is loaded, prepared synchronously, and
     * started.
     */
    public void playSong() {
        // Play song

        try {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                clearMediaPlayer();
                seekBar.setProgress(0);
                wasPlaying = true;
                play.setImageDrawable(ContextCompat.getDrawable(context, android.R.drawable.ic_media_play));
            }

            if (!wasPlaying) {

                if (mediaPlayer == null) {
                    mediaPlayer = new MediaPlayer();
                }

                play.setImageDrawable(ContextCompat.getDrawable(context, android.R.drawable.ic_media_pause));

                AssetFileDescriptor descriptor = context.getAssets().openFd("Thunderrumble.mp3");
                mediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());

                descriptor.close();

                mediaPlayer.prepare();
                mediaPlayer.setVolume(0.5f, 0.5f);
                mediaPlayer.setLooping(false);
                // prepare has returned, so getDuration is valid; using milliseconds as the max
                // matches the positions run writes to the seek bar.
                seekBar.setMax(mediaPlayer.getDuration());

                mediaPlayer.start();
                new Thread(this).start();
            }

            wasPlaying = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pushes the stored progress through onProgressChanged once, then polls every second while the
     * player plays and is short of the duration read at the start. An interrupt or any exception
     * ends the loop.
     */
    public void run() {

        int currentPosition = mediaPlayer.getCurrentPosition();
        int total = mediaPlayer.getDuration();
        onProgressChanged(seekBar, progress, fromTouch);
        while (mediaPlayer != null && mediaPlayer.isPlaying()
                && currentPosition < total) {
            try {
                Thread.sleep(1000);
                currentPosition = mediaPlayer.getCurrentPosition();
            } catch (InterruptedException e) {
                return;
            } catch (Exception e) {
                return;
            }

            seekBar.setProgress(currentPosition);
        }
    }

    protected void onDestroy() {
        clearMediaPlayer();
    }

    /**
     * Requires a non-null mediaPlayer; afterwards the field is null until playSong creates a new
     * player.
     */
    private void clearMediaPlayer() {
        mediaPlayer.stop();
        mediaPlayer.release();
        mediaPlayer = null;
    }
    public interface AddTouchListen {
        void onTouchClick(int id);
    }

    @Override
    public int getItemCount() {
        return musicList.size();
    }
}
