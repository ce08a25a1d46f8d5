/*
 * Callback that receives the text the user entered as a String.
 */
package com.talnovan.frame.ui.dialog;

public interface TextInputListener {
    public void onTextInput(String content);
}
