/*
 * Static bridge to the jniscr native library that records the screen through a capture service
 * started as root. initEnv must run before startRecording. It calls checkRoot, which, when
 * serviceIsExist does not report 1, opens a su shell, copies the assets for this API level into
 * the app's files directory, sets their modes and launches scrService there. initEnv then runs
 * nativeInit once and creates a handle. The static scrHandle is shared by startRecording,
 * getState, notifyDisplayChanged and StopScrTask, and each launch resets it to 0 so the next
 * initEnv makes a new one.
 */
package com.talnovan.recorder;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.Log;

import com.talnovan.event.AppLogger;
import com.talnovan.config.AppEnvironment;
import com.talnovan.util.FileUtils;
import com.talnovan.util.Toaster;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

public class ScrNative {

    static String nativeTag = "ScrNative";
    static {
        // Loaded when the class initialises, so every native method below is bound before it is
        // first called.
        System.loadLibrary("jniscr");
    }

    /**
     * Set after the first nativeInit, so later initEnv calls skip it for the life of the process.
     */
    static boolean initialized = false;
    /**
     * The su shell and its stream stay open across calls; checkRoot runs its setup commands only
     * while either one is null, and otherwise reuses the shell to relaunch the service.
     */
    static Process rootProcess = null;
    static boolean checked = false;
    static DataOutputStream rootStream = null;
    /**
     * Native capture handle; 0 means none, which makes initEnv call createScr.
     */
    static int scrHandle = 0;
    /**
     * A single shared Runnable, so each stopScrAsync thread stops whatever scrHandle holds at the
     * moment it runs.
     */
    static Runnable stopTask = new StopScrTask();

    boolean active = false;

    /**
     * Uses the shared handle and passes back the native result unchanged.
     */
    public static int notifyDisplayChanged() {
        return scrDisplayChanged(scrHandle);
    }

    /**
     * Returns -1 when initEnv fails, otherwise whatever startScr returns; wr, hr, bps, fps and
     * sound are passed to native code unchanged.
     */
    public static int startRecording(String filename,int wr, int hr, int bps,
            int fps, Context context, int sound) {

        if (initEnv(context)) {
            Log.e(nativeTag, "startScr" + filename);
            AppLogger.logInfo(nativeTag, "scrHandle = " + scrHandle);
            return startScr(scrHandle,filename, wr, hr, bps, fps,sound);
        } else {
            Log.e(nativeTag, "isInitOK faild");
            return -1;
        }
    }

    /**
     * Returns 0 at once; the stop runs on a new thread and its result is dropped, so the caller
     * cannot learn whether it succeeded.
     */
    public static int stopScrAsync() {
        new Thread(stopTask).start();
        return 0;
    }

    /**
     * Returns only whether the root step succeeded, but a missing handle is created even when that
     * step failed.
     */
    public static boolean initEnv(Context context) {
        boolean result = checkRoot(context);
        if (result) {
            if (!initialized) {
                // prepareDisplay has an empty body, so this step only leads into nativeInit, whose
                // result is logged and not checked.
                prepareDisplay();
                int init = nativeInit();
                Log.e(nativeTag, "nativeInit = " + init);
                initialized = true;
            }
        } else {
        	Toaster.showToast("\u672c\u5de5\u5177\u9700\u8981\u624b\u673aROOT\u540e\u624d\u53ef\u6b63\u5e38\u4f7f\u7528,\u8bf7root\u540e\u518d\u8bd5");
        }
        AppLogger.logInfo(nativeTag, "initEnv   scrHandle = " + scrHandle);
        // This runs after checkRoot because a fresh launch resets scrHandle to 0, which forces a
        // new handle for the newly started service.
        if (scrHandle == 0) {
            scrHandle = createScr();
            AppLogger.logInfo(nativeTag, "initEnv ---scrHandle = " + scrHandle);
        }
        return result;
    }

