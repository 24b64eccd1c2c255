/*
 * Renders a strip of one or more image files as an OpenGL ES 2.0 scrolling marquee. init compiles
 * and activates the shader program and caches its handles, and setDimension and setBackgroundColor
 * supply the view size and clear colour. update then decodes and joins the images into one bitmap,
 * generates a texture, uploads the cached bitmap for the path, builds the quad geometry and sets
 * the projection. After that, each render call moves a model matrix by speed pixels for the chosen
 * motion type, optionally pausing at image boundaries, and draws all quads as one triangle strip.
 * All GL calls need a current context on the calling thread, and init must run before update,
 * because update writes uniforms of the program init made current.
 */
package com.jalriza.marqueetext.marquee_upgrade;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.util.Log;

import com.jalriza.marqueetext.MarqueeTextCache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds the program handles, geometry buffers, model matrices and scroll counters that init,
 * update and render share.
 */
public class LISTENTextEffect {
    protected Context mContext;
    protected int mCurrentRepeats = 0;
    static final String TAG = "LISTENTextEffect";
    static final boolean DBG = true;

    /**
     * An input wider than 1920 or taller than 1080 is rescaled horizontally by maxWidth / width,
     * at most by one.
     */
    private int maxWidth = 1920;
    private int maxHeight = 1080;
    /**
     * View size from setDimension after LengthUtils.evenIt; setupMVP and the wrap limits in update
     * and render read it.
     */
    protected int mEvenedWidth;
    protected int mEvenedHeight;
    protected int mLineHeight;


    /**
     * Pixels moved per frame; types 200 and 9 set it to 0 while a copy waits, then restore it from
     * normal_speed.
     */
    protected int speed;

    protected int maPositionHandle;
    protected int maTexCoordsHandle;
    /**
     * Client-side vertex positions with three floats per vertex; update points the position
     * attribute at this buffer.
     */
    public FloatBuffer mQuadVB;
    protected FloatBuffer mQuadTCB;

    protected short[] mIndices;
    /**
     * Vertex count for glDrawElements: four vertices per quad, indexed 0 to n-1 in a single strip.
     */
    protected int mVertexcount;

    protected int muMMatrixHandle;
    /**
     * Model matrix of the first or only drawn copy; render reads its x translation at index 12 and
     * y at 13, the column-major slots android.opengl.Matrix uses for translation.
     */
    protected float[] mMMatrix = new float[16];
    /**
     * Model matrix of the trailing second copy drawn by types 200 and 9.
     */
    protected float[] mMMatrix_test = new float[16];
    /**
     * One entry per quad, filled by getMatrix or getMatrixUpDown.
     */
    protected Matrix[] mMatrix;

    private int muMVPMatrixHandle;
    private int muTextureHandle;
    private int muTexScaleHandle;

    protected int mProgram;
    private int[] mTexIds;
    /**
     * A single texture name is generated and used.
     */
    private int mTexCount = 1;
    /**
     * Width of the joined strip in pixels; no method of this class assigns it, yet getTexDim, quad
     * splitting and the wrap limits all read it.
     */
    protected int mPcWidth;
    private int mPcHeight;
    /**
     * Width of one image for types 3 and 4, capped at maxWidth; type 3's snap step reads it.
     */
    private int mEvenedWidth_type3;
    /**
     * Evened row height; setBitmapHeight sets it together with mPcHeight.
     */
    protected int mBitmapHeight;

    private float[] mMVPMatrix = new float[16];
    private float[] mVMatrix = new float[16];
    private float[] mProjMatrix = new float[16];
    /**
     * Byte cap of 80,000,000 for a merged bitmap; mergeBitmap stops appending once the first
     * bitmap reaches it.
     */
    private int maxSize = 80000000;

    /**
     * Number of quads the strip is cut into; the vertical types also use it as the number of
     * stacked rows when wrapping.
     */
    private int mQuadsCount;
    protected Paint mPaint = new Paint();
    protected int mRepeatCount = 0;
    private FinishObserver mFinishObserver;
    private int mBackgroundColor;

    private int speed_changeable;
    private int speed_changeable_type3;
    /**
     * normal_speed keeps the value from init, so types 200 and 9 can restore speed after zeroing
     * it.
     */
    private int normal_speed;
    private int pauseTime;
    /**
     * Step of the second copy in types 200 and 9; it starts at 0, so the second copy waits until
     * the first has moved.
     */
    private int test_speed = 0;
    private List<Bitmap> bitmapList = new ArrayList<>();
    /**
     * Pixels travelled since the last wrap in types 1 and 3, compared with single_width *
     * sleepCount to find the next pause point.
     */
    private int totalSpeed = 0;
    /**
     * One-based index of the next image boundary at which types 1 and 3 pause.
     */
    private int sleepCount = 1;

    protected float mPixelPerFrame = -4.0F;
    private float mSpeedByFrame;
    private long refresh_time;
    /**
     * Set when a frame snapped onto a boundary; the next render call of a pausing type sleeps
     * pauseTime seconds on the calling thread before drawing.
     */
    private boolean threadSleep = false;
    private boolean right_move = true;
    List<String> piclist = new ArrayList<>();
    boolean flag = true;

