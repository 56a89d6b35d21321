/*
 * A singleton, created on first use, that loads every sound into one SoundPool when it is built.
 * playAudioFile indexes the sounds array by the public constants, so RECORD_SOUND, which is 0,
 * names the first entry.
 */
package com.example.konylivestreamdemo.Camera.util;

import android.app.Application;
import android.media.AudioAttributes;
import android.media.SoundPool;

import com.android.kony.connectors.R;

/**
 * Plays the short sounds of the player, such as the shutter sound of a snapshot.
 */
public class AudioPlayUtil {

    public static final int RECORD_SOUND = 0;
    private static AudioPlayUtil instance;
    /**
     * Sonification usage marks these as short interface sounds.
     */
    private final SoundPool soundPool = new SoundPool.Builder().setAudioAttributes(new AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION).build()).build();
    private final int[] sounds;

    private AudioPlayUtil(Application application) {
        sounds = new int[] { soundPool.load(application, R.raw.record_sound, 1) };
    }

    /**
     * Synchronized so that two first callers cannot build two pools. The Application passed on any
     * later call is ignored.
     */
    public static synchronized AudioPlayUtil getInstance(Application application) {
        if (instance == null) {
            instance = new AudioPlayUtil(application);
        }
        return instance;
    }

    public void playAudioFile(int sound) {
        // Plays at full volume on both channels, with no loop and at normal rate.
        soundPool.play(sounds[sound], 1, 1, 0, 0, 1);
    }
}
