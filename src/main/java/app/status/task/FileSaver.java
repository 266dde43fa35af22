package app.status.task;

import android.app.ActivityManager;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Environment;

import androidx.core.content.ContextCompat;

import com.dorraro.saver.statussaver.app.statusdownloader.R;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Saves statuses into the WhatSaver folder and answers questions about files and the app.
 */
public class FileSaver {

    /**
     * The context of the last FileSaver built; Splash's permission check reads it.
     */
    public static Context context;

    /**
     * Each new FileSaver replaces the shared static context.
     */
    public FileSaver(Context context) {
        FileSaver.context = context;
    }

    public static boolean isImage(File file) {
        // Only a .jpg suffix counts, in any case; .jpeg or .png do not.
        return file.getName().toLowerCase().endsWith(".jpg");
    }

    public static boolean isVideo(File file) {
        // Only a .mp4 suffix counts, in any case.
        return file.getName().toLowerCase().endsWith(".mp4");
    }

    public static int getThemeColor(Context context) {
        return ContextCompat.getColor(context, R.color.colorPrimary);
    }

    public static int getNotificationColor(Context context) {
        return ContextCompat.getColor(context, R.color.colorPrimaryDark);
    }

    public boolean isServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Since API 26 this lists only the app's own services.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Copies the file into WhatSaver/ under its own name, replacing an earlier copy.
     */
    public File saveFile(File file) throws IOException {
        File folder = new File(Environment.getExternalStorageDirectory(), "WhatSaver");
        // An existing folder skips mkdirs(); a plain file named WhatSaver makes this throw.
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new IOException("Cannot create " + folder);
        }
        File copy = new File(folder, file.getName());
        // Statuses with the same name overwrite the same copy.
        Files.copy(file.toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return copy;
    }

    /**
     * Saves the file and hands the copy to the media scanner so the gallery shows it.
     */
    public void saveToGallery(File file) throws IOException {
        // Null MIME types let the scanner infer the type from the extension; no callback is asked
        // for.
        MediaScannerConnection.scanFile(context, new String[]{saveFile(file).getPath()}, null, null);
    }

    public void save(File file) throws IOException {
        // A failed copy throws before anything is scanned.
        saveToGallery(file);
    }
}
