/*
 * Typed getters read the preference file directly, while put methods stage values in one lazily
 * created editor guarded by a static lock. commit() writes the staged batch and drops the editor
 * only when the write succeeds. Byte data can instead go to a file named after the key's hash
 * under AppEnvironment.fileDir; that file is written at once and read back by readString.
 */
package com.talnovan.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.talnovan.util.StringHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Reads and writes the "selritra_share_preference" preferences or files under
 * AppEnvironment.fileDir. Put calls share one editor and stay pending until commit().
 */
public class PreferenceStore {
	
	private Context context = null;
	/**
	 * Shared by every put method and kept until a commit succeeds, so values from several calls
	 * are written in one batch.
	 */
	private SharedPreferences.Editor editor = null;

	private static PreferenceStore instance = null;
	/**
	 * Guards editor; being static, it is shared by all instances.
	 */
	private static Object lock = new Object();

	public static synchronized PreferenceStore getInstance() {

		if (instance == null) {
			// Uses AppEnvironment.application as it stands at the first call; if that is still
			// null, getContext tries it again later.
			instance = new PreferenceStore(AppEnvironment.application);
		}
		return instance;
	}

	public Context getContext() {

		if (context == null) {
			context = AppEnvironment.application;
		}
		return context;
	}

	public PreferenceStore(Context context) {

		this.context = context;
	}

	// 获得键值对，找不到时返回默认值
	public int getInt(String key, int defaultValue) {

		int value = defaultValue;
		if (getContext() != null) {
			value = getPreferences().getInt(key, defaultValue);
		}
		return value;
	}
	
	public long getLong(String key, long defaultValue) {

		long value = defaultValue;
		if (getContext() != null) {
			value = getPreferences().getLong(key, defaultValue);
		}
		return value;
	}

	// 获得键值对，找不到时返回默认值
	public String getString(String key, String defaultValue) {

		String value = defaultValue;
		if (getContext() != null) {
			value = getPreferences().getString(key, defaultValue);
			// A blank stored value counts as missing, e.g. a stored "  " with default "x" returns
			// "x".
			if (StringHelper.isBlank(value)) {
				value = defaultValue;
			}
		}
		return value;
	}

	// 不会返回 null, 如果返回null, 返回""

	public String getStringOrEmpty(String key, boolean pref) {

		// Maps a missing value to an empty string; a stored blank value is returned unchanged.
		String value = readString(key, pref);
		if (value == null) {
			value = "";
		}
		return value;
	}
	
	public boolean putBytes(String key, byte[] bytes) {
		// Always stages the bytes in the preferences rather than in a file.
		return putBytesToStorage(key, bytes, true);
	}

	public boolean putBytesToStorage(String key, byte[] bytes, boolean pref) {
		boolean flag = true;

		// A null key stores nothing and returns false.
		if (null == key) {
			return false;
		}
		if (pref) {
			// 存储内置文件
			if (getContext() != null) {
				synchronized (lock) {

					if (null == editor) {
						editor = getPreferences().edit();
					}
					try {
						// Bytes are decoded as UTF-8 and only staged, so nothing is saved until
						// commit(); null bytes throw inside the try and give false.
						editor.putString(key, new String(bytes, "utf-8"));
						flag = true;
					} catch (Exception e) {
						e.printStackTrace();
						flag = false;
					}
				}
			}
		} else {
			// 存储外置文件
			File cachDir = new File(AppEnvironment.fileDir);
			if (cachDir.exists()) {
				// The file name is the decimal key.hashCode(), e.g. key "a" gives file "97"; keys
				// with equal hashes share one file.
				String fileName = String.valueOf(key.hashCode());
				File file = new File(cachDir.getAbsolutePath().concat("/")
						.concat(fileName));
				if (!file.exists()) {
					try {
						file.createNewFile();
					} catch (IOException e) {
						e.printStackTrace();
						return false;
					}
				}
				FileOutputStream os = null;
				try {
					// Opened without append, so each write replaces the whole file, and it takes
					// effect at once without commit().
					os = new FileOutputStream(file, false);
					os.write(bytes);
					os.flush();
					flag = true;

				} catch (Exception e) {
					e.printStackTrace();
					flag = false;
				} finally {
					if (os != null) {
						try {
							os.close();
							os = null;
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			}
		}

		return flag;
	}

	public SharedPreferences getPreferences() {

		return getContext().getSharedPreferences(
				"selritra_share_preference", Context.MODE_PRIVATE);
	}

	public String readString(String key, boolean pref) {

		String value = null;

		if (null == key) {
			return null;
		}
		// Without a context both branches return null, even though the file branch does not use
		// the context.
		if (getContext() != null) {
			// 读缓存文件
			if (pref) {
				value = getPreferences().getString(key, null);
			} else {
				// 外置文件
				String fileName = String.valueOf(key.hashCode());
				File file = new File(AppEnvironment.fileDir.concat("/")
						.concat(fileName));
				if (file.exists()) {
					FileInputStream is = null;
					ByteArrayOutputStream os = null;
					try {
						is = new FileInputStream(file);
						// Copies the file into memory in 4096-byte chunks before decoding.
						byte[] bs = new byte[4096];
						int len = -1;
						os = new ByteArrayOutputStream();
						while ((len = is.read(bs)) != -1) {
							os.write(bs, 0, len);
							os.flush();
						}
						// Decoded with the platform default charset.
						value = new String(os.toByteArray());
					} catch (FileNotFoundException e) {
						e.printStackTrace();
						value = null;
					} catch (IOException e) {
						e.printStackTrace();
						value = null;
					} finally {
						if (is != null) {
							try {
								is.close();
								is = null;
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
						if (os != null) {
							try {
								os.close();
								os = null;
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
					}

				} else {
					value = null;
				}
			}

		}
		return value;
	}

	/**
	 * Only staged until commit(); unlike putInt and putBoolean it returns nothing.
	 */
	public void putString(String key, String str) {

		if (getContext() != null) {
			synchronized (lock) {

				if (null == editor) {
					editor = getPreferences().edit();
				}
				editor.putString(key, str);
			}
		}
	}

	public boolean putInt(String key, int value) {

		boolean flag = false;

		if (getContext() != null) {
			synchronized (lock) {

				if (null == editor) {
					editor = getPreferences().edit();
				}
				editor.putInt(key, value);
				flag = true;
			}
		}
		return flag;
	}

	// 执行提交
	public boolean commit() {

		// Returns false when nothing is staged; after a failed commit the editor is kept, so the
		// next commit retries those values together with any new ones.
		synchronized (lock) {
			boolean ret = false;
			if (editor != null) {
				ret = editor.commit();
				if (ret) {
					editor = null;
				}
			}
			return ret;
		}
	}
	
	
	public boolean getBoolean(String key, boolean defaultValue) {
		
		boolean value = defaultValue;
		if (getContext() != null) {
			value = getPreferences().getBoolean(key, defaultValue);
		}
		return value;
	}

	public boolean putBoolean(String key, boolean value) {

		boolean flag = false;

		if (getContext() != null) {
			synchronized (lock) {

				if (null == editor) {
					editor = getPreferences().edit();
				}
				editor.putBoolean(key, value);
				flag = true;
			}
		}
		return flag;
	}
  
}
