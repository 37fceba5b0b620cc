package com.t550211788.dile.utils;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import com.t550211788.dile.eventbus.EventConstant;
import com.t550211788.dile.eventbus.EventMessage;

import org.greenrobot.eventbus.EventBus;

import java.util.Locale;

/**
 * Reads a page aloud through Android's TextToSpeech. The speed is given as 0 to 100 (50 is normal)
 * and the voice as a number that sets the pitch. When a page has been read, FINISH_TING is posted so
 * that the reader turns the page and hands over the next one. One reading at a time.
 */
public class KqwSpeechCompound {
    private static TextToSpeech current;
    private static boolean speaking;
    private final TextToSpeech tts;
    private boolean ready;
    private String pending;
    private float rate = 1f;
    private float pitch = 1f;

    public KqwSpeechCompound(Context context) {
        stopSpeaking();
        tts = new TextToSpeech(context.getApplicationContext(), status -> {
            if (status == TextToSpeech.SUCCESS) {
                ready = true;
                if (pending != null) {
                    speak(pending);
                }
            }
        });
        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
            }

            @Override
            public void onDone(String utteranceId) {
                if (speaking) {
                    EventBus.getDefault().post(new EventMessage(EventConstant.FINISH_TING, utteranceId));
                }
            }

            @Override
            public void onError(String utteranceId) {
                speaking = false;
            }
        });
        current = tts;
    }

    /** voice: the voice's number (its pitch); speed: "0" to "100", "50" for the normal rate. */
    public void setParam(int voice, String speed) {
        try {
            rate = Math.max(10, Integer.parseInt(speed)) / 50f;
        } catch (NumberFormatException e) {
            rate = 1f;
        }
        pitch = 0.75f + (voice % 6) * 0.1f;
    }

    public void speaking(String text) {
        speaking = true;
        if (ready) {
            speak(text);
        } else {
            pending = text;
        }
    }

    private void speak(String text) {
        tts.setLanguage(Locale.CHINESE);
        tts.setSpeechRate(rate);
        tts.setPitch(pitch);
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, "page");
    }

    public static boolean isSpeaking() {
        return speaking;
    }

    public static void stopSpeaking() {
        speaking = false;
        if (current != null) {
            current.stop();
            current.shutdown();
            current = null;
        }
    }
}
