/*
 * Stand-in for Umeng social's music media, called by the app as com.umeng.socialize.media.k
 * (Umeng is not served by any registry: a plain stand-in): a music url with a title (b), a
 * description (a(String)) and a thumbnail (a(j)).
 */
package com.umeng.socialize.media;

public class k {

    public final String url;
    public String title;
    public String description;
    public j thumb;

    public k(String url) {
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
