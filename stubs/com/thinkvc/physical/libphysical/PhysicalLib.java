// Stand-in for the thinkvc SDK's PhysicalLib (outside device SDK, not served by a registry): plays the hearing-test tone, a sine wave, through AudioTrack.
package com.thinkvc.physical.libphysical;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.Looper;

import com.jni.physical.OnPlayToneListener;

public final class PhysicalLib {

    private static final int SAMPLE_RATE = 44100;
    private static final int TONE_MILLIS = 3000;
    private static final int FADE_SAMPLES = SAMPLE_RATE / 100;

    private static PhysicalLib instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private AudioTrack track;

    private PhysicalLib() {
    }

    public static synchronized PhysicalLib getInstance() {
        if (instance == null) {
            instance = new PhysicalLib();
        }
        return instance;
    }

    /**
     * Plays a {@value #TONE_MILLIS} ms sine tone of {@code frequencyHz}, ending any tone still
     * playing, and calls {@code listener.onPlayEnd()} on the main thread when it is over.
     */
    public synchronized void playTone(int frequencyHz, final OnPlayToneListener listener) {
        stopTone();
        int count = SAMPLE_RATE * TONE_MILLIS / 1000;
        short[] samples = new short[count];
        for (int i = 0; i < count; i++) {
            // Short fades at both ends keep the tone from clicking.
            double gain = Math.min(1.0, Math.min(i, count - 1 - i) / (double) FADE_SAMPLES);
            samples[i] = (short) (Math.sin(2 * Math.PI * frequencyHz * i / SAMPLE_RATE) * gain * 0.5 * Short.MAX_VALUE);
        }
        track = new AudioTrack(AudioManager.STREAM_MUSIC, SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT, count * 2, AudioTrack.MODE_STATIC);
        if (track.getState() == AudioTrack.STATE_INITIALIZED) {
            track.write(samples, 0, count);
            track.play();
        } else {
            // No audio output could be opened: the tone is silent but still ends on time.
            track.release();
            track = null;
        }
        main.postDelayed(new Runnable() {
            @Override
            public void run() {
                stopTone();
                if (listener != null) {
                    listener.onPlayEnd();
                }
            }
        }, TONE_MILLIS);
    }

    private synchronized void stopTone() {
        main.removeCallbacksAndMessages(null);
        if (track != null) {
            try {
                track.stop();
            } catch (IllegalStateException ignored) {
                // The track was never started.
            }
            track.release();
            track = null;
        }
    }
}
