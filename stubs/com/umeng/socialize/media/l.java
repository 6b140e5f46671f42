/*
 * Stand-in for Umeng social's web page media, called by the app as com.umeng.socialize.media.l
 * (Umeng is not served by any registry: a plain stand-in): a page url with a title (b), a
 * description (a(String)) and a thumbnail (a(j)).
 */
package com.umeng.socialize.media;

public class l {

    public final String url;
    public String title;
    public String description;
    public j thumb;

    public l(String url) {
        this.url = url;
    }

    public void b(String title) {
        this.title = title;
    }

    public void a(String description) {
        this.description = description;
    }

    public void a(j thumb) {
        this.thumb = thumb;
    }
}
