package com.galrifen.commom.ladder;

/**
 * Plain holder for upload timeouts, limits and channel. Each default helper returns a new array on
 * every call.
 */
public class LogConfig {
  public int[] timeouts;
  public int[] limits;
  public String channel;

  public static int[] defaultTimeouts() {
    return new int[] { 60000, 60000, 150000 };
  }

  public static int[] defaultLimits() {
    return new int[] { 200, 100, 20 };
  }
}
