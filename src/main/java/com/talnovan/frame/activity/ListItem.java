/*
 * One list row: a type tag and its payload, a Post here.
 */
package com.talnovan.frame.activity;

public class ListItem {
    public int type = 0;
    public Object data;
}
