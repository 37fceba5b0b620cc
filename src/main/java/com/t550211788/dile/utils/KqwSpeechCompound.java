package com.t550211788.dile.utils;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import com.t550211788.dile.eventbus.EventConstant;
import com.t550211788.dile.eventbus.EventMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

import java.util.Locale;

/**
 * Reads a page aloud through Android's TextToSpeech. The speed is given as 0 to 100 (50 is normal)
 * and the voice as a number that sets the pitch. When a page has been read, FINISH_TING is posted so
 * that the reader turns the page; the page it turns to (TING) is read next. One reading at a time.
 */
public class KqwSpeechCompound {
    private static KqwSpeechCompound reader;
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
        reader = this;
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
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (ready) {
            speak(text);
        } else {
            pending = text;
        }
    }

    /** While reading aloud, the page turned to is read next. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPage(EventMessage message) {
        if (message.getContentType() == EventConstant.TING && speaking && this == reader) {
            StringBuilder page = new StringBuilder();
            for (Object line : (List<?>) message.getMessage()) {
                page.append(String.valueOf(line).trim());
            }
            speak(page.toString());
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
        if (reader != null) {
            if (EventBus.getDefault().isRegistered(reader)) {
                EventBus.getDefault().unregister(reader);
            }
            reader.tts.stop();
            reader.tts.shutdown();
            reader = null;
        }
    }
}
