/*
 * Streams one audio track given by URL and shows its cover image with a play/pause control and a
 * seek bar. onCreate reads id, url and image from the "data" bundle and starts asynchronous
 * preparation. The OnPreparedListener then begins playback, binds the seek bar, starts mRunnable's
 * 10 ms refresh loop and enables the control. The player field is shared by the loop, the click
 * handlers and the seek methods. onStop and onBackPressed release the player and set it to null,
 * and onStop also removes the loop and finishes the activity.
 */
package com.talvarex.RotaryMaduraiMetro.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.talvarex.RotaryMaduraiMetro.R;
import com.squareup.picasso.Picasso;

import java.io.IOException;

public class UrlMediaActivity extends AppCompatActivity {
    final static public String IMG_URL = "http://club.example/uploads/userimages/";
    final static public String AUDIO_URL = "https://www.android-examples.com/wp-content/uploads/2016/04/Thunder-rumble.mp3";
    ImageView back;
    ImageView playbtn;
    ImageView pause;
    String pl = "1";
    String pa = "1";
    int count = 0;
    int maxcount = 30;
    private ImageView pausebtn;
    private String url;
    private String id;
    private String image;
    private MediaPlayer mediaPlayer;
    private ImageView mImageView;
    private Handler mHandler = new Handler();
    private SeekBar seekBar;
    private ImageView control;
    /**
     * Refreshes the seek bar and time labels while the player exists. It reposts itself every 10
     * ms even after mediaPlayer becomes null, so the loop runs until onStop removes its handler
     * callbacks.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null) {
                int totalDuration = mediaPlayer.getDuration();
                // Duration and position are both in milliseconds, so a progress value maps
                // directly to a seek target.
                seekBar.setMax(totalDuration);
                TextView totalTimeView = findViewById(R.id.totalTime);
                totalTimeView.setText(getTimeString(totalDuration));
                int currentDuration = mediaPlayer.getCurrentPosition();
                seekBar.setProgress(currentDuration);
                TextView currentTimeView = findViewById(R.id.currentTime);
                currentTimeView.setText(getTimeString(currentDuration));
                seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int position, boolean fromUser) {
                        // setProgress in the refresh above also fires onProgressChanged; the
                        // fromUser check keeps those programmatic updates from seeking the player
                        // to where it already is.
                        if (mediaPlayer != null && fromUser) {
                            mediaPlayer.seekTo(position);
                        }
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }
                });
            }
            mHandler.postDelayed(this, 10);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // The starting intent must carry a bundle under "data"; without one b is null and the next
        // line throws NullPointerException.
        Bundle b = intent.getBundleExtra("data");
        id = b.getString("id");
        url = b.getString("url");
        image = b.getString("image");
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

        try {
            // An unreadable source throws IOException here, and the catch finishes the activity
            // before any layout is set.
            mediaPlayer.setDataSource(url);
            // prepareAsync returns at once; playback can only start from onPrepared below.
            mediaPlayer.prepareAsync();

            final ProgressDialog dialog = new ProgressDialog(this);
            dialog.setMessage(getString(R.string.loading));
            dialog.setCancelable(false);
            dialog.getWindow().setGravity(Gravity.CENTER);
            dialog.show();
            // Views are looked up only after this layout is set, so the findViewById calls below
            // depend on this order.
            setContentView(R.layout.activity_url_media);
            mImageView = findViewById(R.id.coverImage);
            back = findViewById(R.id.back);

            Picasso.get().load(image.toString()).placeholder(R.drawable.ic_place_holder).fit().into(mImageView);
            control = findViewById(R.id.control);
            // The pause icon is shown from the start because onPrepared starts playback
            // automatically.
            control.setBackgroundResource(R.drawable.ic_action_pause);
            // Taps wait for preparation: start() while the player is still preparing would fail.
            control.setEnabled(false);

            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });

            // The icon always shows the opposite action: pausing shows play, and starting shows
            // pause.
            control.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                        control.setBackgroundResource(R.drawable.ic_action_play);
                    } else {
                        mediaPlayer.start();
                        control.setBackgroundResource(R.drawable.ic_action_pause);
                    }
                }
            });

            dialog.dismiss();
            // MediaPlayer delivers this callback through the main thread's looper, so registering
            // it after prepareAsync still catches the prepared event.
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    mediaPlayer.start();
                    // seekBar is first assigned here, and mRunnable dereferences it, so it has to
                    // be set before the loop starts.
                    seekBar = findViewById(R.id.seekBar);
                    // Calling run directly does the first refresh now and posts the next one,
                    // which starts the 10 ms loop.
                    mRunnable.run();
                    control.setEnabled(true);
                    dialog.dismiss();
                }
            });
        } catch (IOException e) {
            finish();

        }

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The loop is removed before the player is released, so it stops reposting itself.
        mHandler.removeCallbacks(mRunnable);
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            // Nulling the field lets onBackPressed and the refresh loop see that the player is
            // gone and skip it.
            mediaPlayer = null;
        }
        // Leaving the foreground always ends this screen.
        finish();
    }

    private void onnplay(View view) {

        if (mediaPlayer.isPlaying()) {
            mediaPlayer.start();
            playbtn.setBackgroundResource(R.mipmap.ic_action_pause);
            playbtn.setVisibility(View.VISIBLE);
        }

    }

    private void OnPause() {
        mediaPlayer.stop();
        pausebtn.setBackgroundResource(R.mipmap.ic_action_play);
        playbtn.setVisibility(View.VISIBLE);
        pausebtn.setVisibility(View.GONE);
    }

    private void onPlay() {
        mediaPlayer.start();
        playbtn.setBackgroundResource(R.mipmap.ic_action_pause);
        pausebtn.setVisibility(View.VISIBLE);
        playbtn.setVisibility(View.GONE);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Respond to the action bar's Up/Home button
        if (item.getItemId() == android.R.id.home) {
            this.finish();
        }
        return super.onOptionsItemSelected(item);
    }

    public void play(View view) {
        mediaPlayer.start();
    }

    public void pause(View view) {
        mediaPlayer.pause();
    }

    /**
     * Seeking to 0 and then pausing leaves the track at its start, so the next start plays from
     * the beginning.
     */
    public void stop(View view) {

        mediaPlayer.seekTo(0);
        mediaPlayer.pause();
    }

