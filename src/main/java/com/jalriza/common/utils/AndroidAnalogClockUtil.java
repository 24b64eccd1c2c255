/*
 * Renders an analog clock for one display area as BMP files: a static dial image with border, hour
 * and minute ticks and a centre dot, plus 60 images each for the hour, minute and second hands at
 * 6-degree steps. createAnalogClockPictures drives the batch. It sets the shared static output
 * folder and the ss angle field that drawHourPicture reads, then calls drawClockBackgroundPicture
 * once and drawHourPicture 180 times. Both drawing methods recompute the radius, centre and tick
 * lengths into instance fields from the smaller side of the area, so the dial and hands share one
 * geometry. Each image is written through BitmapUtils.saveBMP and its path is collected into the
 * returned list.
 */
package com.jalriza.common.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Environment;

import com.jalriza.entity.q3.AnalogClockArea;
import com.jalriza.lingxin_app.controller.BitmapUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * @Description: 生成模拟时钟的表盘及指针图片
 */

public class AndroidAnalogClockUtil {
    /**
     * Output folder shared by every instance because it is static. createAnalogClockPictures
     * overwrites it with its path argument, and both drawing methods append the file name
     * directly, so the value must end with a separator.
     */
    private static String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ac_clock/";

    //    表盘边框颜色
    private int bordColor = Color.parseColor("#FF0000");
    //    大刻度颜色
    private int bigtimeColor = Color.YELLOW;
    //    小刻度颜色
    private int timeColor = Color.parseColor("#FF0000");
    //    时针颜色
    private int pointHourColor = Color.parseColor("#FF0000");
    //    分针颜色
    private int pointMinuteColor = Color.parseColor("#00FF00");
    //    秒针颜色
    private int pointSecondColor = Color.parseColor("#0000FF");


    //    表盘边框
    private int bordWidth = 2;

    //    大刻度高度
    int timeLineB_H = 10;
    //    小刻度高度
    int timeLineS_H = 5;

    //    大刻度宽度
    int timeLineB_W = 1;
    //    小刻度宽度
    int timeLineS_W = 1;

    /**
     * Radius in pixels, set to circleX - bordWidth by each drawing method; drawHourPicture then
     * shortens it further for each hand type before drawing.
     */
    int r;
    //    圆心
    int circleX;

    int width;
    int height;


    Calendar calendar;

    int hh;
    int mm;
    int ss;
    RectF rectF;
    boolean first = true;

    /**
     * 生成模拟时钟的表盘图片及时针、分针、秒针各60张图片
     */
    public List createAnalogClockPictures(AnalogClockArea mClockArea, String path, int areaNumber) {
        // Collects the saved file paths in draw order. An entry is an empty string where a drawing
        // method caught an exception.
        List pictureList = new ArrayList();
        // Replaces the static output folder for this and every other instance before any image is
        // drawn.
        filePath = path;
        try {
            File file = new File(filePath);
            // Creates the folder and any missing parents; the boolean result of mkdirs is not
            // checked.
            if (!file.exists()) {
//                路径不存在，创建路径
                file.mkdirs();
            }

            // Index 0 is the dial. The hand images follow as 1-60 hour, 61-120 minute and 121-180
            // second, so for area 3 the file Aclock3_61.bmp is the minute hand at 0 degrees.
            String mBitmap = drawClockBackgroundPicture(Color.BLACK, 0, 0, mClockArea.getArea_width(), mClockArea.getArea_height(), "Aclock" + areaNumber + "_" + 0 + ".bmp");
            pictureList.add(mBitmap);

            // ss is the hand angle in degrees that drawHourPicture reads, so it must be reset
            // before each batch. p numbers the files across all three batches.
            ss = 0;
            int p = 0;
            for (int m = 0; m < 60; m++) {
                // p += 1 increments before the name is built, so the first hour hand is file 1. ss
                // is advanced after the draw, giving angles 0, 6, ..., 354 for the 60 frames.
                String mBitmap1= drawHourPicture(Color.BLACK,0,0, mClockArea.getArea_width(), mClockArea.getArea_height(), "Aclock" + areaNumber + "_" + (p += 1) + ".bmp",0);
                ss += 6;
                pictureList.add(mBitmap1);
            }
            ss = 0;
            for (int l = 0; l < 60; l++) {
                // Same 0 to 354 degree sweep with pictureResource 1, file names 61 to 120.
                String mBitmap2 = drawHourPicture(Color.BLACK, 0, 0, mClockArea.getArea_width(), mClockArea.getArea_height(), "Aclock" + areaNumber + "_" + (p += 1) + ".bmp", 1);
                ss += 6;
                pictureList.add(mBitmap2);
            }
            ss = 0;
            for (int n = 0; n < 60; n++) {
                // Second-hand batch with pictureResource 2, file names 121 to 180.
                String mBitmap3 = drawHourPicture(Color.BLACK, 0, 0, mClockArea.getArea_width(), mClockArea.getArea_height(), "Aclock" + areaNumber + "_" + (p += 1) + ".bmp", 2);
                ss += 6;
                pictureList.add(mBitmap3);
            }
        } catch (Exception e) {
            // An exception here, such as a null area, ends the batch early, and the returned list
            // holds only the paths added so far.
            e.printStackTrace();
        }
        return pictureList;
    }

