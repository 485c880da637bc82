package com.android.qzs.voiceannouncementlibrary;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the voice announcement library, a speech device: it keeps what it is asked to
 * say and is never busy. The member names are the ones its callers use.
 */
public class VoiceUtils {
    private static final VoiceUtils INSTANCE = new VoiceUtils();
    private final List<String> spoken = new ArrayList<>();

    public static VoiceUtils a(Context context) {
        return INSTANCE;
    }

    /** Whether it is speaking now. */
    public boolean a() {
        return false;
    }

    /** Says the text. */
    public void a(String text, boolean queue, float rate) {
        spoken.add(text);
    }

    /** What it has said, oldest first. */
    public List<String> spoken() {
        return spoken;
    }
}
