/*
 * Converts an EXIF orientation value to degrees of rotation, and reads that value from an image
 * file through ExifInterface.
 */
package com.talnovan.util;

import android.media.ExifInterface;

public class ImageUtils
{
  private static Object lock = new Object();

  private static float maxHeight = 10;
  private static float maxWidth = 10;
  private static int quality = 7;
  
  /**
   * Only the 90, 180 and 270 rotation tags map to degrees. Any other value, including the flip
   * tags, gives 0.
   */
  public static float orientationToDegrees(int orientation)
  {
	  if (orientation == ExifInterface.ORIENTATION_ROTATE_90)
	  {
		  return 90;
	  }


	  if (orientation == ExifInterface.ORIENTATION_ROTATE_180)
	  {
		  return 180;
	  }


	  if (orientation == ExifInterface.ORIENTATION_ROTATE_270)
	  {
		  return 270;
	  }


	  return 0;
  }

	public static int readExifRotation(String path)
	{
		int rotation = 0;

		try
		{
			ExifInterface exif = new ExifInterface(path);
			// A missing tag defaults to ORIENTATION_NORMAL, which gives 0. An exception while
			// reading is caught and also leaves 0.
			rotation = (int)orientationToDegrees(exif.getAttributeInt(
					ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL));
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
      
		return rotation;
	}
}
