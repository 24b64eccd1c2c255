/*
 * Turns a rendered text bitmap into a texture-shaped bitmap, stores it in MarqueeTextCache for the
 * renderer, and can also write a bitmap to a PNG file. For vertical scroll types, CreateBitmap
 * cuts the source into single_width-wide columns and stacks them top to bottom. For the other
 * types, it cuts getTexDim()-wide strips and places them one under another in a square getTexDim()
 * image. Inherited fields such as mPcWidth and mBitmapHeight carry the sizes between these steps.
 */
package com.jalriza.marqueetext.marquee_upgrade;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.jalriza.marqueetext.MarqueeTextCache;
import com.jalriza.marqueetext.TextType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class TextEffect extends LISTENTextEffect {
    private static final String TAG = "TextEffect";
    private int single_width;
    private int[] colorArray;
    private int totalHeight;

    public TextEffect(Context context) {
        super(context);
    }


    @Override
    public void CreateBitmap(Bitmap bitmap, final String savePath, int width, final int type) {
        try {
            // Removing every "/" means that paths differing only in their slashes share one cache
            // key.
            String savePath_new = savePath.replace("/", "");//问题，路径中有“/”,键值重复
            Log.e(TAG, "CreateBitmap: " + bitmap.getWidth());
            mContext.getCacheDir();
            single_width = width;
            totalHeight = 0;
            if (bitmap != null) {
                mPcWidth = bitmap.getWidth();
                setBitmapHeight(bitmap.getHeight());
            }
            if (type == TextType.UP || type == TextType.UP_CONTINUE || type == TextType.DOWN || type == TextType.DOWN_CONTINUE) {
                // For example, with mPcWidth 300, single_width 100 and height 32 there are 3
                // blocks and 9600 ints; any width left past the last full block is dropped by the
                // integer division.
                colorArray = new int[mBitmapHeight * (mPcWidth / single_width) * single_width];
            } else {
                colorArray = new int[getTexDim() * getTexDim()];
            }
            Log.d(TAG, "CreateBitmap. [mPcWidth=" + mPcWidth + ", getTexDim=" + getTexDim());
            boolean isNecessarySingle = false;
            if (type == TextType.UP || type == TextType.UP_CONTINUE || type == TextType.DOWN || type == TextType.DOWN_CONTINUE) {
                isNecessarySingle = true;//整行展示一次
            }
            if (isNecessarySingle) {
                for (int i = 0; i < mPcWidth / single_width; i++) {
                    // 计算blockCount内部 区块的高度
                    int blockHeight = getPcHeight();
                    totalHeight += blockHeight;
                    Log.e(TAG, "totalHeight: "+totalHeight );
                    Log.e(TAG, "readWidth: " + single_width + "--readHeight:" + blockHeight);
                    // Copying stops once the summed block height reaches 4096; with 32-pixel
                    // blocks, block 127 brings the total to 4096 and is skipped, so its rows stay
                    // zero.
                    if (single_width != 0 && totalHeight<4096) {
                        // 拷贝pixel数据
                        bitmap.getPixels(colorArray, single_width * getPcHeight() * i, single_width, single_width * i, 0, single_width, blockHeight);
                    }
                }
            } else {
                // The +1 covers a final partial strip: with getTexDim 1024 and mPcWidth 2500, i
                // runs 0 to 2 and reads widths 1024, 1024 and 452. When mPcWidth is an exact
                // multiple, the last pass has readWidth 0 and is skipped.
                for (int i = 0; i < mPcWidth / getTexDim() + 1; i++) {
                    // 计算blockCount内部 区块的宽度
                    int readWidth = Math.min(mPcWidth - getTexDim() * i, getTexDim());
                    // 计算blockCount内部 区块的高度
                    int readHeight = getPcHeight();
                    totalHeight += readHeight;
                    Log.e(TAG, "totalHeight: "+totalHeight );
                    Log.e(TAG, "readWidth: " + readWidth + "--readHeight:" + readHeight);
                    if (readWidth != 0 && totalHeight<4096) {
                        // 拷贝pixel数据
                        bitmap.getPixels(colorArray, getTexDim() * getPcHeight() * i, getTexDim(), i * getTexDim(), 0, readWidth, readHeight);
                    }
                }
            }

            // The source bitmap is recycled once its pixels are copied, so the caller can no
            // longer draw it.
            bitmap.recycle();
            Log.e(TAG, "createBitmap: ");
            Bitmap bitmap_new;
            if (isNecessarySingle) {
                // ARGB_4444 uses 2 bytes per pixel, so the cached entry is half the size of an
                // ARGB_8888 one.
                bitmap_new = Bitmap.createBitmap(colorArray, single_width, mBitmapHeight * (mPcWidth / single_width), Bitmap.Config.ARGB_4444);
            } else {
                bitmap_new = Bitmap.createBitmap(colorArray, getTexDim(), getTexDim(), Bitmap.Config.ARGB_4444);
            }
            Log.e(TAG, "createBitmap_sucess: " + bitmap_new.getByteCount()+" bitmap_width"+bitmap_new.getWidth());
            // Stores the original text width and block height, not the dimensions of bitmap_new.
            MarqueeTextCache.MyBitmap myBitmap = new MarqueeTextCache.MyBitmap(bitmap_new, mPcWidth, getPcHeight());
            Log.d("tester", "test:" + savePath_new + ",myBitmap :" + myBitmap.equals(""));
            Log.e(TAG, "myBitmap " + myBitmap.getBitmap().getWidth());
            if (bitmap_new != null) {
                Log.e(TAG, ": addBitmapToLruCache");
                MarqueeTextCache.getInstance().addBitmapToLruCache(savePath_new, myBitmap);
            }
        } catch (Error e) {
            Log.e(TAG, "CreateBitmap:失败： " + e.getMessage());
        }
    }

    @Override
    public void toPng(Bitmap bitmap, File file) {
        FileOutputStream fos = null;
        try {
            try {
                fos = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } finally {
            if (null != fos) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
