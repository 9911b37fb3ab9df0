/*
 * Logging facade whose methods all have empty bodies, so every log call is discarded, though
 * callers still evaluate the arguments before calling.
 */
package com.calralix.myhome.rent.util;

/**
 * デバッグログクラス
 */
public class DebugLog{
    private static final String TAG = "DebugLog";

	/**
	 * Neither flag is read by any method here, so changing them produces no output.
	 */
	public static boolean isDebugMode = false;
	
    // 何もせず貫通するクラス

	public final static boolean DEBUG = false;


	public static void d(String tag, String message, Object... args) {
	}

	public static void d(String tag, String message) {
	}

	public static void i(String tag, String message, Object... args) {
	}

	public static void i(String tag, String message) {
	}

	public static void w(String tag, String message, Object... args) {
	}

	public static void w(String tag, String message) {
	}

	public static void e(String tag, String message, Object... args) {
	}

	public static void e(String tag, String message) {
	}
	

	public static void v(String tag, String message, Object... args) {
	}

	public static void v(String tag, String message) {
	}

	public static void wtf(String tag, String message, Object... args) {
	}
}
