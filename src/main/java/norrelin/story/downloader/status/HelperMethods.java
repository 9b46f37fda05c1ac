/*
 * Helpers for saving statuses from messaging-app variants kept on external storage. They detect
 * which variant folders exist, record the newest status file's modification time in
 * SharedPreferences, and copy a chosen file into a Story folder before asking the media scanner to
 * index it. The constructor stores the Context in a static field that every instance method reads,
 * so an instance must exist first. Each later construction replaces that context for all
 * instances. The static file helpers need no context.
 */
package norrelin.story.downloader.status;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.nio.channels.FileChannel;

public class HelperMethods {

    private static final String PRIVATE_PREF = "myapp";
    private static final String VERSION_KEY = "version_number";
    /**
     * Static, so it is shared by all instances and outlives the object that set it; the annotation
     * silences the lint warning about static Context fields.
     */
    @SuppressLint("StaticFieldLeak")
    private static Context classContext;
    public static Context context;
    public static Bitmap bmImg;
    public static URL ImageUrl;
    public static String bitmap;

    public HelperMethods(Context classContext) {
        HelperMethods.classContext = classContext;
    }

    /**
     * FileOutputStream truncates an existing destination, so copying again replaces its content
     * with the source bytes.
     */
    private void copyFile(File sourceFile, File destFile) throws IOException {

        //Create destination directory if it doesn't exist
        if (!destFile.getParentFile().exists())
            destFile.getParentFile().mkdirs();

        //Creates empty file if it doesn't exist
        if (!destFile.exists())
            destFile.createNewFile();

        FileChannel source = null;
        FileChannel destination = null;

        try {
            source = new FileInputStream(sourceFile).getChannel();
            destination = new FileOutputStream(destFile).getChannel();
            destination.transferFrom(source,0,source.size());
        } finally {
            if (source != null)
                source.close();
            if (destination != null)
                destination.close();
        }

    }

    /**
     * Returns null when the path is not a listable directory or is empty. Entries may be
     * subdirectories. Only a strictly newer time replaces the current pick, so on ties the
     * earliest in listing order wins: times 5, 9, 9 return the first file with time 9.
     */
    public static File getLatestFileFromDir(String dirPath) {
        File dir = new File(dirPath);
        File[] files = dir.listFiles();
        if (files == null || files.length == 0)
            return null;

        File lastModifiedFile = files[0];
        for (int i = 1; i < files.length; i++) {
            if (lastModifiedFile.lastModified() < files[i].lastModified())
                lastModifiedFile = files[i];
        }
        return lastModifiedFile;
    }


    /**
     * The suffix test is case-sensitive, so "a.JPG" is not treated as an image.
     */
    public static boolean isImage(File fileName) {
        return fileName.getName().endsWith(".jpg")
                || fileName.getName().endsWith(".jpeg")
                || fileName.getName().endsWith(".gif")
                || fileName.getName().endsWith(".png");
    }

    /**
     * The same case-sensitive suffix test applies; a name matching neither list fails both checks.
     */
    public static boolean isVideo(File fileName) {
        return fileName.getName().endsWith(".mp4")
                || fileName.getName().endsWith(".avi")
                || fileName.getName().endsWith(".mkv")
                || fileName.getName().endsWith(".3gp");
    }


    /**
     * Saves the newest Business status file's time under the shared key. Nothing is written when
     * the folder is empty or its newest entry is a directory.
     */
    private void updateBusinessDataFiles() {
        File latestFile = getLatestFileFromDir(Environment.getExternalStorageDirectory().getAbsolutePath()
                + Constants.Business_Path);
        if (latestFile != null && latestFile.isFile()) {
            SharedPreferences latestFileSP = classContext
                    .getSharedPreferences(Constants.Business_Latest_File_SharedPrefs_Key,
                            Context.MODE_PRIVATE);
            latestFileSP.edit()
                    .putLong(Constants.Business_Latest_File_SharedPrefs_Key, latestFile.lastModified())
                    .apply();
        }
    }


    /**
     * Mirrors the Business update, using the GB folder and keys.
     */
    private void updateGBDataFiles() {
        File latestFile = getLatestFileFromDir(Environment.getExternalStorageDirectory().getAbsolutePath()
                + Constants.GB_Path);
        if (latestFile != null && latestFile.isFile()) {
            SharedPreferences latestFileSP = classContext
                    .getSharedPreferences(Constants.GB_Latest_File_SharedPrefs_Key,
                            Context.MODE_PRIVATE);
            latestFileSP.edit()
                    .putLong(Constants.GB_Latest_File_SharedPrefs_Key, latestFile.lastModified())
                    .apply();
        }
    }
    /**
     * True only when both the read and the write storage permissions are granted to the stored
     * context.
     */
    public boolean arePermsGranted() {
        int read = ContextCompat.checkSelfPermission(classContext, Manifest.permission.READ_EXTERNAL_STORAGE);
        int write = ContextCompat.checkSelfPermission(classContext, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return read == PackageManager.PERMISSION_GRANTED && write == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Below API 15 only the folder's existence counts and no time is saved. From API 15 the
     * package must also have a launch intent, and a true result also refreshes the GB latest-file
     * time.
     */
    public boolean isGBInstalled() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            String filePath = Environment.getExternalStorageDirectory().getAbsolutePath()
                    + Constants.GB_Path;
            File file = new File(filePath);
            return file.exists() && file.isDirectory();
        } else {
            if (classContext.getPackageManager().getLaunchIntentForPackage("com.whatsapp.plus") != null) {
                String filePath = Environment.getExternalStorageDirectory().getAbsolutePath()
                        + Constants.GB_Path;
                File file = new File(filePath);
                if (file.exists() && file.isDirectory()) {
                    updateGBDataFiles();
                    return true;
                } else
                    return false;
            } else
                return false;
        }
    }

    /**
     * Same flow as the GB check, using the Business package, folder and update.
     */
    public boolean isBusinessInstalled() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            String filePath = Environment.getExternalStorageDirectory().getAbsolutePath()
                    + Constants.Business_Path;
            File file = new File(filePath);
            return file.exists() && file.isDirectory();
        } else {
            if (classContext.getPackageManager().getLaunchIntentForPackage("com.whatsapp.w4b") != null) {
                String filePath = Environment.getExternalStorageDirectory().getAbsolutePath()
                        + Constants.Business_Path;
                File file = new File(filePath);
                if (file.exists() && file.isDirectory()) {
                    updateBusinessDataFiles();
                    return true;
                } else
                    return false;
            } else
                return false;
        }
    }


    /**
     * Copies the file into a Story folder under external storage, keeping its name. An IOException
     * is printed and skips the media scan.
     */
    public void transfer(File file) {

        try {
            String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Story/";
            String fileName = file.getName();
            File destFile = new File(filePath + fileName);

            copyFile(file, destFile);

            // From API 19 the copy is indexed through MediaScannerConnection; older versions send
            // the scan-file broadcast instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                MediaScannerConnection.scanFile(classContext,
                        new String[]{filePath + file.getName()},
                        null,
                        null);
            } else {

                classContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        Uri.fromFile(new File(filePath + file.getName()))));
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * As an inner class it needs an enclosing HelperMethods instance; a click only dismisses the
     * dialog.
     */
    public class DialogDismissListener implements DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    }
}
