package com.selritra.screenrecord;

public final class R {}
