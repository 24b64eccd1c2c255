// Stand-in for Luban (top.zibin.luban), which is not served here, written from the app's calls.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Image compression: Luban.with(context).load(file)...get() returns one file per source, either
 * the source itself (left out by the filter, or not larger than ignoreBy KB) or a scaled-down
 * re-encoded copy in the target folder.
 */
public final class Luban {

    /** Longest edge, in pixels, of a compressed image. */
    private static final int MAX_EDGE = 1920;
    /**
     * Luban itself encodes at quality 60, while this stub uses 75; for PNG output Android ignores
     * the quality value anyway, since PNG is lossless.
     */
    private static final int JPEG_QUALITY = 75;

    private Luban() {
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        private final Context mContext;
        private String mTargetDir;
        private CompressionPredicate mPredicate;
        private OnRenameListener mRenameListener;
        private int mIgnoreKb = 100;
        private final List<File> mSources = new ArrayList<>();

        Builder(Context context) {
            mContext = context;
        }

        public Builder setTargetDir(String targetDir) {
            mTargetDir = targetDir;
            return this;
        }

        public Builder filter(CompressionPredicate predicate) {
            mPredicate = predicate;
            return this;
        }

        public Builder setRenameListener(OnRenameListener listener) {
            mRenameListener = listener;
            return this;
        }

        /** Files of at most this many KB are passed through. */
        public Builder ignoreBy(int sizeKb) {
            mIgnoreKb = sizeKb;
            return this;
        }

        public Builder load(File file) {
            mSources.add(file);
            return this;
        }

        /** Compresses on the calling thread. */
        public List<File> get() throws IOException {
            List<File> out = new ArrayList<>();
            for (File source : mSources) {
                String path = source.getAbsolutePath();
                if ((mPredicate != null && !mPredicate.apply(path)) || source.length() <= mIgnoreKb * 1024L) {
                    out.add(source);
                } else {
                    out.add(compress(source));
                }
            }
            return out;
        }

        private File compress(File source) throws IOException {
            String path = source.getAbsolutePath();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            if (options.outWidth <= 0 || options.outHeight <= 0) {
                throw new IOException("not an image: " + path);
            }
            int sample = 1;
            // The stub doubles the sample size until the longer edge fits 1920 pixels, so a
            // 5000-pixel edge gives sample 4 (1250 pixels). Luban instead derives its sample size
            // from the image's aspect ratio and long side.
            while (Math.max(options.outWidth, options.outHeight) / sample > MAX_EDGE) {
                sample *= 2;
            }
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap == null) {
                throw new IOException("cannot decode " + path);
            }
            bitmap = rotate(bitmap, path);

            File dir = mTargetDir != null ? new File(mTargetDir) : new File(mContext.getCacheDir(), "luban");
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            String name = mRenameListener != null ? mRenameListener.rename(path) : null;
            if (TextUtils.isEmpty(name)) {
                name = System.currentTimeMillis() + (path.toLowerCase(Locale.US).endsWith(".png") ? ".png" : ".jpg");
            }
            File target = new File(dir, name);
            // Written beside the target first, so a target that is the source itself stays whole
            // until the copy is complete.
            File temp = new File(dir, name + ".tmp");
            // The stub picks the format from the target name's extension, while Luban writes PNG
            // only when focusAlpha is set and JPEG otherwise.
            boolean png = name.toLowerCase(Locale.US).endsWith(".png");
            try (OutputStream os = new FileOutputStream(temp)) {
                if (!bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, JPEG_QUALITY, os)) {
                    throw new IOException("cannot encode " + path);
                }
            } finally {
                bitmap.recycle();
            }
            if (target.exists() && !target.delete() || !temp.renameTo(target)) {
                temp.delete();
                throw new IOException("cannot write " + target);
            }
            return target;
        }

        /** Applies the EXIF orientation, which re-encoding would otherwise drop. */
        private static Bitmap rotate(Bitmap bitmap, String path) {
            int degrees;
            try {
                int orientation = new ExifInterface(path).getAttributeInt(
                        ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                degrees = orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                        : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                        : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
            } catch (IOException e) {
                degrees = 0;
            }
            if (degrees == 0) {
                return bitmap;
            }
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            if (rotated != bitmap) {
                bitmap.recycle();
            }
            return rotated;
        }
    }
}