    /**
     * 画模拟时钟的静态背景，包括边框，刻度。
     *
     * @param backgroupColor:背景颜色；
     * @param width:区域宽度；
     * @param height:区域高度；
     * @param filename:图片文件名；
     * @return 图片路径，失败时返回空字符串
     */
    public String drawClockBackgroundPicture(int backgroupColor, int startX, int startY, int width, int height, String filename) {

        // Built before drawing so it can be returned on success; filePath must already end with a
        // separator.
        String mBitmap = filePath + filename;

        try {
            // createBitmap throws on a zero or negative width or height, and the catch below turns
            // that into an empty-string result.
            Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bmp);
            canvas.drawColor(backgroupColor);

            // The dial fits the smaller side and is anchored at the top-left, so on a non-square
            // area the extra width or height stays plain background.
            int size = (width > height) ? height : width;
            // Tick lengths scale with size. For size 160 the hour ticks are 160 * 1.5 / 16 = 15 px
            // and the minute ticks 160 / 16 = 10 px. Both are stored in fields that
            // drawHourPicture also overwrites.
            int lineLength = (int) ((double) (size) * 1.5 / 16);
            timeLineB_H = lineLength;
            timeLineS_H = size * 1 / 16;

            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.STROKE);
            // circleX serves as both the x and the y of the centre. Subtracting the border keeps
            // the ring inside the bitmap: size 160 gives centre 80 and r 78.
            circleX = size / 2;
            r = circleX - bordWidth;
            //画一个空心园做表盘
            paint.setStrokeWidth(bordWidth);
            paint.setColor(bordColor);
            canvas.drawCircle(size / 2, size / 2, r, paint);

//        大刻度-12点
            paint.setStrokeWidth(timeLineB_W);
            paint.setColor(bigtimeColor);
            // The 12 o'clock tick runs straight down from the border at x = circleX, so it needs
            // no trigonometry.
            canvas.drawLine(circleX, bordWidth, circleX, bordWidth + timeLineB_H, paint);
//        小刻度颜色
            paint.setColor(timeColor);
            paint.setStrokeWidth(timeLineS_W);

//        小刻度-12点到1点
            for (int i = 1; i < 6; i++) {
                float pxStart = (float) (circleX + r * Math.cos(Math.toRadians(90 - i * 6)));
                float pyStart = (float) (circleX - r * Math.cos(Math.toRadians(i * 6)));
                float pxStop = (float) (circleX + (r - timeLineS_H) * Math.cos(Math.toRadians(90 - i * 6)));
                float pyStop = (float) (circleX - (r - timeLineS_H) * (Math.cos(Math.toRadians(i * 6))));

                canvas.drawLine(pxStart, pyStart, pxStop, pyStop, paint);
            }
//       大刻度-1点
            paint.setColor(timeColor);
            paint.setStrokeWidth(timeLineB_W);
            // 1 o'clock at 30 degrees. For r 78 and tick length 15 the line runs from (80 + 39, 80
            // - 67.5) = (119, 12.5) to (80 + 31.5, 80 - 54.6) = (111.5, 25.4). It is drawn after
            // the minute loop, so the longer tick covers the short one that i = 5 placed at the
            // same angle.
            float pxStart = (float) (circleX + r * Math.cos(Math.toRadians(60)));
            float pyStart = (float) (circleX - r * Math.cos(Math.toRadians(30)));
            float pxStop = (float) (circleX + (r - timeLineB_H) * Math.cos(Math.toRadians(60)));
            float pyStop = (float) (circleX - (r - timeLineB_H) * Math.cos(Math.toRadians(30)));
            canvas.drawLine(pxStart, pyStart, pxStop, pyStop, paint);

