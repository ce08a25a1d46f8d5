/*
 * Holds the latest update details in static fields shared across the app. parse() fills them from
 * a server JSON object and persists them with save(). load() restores them from preferences with
 * defaults. isNewerVersion() compares the stored server version code with the installed app's
 * code.
 */
package com.talnovan.update;

import com.talnovan.config.AppEnvironment;
import com.talnovan.config.PreferenceStore;
import com.talnovan.event.AppLogger;
import com.talnovan.util.StringHelper;
import com.talnovan.util.VersionHelper;

import org.json.JSONObject;

public class UpdateInfo
{
  public static boolean updateAvailable = false;
  public static String version = "";
  public static String versionCode = "";
  public static String downloadUrl = "";
  /**
   * -1 marks an unknown value and is also the default that load() uses.
   */
  public static int forceUpdate = -1;
  public static String changelog = "";
  
  public static void save()
  {
	  AppLogger.logInfo("cccmax", "saveUpdateinfo");
	  PreferenceStore.getInstance().putString("version", version);
	  PreferenceStore.getInstance().putString("version_code", versionCode);
	  PreferenceStore.getInstance().putString("download_url", downloadUrl);
	  PreferenceStore.getInstance().putInt("force_update", forceUpdate);
	  PreferenceStore.getInstance().putString("changelog", changelog);
	  PreferenceStore.getInstance().commit();
  }
  
  public static void parse(JSONObject json)
  {
	if(json != null)
	{
		try
		{
			// Missing keys become empty strings, and a missing force_update becomes 0 rather than
			// -1. All values are then saved, replacing what was stored before. The server's
			// "description" key fills changelog.
			version = json.optString("version");
			versionCode = json.optString("version_code");
			downloadUrl = json.optString("download_url");
			changelog = json.optString("description");
			forceUpdate = json.optInt("force_update");
			save();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
  }
  
  public static void load()
  {
	  AppLogger.logInfo("cccmax", "loadUpdateinfo");
	  version = PreferenceStore.getInstance().getString("version", "");
	  versionCode = PreferenceStore.getInstance().getString("version_code", "");
	  downloadUrl = PreferenceStore.getInstance().getString("download_url", "");
	  forceUpdate = PreferenceStore.getInstance().getInt("force_update", -1);
      // Each field falls back to the same default it has before any load.
      changelog = PreferenceStore.getInstance().getString("changelog", "");
  }
  
  public static boolean isNewerVersion()
  {
	  boolean ret = false;
	  // The installed code comes from VersionHelper for the application object.
	  long current_version = VersionHelper.getVersionCode(AppEnvironment.application);
	  AppLogger.logInfo("cccmax", "checkVersionCode current_version="+current_version+"  server_version="+versionCode);
	  // Returns false when no server code is stored or the installed code is not positive.
	  if(StringHelper.isBlank(versionCode) || current_version <= 0)
	  {
		  return false;
	  }
	  
	  try
	  {
		  // The stored code is parsed as a long. A non-numeric string throws, is caught, and
		  // leaves false. For example, installed 12 with server "13" gives true, while "12" or
		  // "abc" gives false.
		  if(Long.parseLong(versionCode) > current_version)
		  {
			  ret = true;
		  }
	  }
	  catch(Exception e)
	  {
		  e.printStackTrace();
	  }
	  
	  return ret;
  }
}
