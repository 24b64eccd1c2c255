/*
 * Decodes image files into bitmaps and writes bitmaps out as uncompressed BMP files. saveBitmap
 * passes a file to decodeSampledBitmap, which decodes it at full size and stretches it through
 * createScaleBitmap, then hands the result to saveBMP. saveBMP reads every pixel and builds a
 * 14-byte file header, a 40-byte info header and bottom-up pixel rows, joins them in that order
 * and writes them in one call. decodeSampledBitmapFromFd and getScaledBitmap are separate helpers
 * that return bitmaps without saving them.
 */
package com.jalriza.lingxin_app.controller;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import com.jalriza.common.utils.LogUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {

    /**
     * The output is stretched to exactly width by height, with no regard for aspect ratio, and
     * saved with alpha, so it is 32 bits per pixel with no row padding.
     */
    public static void saveBitmap(String inpath, String outpath, int width, int height) {
        Bitmap bmp = decodeSampledBitmap(inpath, width, height);
        saveBMP(bmp, outpath, true);
    }

    /**
     * No subsampling happens here: the whole image is decoded at full resolution and then
     * stretched, so both bitmaps are briefly in memory together.
     */
    private static Bitmap decodeSampledBitmap(String inpath, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(inpath, options);
        bitmap = createScaleBitmap(bitmap, width, height);
        return bitmap;
    }

    //压缩方法
    public static Bitmap decodeSampledBitmapFromFd(String path, int reqWidth, int reqHeight) {
        //第一次解析，只解析图片边沿，获得图片大小信息
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        //第二次解析，已经获得缩放比例了
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    // 计算缩放比例
    private static int calculateInSampleSize(
            BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        // Example: a 4000x3000 image requested at 1000x750 gives halves of 2000x1500; 2000 > 1000
        // and 1500 > 750, so the size doubles to 2; 2000/2 = 1000 is not > 1000, so 2 is returned
        // and the decode is 2000x1500. For 1200x500 the halves are 600x250, the loop never runs,
        // and the result is 1.
        if (height > reqHeight || width > reqWidth) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while ((halfHeight / inSampleSize) > reqHeight
                    && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    private static Bitmap createScaleBitmap(Bitmap bm, int newWidth, int newHeight) {
        Bitmap mNewBitmap = bm;
        // 得到mNewBitmap位图资源
        mNewBitmap = Bitmap.createScaledBitmap(bm, newWidth, newHeight, true);
        // createScaledBitmap may hand back the source itself when no scaling is needed, so the
        // source is recycled only when a different bitmap came back; otherwise the returned bitmap
        // would be recycled too.
        if (bm != mNewBitmap) {
            bm.recycle();
        }
        return mNewBitmap;
    }

    /**
     * Returns a new bitmap whose size is the source size times the factors; for example 200x100
     * with 0.5 and 2.0 gives 100x200. The source is left alone and stays owned by the caller.
     */
    public static Bitmap getScaledBitmap(Bitmap bm, float scaleX, float scaleY) {
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleX, scaleY);
        // 得到mNewBitmap位图资源
        return Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(),
                matrix, true);
    }

    /**
     * A null bitmap is skipped, so nothing is written. hasalph chooses 32-bit or 24-bit output,
     * and it must reach both the pixel encoder and the info header so that the stored bit count
     * matches the row layout.
     */
    public static void saveBMP(Bitmap _bm, String _filepath, boolean hasalph) {
        LogUtil.d("vincent", "savepath:" + _filepath);
        if (_bm != null) {
            int nWidth = _bm.getWidth();
            int nHeight = _bm.getHeight();

            // getPixels fills pix row by row from the top with a stride of nWidth; for example, a
            // 3x2 bitmap gives 6 ints, with the top row at indexes 0 to 2.
            int pix[] = new int[nWidth * nHeight];
            _bm.getPixels(pix, 0, nWidth, 0, 0, nWidth, nHeight);
            byte rgbdata[];

            byte filedata[];
            byte imagedata[];
            if (hasalph) {
                rgbdata = addBMP_RGB_888(pix, nWidth, nHeight, true);
                imagedata = addBMPImageInfosHeader(nWidth, nHeight, true);
            } else {
                rgbdata = addBMP_RGB_888(pix, nWidth, nHeight, false);
                imagedata = addBMPImageInfosHeader(nWidth, nHeight, false);
            }
            // The file header is built last because its size field is filled from the pixel data
            // length.
            filedata = addBMPImageHeader(rgbdata.length);

            // The three parts land at offsets 0, 14 and 54, and 54 is the pixel data offset the
            // file header records.
            byte bmpdata[] = new byte[filedata.length + imagedata.length + rgbdata.length];
            int i = 0;
            System.arraycopy(filedata, 0, bmpdata, i, filedata.length);
            i += filedata.length;
            System.arraycopy(imagedata, 0, bmpdata, i, imagedata.length);
            i += imagedata.length;
            System.arraycopy(rgbdata, 0, bmpdata, i, rgbdata.length);


            File bmpfile = new File(_filepath);
            // Missing parent folders are created only when the target does not exist yet; an
            // existing file is overwritten by the stream.
            if (!bmpfile.exists()) {
                bmpfile.getParentFile().mkdirs();
            }
            FileOutputStream bmpstream;
            try {
                bmpstream = new FileOutputStream(_filepath);
                bmpstream.write(bmpdata);
                bmpstream.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Each Android color int is ARGB, so shifting by 0, 8, 16 and 24 emits blue, green, red and
     * alpha, the little-endian byte order BMP uses. In 24-bit mode each row is padded to a
     * multiple of 4 bytes: at width 5 a row is 15 bytes, w = 1, so the row is 16 bytes; at width
     * 4, 12 % 4 = 0 gives w = 4, which is treated as no padding.
     */
    private static byte[] addBMP_RGB_888(int b[], int _nWidth, int _nHeight, boolean hasalph) {

        int size = b.length;
        byte buffer[];
        int w;
        if (hasalph) {
            buffer = new byte[_nWidth * _nHeight * 4];
            w = 0;
        } else {
            int temp = _nWidth * 3;
            w = 4 - temp % 4;
            if (w != 4 && w != 0) {
                buffer = new byte[(_nWidth * 3 + w) * _nHeight];
            } else {
                buffer = new byte[_nWidth * _nHeight * 3];
            }
        }
        int k = 0;
        // 从最后一行开始逐行写入（BMP 行序自下而上）
        for (int i = size - 1; i >= _nWidth - 1; i -= _nWidth) {
            int end = i, start = i - _nWidth + 1;
            for (int j = start; j <= end; j++) {

                if (hasalph) {
                    buffer[k++] = (byte) (b[j] >> 0);
                    buffer[k++] = (byte) (b[j] >> 8);
                    buffer[k++] = (byte) (b[j] >> 16);
                    buffer[k++] = (byte) (b[j] >> 24);
                } else {
                    buffer[k++] = (byte) (b[j] >> 0);
                    buffer[k++] = (byte) (b[j] >> 8);
                    buffer[k++] = (byte) (b[j] >> 16);

                }

            }
            if (!hasalph && w != 4 && w != 0) {
                for (int s = 0; s < w; s++) {
                    buffer[k++] = 0;
                }

            }

        }
        return buffer;
    }


    /**
     * Lays out the 14-byte BMP file header: the signature, a 4-byte little-endian size, two
     * reserved zero fields, and the pixel data offset 54, which equals 14 plus the 40-byte info
     * header.
     */
    private static byte[] addBMPImageHeader(int size) {
        byte buffer[] = {
                'B', 'M',
                (byte) (size >> 0), (byte) (size >> 8), (byte) (size >> 16), (byte) (size >> 24),
                0x00, 0x00,
                0x00, 0x00,
                54, 0x00, 0x00, 0x00};
        return buffer;
    }

    /**
     * Lays out the 40-byte info header: its own size, then width and height as little-endian ints.
     * The positive height means rows are stored bottom-up, which matches addBMP_RGB_888.
     */
    private static byte[] addBMPImageInfosHeader(int _nWidth, int _nHeight, boolean hasalph) {
        byte buffer[] = new byte[40];
        int size = 40;
        buffer[0] = (byte) size;
        buffer[1] = 0x00;
        buffer[2] = 0x00;
        buffer[3] = 0x00;
        buffer[4] = (byte) (_nWidth >> 0);
        buffer[5] = (byte) (_nWidth >> 8);
        buffer[6] = (byte) (_nWidth >> 16);
        buffer[7] = (byte) (_nWidth >> 24);
        buffer[8] = (byte) (_nHeight >> 0);
        buffer[9] = (byte) (_nHeight >> 8);
        buffer[10] = (byte) (_nHeight >> 16);
        buffer[11] = (byte) (_nHeight >> 24);
        // One color plane, followed by the bit count at byte 14; every field after that stays
        // zero, so no compression is declared.
        buffer[12] = 1;
        buffer[13] = 0;

        if (hasalph) {
            buffer[14] = 32;
        } else {
            buffer[14] = 24;
        }
        buffer[15] = 0;
        buffer[16] = 0;
        buffer[17] = 0;
        buffer[18] = 0;
        buffer[19] = 0;
        buffer[20] = 0;
        buffer[21] = 0;
        buffer[22] = 0;
        buffer[23] = 0;
        buffer[24] = 0;
        buffer[25] = 0;
        buffer[26] = 0;
        buffer[27] = 0;
        buffer[28] = 0;
        buffer[29] = 0;
        buffer[30] = 0;
        buffer[31] = 0;
        buffer[32] = 0;
        buffer[33] = 0;
        buffer[34] = 0;
        buffer[35] = 0;
        buffer[36] = 0;
        buffer[37] = 0;
        buffer[38] = 0;
        buffer[39] = 0;
        return buffer;
    }

}
