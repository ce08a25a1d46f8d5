/*
 * Downloads one URL over HTTP into a file under the save path and reports to the Handler through
 * message codes: progress messages carry a 0–100 percentage in what, -1 marks any failure and -2
 * marks a complete file. run creates the directory, opens the connection and the output file, then
 * copies the stream in 1024-byte reads until end of stream or cancellation.
 */
package com.talnovan.service.download;

import android.annotation.SuppressLint;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

@SuppressLint("NewApi") 
public class DownloadThread implements Runnable {
	
	String url;

	/**
	 * Checked before each read. Once it is true the loop stops, and -2 follows only if the byte
	 * count already equals the content length.
	 */
	boolean cancelled = false;
	
	File saveDir;

	Handler handler;
	
	String savePath;
	
	boolean finished;

	public DownloadThread(final Handler handler,final String url,String savePath) {
		
		Log.i("DownFileThread", url);
		this.handler = handler;
		this.url = url;
		saveDir = new File(savePath);
		this.finished = false;
		this.savePath=savePath;

	}

	@Override
	public void run() {
		if (!saveDir.exists()) {
			Log.d("DownFileThread", "create");
			saveDir.mkdir();
		}

		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			URL address;
			HttpURLConnection conn = null;
			InputStream is = null;
			BufferedInputStream bis;
			int readCount = 0;
			File outputFile = null;
			FileOutputStream fos;

			try {
				address = new URL(url);
				conn = (HttpURLConnection) address.openConnection();

				conn.setConnectTimeout(5000);
				conn.setReadTimeout(20000);

				is = conn.getInputStream();

				// This is plain concatenation, so savePath needs a trailing separator for the file
				// to land inside saveDir.
				outputFile = new File(this.savePath+ "jiajialuping.apk");
				if (!outputFile.exists()) {
					outputFile.createNewFile();
				}

			} catch (MalformedURLException e) {
				Log.i("DownFileThread", "MalformedURLException");
				e.printStackTrace();
				this.handler.sendEmptyMessage(-1);
				return;
			} catch (Exception e) {
				e.printStackTrace();
				this.handler.sendEmptyMessage(-1);
				return;
			}

			try {
				fos = new FileOutputStream(outputFile);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				fos = null;
				this.handler.sendEmptyMessage(-1);
				return;
			}

			bis = new BufferedInputStream(is);

			byte[] buffer = new byte[1024];
			int downloaded = 0;
			int chunks = 0;
			int totalLen = conn.getContentLength();
			// getContentLength returns -1 when no length is sent, which makes the factor 0, so
			// progress stays 0. Example: 2,048,000 bytes gives about 0.0000488 per byte, so after
			// 1,024,000 bytes read the percentage is 50.
			double percentPerByte = totalLen > 0 ? 100.0d / totalLen : 0;

			try {
				while ((!cancelled) && ((readCount = bis.read(buffer)) != -1)) {
					fos.write(buffer, 0, readCount);
					downloaded += readCount;
					int percent = (int) (downloaded * percentPerByte);
					Log.i("num", percentPerByte + "," + downloaded + "," + percent);
					// Report progress every 512 chunks and once the download is complete
					if (chunks >= 512 || percent == 100) {
						Log.i("uptime", "time = " + chunks + " p = " + percent);
						chunks = 0;
						Message msg = Message.obtain();
						msg.what = percent;
						handler.sendMessage(msg);
					}
					// The counter is incremented after the check, so the first progress message
					// goes out on the 513th read and later ones every 512 reads. Reads can return
					// fewer than 1024 bytes, so this counts reads, not kilobytes.
					chunks++;

				}

				fos.close();
				bis.close();
				is.close();

				// Without a content length, the end of the stream is the end of the file
				if (downloaded == totalLen || (totalLen < 0 && !cancelled)) {
					finished = true;
					this.handler.sendEmptyMessage(-2);
				}


			} catch (IOException e) {
				this.handler.sendEmptyMessage(-1);
				e.printStackTrace();
			}

		} else {
			this.handler.sendEmptyMessage(-1);
		}

	}


}