            paint.setColor(timeColor);
            paint.setStrokeWidth(timeLineS_W);
            for (int i = 1; i < 6; i++) {
                // Minute ticks from 36 to 60 degrees. 60 - i*6 and i*6 + 30 are the complementary
                // forms of θ = 30 + i*6, so the same sin/cos pair results.
                pxStart = (float) (circleX + r * Math.cos(Math.toRadians(60 - i * 6)));
                pyStart = (float) (circleX - r * Math.cos(Math.toRadians(i * 6 + 30)));
                pxStop = (float) (circleX + (r - timeLineS_H) * Math.cos(Math.toRadians(60 - i * 6)));
                pyStop = (float) (circleX - (r - timeLineS_H) * (Math.cos(Math.toRadians(i * 6 + 30))));

                canvas.drawLine(pxStart, pyStart, pxStop, pyStop, paint);
            }
//        大刻度-2点
            paint.setColor(timeColor);
            paint.setStrokeWidth(timeLineB_W);
            pxStart = (float) (circleX + r * Math.cos(Math.toRadians(30)));
            pyStart = (float) (circleX - r * Math.cos(Math.toRadians(60)));
            pxStop = (float) (circleX + (r - timeLineB_H) * Math.cos(Math.toRadians(30)));
            pyStop = (float) (circleX - (r - timeLineB_H) * Math.cos(Math.toRadians(60)));
            canvas.drawLine(pxStart, pyStart, pxStop, pyStop, paint);

            paint.setColor(timeColor);
            paint.setStrokeWidth(timeLineS_W);
            for (int i = 1; i < 6; i++) {
                // θ = 60 + i*6, from 66 to 90 degrees. The last tick sits on 3 o'clock and is
                // covered by the yellow hour tick drawn next.
                pxStart = (float) (circleX + r * Math.cos(Math.toRadians(30 - i * 6)));
                pyStart = (float) (circleX - r * Math.cos(Math.toRadians(i * 6 + 60)));
                pxStop = (float) (circleX + (r - timeLineS_H) * Math.cos(Math.toRadians(30 - i * 6)));
                pyStop = (float) (circleX - (r - timeLineS_H) * (Math.cos(Math.toRadians(i * 6 + 60))));
                canvas.drawLine(pxStart, pyStart, pxStop, pyStop, paint);
            }
//        大刻度-3点
            paint.setColor(bigtimeColor);
            paint.setStrokeWidth(timeLineB_W);
            // 3 o'clock is a horizontal line drawn inward from the right border at y = circleX.
            canvas.drawLine(size - bordWidth, circleX, size - bordWidth - timeLineB_H, circleX, paint);

