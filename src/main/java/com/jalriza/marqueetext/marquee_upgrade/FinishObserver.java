/*
 * Callback contract that tells an object its text playback has ended; LISTENTextSurfaceView
 * implements it.
 */
package com.jalriza.marqueetext.marquee_upgrade;

public interface FinishObserver {
    void notifyTextFinished();
}
