package com.teldabex.app.libbusiness.common.utils;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {

    /** Folder on external storage where pictures are written before upload or share. */
    public static String SDPATH = Environment.getExternalStorageDirectory() + "/teldabex/image";

    /**
     * Writes bitmap as a JPEG named fileName + ".JPEG" into SDPATH, replacing a file of that name,
     * and returns its path.
     */
    public static String saveBitmap(Bitmap bitmap, String fileName) throws IOException {
        File dir = new File(SDPATH);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + SDPATH);
        }
        File file = new File(dir, fileName + ".JPEG");
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
        } finally {
            out.close();
        }
        return file.getAbsolutePath();
    }
}
