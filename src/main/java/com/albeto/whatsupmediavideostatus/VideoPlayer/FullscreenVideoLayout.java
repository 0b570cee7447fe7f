/*
 * Adds a bottom control bar, with a play button, seek bar and time labels, over the BaseVideoView
 * player and keeps it in step with playback. setupControls inflates and wires the bar.
 * onVideoPrepared sizes the seek bar to the duration and shows the bar. start and pause toggle a
 * 200 ms progress task on a static handler and swap the button icon. Touches toggle the bar, which
 * hides itself after 3 s when shown, then go to a listener that setOnTouchListener only stores.
 */
package com.albeto.whatsupmediavideostatus.VideoPlayer;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.albeto.whatsupmediavideostatus.R;
import com.albeto.whatsupmediavideostatus.Utility.AppUtils;

/**
 * 多媒体播放器，带播放、暂停、进度条拖动等按钮
 */
public class FullscreenVideoLayout extends BaseVideoView implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, View.OnTouchListener {
    public SeekBar seekBar;
    public static boolean fullscreen = false;
    protected ImageView playButton;
    protected TextView totalTimeView;
    protected TextView elapsedTimeView;
    protected View controls;
    /**
     * Static, so every instance posts on one handler; removeCallbacks removes only the runnable
     * passed to it.
     */
    protected static final Handler handler = new Handler();
    protected OnTouchListener touchListener;
    private Context context;


    /**
     * Only this constructor sets context early; with the other constructors it stays null until
     * setupControls assigns getContext(), which updatePlayIcon needs.
     */
    public FullscreenVideoLayout(Context context) {
        super(context);
        this.context = context;

    }

