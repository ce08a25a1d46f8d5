/*
 * Serializable account id and token pair that PhoneRegisterView reads from its view data.
 */
package com.talnovan.frame.ui.register;

import java.io.Serializable;

public class AccountInfo implements Serializable {
    public String accountId;
    public String accountToken;
}
