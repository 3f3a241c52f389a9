/*
 * Shrinks an image by decoding it at a power-of-two sample size and re-encoding it to a new file
 * in the temp directory. It falls back to the original path whenever a step fails.
 */
package app.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩：缩小到长边不超过 MAX_SIDE 后重新编码，写入临时目录
 */
public class ImageCompressor {

    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 80;

    /**
     * Returns the path of the compressed copy, or the given path when the file can't be decoded as an image.
     */
    public static String compress(String path) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        // A bounds-only decode gives no positive size for a file that is not an image, so such a
        // file is returned unchanged.
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return path;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // The sample size doubles until the long side fits. For example, with 4000 px: 4000/1 =
        // 4000 and 4000/2 = 2000 are both too large, 4000/4 = 1000 fits, so 4 is used.
        while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return path;
        }
        File dir = new File(StorageUtil.tempDir);
        dir.mkdirs();
        // The time prefix gives each copy a new name next to other copies of the same source.
        File out = new File(dir, System.currentTimeMillis() + "_" + new File(path).getName());
        Bitmap.CompressFormat format = path.toLowerCase().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (FileOutputStream os = new FileOutputStream(out)) {
            bitmap.compress(format, QUALITY, os);
        } catch (IOException e) {
            return path;
        } finally {
            // Recycled in finally, so the bitmap memory is freed on both the success path and the
            // error path.
            bitmap.recycle();
        }
        return out.getAbsolutePath();
    }
}
