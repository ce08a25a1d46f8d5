/*
 * Declares an empty package-private class that has no declared members.
 */
package com.talnovan.adapter;

class PlaceholderHolder {
}
