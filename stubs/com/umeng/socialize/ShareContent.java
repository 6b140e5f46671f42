/*
 * Stand-in for Umeng social's com.umeng.socialize.ShareContent (Umeng is not served by any
 * registry: a plain stand-in): what a ShareAction shares.
 */
package com.umeng.socialize;

public class ShareContent {

    public String mTitle;
    public String mText;
    public String mTargetUrl;
    /** A com.umeng.socialize.media j (image), k (music) or l (web page). */
    public Object mMedia;
}
