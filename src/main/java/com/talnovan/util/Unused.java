/*
 * Declares an empty public class with no fields or methods.
 */
package com.talnovan.util;

public class Unused
{
}
