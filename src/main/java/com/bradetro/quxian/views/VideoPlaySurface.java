/*
 * Prepares a video at a file path for display in its own surface using a supplied MediaPlayer, and
 * reports events to an optional VideoPlayController. Surface creation calls play(), which resets
 * the player and prepares it asynchronously. Once prepared, it restores any saved position,
 * notifies the controller and starts a thread that polls the playback position. Destroying the
 * surface stops the poller and, if the player is running, saves the position and stops the player,
 * so the next surface creation resumes there. position is shared by the surface callbacks, the
 * prepared listener and the polling thread.
 */
package com.bradetro.quxian.views;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class VideoPlaySurface extends SurfaceView {

    private MediaPlayer mMediaPlayer;
    public String mVideoPath;
    public SurfaceHolder holder;
    private VideoPlayController controller;
    public VideoPlayController getController() {
        return controller;
    }

    public void setController(VideoPlayController controller) {
        this.controller = controller;
    }
    private Thread processThread;
    private int position;

    public VideoPlaySurface(Context context) {
        super(context);
    }

    public VideoPlaySurface(Context context, MediaPlayer mediaPlayer, String videoPath) {
        super(context);
        this.mMediaPlayer = mediaPlayer;
        this.mVideoPath = videoPath;
        holder = getHolder();
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        holder.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder surfaceHolder) {
                // play() prepares asynchronously; onPrepared seeks to the saved position, then
                // position is zeroed so only one restore uses it.
                play();
            }

            @Override
            public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
                // Any size or format change notifies the controller and pauses playback if it is
                // running.
                if (controller != null)
                    controller.onChange();
                if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                    mMediaPlayer.pause();
                    if (controller != null)
                        controller.onPause();
                }
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
                if (mMediaPlayer == null) return;
                // The polling thread ends with the surface, so it no longer writes position.
                stopProcess();
                if (mMediaPlayer.isPlaying()) {
                    position = mMediaPlayer.getCurrentPosition();
                    mMediaPlayer.stop();
                }
            }
        });
    }

    private void play() {
        try {
            // reset returns the player to idle so a data source can be set again after an earlier
            // session.
            mMediaPlayer.reset();
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);  //设置播放流类型
            mMediaPlayer.setDisplay(holder);                             //设置播放窗口
            mMediaPlayer.setDataSource(mVideoPath);                      //设置播放路径
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    if (controller != null) {
                        controller.onFinished(mediaPlayer);
                    }
                }
            });
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {  //MediaPlayer准备完成时回调这个方法。
                    // Seeking is legal only once prepared.
                    if (position > 0) {
                        mediaPlayer.seekTo(position);
                        position = 0;
                    }
                    if (controller != null) {
                        controller.onPrepared(mediaPlayer);
                    }
                    generateTime();
                }
            });
            // Preparation does not block. If any setup call above throws, the error is printed and
            // preparation never starts.
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Polls every 100 ms and reports only when the position changed. onProcess runs on this
     * background thread, not the UI thread. The thread of an earlier prepare is stopped first.
     */
    private void generateTime() {
        stopProcess();
        processThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    // The field is overwritten here, so after a restored seek the poller keeps it
                    // at the live position.
                    if (position != mMediaPlayer.getCurrentPosition()) {
                        position = mMediaPlayer.getCurrentPosition();
                        if (controller != null)
                            controller.onProcess(position);
                    }
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        // An interrupt ends the loop even if it arrives outside sleep, because the
                        // set flag makes the next sleep throw at once.
                        return;
                    }
                }
            }
        });
        processThread.start();
    }

    /**
     * Interrupts the polling thread and waits for it to end.
     */
    private void stopProcess() {
        if (processThread == null) return;
        processThread.interrupt();
        try {
            // join blocks the calling thread, the UI thread for surface callbacks, only until the
            // poller reaches its next sleep and exits.
            processThread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        processThread = null;
    }

    /**
     * Playback callbacks. onProcess receives the position in milliseconds from getCurrentPosition
     * and runs on the polling thread.
     */
    public interface VideoPlayController {
        void onChange();

        void onPause();

        void onPrepared(MediaPlayer mediaPlayer);

        void onFinished(MediaPlayer mediaPlayer);

        void onProcess(long position);
    }
}