    /**
     * Jumps 5 s ahead, clamped to the end: at 58000 of 60000 ms, 63000 exceeds the duration, so it
     * seeks to 60000.
     */
    public void seekForward(View view) {

        int currentPosition = mediaPlayer.getCurrentPosition();
        // get duration of the media in milliseconds
        int duration = mediaPlayer.getDuration();
        // check if seekForward time is less at the end of the media
        if ((currentPosition + 5000) <= duration) {
            // seek forward 5000 milliseconds
            currentPosition = currentPosition + 5000;
            mediaPlayer.seekTo(currentPosition);
        } else {
            // if the seek forward time is at the end of the media
            // send player to the end of the media
            mediaPlayer.seekTo(mediaPlayer.getDuration());
        }
    }

    /**
     * Jumps 5 s back, clamped to zero: at 3000 ms, 3000 - 5000 is negative, so it seeks to 0.
     */
    public void seekBackward(View view) {
        // get current duration of the media
        int currentPosition = mediaPlayer.getCurrentPosition();
        // check if seekBackward time is greater than 0 sec
        if ((currentPosition - 5000) >= 0) {
            // seek backward 5000 milliseconds
            currentPosition = currentPosition - 5000;
            mediaPlayer.seekTo(currentPosition);
        } else {
            // the seek backward time is at the beginning of the media
            // send player to the beginning of the media
            mediaPlayer.seekTo(0);
        }
    }

    @Override
    public void onBackPressed() {
        // After release the field is null, so a later onStop skips its own release.
        super.onBackPressed();
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        finish();


    }

    /**
     * Splits milliseconds into zero-padded hours, minutes and seconds: 3723500 ms gives 1 h, 2 min
     * and 3 s, so "01:02:03". Hours are not wrapped, so more than 99 hours prints more than two
     * digits.
     */
    private String getTimeString(long millis) {
        StringBuffer buf = new StringBuffer();

        int hours = (int) (millis / (1000 * 60 * 60));
        int minutes = (int) ((millis % (1000 * 60 * 60)) / (1000 * 60));
        int seconds = (int) (((millis % (1000 * 60 * 60)) % (1000 * 60)) / 1000);

        buf
                .append(String.format("%02d", hours))
                .append(":")
                .append(String.format("%02d", minutes))
                .append(":")
                .append(String.format("%02d", seconds));

        return buf.toString();
    }
}