            paint.setColor(timeColor);
            paint.setStrokeWidth(timeLineS_W);
            for (int i = 1; i < 6; i++) {
                // Lower-right quadrant: y now adds to the centre, with θ = 90 + i*6 written as its
                // offset from 3 o'clock.
                pxStart = (float) (circleX + r * Math.cos(Math.toRadians(i * 6)));
                pyStart = (float) (circleX + r * Math.cos(Math.toRadians(90 - i * 6)));
                pxStop = (float) (circleX + (r - timeLineS_H) * Math.cos(Math.toRadians(i * 6)));
                pyStop = (float) (circleX + (r - timeLineS_H) * (Math.cos(Math.toRadians(90 - i * 6))));
                canvas.drawLine(pxStart, pyStart, pxStop, pyStop, paint);
            }
            //        大刻度-4点
            paint.setColor(timeColor);
            paint.setStrokeWidth(timeLineB_W);
            // 4 o'clock at 120 degrees, the mirror of 2 o'clock about the horizontal axis through
            // the centre.
            pxStart = (float) (circleX + r * Math.cos(Math.toRadians(30)));
            pyStart = (float) (circleX + r * Math.cos(Math.toRadians(60)));
            pxStop = (float) (circleX + (r - timeLineB_H) * Math.cos(Math.toRadians(30)));
            pyStop = (float) (circleX + (r - timeLineB_H) * Math.cos(Math.toRadians(60)));
            canvas.drawLine(pxStart, pyStart, pxStop, pyStop, paint);

            paint.setColor(timeColor);
            paint.setStrokeWidth(timeLineS_W);
            for (int i = 1; i < 6; i++) {
                pxStart = (float) (circleX + r * Math.cos(Math.toRadians(i * 6 + 30)));
                pyStart = (float) (circleX + r * Math.cos(Math.toRadians(60 - i * 6)));
                pxStop = (float) (circleX + (r - timeLineS_H) * Math.cos(Math.toRadians(i * 6 + 30)));
                pyStop = (float) (circleX + (r - timeLineS_H) * (Math.cos(Math.toRadians(60 - i * 6))));
                canvas.drawLine(pxStart, pyStart, pxStop, pyStop, paint);
            }
//        大刻度-5点
            paint.setColor(timeColor);
            paint.setStrokeWidth(timeLineB_W);
            // 5 o'clock at 150 degrees, the mirror of 1 o'clock about the horizontal axis.
            pxStart = (float) (circleX + r * Math.cos(Math.toRadians(60)));
            pyStart = (float) (circleX + r * Math.cos(Math.toRadians(30)));
            pxStop = (float) (circleX + (r - timeLineB_H) * Math.cos(Math.toRadians(60)));
            pyStop = (float) (circleX + (r - timeLineB_H) * Math.cos(Math.toRadians(30)));
            canvas.drawLine(pxStart, pyStart, pxStop, pyStop, paint);

            paint.setColor(timeColor);
            paint.setStrokeWidth(timeLineS_W);
            for (int i = 1; i < 6; i++) {
                pxStart = (float) (circleX + r * Math.cos(Math.toRadians(i * 6 + 60)));
                pyStart = (float) (circleX + r * Math.cos(Math.toRadians(30 - i * 6)));
                pxStop = (float) (circleX + (r - timeLineS_H) * Math.cos(Math.toRadians(i * 6 + 60)));
                pyStop = (float) (circleX + (r - timeLineS_H) * (Math.cos(Math.toRadians(30 - i * 6))));
                canvas.drawLine(pxStart, pyStart, pxStop, pyStop, paint);
            }
//        大刻度-6点
            paint.setColor(bigtimeColor);
            paint.setStrokeWidth(timeLineB_W);
            // 6 o'clock is drawn vertically upward from the bottom border at x = circleX.
            canvas.drawLine(circleX, size - bordWidth, circleX, size - bordWidth - timeLineB_H, paint);

