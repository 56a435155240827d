/*
 * Writes the service list to the app-private file "services" with Java serialization, replacing
 * what was there before. The list and every Service in it must be serializable. Otherwise the
 * NotSerializableException, an IOException, is caught here and only printed.
 */
package com.melraro.matic.util;

import android.content.Context;

import com.melraro.matic.data.model.Service;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.List;

/**
 * Helper class to save the list of available services to the internal storage
 *
 */

public class ServiceStorage {
    public static void saveServices(Context context, List<Service> services) {
        try {
            FileOutputStream fileStream = context.openFileOutput("services", Context.MODE_PRIVATE);
            ObjectOutputStream outputStream = new ObjectOutputStream(fileStream);
            outputStream.writeObject(services);
            outputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
