/*
 * Loads, downsamples, recompresses and writes JPEG images, and saves a bitmap to external storage
 * and the media gallery. The downsampling methods share one pattern: decode only the bounds,
 * derive an integer sample size from the longer side against a target width or height, then decode
 * again in RGB_565 with that size. The file and bitmap variants first re-encode to an in-memory
 * JPEG whose quality depends on the size of the quality-100 encoding. The thumb and
 * compress-and-gen methods chain a loader with a writer and can delete the source file afterwards;
 * no state is kept between calls.
 */
package com.quarerio.www.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageFactory {

    /**
     * Decodes the whole file at full size (sample size 1) in RGB_565, which stores 2 bytes per
     * pixel instead of the 4 of ARGB_8888; BitmapFactory returns null if the file cannot be
     * decoded.
     */
    public Bitmap getBitmap(String url) {
        BitmapFactory.Options op = new BitmapFactory.Options();
        op.inJustDecodeBounds = false;
        op.inPurgeable = true;
        op.inInputShareable = true;
        op.inSampleSize = 1;
        op.inPreferredConfig = Bitmap.Config.RGB_565;
        Bitmap bitmap = BitmapFactory.decodeFile(url, op);
        return bitmap;
    }

    /**
     * Writes a quality-100 JPEG to pathName, replacing any existing file; a failed open throws to
     * the caller, while a failed close is only printed.
     */
    public static void storeImage(Bitmap image, String pathName)
            throws FileNotFoundException {
        FileOutputStream fos = new FileOutputStream(pathName);
        image.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        try {
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public Bitmap ratio(String pathName, float pixelW, float pixelH) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With this flag set, the first decode allocates no pixels and returns null; it only fills
        // outWidth and outHeight, which drive the sample size.
        options.inJustDecodeBounds = true;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        Bitmap bitmap = BitmapFactory.decodeFile(pathName, options);
        // Without clearing the flag, the second decode would also return only bounds and give
        // null.
        options.inJustDecodeBounds = false;
        int w = options.outWidth;
        int h = options.outHeight;
        int sampleSize = 1;
        // Landscape or square images compare width with pixelW; portrait images compare height
        // with pixelH. Example: 4000x3000 with pixelW 800 gives sampleSize 5, which the decoder rounds
        // down to 4, giving 1000x750.
        if (w >= h && w > pixelW) {
            sampleSize = (int) (options.outWidth / pixelW);
        } else if (w < h && h > pixelH) {
            sampleSize = (int) (options.outHeight / pixelH);
        }
        // Catches a zero or negative result, for example from a negative target size; 1 means no
        // downsampling.
        if (sampleSize <= 0)
            sampleSize = 1;
        options.inSampleSize = sampleSize;
        bitmap = BitmapFactory.decodeFile(pathName, options);
        return bitmap;
    }

    /**
     * Rewrites the file at pathName in place and returns the same path, or null if writing it
     * failed. A file whose quality-100 encoding is 4 MiB or less is left untouched.
     */
    public String ratioFile(String pathName, float pixelW, float pixelH) {
        Bitmap bitmap = BitmapFactory.decodeFile(pathName);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // The tiers start just above 64 MiB (quality 20), 16 MiB (50) and 4 MiB (80). Example: a
        // 20971520-byte encoding gives 20971520/8/1024 = 2560, not over 8192, but /4/1024 = 5120,
        // over 4096, so it is re-encoded at quality 50.
        if (baos.toByteArray().length / 8 / 1024 > 8192) {
            baos.reset();// 重置baos即清空baos
            bitmap.compress(Bitmap.CompressFormat.JPEG, 20, baos);// 把压缩后的数据存放到baos中
        } else if (baos.toByteArray().length / 4 / 1024 > 4096) {
            baos.reset();// 重置baos即清空baos
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);// 把压缩后的数据存放到baos中
        } else if (baos.toByteArray().length / 2 / 1024 > 2048) {
            baos.reset();// 重置baos即清空baos
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);// 把压缩后的数据存放到baos中
        } else {
            // 图片不大，原文件保持不变
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            return pathName;
        }
        // JPEG quality does not change the dimensions, so these bounds equal the decoded bitmap's;
        // the bytes are read only to fill options for the sampling pass.
        ByteArrayInputStream is = new ByteArrayInputStream(baos.toByteArray());
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        BitmapFactory.decodeStream(is, null, options);
        options.inJustDecodeBounds = false;
        int w = options.outWidth;
        int h = options.outHeight;

        int sampleSize = 1;
        // Same sample-size rule as ratio(String, float, float): the longer side divided by its
        // target, truncated.
        if (w >= h && w > pixelW) {
            sampleSize = (int) (options.outWidth / pixelW);
        } else if (w < h && h > pixelH) {
            sampleSize = (int) (options.outHeight / pixelH);
        }
        if (sampleSize <= 0)
            sampleSize = 1;
        options.inSampleSize = sampleSize;
        // A fresh stream is needed because the bounds pass has already consumed the first one.
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        Bitmap newBitmap = BitmapFactory.decodeStream(isBm, null, options);
        ByteArrayOutputStream baos2 = new ByteArrayOutputStream();
        // The sampled image is written at quality 100, so the lower quality above affects only the
        // pixels that reach this encoding.
        newBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos2);
        FileOutputStream fs = null;
        // A write failure returns null instead of the path: the file may then be cut short.
        String result = pathName;
        try {
            fs = new FileOutputStream(pathName);
            fs.write(baos2.toByteArray());
            fs.flush();
        } catch (IOException e) {
            e.printStackTrace();
            result = null;
        } finally {
            if (fs != null) {
                try {
                    fs.close();
                } catch (IOException e) {
                    result = null;
                }
            }
        }
        // Both bitmaps are local and never returned, so they are recycled whether or not the write
        // succeeded.
        if (newBitmap != null) {
            if (!newBitmap.isRecycled()) {
                newBitmap.recycle();
            }
        }
        if (bitmap != null) {
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        return result;
    }

    /**
     * Same two-pass sampling as ratioFile, but with lower qualities and two extra tiers, and the
     * result is returned instead of written.
     */
    public Bitmap ratio(Bitmap bitmap, float pixelW, float pixelH) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // A null bitmap leaves baos empty, so no tier runs and decoding the empty bytes yields
        // null.
        if (bitmap != null) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        }

        // Tiers start just above 64 MiB (quality 10), 16 MiB (15), 4 MiB (25), 1 MiB (50) and 256
        // KiB (80); smaller encodings stay at quality 100. Example: 300000 bytes gives 300000/1024
        // = 292, not over 1024, but 300000/512 = 585, over 512, so quality 80.
        if (baos.toByteArray().length / 8 / 1024 > 8192) {
            baos.reset();// 重置baos即清空baos
            bitmap.compress(Bitmap.CompressFormat.JPEG, 10, baos);// 把压缩后的数据存放到baos中
        } else if (baos.toByteArray().length / 4 / 1024 > 4096) {
            baos.reset();// 重置baos即清空baos
            bitmap.compress(Bitmap.CompressFormat.JPEG, 15, baos);// 把压缩后的数据存放到baos中
        } else if (baos.toByteArray().length / 2 / 1024 > 2048) {
            baos.reset();// 重置baos即清空baos
            bitmap.compress(Bitmap.CompressFormat.JPEG, 25, baos);// 把压缩后的数据存放到baos中
        } else if (baos.toByteArray().length / 1024 > 1024) {
            baos.reset();// 重置baos即清空baos
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);// 把压缩后的数据存放到baos中
        } else if (baos.toByteArray().length / 512 > 512) {
            baos.reset();// 重置baos即清空baos
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);// 把压缩后的数据存放到baos中
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        BitmapFactory.decodeStream(isBm, null, options);
        options.inJustDecodeBounds = false;
        int h = options.outHeight;
        int w = options.outWidth;
        int sampleSize = 1;
        if (w >= h && w > pixelW) {
            sampleSize = (int) (options.outWidth / pixelW);
        } else if (w < h && h > pixelH) {
            sampleSize = (int) (options.outHeight / pixelH);
        }
        if (sampleSize <= 0)
            sampleSize = 1;
        options.inSampleSize = sampleSize;
        // The bounds pass consumed the previous stream, so the bytes are wrapped again.
        isBm = new ByteArrayInputStream(baos.toByteArray());
        bitmap = BitmapFactory.decodeStream(isBm, null, options);
        return bitmap;
    }

    /**
     * maxSize is in KiB. Quality steps down by 10 from 100 (90, 80, ...) until the encoding fits;
     * at quality 0 it is kept even if it does not fit.
     */
    public void compressAndGenImage(Bitmap image, String pathName, int maxSize)
            throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int quality = 100;
        // Sizes are whole KiB after integer division, so with maxSize 100 a 102500-byte encoding
        // (100 KiB) already counts as fitting.
        while (baos.toByteArray().length / 1024 > maxSize && quality > 0) {
            baos.reset();
            quality -= 10;
            image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        // The target file is created or overwritten only after the quality loop has finished.
        FileOutputStream fos = new FileOutputStream(pathName);
        fos.write(baos.toByteArray());
        fos.flush();
        fos.close();
    }

    /**
     * Loads the full-size image, writes the compressed copy, then deletes the source only if
     * delPara is set; an IOException from the write skips the delete. If both paths are equal, the
     * delete removes the file just written.
     */
    public void compressAndGenImage(String pathName, String newPathName,
                                    int maxSize, boolean delPara) throws IOException {
        Bitmap image = getBitmap(pathName);
        compressAndGenImage(image, newPathName, maxSize);
        if (delPara == true) {
            File file = new File(pathName);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    /**
     * Downsamples with the bitmap variant of ratio and writes the result as a quality-100 JPEG.
     */
    public void ratioAndGenThumb(Bitmap bitmap, String pathName, float pixelW,
                                 float pixelH) throws FileNotFoundException {
        Bitmap image = ratio(bitmap, pixelW, pixelH);
        storeImage(image, pathName);
    }

    /**
     * The source is deleted only after storeImage returns, so a FileNotFoundException from it
     * leaves the source in place.
     */
    public void ratioAndGenThumb(String imgPathName, String pathName,
                                 float pixelW, float pixelH, boolean delPara) throws FileNotFoundException {
        Bitmap image = ratio(imgPathName, pixelW, pixelH);
        storeImage(image, pathName);
        if (delPara == true) {
            File file = new File(imgPathName);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    //将图片保存到本地
    public static String saveBitmap(Activity activity, Bitmap bitmap) {
        // Stays empty if insertImage throws FileNotFoundException; otherwise it holds
        // insertImage's result, a content URI string or null.
        String fileUrl = "";

        // The fixed subdirectory under the external storage root is created on first use,
        // including missing parents.
        File appDir = new File(Environment.getExternalStorageDirectory(),
                "smyapp/pic");
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        // The millisecond timestamp keeps names distinct across calls, except two saves within the
        // same millisecond, where the second overwrites the first.
        String fileName = "kdf_image" + System.currentTimeMillis()
                + ".jpg";
        ILog.e(fileName);
        File file = new File(appDir, fileName);
        // Write errors are only printed; the method still goes on to register and broadcast the
        // path.
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        ILog.e(file.getAbsolutePath() + fileName + "---------");

        try {
            // Adds a MediaStore image entry for the saved file under fileName.
            fileUrl = MediaStore.Images.Media.insertImage(activity.getContentResolver(),
                    file.getAbsolutePath(), fileName, null);
            ILog.e(fileUrl + "insertImage");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            ILog.e("insertImage" + e.toString());
        }

        // 最后通知图库更新
        activity.sendBroadcast(new Intent(
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.fromFile(file)));

        return fileUrl;
    }

}