            paint.setColor(timeColor);
            paint.setStrokeWidth(timeLineS_W);
            for (int i = 1; i < 6; i++) {
                // Lower-left quadrant: x subtracts from the centre and y adds, for θ = 180 + i*6.
                pxStart = (float) (circleX - r * Math.cos(Math.toRadians(90 - i * 6)));
                pyStart = (float) (circleX + r * Math.cos(Math.toRadians(i * 6)));
                pxStop = (float) (circleX - (r - timeLineS_H) * Math.cos(Math.toRadians(90 - i * 6)));
                pyStop = (float) (circleX + (r - timeLineS_H) * (Math.cos(Math.toRadians(i * 6))));
                canvas.drawLine(pxStart, pyStart, pxStop, pyStop, paint);
            }
//        大刻度-7点
            paint.setColor(timeColor);
            paint.setStrokeWidth(timeLineB_W);
            // 7 o'clock at 210 degrees, the mirror of 5 o'clock about the vertical axis.
            pxStart = (float) (circleX - r * Math.cos(Math.toRadians(60)));
            pyStart = (float) (circleX + r * Math.cos(Math.toRadians(30)));
            pxStop = (float) (circleX - (r - timeLineB_H) * Math.cos(Math.toRadians(60)));
            pyStop = (float) (circleX + (r - timeLineB_H) * Math.cos(Math.toRadians(30)));
            canvas.drawLine(pxStart, pyStart, pxStop, pyStop, paint);

            paint.setColor(timeColor);
            paint.setStrokeWidth(timeLineS_W);
            for (int i = 1; i < 6; i++) {
                pxStart = (float) (circleX - r * Math.cos(Math.toRadians(60 - i * 6)));
                pyStart = (float) (circleX + r * Math.cos(Math.toRadians(i * 6 + 30)));
                pxStop = (float) (circleX - (r - timeLineS_H) * Math.cos(Math.toRadians(60 - i * 6)));
                pyStop = (float) (circleX + (r - timeLineS_H) * (Math.cos(Math.toRadians(i * 6 + 30))));
                canvas.drawLine(pxStart, pyStart, pxStop, pyStop, paint);

            }
//        大刻度-8点
            paint.setColor(timeColor);
            paint.setStrokeWidth(timeLineB_W);
            // 8 o'clock at 240 degrees, the mirror of 4 o'clock about the vertical axis.
            pxStart = (float) (circleX - r * Math.cos(Math.toRadians(30)));
            pyStart = (float) (circleX + r * Math.cos(Math.toRadians(60)));
            pxStop = (float) (circleX - (r - timeLineB_H) * Math.cos(Math.toRadians(30)));
            pyStop = (float) (circleX + (r - timeLineB_H) * Math.cos(Math.toRadians(60)));
            canvas.drawLine(pxStart, pyStart, pxStop, pyStop, paint);

            paint.setColor(timeColor);
            paint.setStrokeWidth(timeLineS_W);
            for (int i = 1; i < 6; i++) {
                pxStart = (float) (circleX - r * Math.cos(Math.toRadians(30 - i * 6)));
                pyStart = (float) (circleX + r * Math.cos(Math.toRadians(i * 6 + 60)));
                pxStop = (float) (circleX - (r - timeLineS_H) * Math.cos(Math.toRadians(30 - i * 6)));
                pyStop = (float) (circleX + (r - timeLineS_H) * (Math.cos(Math.toRadians(i * 6 + 60))));
                canvas.drawLine(pxStart, pyStart, pxStop, pyStop, paint);
            }
//        大刻度-9点
            paint.setColor(bigtimeColor);
            paint.setStrokeWidth(timeLineB_W);
            // 9 o'clock is a horizontal line drawn inward from the left border.
            canvas.drawLine(bordWidth, circleX, bordWidth + timeLineB_H, circleX, paint);

            paint.setColor(timeColor);
            paint.setStrokeWidth(timeLineS_W);
            for (int i = 1; i < 6; i++) {
                // Upper-left quadrant: both offsets subtract, for θ = 270 + i*6. i = 5 ends on 10
                // o'clock, which the next hour tick covers.
                pxStart = (float) (circleX - r * Math.cos(Math.toRadians(i * 6)));
                pyStart = (float) (circleX - r * Math.cos(Math.toRadians(90 - i * 6)));
                pxStop = (float) (circleX - (r - timeLineS_H) * Math.cos(Math.toRadians(i * 6)));
                pyStop = (float) (circleX - (r - timeLineS_H) * (Math.cos(Math.toRadians(90 - i * 6))));
                canvas.drawLine(pxStart, pyStart, pxStop, pyStop, paint);
            }
//        大刻度-10点
            paint.setColor(timeColor);
            paint.setStrokeWidth(timeLineB_W);
            pxStart = (float) (circleX - r * Math.cos(Math.toRadians(30)));
            pyStart = (float) (circleX - r * Math.cos(Math.toRadians(60)));
            pxStop = (float) (circleX - (r - timeLineB_H) * Math.cos(Math.toRadians(30)));
            pyStop = (float) (circleX - (r - timeLineB_H) * Math.cos(Math.toRadians(60)));
            canvas.drawLine(pxStart, pyStart, pxStop, pyStop, paint);

