/*
 * Plays a short beep from a raw sound resource and vibrates the device as an alert. A single
 * shared instance keeps the owning Activity, two on/off flags and a MediaPlayer that is built on
 * demand. init must run before alert: init reads the ringer mode to set the sound flag, builds the
 * player, then turns vibration on. alert sounds only when both the flag and the player are set.
 */
package com.bellavio.yzgshop.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Vibrator;

import com.bellavio.yzgshop.R;

import java.io.IOException;

public class BeepVibrator {

    /**
     * Set by init from the ringer mode, and read by both prepareBeep and alert.
     */
    private boolean soundEnabled;
    private boolean vibrateEnabled;
    private MediaPlayer player;
    private Activity activity;
    /**
     * The Activity it keeps is the one passed on the first getInstance call; arguments to later
     * calls are not used.
     */
    private static BeepVibrator instance;

    private BeepVibrator(Activity activity) {
        this.activity = activity;
    }


    public static BeepVibrator getInstance(Activity activity) {
        if(instance == null){
            instance = new BeepVibrator(activity);
        }
        return instance;
    }

    /**
     * Rewinds after each play so the next start begins the sound from its start.
     */
    private final MediaPlayer.OnCompletionListener completionListener =
            new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    mediaPlayer.seekTo(0);
                }
            };

    /**
     * Builds the player only when sound is on and none exists yet, so repeated init calls reuse
     * it; on IOException the player stays null and alert skips the sound.
     */
    private void prepareBeep() {
        if (soundEnabled && player == null) {
            // Lets the activity's hardware volume keys adjust the music stream that the beep plays
            // on.
            activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
            player = new MediaPlayer();
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setOnCompletionListener(completionListener);
            AssetFileDescriptor file = activity.getResources().openRawResourceFd(
                    R.raw.beep);
            try {
                player.setDataSource(file.getFileDescriptor(),
                        file.getStartOffset(), file.getLength());
                file.close();
                // Left and right channels at one tenth of full volume.
                player.setVolume(0.1f, 0.1f);
                player.prepare();
            } catch (IOException e) {
                player = null;
            }
        }
    }

    public void alert() {
        if (soundEnabled && player != null) {
            player.start();
        }
        if (vibrateEnabled) {
            Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
            // Vibrates for 200 milliseconds.
            vibrator.vibrate(200);
        }
    }


    public void init() {
        soundEnabled = true;
        AudioManager am = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // Only the normal ringer mode leaves sound on; silent, vibrate and any other mode turn it
        // off before the player is prepared.
        switch (am.getRingerMode()) {
            case AudioManager.RINGER_MODE_NORMAL:
                soundEnabled = true;
                break;
            case AudioManager.RINGER_MODE_SILENT:
            case AudioManager.RINGER_MODE_VIBRATE:
            default:
                soundEnabled = false;
                break;
        }
        prepareBeep();

        vibrateEnabled = true;
    }

}
