/*
 * Android Service that brings up the root capture service when it is created and keeps a native
 * handle for its lifetime. onCreate runs initService, which calls checkRoot. When serviceIsExist
 * does not report 1, checkRoot opens a su shell, copies the bundled assets into the files
 * directory, installs them into /data/local through that shell and launches
 * /data/local/scrService. initService then registers a display listener, runs nativeInit once per
 * process and creates the handle used by DisplayChangeListener, ServiceStopTask and onDestroy. The
 * su shell and the ready flags are static and shared by every instance in the process.
 */
package com.talnovan.recorder;

import android.annotation.TargetApi;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.hardware.display.DisplayManager;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

public class ScrService extends Service {
    static String serviceTag = "service";
    /**
     * Result of initService at creation; false when the root step failed.
     */
    boolean rootOk = false;

    private Handler handler;
    private DisplayManager displayManager;
    private DisplayChangeListener displayListener;

    static {
        System.loadLibrary("jniscr");
    }

    /**
     * Static, so a second instance in the same process skips display registration and nativeInit,
     * and its displayListener stays null.
     */
    static boolean nativeReady = false;
    static Process rootProcess = null;
    static DataOutputStream rootStream = null;
    /**
     * Set by the first call that finds the service already running, so those calls copy the
     * libraries only once per process.
     */
    static boolean libsCopied = false;

    /**
     * Per-instance native handle; 0 means none and makes initService call createScr.
     */
    int scrHandle = 0;
    Runnable stopTask = new ServiceStopTask(this);

