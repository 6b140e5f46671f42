/*
 * String constants used as parameter keys and event names. LogDatabase uses WHAT as its column
 * name, so changing that value changes the schema. Since an existing table is rebuilt only on a
 * version change, that table would keep the old column and queries on the new name would fail.
 */
package com.galrifen.commom.ladder;

public class LogKeys {
  public static final String PLATFORM = "platform";

  public static final String CLIENT = "c";
  public static final String SESSION_CODE = "sc";
  public static final String EXT_CODE = "extc";
  public static final String FUNCTION_CODE = "fc";
  public static final String TIME = "time";
  public static final String CLIENT_IP = "cip";
  public static final String APP_VERSION = "appv";
  public static final String USER_ID = "uid";
  public static final String REPORT_TIME = "rtime";
  public static final String NEW_FLAG = "new";
  public static final String LOGIN_WAY = "lway";
  public static final String ACTION = "action";
  public static final String PAGE = "page";
  public static final String CATEGORY = "cat";

  public static final String WHO = "who";
  public static final String WHEN = "when";
  public static final String WHAT = "what";
  public static final String CONTEXT = "context";


  /**
   * Event names, as distinct from the parameter keys above.
   */
  public static final String ACTIVATION = "activation";
  public static final String STARTUP = "startup";
  public static final String LOGIN = "login";
  public static final String LOGOUT = "logout";
  public static final String HEARTBEAT = "heartbeat";

  public static final String EVENT = "event";
}
