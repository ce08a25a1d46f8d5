/*
 * Static helpers for files and external storage. They format sizes in 1024-based units, save a
 * bitmap as JPEG in the app image directory, check whether a file exists, delete recursively, and
 * report external storage space as text or percentages read through StatFs.
 */
package com.talnovan.util;

import android.graphics.Bitmap;
import android.os.Environment;
import android.os.StatFs;

import com.talnovan.config.AppEnvironment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils
{
	public static String formatSize(long size)
	{
		String ret = "";
		
		// Uses the largest unit the value reaches, with one decimal. For example, 1023 gives
		// "1023B" and 1536 gives "1.5KB". Negative values take the byte branch. String.format
		// follows the default locale, so the separator may be a comma.
		if(size < 1024)
		{
			ret = size + "B";
		}
		else if(size < 1024 * 1024)
		{
			ret = String.format("%.1f", size / 1024.0) + "KB";
		}
		else if(size < 1024 * 1024 * 1024)
		{
			ret = String.format("%.1f", size / (1024.0*1024.0)) + "MB";
		}
		else
		{
			ret = String.format("%.1f", size / (1024.0*1024.0*1024.0)) + "GB";
		}
		
		return ret;
	}
	
	public static void saveBitmap(String file, Bitmap bm) 
	{
		// The given name goes through StringHelper.stripExtension and then gets ".jpg", so "a.png"
		// is saved as "a.jpg". The 85 passed below is the JPEG quality.
		File f = new File(AppEnvironment.imageDir, StringHelper.stripExtension(file) + ".jpg");
		try 
		{
			FileOutputStream out = new FileOutputStream(f);
			bm.compress(Bitmap.CompressFormat.JPEG, 85, out);
			out.close();
		} catch (FileNotFoundException e) 
		{
			e.printStackTrace();
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * @return true if the default, external storage is available & mounted, else false 
	 */
	public static boolean isSdCardMounted()
	{
		return Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
	}
	
	public static boolean fileExists(String path)
	{
		boolean ret = false;
		
		if(!StringHelper.isBlank(path))
		{
			File file = new File(path);
			// True only for an existing regular file; a directory at that path gives false.
			if(file.exists() && file.isFile())
			{
				ret = true;
			}
		}
		
		return ret;
	}
	
	public static String getStorageUsage()
	{
		String ret = "";
		String sdcard = Environment.getExternalStorageState();
		if(Environment.MEDIA_MOUNTED.equals(sdcard))
		{
			File file = Environment.getExternalStorageDirectory();
			StatFs stat = new StatFs(file.getPath());
			long blockSize = stat.getBlockSize();
			long count = stat.getBlockCount();
			long avail = stat.getAvailableBlocks();
			// Shows available space and then total space, for example "1.5GB / 8.0GB". The result
			// is an empty string when storage is not mounted.
			ret = formatSize(avail*blockSize) + " / " + formatSize(blockSize*count);
		}
		
		return ret;
	}
	
	public static boolean deleteRecursively(String path)
	{
		boolean ret = false;
		
		if(!StringHelper.isBlank(path))
		{
			//无论是文件 还是目录 都删掉
			File file = new File(path);
			// A path that does not exist counts as deleted and returns true.
			if(!file.exists())
			{
				//文件不存在 当然删掉了
				ret = true;
			}
			else
			{
				//文件存在 判断是文件还是目录
				if(file.isFile())
				{
					ret = file.delete();
				}
				else if(file.isDirectory())
				{
					//先把该目录下的所有文件删除
					File[] files = file.listFiles();
					for(File f: files)
					{
						if(f.isFile())
						{
							// Results for the children are not checked. ret comes only from the
							// final delete of the directory, which fails if anything inside
							// remains.
							f.delete();
						}
						else if(f.isDirectory())
						{
							deleteRecursively(f.getAbsolutePath());
						}
					}
					
					ret = file.delete();
				}
			}
		}
		else
		{
			//空路径 视为无需删除
			ret = true;
		}
		
		return ret;
	}
	
	public static int getStorageUsedPercent()
	{
		// When storage is not mounted, the available figure is 1, so this reports 99.
		return 100 - getStorageAvailablePercent();
	}

	public static int getStorageAvailablePercent()
	{
		// 1 is the value returned when external storage is not mounted.
		int ret = 1;
		
		String sdcard = Environment.getExternalStorageState();
		if(Environment.MEDIA_MOUNTED.equals(sdcard))
		{
			File file = Environment.getExternalStorageDirectory();
			StatFs stat = new StatFs(file.getPath());
			long blockSize = stat.getBlockSize();
			long count = stat.getBlockCount();
			long avail = stat.getAvailableBlocks();
			
			// Integer percentage, truncated: 250 available blocks out of 1000 gives 25.
			ret = (int)(avail * 100 * 1.0 / count);
		}
		
		return ret;
	}
}
