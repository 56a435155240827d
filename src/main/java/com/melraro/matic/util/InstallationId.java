/*
 * Gives the app installation a lasting random identifier. The first call writes a random UUID
 * string to a file in the app's private files directory, and later calls read that file back. The
 * value is cached in a static field, and the method is synchronized, so only one thread at a time
 * runs the create-and-read step.
 */
package com.melraro.matic.util;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

/**
 * Helper class that is used to mark and recognize the device
 *
 */

public class InstallationId {
    private static String cachedId = null;

    public synchronized static String getInstallationId(Context context) {
        if(cachedId == null) {
            File file = new File(context.getFilesDir(), "INSTALLATION");
            try {
                if(!file.exists()) {
                    writeIdFile(file);
                }

                cachedId = readIdFile(file);
            } catch (Exception e) {
                // Any I/O failure is rethrown unchecked, so callers never get a null id from here.
                throw new RuntimeException(e);
            }
        }

        Log.e("sID",cachedId);
        return cachedId;
    }

    private static String readIdFile(File file) throws IOException {
        RandomAccessFile idFile = new RandomAccessFile(file, "r");
        // The whole file is read, so its full contents become the id.
        byte[] arrayData = new byte[(int)idFile.length()];
        idFile.readFully(arrayData);
        idFile.close();

        return new String(arrayData);
    }

    private static void writeIdFile(File file) throws IOException {
        FileOutputStream out = new FileOutputStream(file);
        String id = UUID.randomUUID().toString();

        out.write(id.getBytes());
        out.close();
    }
}
