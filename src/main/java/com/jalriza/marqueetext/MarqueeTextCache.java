/*
 * Keeps one process-wide, size-bounded memory cache of rendered bitmaps, keyed by string and
 * reached through getInstance. The holder class creates the single instance on the first call. The
 * LruCache measures each entry in kilobytes of pixel data and drops least recently used entries
 * once the total passes a third of the VM heap limit. Each entry is a MyBitmap that holds the
 * bitmap together with the width and height the caller supplies.
 */
package com.jalriza.marqueetext;

import android.graphics.Bitmap;
import android.util.Log;
import android.util.LruCache;

public class MarqueeTextCache {
    private static final String TAG = "MarqueeTextCache";

    /**
     * The heap limit is kept in kilobytes so it uses the same unit that sizeOf returns.
     */
    final static int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
    //可用缓存容量为最大值的 1/3
    final static int cacheSize = maxMemory / 3;

    LruCache<String, MyBitmap> memoryCache = new LruCache<String, MyBitmap>(cacheSize) {
        @Override
        protected int sizeOf(String key, MyBitmap value) {
            // The size is counted in KB; for example a 1024x64 ARGB_4444 bitmap is 131072 bytes,
            // which gives 128. Integer division rounds down, so a bitmap under 1 KB counts as 0.
            return value.mBitmap.getByteCount() / 1024;
        }

        @Override
        protected void entryRemoved(boolean evicted, String key, MyBitmap oldValue, MyBitmap newValue) {
            Log.d(TAG, "entryRemoved: evicted = [" + evicted + "], key = [" + key + "]");
            super.entryRemoved(evicted, key, oldValue, newValue);
        }
    };

    private MarqueeTextCache() {

    }

    public static MarqueeTextCache getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final MarqueeTextCache INSTANCE = new MarqueeTextCache();
    }

    /**
     * 将Bitmap放入到缓存中去
     */
    public void addBitmapToLruCache(String key, MyBitmap myBitmap) {
        // put replaces any entry that has the same key, and entryRemoved then logs that entry with
        // evicted false.
        memoryCache.put(key, myBitmap);
    }

    public MyBitmap getBitmapFromLruCache(String key) {
        return memoryCache.get(key);
    }


    /**
     * 缓存类
     */
    public static class MyBitmap  {

        private Bitmap mBitmap;
        public int mWidth;
        public int mHeight;

        public Bitmap getBitmap() {
            return mBitmap;
        }


        /**
         * The width and height are stored apart from the bitmap, and TextEffect passes the source
         * text size, which can differ from the bitmap's own size.
         */
        public MyBitmap(Bitmap bitmap, int width, int height) {
            mBitmap = bitmap;
            mWidth = width;
            mHeight = height;
        }
    }
}