    /**
     * Each asset is read from raw/<path>/<name> in the APK and written under targetPath. An
     * IOException skips only that file, and the loop goes on to the next one.
     */
    private static void copyAssets(String[] files, String path,
            String targetPath, Context context) {
        for (int i = 0; i < files.length; i++) {
            String fileName = files[i];
            try {
                // Skip files that already exist with the same size as the asset
                if (FileUtils.fileExists(targetPath + fileName)) {
                    File targetFile = new File(targetPath, fileName);
                    InputStream is = context.getAssets().open(
                            "raw/" + path + "/" + fileName);
                    AppLogger.logInfo("filemanager", "SIZE = "
                            + targetFile.length() + "  " + is.available());
                    // Equal counts keep the existing file; for example, 20480 bytes on disk
                    // against available() of 20480 skips the copy. Any other size deletes the file
                    // and falls through to copy it again.
                    if (targetFile.length() == is.available()) {
                        AppLogger.logInfo("filemanager", "file same ");
                        is.close();
                        continue;
                    } else {
                        is.close();
                        if (FileUtils.deleteRecursively(targetPath + fileName)) {
                            AppLogger.logInfo("filemanager", "delete so wrong");
                        }
                    }
                }
                File outFile = new File(targetPath, fileName);
                InputStream is = context.getAssets().open(
                        "raw/" + path + "/" + fileName);
                // FileOutputStream truncates an existing file, so old content is replaced and not
                // appended to.
                if (!outFile.exists()) {
                    Log.e(nativeTag, "outFile.exists()=false " + fileName);
                    outFile.createNewFile();
                }
                Log.e(nativeTag, "outFile.exists()=true " + fileName);
                OutputStream os = new FileOutputStream(outFile);
                Log.e(nativeTag, "FileOutputStream " + fileName);

                byte[] buffer = new byte[1024];
                int len;
                // Copies in 1024-byte chunks until read returns a value of 0 or less at the end of
                // the stream.
                while ((len = is.read(buffer)) > 0) {
                    os.write(buffer, 0, len);
                }
                is.close();
                os.close();
            } catch (IOException e) {
                e.printStackTrace();
                AppLogger.logInfo("scrnative", "e.printStackTrace() = "
                        + e.getMessage());
            }

        }

    }


    /**
     * Picks the asset folder by API level. Only the six listed levels have their own folder; any
     * other level, for example 23, uses "de". The client library and scrService come from that
     * folder and the encoder library from "encoder", all written into the files directory.
     */
    private static void copyLibs(Context context) {
        String dir = "";
        switch (android.os.Build.VERSION.SDK_INT) {
        case android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1:
            dir = "da";
            break;
        case android.os.Build.VERSION_CODES.JELLY_BEAN:
            dir = "db";
            break;
        case android.os.Build.VERSION_CODES.JELLY_BEAN_MR1:
            dir = "dc";
            break;
        case android.os.Build.VERSION_CODES.JELLY_BEAN_MR2:
            dir = "dd";
            break;
        case android.os.Build.VERSION_CODES.KITKAT:
            dir = "de";
            break;
        case android.os.Build.VERSION_CODES.LOLLIPOP:
            dir = "df";
            break;
        default:
            dir = "de";
            break;
        }

        copyAssets(new String[] { "libscrClient.so", "scrService" }, dir,
                context.getFilesDir().getParent() + "/files/", context);
        copyAssets(new String[] { "libhardencode.so" }, "encoder", context
                .getFilesDir().getParent() + "/files/", context);
    }

    /**
     * Gives -1 when no capture service is running, otherwise the native state for the shared
     * handle.
     */
    public static int getState() {
        if (serviceIsExist() == 0) {
            return -1;
        }
        return scrGetState(scrHandle);
    }

