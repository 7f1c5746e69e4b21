/*
 * Static device helpers. One hashes the device model joined with the first /proc/meminfo line,
 * read through a shell process; the other maps the stored A/B test type to a one-letter bucket
 * code.
 */
package com.stack.ball.device;

import android.util.Log;

import com.stack.ball.util.DeviceUtil;
import com.stack.ball.util.SettingsStore;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class DeviceInfo {
    // Hash of the device model joined with the first line of /proc/meminfo; 0 if reading fails
    public static int memInfoHash() {
        BufferedReader bufferedReader = null;
        int hash = 0;
        String valueString = DeviceUtil.getDeviceModel();
        try {
            Process exec = Runtime.getRuntime().exec("cat /proc/meminfo");
            InputStream inputStream = exec.getInputStream();
            bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            // If the command prints nothing, readLine returns null and the string becomes the
            // model followed by "null", which still gets hashed.
            String firstLine = bufferedReader.readLine();
            valueString = valueString + firstLine;
            hash = valueString.hashCode();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
            } catch (Exception e) {

            }
        }
        Log.d("game-app", "MyApplication " + hash + ", str:" + valueString);
        return hash;
    }

    /**
     * Types 1 to 4 map to a to d. Any other value, such as 0 or 5, gives n.
     */
    public static String bucketCode() {
        String bucket = "n";
        switch (SettingsStore.getAbTestType()) {
            case 1:
                bucket = "a";
                break;
            case 2:
                bucket = "b";
                break;
            case 3:
                bucket = "c";
                break;
            case 4:
                bucket = "d";
                break;
        }
        return bucket;
    }
}
