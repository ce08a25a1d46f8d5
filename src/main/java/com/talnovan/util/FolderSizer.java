/*
 * Lazily created singleton that adds up the byte lengths of all files under a directory tree by
 * recursion. It also formats a byte count with two decimals and a B, K, M or G suffix.
 */
package com.talnovan.util;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 文件夹大小获取单例类
 */
public class FolderSizer
{
    private static FolderSizer instance = null;

    public static FolderSizer getInstance()
    {
        if (instance == null)
        {
            instance = new FolderSizer();
        }
        return instance;
    }

    // 递归
    public long getDirSize(File dir)
    {
        // Sums file lengths through all subdirectories. Directories themselves add nothing, nor
        // does one that cannot be listed.
        long dirSize = 0;
        File[] files = dir.listFiles();
        if (files == null)
        {
            return dirSize;
        }
        for (int i = 0; i < files.length;i++)
        {
        	if (files[i].isDirectory())
            {
                dirSize += getDirSize(files[i]);
            }
            else
            {
                dirSize += files[i].length();
            }
        }
        return dirSize;
    }

    /**
     * Same total as getDirSize(File), starting from a path string; 0 for a path that is no
     * listable directory.
     */
    public long getDirSize(String dirPath)
    {
    	// Does the same per-entry walk as getDirSize(File) on the top level and recurses through
    	// that method for subdirectories.
    	long ret = 0;
    	
    	File file = new File(dirPath);
    	File[] files = file.listFiles();
    	if (files == null)
    	{
    		return ret;
    	}
        for (int i = 0; i < files.length; i++)
        {
        	if (files[i].isDirectory())
            {
                ret += getDirSize(files[i]);
            }
            else
            {
            	ret += files[i].length();
            }
        }
        
    	
        return ret;
    }

	/**
	* 单位换算
	*/
	public String formatSize(long size)
	{
		// The "#.00" pattern always shows two decimals: 512 gives "512.00B" and 1536 gives
		// "1.50K".
		DecimalFormat df = new DecimalFormat("#.00");
		
		String fileSize = "0";
		// Zero or a negative size gives "0" with no unit.
		if (size <= 0)
		{
			fileSize = "0";
		} else if (size < 1024)
		{
			fileSize = df.format((double) size) + "B";
		} else if (size < 1048576)
		{
			fileSize = df.format((double) size / 1024) + "K";
		} else if (size < 1073741824)
		{
			fileSize = df.format((double) size / 1048576) + "M";
		} else
		{
			fileSize = df.format((double) size / 1073741824) + "G";
		}
		
		return fileSize;
	}

}