    // Starts the capture service through a root shell when it is not running yet
    private static boolean checkRoot(Context context) {
        // A running service (the native check returns 1) needs no shell, so true is returned
        // without touching rootProcess or scrHandle.
        if (serviceIsExist() == 1) {
            Log.e(nativeTag, "serviceIsExist");
            return true;
        } else {
            Log.e(nativeTag, "serviceNotExist");
        }
        boolean result = true;
        try {
            boolean success = true;
            String filesDir = context.getFilesDir().getParent() + "/files/";
            // Setup runs only while no shell is held; later calls go straight to relaunching
            // scrService.
            if (rootProcess == null || rootStream == null) {
                rootProcess = Runtime.getRuntime().exec("su");
                rootStream = new DataOutputStream(
                        rootProcess.getOutputStream());
                // Creates two marker files owned by this app's uid with mode 600, and removes the
                // old binaries so copyAssets writes them afresh. The trailing pwd makes the shell
                // print one line.
                String cmd = "touch " + filesDir + "/._pri_filename_ \n" + "chown " + android.os.Process.myUid()
                        + " " + filesDir + "/._pri_filename_ \n" + "chmod 600 "
                        + filesDir + "/._pri_filename_ \n" + "touch " + filesDir
                        + "/._main_thread.locker\n" + "chown " + android.os.Process.myUid() + " " + filesDir
                        + "/._main_thread.locker \n" + "chmod 600 " + filesDir
                        + "/._main_thread.locker \n" + "rm " + filesDir
                        + "/scrService \n"
                        + "rm " + filesDir + "/libhardencode.so \n" + "rm " + filesDir
                        + "/libscrClient.so \n" + "pwd " + "\n";
                rootStream.writeBytes(cmd);
                rootStream.flush();
                BufferedReader reader;
                InputStream inputStream = rootProcess.getInputStream();
                InputStreamReader ir = new InputStreamReader(inputStream);
                reader = new BufferedReader(ir);
                // Blocks until the shell replies. A null reply means the shell closed without
                // output, and this is taken as root being unavailable.
                String line = reader.readLine();
                Log.e(nativeTag, "line:" + line);
                if (line == null) {
                    result = false;
                    success = false;
                }

                if (success) {
                    copyLibs(context);
                    Log.e(nativeTag, "copyLibs() 234");
                    // Repeats the marker setup, then makes the three copied files executable (mode
                    // 755) before the launch.
                    String afterCopyCmd = "touch " + filesDir + "/._pri_filename_ \n"
                            + "chown " + android.os.Process.myUid() + " " + filesDir + "/._pri_filename_ \n"
                            + "chmod 600 " + filesDir + "/._pri_filename_ \n"
                            + "touch " + filesDir + "/._main_thread.locker\n"
                            + "chown " + android.os.Process.myUid() + " " + filesDir + "/._main_thread.locker \n"
                            + "chmod 600 " + filesDir + "/._main_thread.locker \n"
                            + "chmod 755 " + filesDir + "/scrService \n"
                            + "chmod 755 " + filesDir + "/libhardencode.so \n"
                            + "chmod 755 " + filesDir + "/libscrClient.so \n"
                            + "pwd " + "\n";
                    rootStream.writeBytes(afterCopyCmd);
                    rootStream.flush();
                }
            }
            if (success) {
                // Launches scrService with the video directory and a fixed sdcard path as
                // arguments. The old handle is zeroed so initEnv creates one for this launch.
                rootStream.writeBytes(filesDir + "/scrService " + AppEnvironment.videoDir
	                + " /sdcard/talnovan/video/ " + "\n");
                scrHandle = 0;
                rootStream.flush();
            }
        } catch (Exception e) {
            Log.e(nativeTag, "root exception");
            result = false;
        }
        Log.e(nativeTag, "root ret = " + result);
        return result;
    }

    /**
     * Native entry points in jniscr; every handle argument expects a value that createScr
     * returned.
     */
    private static native void nativeDeInit();

    private static native int releaseScr(int handle);

    private static native int createScr();

    private static native int serviceIsExist();

    @TargetApi(android.os.Build.VERSION_CODES.JELLY_BEAN_MR1)
    private static void prepareDisplay() {
        
    }

    private static native int nativeInit();

    private static native String ffmpeg(String[] args);

    public static native int isFileExist(String filename);

    static native int stopScr(int handle);

    private static native int startScr(int handle, String filename,
                                       int wr, int hr,  int bps, int fps, int sound);

    public static native int scrDisplayChanged(int handle);

    private static native int scrGetState(int handle);
}