    public FullscreenVideoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FullscreenVideoLayout(Context context, AttributeSet attrs,
                                 int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Each call posts a new hide task without cancelling earlier ones, so an older pending task
     * can hide a freshly shown bar before 3 s pass.
     */
    private void scheduleAutoHide() {
        Handler h = new Handler();
        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideControls();
            }
        }, 3000);
    }

    @Override
    protected void setupControls() {
        super.setupControls();
        context = getContext();
        LayoutInflater inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, then added with explicit params: full width and aligned to
        // the bottom.
        controls = inflator.inflate(R.layout.view_videocontrols, null);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        addView(controls, params);

        seekBar = (SeekBar) controls.findViewById(R.id.vcv_seekbar);
        playButton = (ImageView) controls.findViewById(R.id.vcv_img_play);
        totalTimeView = (TextView) controls.findViewById(R.id.vcv_txt_total);
        elapsedTimeView = (TextView) controls.findViewById(R.id.vcv_txt_elapsed);
        // Calls the super method because the override below only stores a caller's listener; this
        // makes this class the view's actual touch listener.
        super.setOnTouchListener(this);
        playButton.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(this);
        // Stays hidden until onVideoPrepared shows it.
        controls.setVisibility(View.INVISIBLE);
    }

    /**
     * Reposts itself every 200 ms until stopProgressUpdates removes it.
     */
    protected Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            handler.postDelayed(this, 200);
        }
    };

    protected void startProgressUpdates() {
        handler.postDelayed(progressUpdater, 200);
    }

    protected void stopProgressUpdates() {
        handler.removeCallbacks(progressUpdater);
    }

    protected void updateProgress() {
        int position = getCurrentPosition();
        // Skips positions of zero or at or past the duration, so the seek bar and label keep their
        // last values.
        if (position <= 0 || position >= getDuration()) return;
        seekBar.setProgress(position);
        // Rounds to the nearest second: 3,725,600 ms gives 3726 s, so "1:02:06"; 65,400 ms gives
        // "01:05". Hours wrap past 24.
        int secs = Math.round((float) position / 1000);
        long sec = secs % 60;
        long minutes = (secs / 60) % 60;
        long hour = (secs / 3600) % 24;
        if (hour > 0) {
            elapsedTimeView.setText(String.format("%d:%02d:%02d", hour, minutes, sec));
        } else {
            elapsedTimeView.setText(String.format("%02d:%02d", minutes, sec));
        }
    }

    @Override
    protected void onVideoPrepared() {
        super.onVideoPrepared();
        // Returns before touching the labels unless the state is PREPARED or STARTED, so the bar
        // then stays hidden.
        if (getCurrentState() != PlaybackState.PREPARED &&
                getCurrentState() != PlaybackState.STARTED) return;
        int duration = getDuration();
        if (duration > 0) {
            seekBar.setMax(duration);
            seekBar.setProgress(0);
            // Truncates to whole seconds, while updateProgress rounds: 65,900 ms shows a total of
            // "01:05".
            int secs = duration / 1000;
            long sec = secs % 60;
            long minutes = (secs / 60) % 60;
            long hour = (secs / 3600) % 24;
            if (hour > 0) {
                elapsedTimeView
                        .setText("00:00:00");
                totalTimeView.setText(String.format("%d:%02d:%02d", hour, minutes, sec));
            } else {
                elapsedTimeView
                        .setText("00:00");
                totalTimeView.setText(String.format("%02d:%02d", minutes, sec));
            }
        }
        controls.setVisibility(View.VISIBLE);
        scheduleAutoHide();
    }

    @Override
    public void start() {
        // The early return keeps a second progress chain from being posted while one is already
        // running.
        if (isPlaying()) return;
        try {
            startProgressUpdates();
            super.start();
            updatePlayIcon();
        } catch (Exception e) {
            // Exceptions from the player are logged here and not rethrown to the caller.
            AppUtils.logError("Error start", e.toString());
        }
    }

    @Override
    public void pause() {
        if (isPlaying()) {
            stopProgressUpdates();
            super.pause();
            updatePlayIcon();
        }
    }

    /**
     * Reads the state after the super call: STARTED shows the pause icon, any other state shows
     * the play icon.
     */
    protected void updatePlayIcon() {
        Drawable drawable = null;
        if (getCurrentState() == PlaybackState.STARTED) {
            drawable = this.context.getResources().getDrawable(R.drawable.pause_icon);
        } else {
            drawable = this.context.getResources().getDrawable(R.drawable.play_icon_color);
        }
        playButton.setBackgroundDrawable(drawable);
    }

    public void hideControls() {
        if (controls != null) {
            controls.setVisibility(View.INVISIBLE);
        }
    }

    public void showControls() {
        if (controls != null) {
            controls.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.vcv_img_play) {
            if (isPlaying()) pause();
            else start();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {
    }

    /**
     * Stops automatic updates so they do not move the thumb while the user drags it.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        stopProgressUpdates();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The progress is in milliseconds, because onVideoPrepared set the maximum to the
        // duration. Updates resume only if playback continues.
        seekTo(seekBar.getProgress());
        if (isPlaying()) startProgressUpdates();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        super.onCompletion(mp);
        stopProgressUpdates();
        // updateProgress ignores positions at or past the duration, so the final elapsed label may
        // stay below the total.
        updateProgress();
        updatePlayIcon();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Progress updates stop on detach only in the END state.
        if (getCurrentState() != PlaybackState.END) return;
        stopProgressUpdates();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Passes the base result through; the updates stop and the icon resets either way.
        boolean handled = super.onError(mp, what, extra);
        stopProgressUpdates();
        updatePlayIcon();
        return handled;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Only ACTION_DOWN toggles the bar; other actions just reach the stored listener.
        if (event.getAction() == MotionEvent.ACTION_DOWN && controls != null) {
            if (controls.getVisibility() == View.VISIBLE) hideControls();
            else {
                showControls();
                scheduleAutoHide();
            }
        }
        if (touchListener != null) {
            // The stored listener's result decides whether the event is consumed; without one, the
            // method returns false.
            return touchListener.onTouch(this, event);
        }
        return false;
    }

    @Override
    public void setOnTouchListener(OnTouchListener listener) {
        touchListener = listener;
    }

}