            paint.setColor(timeColor);
            paint.setStrokeWidth(timeLineS_W);
            for (int i = 1; i < 6; i++) {
                pxStart = (float) (circleX - r * Math.cos(Math.toRadians(i * 6 + 30)));
                pyStart = (float) (circleX - r * Math.cos(Math.toRadians(60 - i * 6)));
                pxStop = (float) (circleX - (r - timeLineS_H) * Math.cos(Math.toRadians(i * 6 + 30)));
                pyStop = (float) (circleX - (r - timeLineS_H) * (Math.cos(Math.toRadians(60 - i * 6))));
                canvas.drawLine(pxStart, pyStart, pxStop, pyStop, paint);
            }
//        大刻度-11点
            paint.setColor(timeColor);
            paint.setStrokeWidth(timeLineB_W);
            pxStart = (float) (circleX - r * Math.cos(Math.toRadians(60)));
            pyStart = (float) (circleX - r * Math.cos(Math.toRadians(30)));
            pxStop = (float) (circleX - (r - timeLineB_H) * Math.cos(Math.toRadians(60)));
            pyStop = (float) (circleX - (r - timeLineB_H) * Math.cos(Math.toRadians(30)));
            canvas.drawLine(pxStart, pyStart, pxStop, pyStop, paint);

            paint.setColor(timeColor);
            paint.setStrokeWidth(timeLineS_W);
            // Last minute ticks, from 336 to 360 degrees; i = 5 reaches 12 o'clock.
            for (int i = 1; i < 6; i++) {
                pxStart = (float) (circleX - r * Math.cos(Math.toRadians(i * 6 + 60)));
                pyStart = (float) (circleX - r * Math.cos(Math.toRadians(30 - i * 6)));
                pxStop = (float) (circleX - (r - timeLineS_H) * Math.cos(Math.toRadians(i * 6 + 60)));
                pyStop = (float) (circleX - (r - timeLineS_H) * (Math.cos(Math.toRadians(30 - i * 6))));
                canvas.drawLine(pxStart, pyStart, pxStop, pyStop, paint);
            }
//        大刻度-12点，圆心
            paint.setStrokeWidth(timeLineB_W);
            paint.setColor(bigtimeColor);
            // The yellow 12 o'clock tick is drawn again last, so it lies on top of the short tick
            // the final loop ended on.
            canvas.drawLine(circleX, bordWidth, circleX, bordWidth + timeLineB_H, paint);
            paint.setStrokeWidth(2);
            // FILL style makes the radius-2 circle a solid centre dot in bigtimeColor.
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(circleX, circleX, 2, paint);
//        保存图片
            BitmapUtils.saveBMP(bmp, mBitmap, false);