    /**
     * Levels not listed here, Lollipop included, fall to folder "de"; for example, SDK 21 gives
     * "de" here, while ScrNative picks "df".
     */
    private void copyLibs() {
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
        default:
            dir = "de";
            break;
        }
        String src = getFilesDir().getAbsolutePath() + "/";
        copyAssets(new String[] { "libscrClient.so", "scrService" }, dir,
                src);
        copyAssets(new String[] { "libhardencode.so" }, "encoder",
                src);
        installLibs(src);
    }

    /**
     * Without an open su shell nothing is installed and the copies stay only in the files
     * directory. This happens when checkRoot finds the service running before any shell exists.
     */
    private void installLibs(String src) {
        if (rootStream == null) {
            return;
        }
        try {
            StringBuilder cmd = new StringBuilder();
            // For each of the three files, cat copies it into /data/local and chmod 755 makes it
            // executable, e.g. "cat <src>scrService > /data/local/scrService".
            for (String name : new String[] { "scrService", "libhardencode.so", "libscrClient.so" }) {
                cmd.append("cat ").append(src).append(name)
                        .append(" > /data/local/").append(name).append(" \n")
                        .append("chmod 755 /data/local/").append(name).append(" \n");
            }
            rootStream.writeBytes(cmd.toString());
            rootStream.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Always overwrites the target; an IOException skips only the file being copied.
     */
    private void copyAssets(String[] files, String path, String targetPath) {
        for (int i = 0; i < files.length; i++) {
            String fileName = files[i];
            try {
                File outFile = new File(targetPath, fileName);
                InputStream is = this.getAssets().open("raw/" + path + "/" + fileName);
                OutputStream os = new FileOutputStream(outFile);
                byte[] buffer = new byte[1024];
                int len;
                while ((len = is.read(buffer)) > 0) {
                    os.write(buffer, 0, len);
                }
                is.close();
                os.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate() {
        rootOk = initService();

    }

    // Starts the capture service through a root shell when it is not running yet
    private boolean checkRoot() {
        // A running service is not relaunched, but the libraries are still copied and installed
        // once, so /data/local holds the bundled versions.
        if (serviceIsExist() == 1) {
            if (!libsCopied) {
                libsCopied = true;
                copyLibs();
            }
            Log.e(serviceTag, "serviceIsExist");
            return true;
        } else {
            Log.e(serviceTag, "serviceNotExist");
        }
        boolean result = true;
        try {
            boolean success = true;
            if (rootProcess == null || rootStream == null) {
                rootProcess = Runtime.getRuntime().exec("su");
                rootStream = new DataOutputStream(rootProcess.getOutputStream());
                // Prepares /data/local and a marker file owned by this uid with mode 600. On a
                // first install the chmod lines run before the files exist, and pwd makes the
                // shell print one line for readLine.
                String cmd = "mkdir -p /data/local/ \n" + "touch "
                        + "/data/local/._pri_filename_ \n" + "chown " + android.os.Process.myUid()
                        + " /data/local/._pri_filename_ \n" + "chmod 600 "
                        + "/data/local/._pri_filename_ \n" + "chmod 755 /data/local/scrService \n"
                        + "chmod 755 /data/local/libhardencode.so \n" + "chmod 755 /data/local/libscrClient.so \n"
                        + "pwd " + "\n";
                rootStream.writeBytes(cmd);
                rootStream.flush();
                BufferedReader reader;
                InputStream inputStream = rootProcess.getInputStream();
                InputStreamReader ir = new InputStreamReader(inputStream);
                reader = new BufferedReader(ir);
                // Blocks for the pwd reply; null means the shell ended with no output, which is
                // treated as no root.
                String line = reader.readLine();
                Log.e(serviceTag, "line:" + line);
                if (line == null) {
                    result = false;
                    success = false;
                }

                if (success) {
                    // copyLibs writes its install commands into this same shell, so they run
                    // before the chmod lines that follow.
                    copyLibs();
                    Log.e(serviceTag, "copyLibs()");
                    String afterCopyCmd = "mkdir -p /data/local/ \n" + "touch "
                            + "/data/local/._pri_filename_ \n" + "chown " + android.os.Process.myUid()
                            + " /data/local/._pri_filename_ \n" + "chmod 600 "
                            + "/data/local/._pri_filename_ \n" + "chmod 755 /data/local/scrService \n"
                            + "chmod 755 /data/local/libhardencode.so \n" + "chmod 755 /data/local/libscrClient.so \n"
                            + "pwd " + "\n";
                    rootStream.writeBytes(afterCopyCmd);
                    rootStream.flush();
                }
            }
            if (success) {
                // Starts the capture binary through the shell; scrHandle is zeroed so initService
                // creates a handle for this launch.
                rootStream.writeBytes("/data/local/scrService" + '\n');
                scrHandle = 0;
                rootStream.flush();
            }
        } catch (Exception e) {
            Log.e(serviceTag, "root exception");
            result = false;
        }
        Log.e(serviceTag, "root ret = " + result);
        return result;
    }

    private boolean initService() {
        boolean result = checkRoot();
        if (result) {
            // Listener registration and nativeInit happen once per process. createScr below runs
            // whenever this instance holds no handle, even if the root step failed.
            if (!nativeReady) {
                registerDisplayListener();
                int nativeInit = nativeInit();
                Log.e(serviceTag, "nativeInit = " + nativeInit);
                nativeReady = true;
            }
        }
        if (scrHandle == 0) {
            scrHandle = createScr();
        }
        return result;
    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.e(serviceTag, "onBind(Intent intent) ");
        // Each bind gets a new binder, and each binder carries this instance.
        return new ServiceBinder(this);
    }

    @TargetApi(android.os.Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void registerDisplayListener() {
        // DisplayManager listeners need API 17. Below that no listener is registered and display
        // changes are not forwarded. Callbacks arrive on the main looper.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            handler = new Handler(getMainLooper());
            displayManager = (DisplayManager) this
                    .getSystemService(Context.DISPLAY_SERVICE);
            displayListener = new DisplayChangeListener(this);
            displayManager.registerDisplayListener(displayListener, handler);
        }

    }

    private native int releaseScr(int handle);

    private native int createScr();

    private native int serviceIsExist();

    private native int nativeInit();

    final native int scrDisplayChanged(int handle);

    final native int stopScr(int handle);

    @Override
    public void onDestroy() {
        Log.e(serviceTag, "service onDestroy");
        // Null when registration was skipped, either because of the API level or because another
        // instance had already set nativeReady.
        if (displayListener != null) {
            displayManager.unregisterDisplayListener(displayListener);
        }
        // Zeroing after release means a later stop task or display callback passes 0 rather than
        // the released value.
        releaseScr(scrHandle);
        scrHandle = 0;
    }
}
