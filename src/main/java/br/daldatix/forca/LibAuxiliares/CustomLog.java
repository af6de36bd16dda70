/*
 * Logs long messages in chunks of at most 1000 characters each.
 */
package br.daldatix.forca.LibAuxiliares;

import android.util.Log;

public class CustomLog {
    public static void i(String TAG, String message) {
        // Runs length/1000 + 1 times: 2500 characters give chunks of 1000, 1000 and 500.
        for (int i = 0; i <= message.length() / 1000; i++) {
            int start = i * 1000;
            int end = (i + 1) * 1000;
            end = end > message.length() ? message.length() : end;
            Log.i(TAG, message.substring(start, end));
        }
    }
}
