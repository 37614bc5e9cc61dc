/*
 * File helpers: the app's folder on external storage, creating a file along with its parent
 * folders, and reading a whole file as text. Failures print their stack trace and come back as
 * null or "" rather than as exceptions, so callers check the return value.
 */
package com.fenlaren.jinsha.util;

import android.os.Environment;

import com.fenlaren.jinsha.BuildConfig;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtil {
    /**
     * 下载的配置文件所在目录(外部存储), ends with a separator.
     */
    public static String getConfigDir() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
                + BuildConfig.APPLICATION_ID + File.separator;
    }

    /**
     * Creates the missing folders and the file. Returns null when either can't be created.
     */
    public static File createFile(String path) {
        File file = new File(path);
        try {
            File dir = file.getParentFile();
            // dir is null for a bare file name with no parent. A folder that already exists is
            // left alone, and a failed mkdirs makes the method return null.
            if (dir != null && !dir.exists() && !dir.mkdirs()) {
                return null;
            }
            // A file that already exists is returned as it is, neither emptied nor replaced.
            if (!file.exists() && !file.createNewFile()) {
                return null;
            }
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The file's text as UTF-8, or "" when it can't be read.
     */
    public static String readFile(File file) {
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Copies in 2048-byte chunks until read returns -1 at the end of the file, so the
            // whole file is collected in memory before decoding.
            byte[] buf = new byte[2048];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            return out.toString("utf-8");
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            // A failure to close is ignored, because the text has already been read or the error
            // already reported.
            if (in != null)
                try {
                    in.close();
                } catch (IOException e) {
                }
        }
    }
}
