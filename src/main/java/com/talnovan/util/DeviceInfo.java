/*
 * Gathers device identifiers and platform facts into the shared static fields of DeviceState, plus
 * a few standalone screen and ROM queries. loadDeviceInfo is the entry point: it reads telephony
 * identifiers only when READ_PHONE_STATE is granted, then fills the model, the serial (from
 * getDeviceSerial's chain of fallbacks) and the dual-SIM flag. stripCountryCode edits
 * DeviceState.phoneNumber in place, so it must run after that field is set. The ROM checks run the
 * getprop command and read its first output line.
 */
package com.talnovan.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.talnovan.config.DeviceState;
import com.talnovan.event.AppLogger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class DeviceInfo {

    public static String phoneNumber = "";
    private static int[] simStates = {0, 0};

    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel: density 1.5 and 3dp give 4.5 +
     * 0.5 = 5.0, so 5.
     */
    public static int dipToPx(float dp, Context context) {
        Resources res = context.getResources();
        DisplayMetrics metrics = res.getDisplayMetrics();
        return (int) (metrics.density * dp + 0.5f);
    }

    /**
     * Only an exact 14-character value starting with "+86" is trimmed, leaving the 11 characters
     * after the prefix. Any other length or prefix is kept as is.
     */
    public static void stripCountryCode() {
        String phoneNumber = DeviceState.phoneNumber;
        if (StringHelper.isBlank(phoneNumber)) return;
        if (phoneNumber.length() == 14 && phoneNumber.startsWith("+86")) {
            DeviceState.phoneNumber = phoneNumber.substring(3);
        }
    }

    /**
     * Any Throwable is caught and printed, so a failure partway through leaves the earlier
     * DeviceState fields set and the later ones unchanged. A null context does nothing.
     */
    public static void loadDeviceInfo(Context context) {
        try {
            String imei = null;
            String imsi = null;
            if (context != null) {
                DeviceState.packageName = context.getPackageName();
                TelephonyManager tm = (TelephonyManager) context.getApplicationContext().getSystemService(
                        Context.TELEPHONY_SERVICE);
                if (context.getApplicationContext().checkCallingOrSelfPermission(
                        Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                    imei = tm.getDeviceId();
                    imsi = tm.getSubscriberId();
                }
                // Missing permission or a null result both store an empty string, so readers never
                // see null here.
                DeviceState.imei = imei == null ? "" : imei;
                DeviceState.imsi = imsi == null ? "" : imsi;

                // The line number is read only when a SIM is present and the permission is
                // granted. Otherwise the field ends up as an empty string.
                if (TelephonyManager.SIM_STATE_ABSENT != tm.getSimState()) {
                    if (context.getApplicationContext().checkCallingOrSelfPermission(
                            Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                        DeviceState.phoneNumber = tm.getLine1Number();
                        DeviceState.phoneNumber = StringHelper.normalizePhoneNumber(DeviceState.phoneNumber);
                    }
                    if (DeviceState.phoneNumber == null) DeviceState.phoneNumber = "";
                } else {
                    DeviceState.phoneNumber = "";
                }

                // The public field is copied before stripCountryCode runs, so it keeps any "+86"
                // prefix that DeviceState.phoneNumber loses.
                phoneNumber = DeviceState.phoneNumber;
                stripCountryCode();
                DeviceState.deviceModel = Build.MANUFACTURER.trim() + Build.MODEL.trim();

                DeviceState.deviceId = imei == null ? "" : imei;

                DeviceState.serialNumber = getDeviceSerial();

                DeviceState.hasDualSim = hasGeminiSim(context);
            }
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Tries Build.SERIAL first, then the ro.serialno system property through reflection, then
     * /proc/cpuinfo. Each step runs only while the value so far is blank. An unchecked exception
     * from readCpuSerial reaches the outer catch and makes the result null.
     */
    public static String getDeviceSerial() {
        String serialNumber = null;
        try {
            if (hasHoneycomb()) {
                try {
                    serialNumber = getBuildSerial();
                } catch (Exception ignored) {
                }
            }

            // Fall back to the hidden system property
            if (StringHelper.isBlank(serialNumber)) {
                try {
                    Class<?> c = Class.forName("android.os.SystemProperties");
                    Method get = c.getMethod("get", String.class);
                    serialNumber = (String) get.invoke(c, "ro.serialno");
                } catch (Exception ignored) {
                }
            }

            if (StringHelper.isBlank(serialNumber)) {
                serialNumber = readCpuSerial();
            }

        } catch (Exception ignored) {
        }
        return serialNumber;

    }

    /**
     * Its only caller here first checks hasHoneycomb before reading the field.
     */
    @SuppressLint({"NewApi"})
    public static String getBuildSerial() {
        return Build.SERIAL;
    }

    /**
     * Returns the fixed default string unless a line containing "Serial" is found within the first
     * 99 lines. For "Serial : abc" the text after the first colon, trimmed, gives "abc". A
     * matching line with no colon yields the whole trimmed line. Only IOException is caught.
     */
    public static String readCpuSerial() {
        String result = "0000000000000000";
        try {
            Process p = Runtime.getRuntime().exec("cat /proc/cpuinfo");
            InputStreamReader ir = new InputStreamReader(p.getInputStream());
            LineNumberReader input = new LineNumberReader(ir);

            String str = "";
            for (int i = 1; i < 100; i++) {
                str = input.readLine();
                if (str == null) {
                    break;
                }
                // The first matching line wins, and the loop stops there.
                if (str.indexOf("Serial") > -1) {
                    result = str.substring(
                            str.indexOf(":") + 1,
                            str.length()).trim();
                    break;
                }
            }
            input.close();
            p.destroy();
        } catch (IOException ex) {
        }
        return result;
    }

    /**
     * Probes the dual-SIM getSimStateGemini API by reflection; true only if both slots can be queried.
     */
    private static boolean hasGeminiSim(Context c) {
        boolean hasGemini = false;
        String slot0StateText = null;
        String slot1StateText = null;
        if (c != null) {
            try {
                TelephonyManager tm = (TelephonyManager) c.getSystemService(Context.TELEPHONY_SERVICE);
                Class clazz = TelephonyManager.class;
                Method m = clazz.getMethod("getSimStateGemini", Integer.TYPE);
                Object slot0Result = m.invoke(tm, 0);
                slot0StateText = slot0Result == null ? null : slot0Result.toString();
                Object slot1Result = m.invoke(tm, 1);
                slot1StateText = slot1Result == null ? null : slot1Result.toString();
                hasGemini = true;

            } catch (SecurityException e) {
            } catch (NoSuchMethodException e) {
            } catch (IllegalArgumentException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            } catch (Exception e) {
            }

            if (hasGemini) {
                int slot0SimState = TelephonyManager.SIM_STATE_UNKNOWN;
                int slot1SimState = TelephonyManager.SIM_STATE_UNKNOWN;
                if (slot0StateText.equals("5") && slot1StateText.equals("5")) {
                    slot0SimState = TelephonyManager.SIM_STATE_READY;
                    slot1SimState = TelephonyManager.SIM_STATE_READY;
                } else if (!slot0StateText.equals("5") && slot1StateText.equals("5")) {
                    slot1SimState = TelephonyManager.SIM_STATE_READY;
                } else if (slot0StateText.equals("5") && !slot1StateText.equals("5")) {
                    slot0SimState = TelephonyManager.SIM_STATE_READY;
                }
            }
        }
        return hasGemini;
    }

    /**
     * Any non-blank output of the property counts as the ROM being present. Only when running the
     * command or reading from it throws IOException does the answer fall back to a
     * case-insensitive manufacturer check.
     */
    public static boolean isMiui() {
        BufferedReader reader = null;
        String line;
        try {
            Process process = Runtime.getRuntime().exec("getprop ro.miui.ui.version.name");
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
            line = reader.readLine();
            reader.close();

            return !StringHelper.isBlank(line);
        } catch (IOException e) {
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                }
            }
        }
        return Build.MANUFACTURER.equalsIgnoreCase("Xiaomi");
    }

    /**
     * Returns -1 by default. If the property can't be read, it returns 0 for a Xiaomi manufacturer
     * and -1 otherwise. Otherwise it parses the digits after the first character.
     */
    public static int getMiuiVersionCode() {
        BufferedReader reader = null;
        String line = null;
        int ret = -1;
        try {
            Process process = Runtime.getRuntime().exec("getprop ro.miui.ui.version.name");
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
            line = reader.readLine();
            reader.close();
            AppLogger.logWarn("getMIUIVersion", line);
        } catch (IOException ignored) {
            // Property unreadable: fall back to the manufacturer
            if (Build.MANUFACTURER.equalsIgnoreCase("Xiaomi")) {
                ret = 0;
            }
            return ret;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }

        }

        // A blank or one-character line has no digits after the leading character, so -1 is kept.
        if (StringHelper.isBlank(line) || line.length() < 2) {
            return ret;
        }
        try {
            // Version name looks like "V<number>"
            String part = line.substring(1);
            // For "V12" the part is "12" and the result is 12. A non-numeric tail such as "V12.5"
            // throws, is ignored, and leaves -1.
            ret = Integer.parseInt(part);
        } catch (Exception ignored) {
        }
        return ret;
    }

    /**
     * Guards the Build.SERIAL read in getDeviceSerial.
     */
    public static boolean hasHoneycomb() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    public static boolean hasJellyBeanMr1() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
    }

    public static boolean isIcsOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }
}
