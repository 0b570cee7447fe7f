/*
 * Wraps a MediaPlayer in a layout that holds a full-size SurfaceView. Every player call is guarded
 * by this class's own PlaybackState, so a call made in the wrong state is ignored instead of
 * reaching the player. setVideoURI creates a fresh player and prepares it asynchronously.
 * onPrepared then marks it ready, calls the onVideoPrepared hook and starts playback if autoplay
 * is set. The surface callbacks attach and detach the display as the surface comes and goes, and
 * detaching the view from its window releases the player and sets END.
 */
package com.albeto.whatsupmediavideostatus.VideoPlayer;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import java.io.IOException;

/**
 * A SurfaceView and the MediaPlayer that draws on it. It follows the player's states, prepares the
 * source asynchronously and releases the player when it leaves the window.
 */
public class BaseVideoView extends RelativeLayout implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, SurfaceHolder.Callback {

    /**
     * The names follow MediaPlayer's state diagram, but this class assigns them itself; they are
     * never read back from the player.
     */
    public enum PlaybackState {IDLE, PREPARING, PREPARED, STARTED, PAUSED, PLAYBACKCOMPLETED, ERROR, END}

    protected MediaPlayer mediaPlayer;
    protected SurfaceView surfaceView;
    protected Activity activity;
    /**
     * Tracked here because MediaPlayer offers no state query; isReady and the other guards read
     * only this field.
     */
    private PlaybackState currentState = PlaybackState.IDLE;
    /**
     * Read only in onPrepared, so it must be set before preparation finishes to take effect for
     * that source.
     */
    private boolean shouldAutoplay;
    private MediaPlayer.OnCompletionListener completionListener;
    /**
     * Kept so that setVideoURI can attach it to each new player.
     */
    private MediaPlayer.OnInfoListener infoListener;

    public BaseVideoView(Context context) {
        super(context);
        setupControls();
    }

    public BaseVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupControls();
    }

    public BaseVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupControls();
    }

    protected void setupControls() {
        surfaceView = new SurfaceView(getContext());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(surfaceView, params);
        // Registers this view for the surface callbacks below, which hand the holder to the
        // current player.
        surfaceView.getHolder().addCallback(this);
    }

    public void setVideoURI(Uri uri) throws IOException {
        // Any previous player is released first, so one view never holds two players.
        releasePlayer();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnInfoListener(infoListener);
        mediaPlayer.setDataSource(getContext(), uri);
        // Set before prepareAsync, so a guarded call made in the meantime sees PREPARING and does
        // nothing.
        currentState = PlaybackState.PREPARING;
        mediaPlayer.prepareAsync();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        currentState = PlaybackState.PREPARED;
        onVideoPrepared();
        // Autoplay is applied here rather than in setVideoURI, because starting a player that is
        // not yet prepared is an invalid call.
        if (shouldAutoplay) start();
    }

    /**
     * Called once the source is prepared, before autoplay starts it.
     */
    protected void onVideoPrepared() {
    }

    /**
     * IDLE, PREPARING, ERROR and END are excluded, and the null check covers a player that was
     * released or never made.
     */
    private boolean isReady() {
        return mediaPlayer != null && (currentState == PlaybackState.PREPARED || currentState == PlaybackState.STARTED
                || currentState == PlaybackState.PAUSED || currentState == PlaybackState.PLAYBACKCOMPLETED);
    }

    /**
     * From PLAYBACKCOMPLETED this plays again from the beginning, as MediaPlayer does after
     * completion.
     */
    public void start() {
        if (isReady()) {
            mediaPlayer.start();
            currentState = PlaybackState.STARTED;
        }
    }

    public void pause() {
        // Only a started player can be paused; from any other state the call does nothing.
        if (currentState == PlaybackState.STARTED) {
            mediaPlayer.pause();
            currentState = PlaybackState.PAUSED;
        }
    }

    public boolean isPlaying() {
        // The state check comes first, so the player is only asked after this view started it, and
        // a released player is never touched.
        return currentState == PlaybackState.STARTED && mediaPlayer.isPlaying();
    }

    public void seekTo(int msec) {
        if (isReady()) mediaPlayer.seekTo(msec);
    }

    public int getCurrentPosition() {
        // Returns 0 instead of querying an unprepared player, for example while PREPARING.
        return isReady() ? mediaPlayer.getCurrentPosition() : 0;
    }

    public int getDuration() {
        return isReady() ? mediaPlayer.getDuration() : 0;
    }

    public PlaybackState getCurrentState() {
        return currentState;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        currentState = PlaybackState.PLAYBACKCOMPLETED;
        // The state is updated before the outside listener runs, so the listener already sees
        // PLAYBACKCOMPLETED.
        if (completionListener != null) completionListener.onCompletion(mp);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        currentState = PlaybackState.ERROR;
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion. From then on the ERROR state blocks every guarded call until a new source
        // is set.
        return true;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setShouldAutoplay(boolean shouldAutoplay) {
        this.shouldAutoplay = shouldAutoplay;
    }

    /**
     * Hides or shows the status bar of the activity given to setActivity.
     */
    public void setFullscreen(boolean fullscreen) {
        // Does nothing until setActivity has been called.
        if (activity == null) return;
        if (fullscreen) activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        else activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public void setOnInfoListener(MediaPlayer.OnInfoListener listener) {
        infoListener = listener;
        // Keeps a live player in step; players created later get the listener from the field.
        if (mediaPlayer != null) mediaPlayer.setOnInfoListener(listener);
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        completionListener = listener;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The surface can be created again, so the display is attached each time it appears.
        if (mediaPlayer != null) mediaPlayer.setDisplay(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The holder is no longer valid once this returns, so the player stops drawing into it
        // here.
        if (mediaPlayer != null) mediaPlayer.setDisplay(null);
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Once the player is released, END keeps every guarded call a no-op until setVideoURI
        // creates a new player.
        releasePlayer();
        currentState = PlaybackState.END;
    }
}
