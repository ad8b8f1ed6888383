/*
 * Each public upload gathers a path list, which shrink may first replace with smaller copies.
 * upload then streams those files as one multipart body, and toResult turns the JSON reply into
 * the pipe-joined text. Upload failures come back as a "false|" string rather than an exception.
 * getImageURI goes the other way and throws IOException instead.
 */
package com.teldabex.app.libbusiness.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.teldabex.app.libbusiness.common.config.UrlConfig;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.UUID;

/**
 * Uploads pictures to the image store and downloads pictures to a cache folder. Runs the network
 * call on the calling thread, so call it off the main thread. The uploads that shrink pictures
 * first run one at a time, as they reuse the same names for the shrunk files.
 *
 * The upload answer is text: the stored pictures' urls joined by '|' in the order given, or
 * "false|message" when the upload failed.
 */
public class FileUploader {

    /** multipart/form-data POST, one "file" part per picture; replies {"m_status":0,"urls":[...]} */
    public static String uploadUrl = UrlConfig.apiBase + "/v1/upload/image";

    /** Longest side of a picture sent by uploadgetSmallBitmap. */
    private static final int SMALL_SIZE = 800;
    /**
     * The same 20-second limit applies to connecting and to reading, for both uploads and
     * downloads.
     */
    private static final int TIMEOUT_MS = 20000;

    public static String uploadImage(String token, String... paths) {
        // No type part and no shrinking: the files are sent as they are.
        return upload(token, null, paths);
    }

    /** Pictures of a health circle post; compress shrinks them first. */
    public static synchronized String uploadImageCircle(String token, boolean compress, String... paths) {
        if (compress) {
            try {
                // The originals are replaced by shrunk copies; if any file is not a picture, the
                // whole call fails before any network request.
                paths = shrink(paths);
            } catch (IOException e) {
                return "false|" + "图片处理失败";
            }
        }
        return upload(token, "circle", paths);
    }

    /** Shrinks the pictures to at most 800 pixels a side, then uploads them. */
    public static synchronized String uploadgetSmallBitmap(String token, String... paths) {
        try {
            return upload(token, null, shrink(paths));
        } catch (IOException e) {
            return "false|" + "图片处理失败";
        }
    }

    /** Downloads url into dir as fileName. */
    public static void getImageURI(String url, File dir, String fileName) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(TIMEOUT_MS);
        connection.setReadTimeout(TIMEOUT_MS);
        try {
            // Any status other than 200 throws before the output file is opened, so a failed
            // download creates no file.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
            }
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(new File(dir, fileName));
            try {
                copy(in, out);
            } finally {
                out.close();
                in.close();
            }
        } finally {
            // Runs whether the copy finished or threw.
            connection.disconnect();
        }
    }

    /**
     * First decodes only the bounds, with no pixels. The sample then doubles until the longest
     * side divided by it is at most 800, using integer division. Example: 3000x2000 gives 3000,
     * then 1500, then 750, so sample 4 and a bitmap of about 750x500.
     */
    private static String[] shrink(String[] paths) throws IOException {
        String[] result = new String[paths.length];
        for (int i = 0; i < paths.length; i++) {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(paths[i], bounds);
            int sample = 1;
            while (Math.max(bounds.outWidth, bounds.outHeight) / sample > SMALL_SIZE) {
                sample *= 2;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            Bitmap bitmap = BitmapFactory.decodeFile(paths[i], options);
            // A file that cannot be decoded reports -1 bounds, so sample stays 1, and then the
            // full decode returns null and ends here.
            if (bitmap == null) {
                throw new IOException("not a picture: " + paths[i]);
            }
            // The name depends only on the index, so a later call overwrites an earlier call's
            // files; hence the synchronized callers. The returned value is used as the new file's
            // path.
            result[i] = FileUtils.saveBitmap(bitmap, "upload_small_" + i);
            // Frees the pixel memory as soon as the copy is saved, before the next picture is
            // decoded.
            bitmap.recycle();
        }
        return result;
    }

    private static String upload(String token, String type, String[] paths) {
        // A null or empty list fails without opening a connection.
        if (paths == null || paths.length == 0) {
            return "false|" + "没有要上传的图片";
        }
        // A random boundary with the dashes removed, so the part delimiter is unlikely to occur in
        // the image bytes.
        String boundary = "----teldabex" + UUID.randomUUID().toString().replace("-", "");
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(uploadUrl).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            // Without a token, the request is sent with no Authorization header.
            if (!TextUtils.isEmpty(token)) {
                connection.setRequestProperty("Authorization", "bearer " + token);
            }
            DataOutputStream out = new DataOutputStream(connection.getOutputStream());
            // The type form field precedes the file parts and is sent only for circle uploads.
            if (type != null) {
                out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"type\"\r\n\r\n"
                        + type + "\r\n").getBytes("UTF-8"));
            }
            for (String path : paths) {
                File file = new File(path);
                // Every part is labelled image/jpeg whatever the file's real format is, and it
                // takes its filename from the path's last segment.
                out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\""
                        + file.getName() + "\"\r\nContent-Type: image/jpeg\r\n\r\n").getBytes("UTF-8"));
                InputStream in = new FileInputStream(file);
                try {
                    copy(in, out);
                } finally {
                    in.close();
                }
                // The CRLF ends each file part before the next boundary starts.
                out.write("\r\n".getBytes("UTF-8"));
            }
            // The closing boundary carries a trailing "--" to end the body.
            out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
            out.flush();
            out.close();
            // For example, a 500 reply returns "false|上传失败(500)" without reading the body.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return "false|" + "上传失败(" + connection.getResponseCode() + ")";
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            InputStream in = connection.getInputStream();
            try {
                copy(in, body);
            } finally {
                in.close();
            }
            return toResult(body.toString("UTF-8"));
        } catch (Exception e) {
            // Any exception here, such as a missing file, an IO error or a timeout, becomes this
            // network message.
            return "false|" + "上传失败，请检查网络";
        } finally {
            // connection is still null only if opening it failed.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** The server's JSON answer as "url1|url2", or "false|message". */
    static String toResult(String json) {
        try {
            JSONObject object = new JSONObject(json);
            // A missing m_status counts as -1, so only an explicit 0 is success; a non-empty
            // m_errorMsg replaces the generic text.
            if (object.optInt("m_status", -1) != 0) {
                String message = object.optString("m_errorMsg");
                return "false|" + (TextUtils.isEmpty(message) ? "上传失败" : message);
            }
            JSONArray urls = object.optJSONArray("urls");
            // Even with status 0, a missing or empty urls array counts as failure.
            if (urls == null || urls.length() == 0) {
                return "false|" + "上传失败";
            }
            StringBuilder result = new StringBuilder();
            // Example: ["a.jpg","b.jpg"] gives "a.jpg|b.jpg", in the server's order.
            for (int i = 0; i < urls.length(); i++) {
                if (i > 0) {
                    result.append('|');
                }
                result.append(urls.getString(i));
            }
            return result.toString();
        } catch (Exception e) {
            // Unparseable JSON lands here.
            return "false|" + "上传失败";
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        // Copies in 8 KB chunks until read returns -1. It closes neither stream; the callers do.
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }
}
