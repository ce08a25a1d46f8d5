/*
 * Holds the single menu resource id main = 2131427328 (0x7F0B0000), for MenuInflater.inflate.
 */
package com.selritra.screenrecord;

public final class R$menu {
    public static final int main = 2131427328;
}
