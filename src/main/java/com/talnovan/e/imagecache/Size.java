/*
 * A mutable width and height pair, used as the target for BitmapDecoder.decodeSampled; EMPTY is a
 * shared 0x0 instance, and toString gives forms such as "_200_150".
 */
package com.talnovan.e.imagecache;

public class Size {

	private int width = 0;
	private int height = 0;

	public Size() {
	}

	public Size(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public final static Size EMPTY = new Size(0, 0);

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	@Override
	public String toString() {
		return "_" + width + "_" + height;
	}

}
