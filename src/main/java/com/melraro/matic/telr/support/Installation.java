/*
 * Returns an id kept in a file named INSTALLATION in the app's files directory, and creates the
 * file with a random UUID on first use. getId is synchronized and caches the id in a static field,
 * so the file is read at most once per process after a successful read. Any I/O failure is
 * rethrown as a RuntimeException.
 */
package com.melraro.matic.telr.support;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

public class Installation {

    private static String id = null;

    public synchronized static String getId(Context context) {
        if (id == null) {
            File installation = new File(context.getFilesDir(), "INSTALLATION");
            try {
                if (!installation.exists()) {
                    writeFile(installation);
                }

                id = readFile(installation);
            } catch(Exception e) {
                throw new RuntimeException(e);
            }
        }

        Log.e("sID", id);
        return id;
    }

    private static String readFile(File installation) throws IOException {
        RandomAccessFile f = new RandomAccessFile(installation, "r");
        // The whole file, sized by its length, becomes the id. It is decoded with the platform
        // default charset, the same charset writeFile used to encode it.
        byte[] bytes = new byte[(int) f.length()];
        f.readFully(bytes);
        f.close();
        return new String(bytes);
    }

    private static void writeFile(File installation) throws IOException {
        FileOutputStream out = new FileOutputStream(installation);
        String id = UUID.randomUUID().toString();
        out.write(id.getBytes());
        out.close();
    }
}
