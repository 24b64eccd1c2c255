/*
 * Receives the view whose text playback has ended, as called from
 * LISTENTextSurfaceView.notifyTextFinished.
 */
package com.jalriza.marqueetext.marquee_upgrade;

import android.view.View;

public interface textFinishedListener {
        void onFinished(View v);
}