    public LISTENTextEffect(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Returns mBitmapHeight, already evened by setBitmapHeight.
     */
    private int getEvenBitmapHeight() {
        return mBitmapHeight;
    }


    /**
     * Returns a new bitmap with secondBitmap placed right of firstBitmap, using the first bitmap's
     * height and config, so rows of a taller second image below that height are cut. If
     * firstBitmap already holds maxSize bytes or more, it comes back unchanged with nothing
     * appended, and callers get a non-null result in both cases. Any Error while allocating or
     * drawing, such as OutOfMemoryError, yields null, and every caller in update stops merging on
     * null.
     */
    private Bitmap mergeBitmap(Bitmap firstBitmap, Bitmap secondBitmap) {
        if (firstBitmap.getByteCount() < maxSize) {
            try {
                Bitmap bitmap = Bitmap.createBitmap(firstBitmap.getWidth() + secondBitmap.getWidth(), firstBitmap.getHeight(), firstBitmap.getConfig());
                Log.e(TAG, "bitmap大小: " + bitmap.getByteCount());
                Log.e(TAG, "firstBitmap-width:" + firstBitmap.getWidth() + "sencond-width:" + secondBitmap.getWidth());
                Canvas canvas = new Canvas(bitmap);
                canvas.drawBitmap(firstBitmap, new android.graphics.Matrix(), null);
                canvas.drawBitmap(secondBitmap, firstBitmap.getWidth(), 0, null);
                return bitmap;
            } catch (Error e) {
                Log.e(TAG, "mergeBitmap:失败 " + e.getMessage());
                return null;
            }
        }
        return firstBitmap;
    }


    /**
     * Vertex shader: the position goes through uMMatrix (scroll offset) and then uMVPMatrix
     * (projection and view), and the texture coordinate passes through unchanged.
     */
    private final static String vertexShaderCode = "uniform mat4 uMVPMatrix;   \n"
            + "uniform mat4 uMMatrix;   \n"
            + "attribute vec4 vPosition;  \n"
            + "attribute vec4 vTexCoord;  \n"
            + "varying vec4 v_v4TexCoord; \n"
            + "void main(){               \n"
            + " v_v4TexCoord = vTexCoord; \n"
            + " gl_Position = uMVPMatrix * uMMatrix * vPosition; \n}  \n";
    /**
     * Fragment shader samples the bound texture at the xy of the interpolated coordinate.
     */
    private final static String fragmentShaderCode = "precision mediump float;  \n"
            + "uniform sampler2D u_s2dTexture; \n"
            + "uniform vec2 uTexScale; \n"
            + "varying vec4 v_v4TexCoord; \n"
            + "void main(){              \n"
            + " gl_FragColor = texture2D(u_s2dTexture, v_v4TexCoord.xy); \n}                         \n";


    /**
     * Width of one image after the same scaling as the bitmaps; render uses it as the distance
     * between pause points, and getMatrixUpDown uses it as the row width.
     */
    private int single_width;
    /**
     * Directory prefix of the image files; updateImage also derives the cache key from it.
     */
    private String path;
    private int refresh_count = 0;

    /**
     * Rebuilds the strip from the files path + name for each entry of mImagesList, then sets up
     * texture, geometry and the start position for motion type mlist_size_type. width and height
     * are the view size, checked against maxWidth and maxHeight, and mBorderHeight is taken off
     * every side of each image by rescaling. Any Exception is logged and swallowed, and the setup
     * done before it stays in place.
     */
    public void update(int width, int height, String path, int mlist_size_type, List<String> mImagesList, String multi_image, int mBorderHeight) {
        this.mBorderHeight = mBorderHeight;
        Log.e(TAG, "update: " + path);
        try {
            // The first image is decoded here only to derive single_width; the branches below
            // decode it again for the strip.
            Bitmap bitmap = BitmapFactory.decodeFile(path + mImagesList.get(0));
            // Matches resizeBitmap's horizontal factor: a 3000-wide image in a 3840-wide view
            // gives 3000 * 1920 / 3840 = 1500. Otherwise the border comes off both sides, so 400
            // with border 10 gives 380, the width resizeBitmapBorder produces.
            if (width > maxWidth || height > maxHeight) {
                single_width = bitmap.getWidth() * Math.min(1920, width) / width;
            } else {
                single_width = bitmap.getWidth() - mBorderHeight * 2;
            }

            this.path = path;
            for (String name : mImagesList) {
                Log.e(TAG, "图片顺序: " + name);
            }
            // Multi-image mode "1": every later image is appended on the right, each scaled and
            // border-trimmed like the first.
            if (multi_image.equals("1")) {
                // 多图单显
                this.mBitmap = BitmapFactory.decodeFile(path + mImagesList.get(0));
                if (width > maxWidth || height > maxHeight) {
                    this.mBitmap = resizeBitmap(mBitmap, maxWidth, width);
                }

                if (mBorderHeight != 0) {
                    // Scales the whole image down to its inner size rather than cropping: 400 x
                    // 120 with border 10 becomes 380 x 100.
                    mBitmap = resizeBitmapBorder(mBitmap, mBitmap.getWidth() - mBorderHeight * 2, mBitmap.getHeight() - mBorderHeight * 2);
                }
                // Integer pixel budget of 4 * 1024 * 1024 divided by one image's area: 1920 x 100
                // gives 4194304 / 192000 = 21, so a list of 21 or more keeps only the first 19
                // images. When one image exceeds the budget, max_size is 0, len is negative and
                // nothing is appended.
                int max_size = 4 * 1024 * 1024  / (mBitmap.getWidth() * mBitmap.getHeight());
                int len = mImagesList.size() >= max_size ? max_size - 2 : mImagesList.size();
                Log.e(TAG, "update:path " + mBitmap);
                Log.e(TAG, "update:amount " + max_size);


                if (mImagesList.size() != 1) {
                    for (int i = 1; i < len; i++) {
                        Bitmap bitmap_next = BitmapFactory.decodeFile(path + mImagesList.get(i));
                        if (width > maxWidth || height > maxHeight) {
                            bitmap_next = resizeBitmap(bitmap_next, maxWidth, width);
                        }
                        if (mBorderHeight != 0) {
                            bitmap_next = resizeBitmapBorder(bitmap_next, bitmap_next.getWidth() - mBorderHeight * 2, bitmap_next.getHeight() - mBorderHeight * 2);
                        }
                        Log.e(TAG, "update:path " + bitmap_next);
                        Bitmap merged = mergeBitmap(mBitmap, bitmap_next);
                        // null means mergeBitmap hit an Error; the strip keeps what was merged so
                        // far.
                        if (merged == null) {
                            break;
                        }
                        this.mBitmap = merged;
                        // bitmap_next is recycled only after its pixels are copied into the new
                        // strip.
                        bitmap_next.recycle();
                    }
                }
            } else {
                // Types 1, 2, 5, 6, 7, 8 and 9 also append images left to right, but first bring
                // the strip height to an even number.
                if (mlist_size_type == 2 || mlist_size_type == 9 || mlist_size_type == 1 || mlist_size_type == 6 || mlist_size_type == 5 || mlist_size_type == 7 || mlist_size_type == 8) {
                    this.mBitmap = BitmapFactory.decodeFile(path + mImagesList.get(0));
                    if (width > maxWidth || height > maxHeight) {
                        this.mBitmap = resizeBitmap(mBitmap, maxWidth, width);
                    }

                    if (mBorderHeight != 0) {
                        mBitmap = resizeBitmapBorder(mBitmap, mBitmap.getWidth() - mBorderHeight * 2, mBitmap.getHeight() - mBorderHeight * 2);
                    }

                    int mWidth = mBitmap.getWidth();
                    int mHeight = mBitmap.getHeight();

                    Log.e(TAG, "copy_bitmap: width: " + mWidth + "----height:" + mHeight);
                    // An odd height is padded by stretching the image one pixel taller into a new
                    // bitmap; an odd width alone gives a same-size copy, since only the height is
                    // changed.
                    if (mWidth % 2 == 1 || mHeight % 2 == 1) {
                        int width_copy = mWidth;
                        int height_copy = mHeight % 2 == 1 ? mHeight + 1 : mHeight;
                        Bitmap bitmap_copy = Bitmap.createBitmap(width_copy, height_copy, mBitmap.getConfig());
                        Canvas canvas_copy = new Canvas(bitmap_copy);
                        canvas_copy.drawBitmap(mBitmap, null, new Rect(0, 0, bitmap_copy.getWidth(), bitmap_copy.getHeight()), null);
                        mBitmap = bitmap_copy;
                        Log.e(TAG, "copy_bitmap: " + mBitmap.getWidth() + "  --" + mBitmap.getHeight());
                    }

                    // Budget here is 16 * 1024 * 1024 pixels, but the size check inside the loop
                    // stops merging much earlier.
                    int max_size = 16 * 1024 * 1024  / (mBitmap.getWidth() * mBitmap.getHeight());
                    int len = mImagesList.size() >= max_size ? max_size - 2 : mImagesList.size();
                    Log.e(TAG, "update_listsize: " + mImagesList.size());
                    Log.e(TAG, "update_listsize: " + len);
                    Log.e(TAG, "update:path " + mBitmap);
                    if (mImagesList.size() != 1) {
                        for (int i = 1; i < len; i++) {
                            // Later images are decoded as ARGB_8888 and pass through the border
                            // trim, not resizeBitmap.
                            BitmapFactory.Options opts = new BitmapFactory.Options();
                            opts.inPurgeable = true;
                            opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
                            Log.e(TAG, "update_path: " + path + mImagesList.get(i));
                            Bitmap bitmap_next = BitmapFactory.decodeFile(path + mImagesList.get(i), opts);
                            if (mBorderHeight != 0) {
                                bitmap_next = resizeBitmapBorder(bitmap_next, bitmap_next.getWidth() - mBorderHeight * 2, bitmap_next.getHeight() - mBorderHeight * 2);
                            }
                            Bitmap bitmap_copy_memory = null;
                            // 首张图片尺寸为奇数时，后续图片按同样的偶数尺寸拷贝
                            if (mWidth % 2 == 1 || mHeight % 2 == 1) {
                                // Images other than the last are also stretched to the first
                                // image's width, so they tile at equal spacing; the last keeps its
                                // own width.
                                if (i == len - 1) {
                                    int width_copy = bitmap_next.getWidth();
                                    int height_copy = mHeight % 2 == 1 ? mHeight + 1 : mHeight;
                                    bitmap_copy_memory = Bitmap.createBitmap(width_copy, height_copy, bitmap_next.getConfig());
                                    Canvas canvas_copy = new Canvas(bitmap_copy_memory);
                                    canvas_copy.drawBitmap(bitmap_next, null, new Rect(0, 0, bitmap_next.getWidth(), bitmap_copy_memory.getHeight()), null);

                                } else {
                                    int width_copy = mWidth;
                                    int height_copy = mHeight % 2 == 1 ? mHeight + 1 : mHeight;
                                    bitmap_copy_memory = Bitmap.createBitmap(width_copy, height_copy, bitmap_next.getConfig());
                                    Canvas canvas_copy = new Canvas(bitmap_copy_memory);
                                    canvas_copy.drawBitmap(bitmap_next, null, new Rect(0, 0, bitmap_copy_memory.getWidth(), bitmap_copy_memory.getHeight()), null);
                                }
                                bitmap_next = bitmap_copy_memory;
                            }
                            Log.e(TAG, "update:path " + bitmap_next);
                            // Cost in pixels: current strip area plus 2048 per row plus one more
                            // first-image width. For 1920 x 100 images, the check passes at 19
                            // images (36480 wide), merges a 20th, then breaks at 38400 wide, since
                            // 3840000 + 196608 + 192000 > 4194304... computed as 38400 * 100 +
                            // 204800 + 192000 = 4236800.
                            int size = mBitmap.getWidth() * mBitmap.getHeight();
                            size += mBitmap.getHeight() * 2 * 1024;
                            if (4 * 1024 * 1024 < mWidth * mBitmap.getHeight() + size) {
                                break;
                            }
                            Bitmap merged = mergeBitmap(mBitmap, bitmap_next);
                            if (merged == null) {
                                break;
                            }
                            this.mBitmap = merged;
                            // Stops appending once the merged strip passes maxSize bytes.
                            if (mBitmap.getByteCount() > maxSize) {
                                pictureCount = i;
                                break;
                            }
                            bitmap_next.recycle();
                            if (bitmap_copy_memory != null) {
                                bitmap_copy_memory.recycle();
                            }
                        }
                        pictureCount = mImagesList.size();

                    } else {
                        pictureCount = 1;
                    }
                } else if (mlist_size_type == 3 || mlist_size_type == 4) {
                    this.mBitmap = BitmapFactory.decodeFile(path + mImagesList.get(0));
                    if (width > maxWidth || height > maxHeight) {
                        this.mBitmap = resizeBitmap(mBitmap, maxWidth, width);
                    }
                    if (mBorderHeight != 0) {
                        mBitmap = resizeBitmapBorder(mBitmap, mBitmap.getWidth() - mBorderHeight * 2, mBitmap.getHeight() - mBorderHeight * 2);
                    }

                    int max_size = 16 * 1024 * 1024  / (mBitmap.getWidth() * mBitmap.getHeight());
                    int len = 0;
                    if (mImagesList.size() < max_size) {
                        len = mImagesList.size();
                    } else {
                        len = mImagesList.size();
                    }

                    int mWidth = mBitmap.getWidth();
                    int mHeight = mBitmap.getHeight();

                    Log.e(TAG, "copy_bitmap: width: " + mWidth + "----height:" + mHeight);
                    if (mWidth % 2 == 1 || mHeight % 2 == 1) {
                        int width_copy = mWidth;
                        int height_copy = mHeight % 2 == 1 ? mHeight + 1 : mHeight;
                        Bitmap bitmap_copy = Bitmap.createBitmap(width_copy, height_copy, mBitmap.getConfig());
                        Canvas canvas_copy = new Canvas(bitmap_copy);
                        canvas_copy.drawBitmap(mBitmap, null, new Rect(0, 0, bitmap_copy.getWidth(), bitmap_copy.getHeight()), null);
                        mBitmap = bitmap_copy;
                        Log.e(TAG, "copy_bitmap: " + mBitmap.getWidth() + "  --" + mBitmap.getHeight());
                    }

                    if (mImagesList.size() != 1) {
                        // mEvenedWidth_type3 takes the raw width of the second image, capped at
                        // maxWidth.
                        Bitmap bitmapTemp = BitmapFactory.decodeFile(path + mImagesList.get(1));
                        mEvenedWidth_type3 = bitmapTemp.getWidth();
                        if (mEvenedWidth_type3 > maxWidth) {
                            mEvenedWidth_type3 = maxWidth;
                        }
                        for (int i = 1; i <= mImagesList.size() - 1; i++) {
                            Bitmap mBitmap2 = BitmapFactory.decodeFile(path + mImagesList.get(i));
                            if (width > maxWidth || height > maxHeight) {
                                mBitmap2 = resizeBitmap(mBitmap2, maxWidth, width);
                            }
                            if (mBorderHeight != 0) {
                                mBitmap2 = resizeBitmapBorder(mBitmap2, mBitmap2.getWidth() - mBorderHeight * 2, mBitmap2.getHeight() - mBorderHeight * 2);
                            }
                            Log.e(TAG, "mBitmap2.getWidth(): " + mBitmap2.getWidth());
                            if (mBitmap2.getWidth() % 2 == 1) {
                                mBitmap2.getWidth();
                            }
                            int width_copy = mBitmap2.getWidth();
                            int height_copy = mBitmap2.getHeight();
                            // Later images are evened in height only; their width is kept.
                            if (mBitmap2.getHeight() % 2 == 1) {
                                height_copy = mBitmap2.getHeight() + 1;
                            }

                            // Same pixel-cost check as in the left-to-right branch.
                            int size = mBitmap.getWidth() * mBitmap.getHeight();
                            size += mBitmap.getHeight() * 2 * 1024;
                            if (4 * 1024 * 1024 < mWidth * mBitmap.getHeight() + size) {
                                break;
                            }
                            Log.e(TAG, "width_copy: " + width_copy + ",height_copy:" + height_copy);

                            // The image is copied at its evened size, stretching an odd height by
                            // one pixel, and that copy goes on the left of the strip, whose height
                            // becomes the copy's height.
                            Bitmap bitmap_copy_memory = Bitmap.createBitmap(width_copy, height_copy, mBitmap2.getConfig());
                            Canvas canvas_copy = new Canvas(bitmap_copy_memory);
                            canvas_copy.drawBitmap(mBitmap2, null, new Rect(0, 0, bitmap_copy_memory.getWidth(), bitmap_copy_memory.getHeight()), null);
                            Bitmap merged = mergeBitmap(bitmap_copy_memory, mBitmap);
                            if (merged == null) {
                                break;
                            }
                            this.mBitmap = merged;
                            bitmap_copy_memory.recycle();
                            if (bitmap_copy_memory != null) {
                                bitmap_copy_memory.recycle();
                            }

                        }
                    } else {
                        // With one image, its own width caps at maxWidth in the same way.
                        Bitmap bitmapTemp = BitmapFactory.decodeFile(path + mImagesList.get(0));
                        mEvenedWidth_type3 = bitmapTemp.getWidth();
                        if (mEvenedWidth_type3 > maxWidth) {
                            mEvenedWidth_type3 = maxWidth;
                        }

                    }
                }
            }

            // Generates and configures the texture; the glUniform1i call inside needs the program
            // that init made current.
            initTexs();
            Log.e(TAG, "mBitmap.getWidth(): " + mBitmap.getWidth());
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inPurgeable = true;
            Log.e(TAG, " CreateBitmap(): ");
            // CreateBitmap has an empty body in this class, and the upload below takes the
            // MarqueeTextCache entry for path, not mBitmap, so the sizes and pixels used from here
            // on come from setBitmapHeight, the mPcWidth field and the cache.
            CreateBitmap(mBitmap, path, single_width, mlist_size_type);
            // Binds texture 0 and uploads the cached bitmap for path, if there is one.
            updateTex(0, 0);
            LISTENTextRenderer.check("openglError");
            Log.i(TAG, "bmpSize[" + mPcWidth + ", " + getPcHeight() + "]");
            // Cuts the strip into quads and fills vertex, texture-coordinate and index buffers;
            // this reads mPcWidth and mBitmapHeight, so both must be set by now.
            initMatrix(mlist_size_type);
            // Reads mEvenedWidth and mEvenedHeight, so setDimension has to come before update.
            setupMVP();

            // The second matrix gets its own float array, so the two copies drawn by types 200
            // and 9 are reset and translated independently.
            mMMatrix_test = mMMatrix.clone();
            android.opengl.Matrix.setIdentityM(mMMatrix, 0);
            android.opengl.Matrix.setIdentityM(mMMatrix_test, 0);
            GLES20.glUniform2f(muTexScaleHandle, mPcWidth,
                    getEvenBitmapHeight());
            GLES20.glUniformMatrix4fv(muMMatrixHandle, 1, false, mMMatrix, 0); //绘制时调用
            // Both attributes read three floats per vertex (stride 12 bytes) from client memory,
            // because createBuffer left GL_ARRAY_BUFFER unbound.
            GLES20.glVertexAttribPointer(maPositionHandle, 3, GLES20.GL_FLOAT, false, 12, mQuadVB);
            GLES20.glEnableVertexAttribArray(maPositionHandle);
            GLES20.glVertexAttribPointer(maTexCoordsHandle, 3, GLES20.GL_FLOAT, false, 12, mQuadTCB);
            GLES20.glEnableVertexAttribArray(maTexCoordsHandle);
            GLES20.glDisable(GLES20.GL_CULL_FACE);
            // Blending for premultiplied-alpha colour, so transparent image areas keep what lies
            // behind them.
            GLES20.glEnable(GLES20.GL_BLEND);
            GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
            Log.e(TAG, "mVertexcount: " + mVertexcount);
            // Types 3 and 4 start off screen to the left, one view width plus the strip width
            // away, because render moves them right. Model x 0 is the view's right edge (see
            // setupMVP), so -mEvenedWidth reaches the left edge.
            if (mlist_size_type == 3 || mlist_size_type == 4) {
                android.opengl.Matrix.translateM(mMMatrix, 0, -mEvenedWidth - mPcWidth, 0, 0);
            }
            // Vertical types 5 and 6 start one image width left and mPcHeight down, the same
            // offset their reset in render uses.
            if (mlist_size_type == 5 || mlist_size_type == 6) {
                android.opengl.Matrix.translateM(mMMatrix, 0, -single_width, -mPcHeight, 0);

            }
            // Types 7 and 8 start above by the height of all stacked rows and move down; their
            // reset in render uses the same offset. Types 1, 2, 9 and 200 start at identity.
            if (mlist_size_type == 7 || mlist_size_type == 8) {
                android.opengl.Matrix.translateM(mMMatrix, 0, -single_width, +mPcHeight * mQuadsCount, 0);
            }

        } catch (Exception e) {
            Log.e(TAG, "update—error:" + e.getMessage());
        }
        Log.e(TAG, "mPcWidth: " + mPcWidth);
        Log.e(TAG, "mEvenedWidth: " + mEvenedWidth);
        Log.e(TAG, "add_text_view_time: " + System.currentTimeMillis());
    }

    private Bitmap mBitmap;
    private Bitmap mBitmap3;

    /**
     * Builds an orthographic projection of the view size centred on the origin, then shifts it
     * right by half the view width and up by half the row height. The shift puts model x 0 on the
     * view's right edge, so an x translation of -mEvenedWidth reaches the left edge, which the
     * wrap limits count from. The result goes to uMVPMatrix once; render changes only uMMatrix.
     */
    private void setupMVP() {
        int vWidth = mEvenedWidth;
        int vHeight = mEvenedHeight;
        Log.d(TAG, "setupMVP. [mWidth=" + vWidth + ", mHeight=" + vHeight);
        float left = vWidth / 2f;
        float bottom = vHeight / 2f;
        android.opengl.Matrix.orthoM(mMVPMatrix, 0, -left, left, -bottom, bottom, -1, 1);
        android.opengl.Matrix.setIdentityM(mVMatrix, 0);
        android.opengl.Matrix.translateM(mVMatrix, 0, mEvenedWidth / 2f, getEvenBitmapHeight() / 2f, 0); // reposition the global coordinate.
        android.opengl.Matrix.multiplyMM(mMVPMatrix, 0, mMVPMatrix, 0, mVMatrix, 0);

        GLES20.glUniformMatrix4fv(muMVPMatrixHandle, 1, false, mMVPMatrix, 0);
    }

    /**
     * Creates mTexCount texture names on unit 0 and points the sampler uniform at unit 0; each
     * name then gets its sampling parameters.
     */
    private void initTexs() {
        Log.d(TAG, "initTexs. [");
        mTexIds = new int[mTexCount];
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        LISTENTextRenderer.check("glActiveTexture");
        GLES20.glGenTextures(mTexIds.length, mTexIds, 0);
        LISTENTextRenderer.check("glGenTextures");
        GLES20.glUniform1i(muTextureHandle, 0);
        LISTENTextRenderer.check("glUniform1i");
        Log.e(TAG, "initTexs:mTexIds.length>>> " + mTexIds.length);
        for (int i = 0; i < mTexIds.length; ++i) {
            initTexParam(i);
        }

    }

    /**
     * Nearest filtering keeps image pixels unblurred, and CLAMP_TO_EDGE without mipmaps is what
     * OpenGL ES 2.0 requires for textures whose sides are not powers of two.
     */
    private void initTexParam(int index) {
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTexIds[index]);
        LISTENTextRenderer.check("glBindTexture");
        // ...and set the filtering mode...
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_NEAREST);
        LISTENTextRenderer.check("glTexParameterf:GL_TEXTURE_MAG_FILTER");
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
        LISTENTextRenderer.check("glTexParameterf:GL_TEXTURE_MIN_FILTER");

        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        LISTENTextRenderer.check("glTexParameterf:GL_TEXTURE_WRAP_S");
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        LISTENTextRenderer.check("glTexParameterf:GL_TEXTURE_WRAP_T");
    }

    /**
     * The texture must be bound first, because texImage2D writes into whichever texture is bound.
     */
    private void updateTex(int imgIndex, int texIndex) {
        //绑定当前纹理
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTexIds[texIndex]);
        LISTENTextRenderer.check("glBindTexture");
        updateImage(imgIndex);
    }

    /**
     * Looks up the shared MarqueeTextCache under path with every "/" removed, and uploads that
     * bitmap as RGBA level 0 of the bound texture; with no cache entry, nothing is uploaded.
     */
    private void updateImage(int index) {
        Log.e(TAG, "updateImage: start");
        String name = path.replace("/", "");
        MarqueeTextCache.MyBitmap myBitmap = MarqueeTextCache.getInstance().getBitmapFromLruCache(name);
        if (myBitmap != null) {
            Log.e(TAG, "updateImage: " + myBitmap.getBitmap().getWidth());
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, myBitmap.getBitmap(), 0);
        }
    }

    /**
     * speed is pixels per frame, and 0 is raised to 1 so scrolling and the boundary checks keep
     * advancing; pauseTime is in seconds. The clear colour comes from mBackgroundColor, so
     * setBackgroundColor has to come first. Compiles both shaders, links and activates the
     * program, and caches the attribute and uniform locations that update and render use.
     */
    public void init(int speed, int pauseTime) {

        if (speed == 0) {
            speed = 1;
        }
        this.speed = speed;
        this.pauseTime = pauseTime;
        this.speed_changeable = speed;
        this.speed_changeable_type3 = 2 * speed;
        this.normal_speed = speed;
        // Channels scale from 0..255 to 0..1 for glClearColor: 255 becomes 1.0 and 128 about
        // 0.502.
        float r = Color.red(mBackgroundColor) / 255f;
        float g = Color.green(mBackgroundColor) / 255f;
        float b = Color.blue(mBackgroundColor) / 255f;
        float a = Color.alpha(mBackgroundColor) / 255f;
        Log.d(TAG, "init. [r=" + r + ", g=" + g + ", b=" + b + ", alpha=" + a);
        GLES20.glClearColor(r, g, b, a);
        // load vert and frag shaders
        int vertexShader = loadShader(GLES20.GL_VERTEX_SHADER, vertexShaderCode);
        int fragShader = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentShaderCode);
        LISTENTextRenderer.check("loadShaders");
        mProgram = GLES20.glCreateProgram();
        GLES20.glAttachShader(mProgram, vertexShader);
        LISTENTextRenderer.check("glAttachShader:vert");
        GLES20.glAttachShader(mProgram, fragShader);
        LISTENTextRenderer.check("glAttachShader:frag");
        GLES20.glLinkProgram(mProgram);
        LISTENTextRenderer.check("glLinkProgram");
        GLES20.glUseProgram(mProgram);
        LISTENTextRenderer.check("glUseProgram");
        maPositionHandle = GLES20.glGetAttribLocation(mProgram, "vPosition");
        LISTENTextRenderer.check("glGetAttribLocation:vPosition");
        maTexCoordsHandle = GLES20.glGetAttribLocation(mProgram, "vTexCoord");
        LISTENTextRenderer.check("glGetAttribLocation:vTexCoord");
        muMVPMatrixHandle = GLES20.glGetUniformLocation(mProgram, "uMVPMatrix");
        LISTENTextRenderer.check("glGetUniformLocation:uMVPMatrix");
        muMMatrixHandle = GLES20.glGetUniformLocation(mProgram, "uMMatrix");
        LISTENTextRenderer.check("glGetUniformLocation:uMMatrix");
        muTextureHandle = GLES20.glGetUniformLocation(mProgram, "u_s2dTexture");
        LISTENTextRenderer.check("glGetUniformLocation:u_s2dTexture");
        muTexScaleHandle = GLES20.glGetUniformLocation(mProgram, "uTexScale");
        LISTENTextRenderer.check("glGetUniformLocation:muTexScaleHandle");
    }


    private int pictureCount;

    /**
     * Advances and draws one frame for motion type 1 to 9 or 200. Each branch moves a model
     * matrix, wraps it once the strip has passed, uploads it to uMMatrix and draws all quads.
     * Pausing types block the calling thread with Thread.sleep for pauseTime seconds, so no frames
     * are drawn during a pause.
     */
    public void render(int type) {
        // Type 1: scroll left, pausing each time one more image width has passed; sleepCount *
        // single_width is the next pause point.
        if (type == 1) {
            totalSpeed += speed_changeable;
            if (totalSpeed >= mPcWidth + single_width) {
                threadSleep = false;
                speed_changeable = speed;
            }

            android.opengl.Matrix.translateM(mMMatrix, 0, -speed_changeable, 0, 0);
            // Wraps once the x translation is past -(single_width + mPcWidth), back to the start
            // with the counters reset.
            if (mMMatrix[12] <= -single_width - mPcWidth) {
                sleepCount = 1;
                totalSpeed = 0;
                android.opengl.Matrix.setIdentityM(mMMatrix, 0);
            }
            // Pause asked for by the previous frame's snap; that snapped frame stays on screen
            // while this thread sleeps. There is no sleep right after a wrap, where totalSpeed is
            // 0.
            if (threadSleep) {
                threadSleep = false;
                speed_changeable = speed;
                try {
                    if (totalSpeed != 0) {
                        Thread.sleep(pauseTime * 1000);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // Snap: if the next boundary is within one step, move exactly onto it. With
            // single_width 200 and speed 3, totalSpeed reaches 198 after 66 frames, so the
            // remaining 2 pixels are added, totalSpeed becomes 200 and the next pause point is
            // 400.
            if (single_width * sleepCount - totalSpeed <= speed) {
                android.opengl.Matrix.translateM(mMMatrix, 0, -(single_width * sleepCount - totalSpeed), 0, 0);
                totalSpeed += (single_width * sleepCount - totalSpeed);
                sleepCount++;
                threadSleep = true;
            }
            GLES20.glUniformMatrix4fv(muMMatrixHandle, 1, false, mMMatrix, 0);
            GLES20.glDrawElements(GLES20.GL_TRIANGLE_STRIP, mVertexcount, GLES20.GL_UNSIGNED_SHORT, 0);
        } else if (type == 2) {
            android.opengl.Matrix.translateM(mMMatrix, 0, -speed, 0, 0);
            if (mMMatrix[12] < -mEvenedWidth - mPcWidth) {
                android.opengl.Matrix.setIdentityM(mMMatrix, 0);
            }
            GLES20.glUniformMatrix4fv(muMMatrixHandle, 1, false, mMMatrix, 0);
            GLES20.glDrawElements(GLES20.GL_TRIANGLE_STRIP, mVertexcount, GLES20.GL_UNSIGNED_SHORT, 0);
        } else if (type == 3) {
            totalSpeed += speed;
            if (totalSpeed >= mPcWidth + single_width) {
                sleepCount = 1;
                totalSpeed = 0;
            }

            android.opengl.Matrix.translateM(mMMatrix, 0, speed, 0, 0);
            if (mMMatrix[12] >= 0) {
                android.opengl.Matrix.setIdentityM(mMMatrix, 0);
                android.opengl.Matrix.translateM(mMMatrix, 0, -single_width - mPcWidth, 0, 0);
                sleepCount = 1;
                totalSpeed = 0;
            }
            if (threadSleep) {
                threadSleep = false;
                speed_changeable_type3 = speed;
                try {
                    if (totalSpeed != 0) {
                        Thread.sleep(pauseTime * 1000);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            // Mirror of type 1's snap, moving right by the remaining distance to the boundary.
            if (single_width * sleepCount - totalSpeed <= speed) {
                android.opengl.Matrix.translateM(mMMatrix, 0, single_width * sleepCount - totalSpeed, 0, 0);
                totalSpeed+=(single_width * sleepCount - totalSpeed);
                speed_changeable_type3 = mEvenedWidth_type3 * sleepCount - totalSpeed;
                sleepCount++;
                threadSleep = true;
            }
            GLES20.glUniformMatrix4fv(muMMatrixHandle, 1, false, mMMatrix, 0);
            GLES20.glDrawElements(GLES20.GL_TRIANGLE_STRIP, mVertexcount, GLES20.GL_UNSIGNED_SHORT, 0);
        } else if (type == 4) {
            android.opengl.Matrix.translateM(mMMatrix, 0, speed, 0, 0);
            if (mMMatrix[12] > 0) {
                android.opengl.Matrix.translateM(mMMatrix, 0, -mEvenedWidth - mPcWidth, 0, 0);
            }
            GLES20.glUniformMatrix4fv(muMMatrixHandle, 1, false, mMMatrix, 0);
            GLES20.glDrawElements(GLES20.GL_TRIANGLE_STRIP, mVertexcount, GLES20.GL_UNSIGNED_SHORT, 0);
        } else if (type == 5) {
            if (threadSleep) {
                threadSleep = false;
                speed_changeable = speed;
                try {
                    Thread.sleep(pauseTime * 1000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            android.opengl.Matrix.translateM(mMMatrix, 0, 0, speed, 0);
            // Positive y: with mBitmapHeight 100, speed 3 and y 298, 100 - 98 = 2 is within one
            // step, so y moves to 300.
            if (mBitmapHeight - mMMatrix[13] % mBitmapHeight <= speed && mMMatrix[13] > 0) {
                android.opengl.Matrix.translateM(mMMatrix, 0, 0, mBitmapHeight - mMMatrix[13] % mBitmapHeight, 0);
                threadSleep = true;
            }
            // Negative y: y -2 gives -2 % 100 = -2, which is at least -3, so y moves up by 2 to 0.
            if (mMMatrix[13] % mBitmapHeight >= -speed && mMMatrix[13] < 0) {
                android.opengl.Matrix.translateM(mMMatrix, 0, 0, -(mMMatrix[13] % mBitmapHeight), 0);
                threadSleep = true;
            }
            // After all mQuadsCount rows have passed, reset to the start offset that update
            // applied.
            if (mMMatrix[13] >= mBitmapHeight * mQuadsCount) {
                threadSleep = false;
                totalSpeed = 0;
                android.opengl.Matrix.setIdentityM(mMMatrix, 0);
                android.opengl.Matrix.translateM(mMMatrix, 0, -single_width, -mPcHeight, 0);
            }

            GLES20.glUniformMatrix4fv(muMMatrixHandle, 1, false, mMMatrix, 0);
            GLES20.glDrawElements(GLES20.GL_TRIANGLE_STRIP, mVertexcount, GLES20.GL_UNSIGNED_SHORT, 0);
        } else if (type == 7) {
            // sleepCount counts wraps here and restarts at 1 after mPcWidth / single_width, the
            // number of whole images in the strip.
            if (sleepCount > mPcWidth / single_width) {
                sleepCount = 1;
            }
            if (threadSleep) {
                threadSleep = false;
                speed_changeable = speed;

                try {
                    Log.e(TAG, "render_up: " + mMMatrix[13]);
                    Thread.sleep(pauseTime * 1000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            android.opengl.Matrix.translateM(mMMatrix, 0, 0, -speed, 0);

            if (mMMatrix[13] % mBitmapHeight <= speed && mMMatrix[13] > 0) {
                android.opengl.Matrix.translateM(mMMatrix, 0, 0, -(mMMatrix[13] % mBitmapHeight), 0);
                threadSleep = true;
            }


            // At or below -mBitmapHeight, restart from the top offset that update applied.
            if (mMMatrix[13] <= -mBitmapHeight) {
                threadSleep = false;
                totalSpeed = 0;
                android.opengl.Matrix.setIdentityM(mMMatrix, 0);
                android.opengl.Matrix.translateM(mMMatrix, 0, -single_width, +mPcHeight * mQuadsCount, 0);
                sleepCount++;
            }

            GLES20.glUniformMatrix4fv(muMMatrixHandle, 1, false, mMMatrix, 0);
            GLES20.glDrawElements(GLES20.GL_TRIANGLE_STRIP, mVertexcount, GLES20.GL_UNSIGNED_SHORT, 0);
        } else if (type == 8) {
            if (sleepCount > mPcWidth / single_width) {
                sleepCount = 1;
            }
            if (threadSleep) {
                threadSleep = false;
                speed_changeable = speed;

                try {
                    Log.e(TAG, "render_up: " + mMMatrix[13]);
                    Thread.sleep(pauseTime * 1000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            android.opengl.Matrix.translateM(mMMatrix, 0, 0, -speed, 0);
            if (mMMatrix[13] <= -mBitmapHeight) {
                threadSleep = false;
                totalSpeed = 0;
                android.opengl.Matrix.setIdentityM(mMMatrix, 0);
                android.opengl.Matrix.translateM(mMMatrix, 0, -single_width, +mPcHeight * mQuadsCount, 0);
                sleepCount++;
            }

            GLES20.glUniformMatrix4fv(muMMatrixHandle, 1, false, mMMatrix, 0);
            GLES20.glDrawElements(GLES20.GL_TRIANGLE_STRIP, mVertexcount, GLES20.GL_UNSIGNED_SHORT, 0);
        } else if (type == 6) {
            if (threadSleep) {
                threadSleep = false;
                speed_changeable = speed;

                try {
                    Thread.sleep(pauseTime * 1000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            android.opengl.Matrix.translateM(mMMatrix, 0, 0, speed, 0);
            if (mMMatrix[13] >= mBitmapHeight * mQuadsCount) {
                threadSleep = false;
                totalSpeed = 0;
                android.opengl.Matrix.setIdentityM(mMMatrix, 0);
                android.opengl.Matrix.translateM(mMMatrix, 0, -single_width, -mPcHeight, 0);
            }

            GLES20.glUniformMatrix4fv(muMMatrixHandle, 1, false, mMMatrix, 0);
            GLES20.glDrawElements(GLES20.GL_TRIANGLE_STRIP, mVertexcount, GLES20.GL_UNSIGNED_SHORT, 0);
        }


        // Type 200: two copies move right in turn. A copy that passes x 0 is moved back by one
        // view width plus the strip width and stops, since its step becomes 0. It restarts once
        // the other copy is past -mEvenedWidth, so the two alternate across the view.
        if (type == 200) {
            // 向右移动
            android.opengl.Matrix.translateM(mMMatrix, 0, speed, 0, 0);
            if (mMMatrix[12] > 0) {
                speed = 0;
                android.opengl.Matrix.translateM(mMMatrix, 0, -mEvenedWidth - mPcWidth, 0, 0);
            }
            GLES20.glUniformMatrix4fv(muMMatrixHandle, 1, false, mMMatrix, 0);
            GLES20.glDrawElements(GLES20.GL_TRIANGLE_STRIP, mVertexcount, GLES20.GL_UNSIGNED_SHORT, 0);


            // 向右移动的矩阵
            android.opengl.Matrix.translateM(mMMatrix_test, 0, test_speed, 0, 0);
            if (mMMatrix[12] > -mEvenedWidth) {
                test_speed = normal_speed;
            }
            if (mMMatrix_test[12] > -mEvenedWidth) {
                speed = normal_speed;
            }
            if (mMMatrix_test[12] > 0) {
                test_speed = 0;
                android.opengl.Matrix.translateM(mMMatrix_test, 0, -mEvenedWidth - mPcWidth, 0, 0);
            }
            GLES20.glUniformMatrix4fv(muMMatrixHandle, 1, false, mMMatrix_test, 0);
            GLES20.glDrawElements(GLES20.GL_TRIANGLE_STRIP, mVertexcount, GLES20.GL_UNSIGNED_SHORT, 0);


        }

        // Type 9: leftward form of type 200. A copy past -mEvenedWidth - mPcWidth resets to
        // identity and stops, and it restarts once the other copy's translation is below
        // -mPcWidth.
        if (type == 9) {
            // 向左移动
            android.opengl.Matrix.translateM(mMMatrix, 0, -speed, 0, 0);
            if (mMMatrix[12] < -mEvenedWidth - mPcWidth) {
                speed = 0;
                android.opengl.Matrix.setIdentityM(mMMatrix, 0);

            }
            GLES20.glUniformMatrix4fv(muMMatrixHandle, 1, false, mMMatrix, 0);
            GLES20.glDrawElements(GLES20.GL_TRIANGLE_STRIP, mVertexcount, GLES20.GL_UNSIGNED_SHORT, 0);


            // 跟在后面同样左移的第二个矩阵
            android.opengl.Matrix.translateM(mMMatrix_test, 0, -test_speed, 0, 0);
            if (mMMatrix[12] < -mPcWidth) {
                test_speed = normal_speed;
            }
            if (mMMatrix_test[12] < -mEvenedWidth - mPcWidth) {
                test_speed = 0;
                android.opengl.Matrix.setIdentityM(mMMatrix_test, 0);

            }
            if (mMMatrix_test[12] < -mPcWidth) {
                speed = normal_speed;
            }
            GLES20.glUniformMatrix4fv(muMMatrixHandle, 1, false, mMMatrix_test, 0);
            GLES20.glDrawElements(GLES20.GL_TRIANGLE_STRIP, mVertexcount, GLES20.GL_UNSIGNED_SHORT, 0);

        }

    }


    /**
     * Tells the observer given to setView, if any, that the text has finished.
     */
    protected void notifyFinish() {
        Log.d(TAG, "notifyFinish. [mSingleLineTextSurfaceView=" + mFinishObserver);
        if (null != mFinishObserver)
            mFinishObserver.notifyTextFinished();
    }

    /**
     * True only for the final quad, which getMatrix and getMatrixUpDown give the leftover width.
     */
    public boolean isLastQuad(int index) {
        return index == mQuadsCount - 1;
    }


    /**
     * Builds geometry from the quad list: vertical types 5 to 8 stack rows of single_width, and
     * the rest cut the strip into getTexDim-wide pieces. Each quad gives four vertices of three
     * floats, hence count * 4 * 3 * 4 bytes for positions and for texture coordinates alike. Both
     * go into direct buffers in native byte order, as GL needs for client-side arrays.
     */
    protected void initMatrix(int type) {
        Log.e(TAG, "initMatrix: " + mBorderHeight);
        if (type == 5 || type == 6 || type == 7 || type == 8) {
            getMatrixUpDown();
        } else {
            getMatrix();
        }
        final int count = mMatrix.length;
        int vbbSize = count * 4 * 3 * 4;

        // For vertex
        ByteBuffer vbb = ByteBuffer.allocateDirect(vbbSize);
        vbb.order(ByteOrder.nativeOrder());
        Log.e(TAG, "vbb: " + vbb.capacity());
        mQuadVB = vbb.asFloatBuffer();
        Log.e(TAG, "mQuadVB: " + mQuadVB.capacity());
        for (int i = 0; i < count; ++i) {
            mQuadVB.put(mMatrix[i].getMatrixPos());
        }
        mQuadVB.position(0);

        // For texture
        ByteBuffer vbb_t = ByteBuffer.allocateDirect(vbbSize);
        vbb_t.order(ByteOrder.nativeOrder());
        mQuadTCB = vbb_t.asFloatBuffer();
        for (int i = 0; i < count; ++i) {
            if (type == 5 || type == 6 || type == 7 || type == 8) {
                // Vertical types pass single_width and the stacked height mBitmapHeight *
                // mQuadsCount to getCoords as the texture size; the others pass a square getTexDim
                // texture.
                mQuadTCB.put(mMatrix[i].getCoords(single_width, mBitmapHeight * mQuadsCount));
            } else {
                mQuadTCB.put(mMatrix[i].getCoords(getTexDim(), getTexDim()));
            }
        }
        mQuadTCB.position(0);


        // Four vertices per quad: 6 quads give 72 floats and 24 vertices, indexed 0 to 23 and
        // drawn as one strip.
        mVertexcount = mQuadVB.capacity() / 3;
        mIndices = new short[mVertexcount];
        for (short i = 0; i < mVertexcount; i++) {
            mIndices[i] = i;
        }

        Log.e(TAG, "mIndices: " + mIndices.length);
        // The indices buffer
        ByteBuffer indicesbuffer = ByteBuffer.allocateDirect(mIndices.length * 2);
        indicesbuffer.order(ByteOrder.nativeOrder());
        indicesbuffer.asShortBuffer().put(mIndices);
        indicesbuffer.position(0);


        Log.d(TAG, "initMatrix. [quadVB.capacity()=" + mQuadVB.capacity()
                + ", vbb capacity=" + vbb.capacity()
                + ", vertexcount=" + mVertexcount
                + ", indicesbuffer=" + indicesbuffer.capacity()
                + ", indicesbuffer.asShortBuffer():" + indicesbuffer.asShortBuffer().capacity());

        // Three buffer objects hold positions, texture coordinates and indices. The element buffer
        // stays bound after createBuffer, and render's glDrawElements with offset 0 reads its
        // indices from it.
        int[] vbo = {0, 0, 0};

        // Generate the VBO
        GLES20.glGenBuffers(3, vbo, 0);// 生成3个值存在vbo中

        int vboBufIds = vbo[0];
        int vboTextCoordIds = vbo[1];
        int iboId = vbo[2];

        createBuffer(GLES20.GL_ARRAY_BUFFER, vbb, vbb.capacity(), vboBufIds);
        createBuffer(GLES20.GL_ARRAY_BUFFER, vbb_t, vbb_t.capacity(), vboTextCoordIds);
        createBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, indicesbuffer, indicesbuffer.capacity(), iboId);
        Log.e(TAG, "initMatrix: vbb:" + vbb.capacity() + ",vbb_t:" + vbb_t.capacity() + ",indicesbuffer:" + indicesbuffer.capacity());
    }

    /**
     * Cuts the strip into rows of single_width and stacks them downward, one mBitmapHeight apart,
     * with row i reading texture row i * mBitmapHeight. With mPcWidth 1000 and single_width 300,
     * there are 4 rows, the last 100 wide.
     */
    protected void getMatrixUpDown() {
        Log.e(TAG, "genQuadSegs:getTexDim>>>>> " + getTexDim());
        int lastLineWidth = mPcWidth % single_width;
        Log.e(TAG, "getMatrix: " + mPcWidth + ",single_width:" + single_width + ",mBorderHeight:" + mBorderHeight + ",mbitmapHeight:" + mBitmapHeight);
        mQuadsCount = mPcWidth / single_width + ((lastLineWidth == 0) ? 0 : 1);
        int top = 0;
        int left = 0;
        int lastQuadWidth = (lastLineWidth == 0) ? single_width : lastLineWidth;
        mMatrix = new Matrix[mQuadsCount];
        for (int i = 0; i < mQuadsCount; i++) {
            // i表示第几行
            int textop = i * getEvenBitmapHeight();
            int texleft = 0;
            Log.e(TAG, "genQuadSegs:" + ">>> top:" + top + "  left:" + left + " lastQuadWidth:" + lastQuadWidth
                    + "  getEvenBitmapHeight:" + getEvenBitmapHeight() + "  textop:" + textop + "  texleft:" + texleft);
            if (isLastQuad(i)) {
                mMatrix[i] = new Matrix(top, left, lastQuadWidth, getEvenBitmapHeight(), textop, texleft);
            } else {
                mMatrix[i] = new Matrix(top, left, single_width, getEvenBitmapHeight(), textop, texleft);
            }
            top -= mBitmapHeight;
        }
    }


    /**
     * Cuts the strip into getTexDim-wide pieces laid left to right, with piece i reading texture
     * row i * mBitmapHeight, which matches a strip wrapped into rows of a square texture. With
     * mPcWidth 3000 and dimension 512, 3000 % 512 = 440, so there are 5 full pieces and a sixth
     * 440 wide.
     */
    protected void getMatrix() {
        Log.e(TAG, "genQuadSegs:getTexDim>>>>> " + getTexDim());
        int lastLineWidth = mPcWidth % getTexDim();
        mQuadsCount = mPcWidth / getTexDim() + ((lastLineWidth == 0) ? 0 : 1);
        int top = 0;
        int left = 0;
        int lastQuadWidth = (lastLineWidth == 0) ? getTexDim() : lastLineWidth;
        mMatrix = new Matrix[mQuadsCount];
        for (int i = 0; i < mQuadsCount; i++) {
            // i表示第几行
            int textop = i * getEvenBitmapHeight();
            int texleft = 0;
            Log.e(TAG, "genQuadSegs:" + ">>> top:" + top + "  left:" + left + " lastQuadWidth:" + lastQuadWidth
                    + "  getEvenBitmapHeight:" + getEvenBitmapHeight() + "  textop:" + textop + "  texleft:" + texleft);
            if (isLastQuad(i)) {
                mMatrix[i] = new Matrix(top, left, lastQuadWidth, getEvenBitmapHeight(), textop, texleft);
            } else {
                mMatrix[i] = new Matrix(top, left, getTexDim(), getEvenBitmapHeight(), textop, texleft);
            }
            left += getTexDim();
        }
    }

    /**
     * Uploads size bytes from buffer into buffer object id as GL_STATIC_DRAW. Array buffers are
     * unbound afterwards, so later glVertexAttribPointer calls read client memory.
     */
    static void createBuffer(int type, Buffer buffer, int size, int id) {
        GLES20.glBindBuffer(type, id);//buffer的名字
        GLES20.glBufferData(type, size, buffer, GLES20.GL_STATIC_DRAW);//STATIC——多次渲染，DRAW
        //类型（顶点和索引数组）
        if (type != GLES20.GL_ELEMENT_ARRAY_BUFFER) {
            GLES20.glBindBuffer(type, 0);
        }
    }


    /**
     * Compiles shaderCode as a shader of the given type and logs the source and info log at
     * verbose level; the handle is returned whatever compile status success holds.
     */
    private int loadShader(int type, String shaderCode) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, shaderCode);
        GLES20.glCompileShader(shader);
        int[] success = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, success, 0);
        String info = GLES20.glGetShaderInfoLog(shader);
        Log.v(TAG, "Results of compiling source:\n" + shaderCode + "\n:" + info);
        return shader;
    }

    /**
     * Stores the view size through LengthUtils.evenIt; setupMVP and the wrap limits read it, so
     * call this before update.
     */
    public void setDimension(final int width, final int height) {
        Log.d(TAG, "setDimension. [width=" + width + ", height=" + height);
        mEvenedWidth = LengthUtils.evenIt(width);
        mEvenedHeight = LengthUtils.evenIt(height);
    }

    public void setBackgroundColor(int c) {
        mBackgroundColor = c;
    }

    public Paint getPaint() {
        return mPaint;
    }

    public void setPixelPerFrame(float v) {
        mPixelPerFrame = -v;
    }

    public void setRepeatCount(int c) {
        mRepeatCount = c;
    }

    /**
     * Stores the observer that notifyFinish informs.
     */
    public void setView(FinishObserver fo) {
        mFinishObserver = fo;
    }

    /**
     * Replaces the paint's typeface with the default one of the given style.
     */
    public void setStyle(int style) {
        getPaint().setTypeface(Typeface.defaultFromStyle(style));
    }

    /**
     * Applies style on top of tf and fakes on the paint what the resulting typeface lacks. With
     * style BOLD_ITALIC and a bold-only typeface, need is ITALIC, so fake bold stays off and text
     * is skewed by -0.25.
     */
    public void setTypeface(Typeface tf, int style) {
        if (style > 0) {
            if (tf == null) {
                tf = Typeface.defaultFromStyle(style);
            } else {
                tf = Typeface.create(tf, style);
            }

            setTypeface(tf);
            // now compute what (if any) algorithmic styling is needed
            int typefaceStyle = tf != null ? tf.getStyle() : 0;
            int need = style & ~typefaceStyle;
            mPaint.setFakeBoldText((need & Typeface.BOLD) != 0);
            mPaint.setTextSkewX((need & Typeface.ITALIC) != 0 ? -0.25f : 0);
        } else {
            mPaint.setFakeBoldText(false);
            mPaint.setTextSkewX(0);
            setTypeface(tf);
        }
    }

    public void setTypeface(Typeface tf) {
        if (mPaint.getTypeface() != tf) {
            mPaint.setTypeface(tf);
        }
    }


    /**
     * -1 means the texture dimension has not been computed yet.
     */
    private int mSize = -1;

    /**
     * Computes the dimension once from mPcWidth and mBitmapHeight and caches it; later size
     * changes are not picked up unless setTexDim overwrites the cache.
     */
    protected int getTexDim() {
        if (mSize < 0) {
            mSize = getMaxArea(mPcWidth, getEvenBitmapHeight());
        }
        return mSize;
    }

    /**
     * Returns the smallest power of two from 2 to 4096 whose square holds width * height and whose
     * side fits the strip wrapped into rows of that width: ceil(width / dim) rows of height must
     * not exceed dim. For 3000 x 64, the area 192000 first fits at 512, and 6 rows * 64 = 384 <=
     * 512, so 512. If nothing up to 4096 fits, 4096 is returned anyway.
     */
    public static int getMaxArea(int width, int height) {
        int i = 1;
        int dim = 1;
        for (i = 1; i <= 12; i++) {
            dim = 1 << i;
            Log.d(TAG, "getClosePOT. [i=" + i + ", dim=" + dim + ", dim*dim=" + (dim * dim)
                    + ", width*height=" + (width * height));
            if ((dim * dim) >= (width * height)) { // we must keep the height!!!
                int wraps = width / dim + ((width % dim == 0) ? 0 : 1); //this is the standard division expressed without the use the ceiling function.
                int finalH = wraps * height;
                if (finalH <= dim) {
                    return dim;
                }
                Log.w(TAG, "getClosePOT. [wraps exceed the height, dim not enough.");
            }
        }

        return 4096;
    }

    protected void setTexDim(int texdim) {
        mSize = texdim;
    }

    protected int getPcHeight() {
        return mPcHeight;
    }

    /**
     * Sets the real strip height and the evened row height used for quads, texture rows and the
     * vertical wraps.
     */
    protected void setBitmapHeight(int height) {
        mPcHeight = height;
        mBitmapHeight = LengthUtils.evenIt(mPcHeight);
    }

    /**
     * Empty in this class; update calls it with the joined bitmap, the path, single_width and the
     * motion type.
     */
    protected void CreateBitmap(Bitmap originalBitmap, String path, int width, int type) {
    }


    /**
     * Returns the entry stored under text in the shared MarqueeTextCache, the same lookup
     * updateImage makes with the path key.
     */
    public MarqueeTextCache.MyBitmap texFromMemCache(String text) {
        MarqueeTextCache.MyBitmap bitmap = MarqueeTextCache.getInstance().getBitmapFromLruCache(text);
        return bitmap;
    }

    /**
     * Writes bitmap as a PNG; PNG is lossless, so the quality value 100 does not change the
     * output. Failures are printed, not thrown, and the stream is closed in finally even when
     * compress throws.
     */
    public void toPng(Bitmap bitmap, File file) {
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (Exception e) {
            e.printStackTrace();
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

    /**
     * Plain width and height pair.
     */
    private static class SingleLineMeta {
        public int mWidth;
        public int mHeight;

        public SingleLineMeta(int width, int height) {
            mWidth = width;
            mHeight = height;
        }
    }

    /**
     * Scales the width by the ratio newWidth / oldWidth and keeps the height, not the exact
     * newWidth. A 3000 wide bitmap with oldWidth 3840 becomes 1500 wide. Float.valueOf keeps the
     * ratio from being integer division. A ratio above one (a view narrower than newWidth but over
     * the height cap) leaves the width as it is, so an image is only ever narrowed.
     */
    public static Bitmap resizeBitmap(Bitmap bitmap, int newWidth, int oldWidth) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        android.graphics.Matrix matrix = new android.graphics.Matrix();
        matrix.postScale(Math.min(1f, (float) (newWidth / Float.valueOf(oldWidth))), 1f);
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

    /**
     * Scales bitmap to exactly newWidth x newHeight with filtering rather than cropping, so border
     * removal shrinks the whole picture: 400 x 120 to 380 x 100 scales x by 0.95 and y by about
     * 0.833.
     */
    public static Bitmap resizeBitmapBorder(Bitmap bitmap, int newWidth, int newHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        android.graphics.Matrix matrix = new android.graphics.Matrix();
        matrix.postScale((float) newWidth / (float) width, newHeight / (float) height);
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

    /**
     * Pixels taken off each side of every image; set at the start of update.
     */
    private int mBorderHeight = 0;
}
