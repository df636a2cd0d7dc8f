/*
 * Writes a Bitmap to a PNG file on whatever thread runs it and reports through SaveCallback. The
 * shorter constructors pass null for the file name and directory. run calls onStart, then
 * saveBitmap, then onSaved with the file, or with null when the file could not be opened. Without
 * a directory the image lands in the public Pictures folder, under a subfolder named after the
 * package, and the media scanner is told about it.
 */
package org.dalvonia.utilslibrary.share2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class BitmapSaveTask implements Runnable {

    private Bitmap bitmap;
    private SaveCallback callback;
    private String fileName;
    private Context context;
    private File directory;

    public BitmapSaveTask(Context context, Bitmap bitmap, SaveCallback callback) {
        this(context, bitmap, null, callback);
    }

    public BitmapSaveTask(Context context, Bitmap bitmap, String fileName, SaveCallback callback) {
        this(context, bitmap, fileName, null, callback);
    }

    public BitmapSaveTask(Context context, Bitmap bitmap, String fileName, File directory, SaveCallback callback) {
        this.bitmap = bitmap;
        this.callback = callback;
        this.fileName = fileName;
        this.context = context;
        this.directory = directory;
    }

    @Override
    public void run() {
        if (null != callback) {
            callback.onStart();
        }
        File f = saveBitmap();
        if (null != callback) {
            callback.onSaved(f);
        }
    }

    private File saveBitmap() {
        try {
            File dir ;
            // A caller-supplied directory is used as is and skips the media scan broadcast below.
            if (directory != null ) {
                dir = directory;
            } else {
                dir= new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + File.separator + context.getPackageName());
            }
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file;
            // A fileName of "poster" gives poster.png; a null or empty name falls back to the
            // current time in milliseconds as the name.
            if (null != fileName && fileName.length() != 0) {
                file = new File(dir, fileName + ".png");
            } else {
                file = new File(dir, System.currentTimeMillis() + ".png");
            }
            FileOutputStream fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            if (directory == null ){
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            }
            return file;

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // Reached only when FileNotFoundException was caught; callers see it as onSaved(null).
        return null;
    }

    public interface SaveCallback {
        void onStart();

        void onSaved(File file);
    }
}
