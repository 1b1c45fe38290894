/*
 * Prepares images for sending. It decodes a file downscaled so its longer edge is at most 1280 px,
 * saves it at quality 80, and renames it to the MD5 of its bytes in the image folder. It can also
 * write a 270 px JPEG thumbnail beside the original.
 */
package com.teltavia.leadscloud.chat.webchat.chatroom.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.teltavia.leadscloud.chat.webchat.chatroom.storage.StorageType;
import com.teltavia.leadscloud.chat.webchat.chatroom.storage.StorageUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 发送图片时用的图片工具：判断 gif、缩放压缩、生成缩略图
 */
public class ImageUtil {

    /** 发送的图片最长边 */
    private static final int MAX_EDGE = 1280;

    /** 缩略图最长边 */
    private static final int THUMB_EDGE = 270;

    public static boolean isGif(String extension) {
        // Case-insensitive compare on the extension string only, not on the file content.
        return !TextUtils.isEmpty(extension) && extension.toLowerCase().equals("gif");
    }

    /**
     * 缩放到最长边不超过 MAX_EDGE 并压缩，文件以内容 MD5 命名，存到图片目录；失败返回 null
     */
    public static File getScaledImageFileWithMD5(File imageFile, String mimeType) {
        Bitmap bitmap = decodeScaled(imageFile, MAX_EDGE);
        if (bitmap == null) {
            return null;
        }
        // mimeType is used as the file extension as given, and empty means jpg. Only png, in any
        // case, saves as PNG; everything else saves as JPEG.
        String extension = TextUtils.isEmpty(mimeType) ? "jpg" : mimeType;
        Bitmap.CompressFormat format = "png".equalsIgnoreCase(extension) ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        // Saved under a nanoTime name first, because the MD5 name is only known from the written
        // bytes.
        File temp = new File(StorageUtil.getWritePath("scaled_" + System.nanoTime() + "." + extension, StorageType.TYPE_IMAGE));
        if (!save(bitmap, temp, format)) {
            return null;
        }
        String md5 = MD5.getStreamMD5(temp.getAbsolutePath());
        File dest = new File(StorageUtil.getWritePath(md5 + "." + extension, StorageType.TYPE_IMAGE));
        // If the rename fails, the temp file is returned instead, so the caller still gets the
        // image but without the MD5 name.
        if (!temp.renameTo(dest)) {
            return temp;
        }
        return dest;
    }

    /**
     * 在原图旁生成缩略图(文件名加 _thumb)；返回是否成功
     */
    public static boolean makeThumbnail(File imageFile) {
        Bitmap bitmap = decodeScaled(imageFile, THUMB_EDGE);
        if (bitmap == null) {
            return false;
        }
        // The thumbnail path is the full original path plus _thumb, so a.jpg becomes a.jpg_thumb,
        // and it is always JPEG.
        return save(bitmap, new File(imageFile.getAbsolutePath() + "_thumb"), Bitmap.CompressFormat.JPEG);
    }

    private static Bitmap decodeScaled(File file, int maxEdge) {
        if (file == null || !file.exists()) {
            return null;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // Reads only the size, without pixel memory, to choose the sample size.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
        int edge = Math.max(bounds.outWidth, bounds.outHeight);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // Doubles the sample size while the next halving still leaves the edge at or above
        // maxEdge. 5000 px with 1280 stops at 2, since 5000/4 = 1250 < 1280, so about 2500 px is
        // decoded.
        while (edge / (options.inSampleSize * 2) >= maxEdge) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        // Failed decodes, and bitmaps already small enough, return as decoded.
        if (bitmap == null || Math.max(bitmap.getWidth(), bitmap.getHeight()) <= maxEdge) {
            return bitmap;
        }
        // Exact scale down to maxEdge, keeping the aspect ratio: 2500 x 1500 becomes 1280 x 768.
        // Each side stays at least 1.
        float scale = (float) maxEdge / Math.max(bitmap.getWidth(), bitmap.getHeight());
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        // The source is freed only when a new bitmap was made.
        if (scaled != bitmap) {
            bitmap.recycle();
        }
        return scaled;
    }

    private static boolean save(Bitmap bitmap, File file, Bitmap.CompressFormat format) {
        try (OutputStream out = new FileOutputStream(file)) {
            // Quality 80; PNG ignores it.
            return bitmap.compress(format, 80, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
