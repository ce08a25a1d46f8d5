package com.talnovan.net.http;

/**
 * 网络状态
 */
public enum NetworkState {
	/**
	 * Declaration order fixes the ordinals 0, 1 and 2 used by ordinal() and compareTo().
	 */
	OFF_LINE_MODE,
	NO_AVALIABLE_NETWORK,//无可用网络
	NET_WORK_OK,//网络状态良好
}
