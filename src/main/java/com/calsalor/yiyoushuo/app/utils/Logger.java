/*
 * Static logging facade: each call replaces a null message with the text "null" and passes it to
 * one shared logcat printer. The printer drops it unless this is a debug build; otherwise it
 * formats the message with any arguments and writes it to Android's log.
 */
package com.calsalor.yiyoushuo.app.utils;

import android.util.Log;

import com.calsalor.yiyoushuo.app.core.AppConfig;

public final class Logger {
	/**
	 * Read once when the class loads. Every printer method checks it before doing any work, so
	 * non-debug builds skip the formatting too.
	 */
	private final static boolean DEBUG = AppConfig.isDebugBuild();

	private Logger() {}

	private static final LogPrinter printer = new LogcatPrinter();

	public static LogPrinter getPrinter() {
		return printer;
	}

	public static void verbose(String tag, String message, Object... args) {
		printer.verbose(tag, nonNull(message), args);
	}

	public static void debug(String tag, String message, Object... args) {
		printer.info(tag, nonNull(message), args);
	}

	public static void info(String tag, String message, Object... args) {
		printer.debug(tag, nonNull(message), args);
	}

	public static void warn(String tag, String message, Object... args) {
		printer.warn(tag, nonNull(message), args);
	}

	public static void error(String tag, String message, Object... args) {
		printer.error(tag, nonNull(message), args);
	}

	/**
	 * 只在调试时需要的跟踪日志，以 verbose 级别输出
	 */
	public static void offline(String tag, String message, Object... args) {
		printer.verbose(tag, nonNull(message), args);
	}

	public static String nonNull(String message) {
		return message == null ? "null" : message;
	}

	static class LogcatPrinter implements LogPrinter {
		@Override
		public void verbose(String tag, String message, Object... args) {
			if (!DEBUG) return;
			// Formatting runs only when arguments are given, so a message containing a literal %
			// is logged as is without them. With arguments, the message must be a valid format
			// string for them.
			if (args != null && args.length > 0) message = String.format(message, args);
			Log.v(tag, message);
		}

		@Override
		public void debug(String tag, String message, Object... args) {
			if (!DEBUG) return;
			if (args != null && args.length > 0) message = String.format(message, args);
			Log.d(tag, message);
		}

		@Override
		public void info(String tag, String message, Object... args) {
			if (!DEBUG) return;
			if (args != null && args.length > 0) message = String.format(message, args);
			Log.i(tag, message);
		}

		@Override
		public void warn(String tag, String message, Object... args) {
			if (!DEBUG) return;
			if (args != null && args.length > 0) message = String.format(message, args);
			Log.w(tag, message);
		}

		@Override
		public void error(String tag, String message, Object... args) {
			if (!DEBUG) return;
			if (args != null && args.length > 0) message = String.format(message, args);
			Log.e(tag, message);
		}
	}
}