            return mBitmap;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any exception while drawing or saving is printed and reported as an empty string instead
        // of a path.
        return "";
    }

    /**
     * 画指针图片，pictureResource：0 时针，1 分针，2 秒针；指针角度取 ss（度）。
     */
    public String drawHourPicture(int backgroupColor, int startX, int startY, int width, int height, String filename, int pictureResource) {
        // Returned on success; filePath must end with a separator, as for the dial.
        String mBitmap = filePath + filename;

        try {
            Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bmp);
            canvas.drawColor(backgroupColor);

            // Recomputes the same size, centre, radius and tick lengths as the dial, so the hand
            // shares its centre and scale.
            int size = (width > height) ? height : width;
            int lineLength = (int) ((double) (size) * 1.5 / 16);
            timeLineB_H = lineLength;
            timeLineS_H = size * 1 / 16;
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.STROKE);
            circleX = size / 2;
            r = circleX - bordWidth;

            if (pictureResource == 0) {
//            时针颜色
                paint.setColor(pointHourColor);
                // Hour hand radius. For size 160 it is 78 - 15 - 26 = 37, and the line drawn below
                // is 37 - 10 = 27 px long.
                r = (r - timeLineB_H) - (size / 6);
            }

            if (pictureResource == 1) {
//            分针颜色
                paint.setColor(pointMinuteColor);
                paint.setStrokeWidth(timeLineS_W);
                // Minute hand radius. For size 160 it is 78 - 15 - 17 = 46, drawn 36 px long.
                r = (r - timeLineB_H) - (size / 9);
            }

            if (pictureResource == 2) {
//            秒针颜色
                paint.setColor(pointSecondColor);
                paint.setStrokeWidth(timeLineS_W - 5);
                // Second hand radius. For size 160 it is 78 - 15 = 63, drawn 53 px long, ending 10
                // px inside the inner ends of the dial's hour ticks.
                r = (r - timeLineB_H);
            }

            // The angle comes from the ss field, not a parameter, so callers must set it first.
            // Each branch is one 30-degree sector and reduces to x = circleX + L*sin(ss), y =
            // circleX - L*cos(ss), with L = r - timeLineS_H. For ss 42 the 1-2 branch uses cos 48
            // and cos 42, which are sin 42 and cos 42. ss 0 and negative values fall in this first
            // branch.
            if (ss <= 30) {
                //                12-1区
                float fxStart = circleX;
                float fyStart = circleX;
                float fxStop = (float) (circleX + (r - timeLineS_H) * Math.cos(Math.toRadians(90 - ss * 1)));
                float fyStop = (float) (circleX - (r - timeLineS_H) * Math.cos(Math.toRadians(ss * 1)));
                canvas.drawLine(fxStart, fyStart, fxStop, fyStop, paint);
            } else if (ss > 30 && ss <= 60) {
                //                1-2区
                float fxStart = circleX;
                float fyStart = circleX;
                float fxStop = (float) (circleX + (r - timeLineS_H) * Math.cos(Math.toRadians(60 - (ss - 30) * 1)));
                float fyStop = (float) (circleX - (r - timeLineS_H) * Math.cos(Math.toRadians((ss - 30) * 1 + 30)));

                canvas.drawLine(fxStart, fyStart, fxStop, fyStop, paint);
            } else if (ss > 60 && ss <= 90) {
                //                2-3区
                float fxStart = circleX;
                float fyStart = circleX;
                float fxStop = (float) (circleX + (r - timeLineS_H) * Math.cos(Math.toRadians(30 - (ss - 60) * 1)));
                float fyStop = (float) (circleX - (r - timeLineS_H) * Math.cos(Math.toRadians((ss - 60) * 1 + 60)));
                canvas.drawLine(fxStart, fyStart, fxStop, fyStop, paint);
            } else if (ss > 90 && ss <= 120) {
                //                3-4区
                float fxStart = circleX;
                float fyStart = circleX;
                float fxStop = (float) (circleX + (r - timeLineS_H) * Math.cos(Math.toRadians((ss - 90) * 1)));
                float fyStop = (float) (circleX + (r - timeLineS_H) * Math.cos(Math.toRadians(90 - (ss - 90) * 1)));
                canvas.drawLine(fxStart, fyStart, fxStop, fyStop, paint);
            } else if (ss > 120 && ss <= 150) {
                //                4-5区
                float fxStart = circleX;
                float fyStart = circleX;
                float fxStop = (float) (circleX + (r - timeLineS_H) * Math.cos(Math.toRadians((ss - 120) * 1 + 30)));
                float fyStop = (float) (circleX + (r - timeLineS_H) * Math.cos(Math.toRadians(60 - (ss - 120) * 1)));
                canvas.drawLine(fxStart, fyStart, fxStop, fyStop, paint);
            } else if (ss > 150 && ss <= 180) {
                //                5-6区
                float fxStart = circleX;
                float fyStart = circleX;
                float fxStop = (float) (circleX + (r - timeLineS_H) * Math.cos(Math.toRadians((ss - 150) * 1 + 60)));
                float fyStop = (float) (circleX + (r - timeLineS_H) * Math.cos(Math.toRadians(30 - (ss - 150) * 1)));
                canvas.drawLine(fxStart, fyStart, fxStop, fyStop, paint);
            } else if (ss > 180 && ss <= 210) {
                //                6-7区
                float fxStart = circleX;
                float fyStart = circleX;
                // Past 180 degrees the x offset is subtracted. cos(90 - (ss - 180)) equals sin(ss
                // - 180), which is -sin(ss), so the same formula still holds.
                float fxStop = (float) (circleX - (r - timeLineS_H) * Math.cos(Math.toRadians(90 - (ss - 180) * 1)));
                float fyStop = (float) (circleX + (r - timeLineS_H) * Math.cos(Math.toRadians((ss - 180) * 1)));
                canvas.drawLine(fxStart, fyStart, fxStop, fyStop, paint);
            } else if (ss > 210 && ss <= 240) {
                //                7-8区
                float fxStart = circleX;
                float fyStart = circleX;
                float fxStop = (float) (circleX - (r - timeLineS_H) * Math.cos(Math.toRadians(60 - (ss - 210) * 1)));
                float fyStop = (float) (circleX + (r - timeLineS_H) * Math.cos(Math.toRadians((ss - 210) * 1 + 30)));
                canvas.drawLine(fxStart, fyStart, fxStop, fyStop, paint);
            } else if (ss > 240 && ss <= 270) {
                //                8-9区
                float fxStart = circleX;
                float fyStart = circleX;
                float fxStop = (float) (circleX - (r - timeLineS_H) * Math.cos(Math.toRadians(30 - (ss - 240) * 1)));
                float fyStop = (float) (circleX + (r - timeLineS_H) * Math.cos(Math.toRadians((ss - 240) * 1 + 60)));
                canvas.drawLine(fxStart, fyStart, fxStop, fyStop, paint);
            } else if (ss > 270 && ss <= 300) {
                //                9-10区
                float fxStart = circleX;
                float fyStart = circleX;
                float fxStop = (float) (circleX - (r - timeLineS_H) * Math.cos(Math.toRadians((ss - 270) * 1)));
                float fyStop = (float) (circleX - (r - timeLineS_H) * Math.cos(Math.toRadians(90 - (ss - 270) * 1)));
                canvas.drawLine(fxStart, fyStart, fxStop, fyStop, paint);
            } else if (ss > 300 && ss <= 330) {
                //                10-11区
                float fxStart = circleX;
                float fyStart = circleX;
                float fxStop = (float) (circleX - (r - timeLineS_H) * Math.cos(Math.toRadians((ss - 300) * 1 + 30)));
                float fyStop = (float) (circleX - (r - timeLineS_H) * Math.cos(Math.toRadians(60 - (ss - 300) * 1)));
                canvas.drawLine(fxStart, fyStart, fxStop, fyStop, paint);
            } else if (ss > 330 && ss <= 360) {
                //                11-12区
                float fxStart = circleX;
                float fyStart = circleX;
                // Final sector up to 360 degrees. ss above 360 matches no branch, and the image is
                // then saved with no hand drawn.
                float fxStop = (float) (circleX - (r - timeLineS_H) * Math.cos(Math.toRadians((ss - 330) * 1 + 60)));
                float fyStop = (float) (circleX - (r - timeLineS_H) * Math.cos(Math.toRadians(30 - (ss - 330) * 1)));
                canvas.drawLine(fxStart, fyStart, fxStop, fyStop, paint);
            }
//        保存图片
            BitmapUtils.saveBMP(bmp, filePath + filename, false);
            return mBitmap;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

}
