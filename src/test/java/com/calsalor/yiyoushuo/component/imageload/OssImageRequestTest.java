/*
 * Pins how OssImageRequest turns an image address and a target width and height into a URL. Sized
 * modes append an x-oss-process resize step plus a jpg format step, joined with & when the URL
 * already has a query. Original mode, a non-positive size on the side a mode uses, a file: URL and
 * an empty string all return the input unchanged, and relative paths gain the
 * ApiEndpoints.rawBaseUrl() prefix. The builder cases show which request each builder chooses by
 * default and after fromUrl or fromDrawable.
 */
package com.calsalor.yiyoushuo.component.imageload;

import static org.junit.Assert.assertEquals;

import com.calsalor.yiyoushuo.data.remote.call.ApiEndpoints;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class OssImageRequestTest {

    /**
     * An absolute http URL with no query, so sized results open their query with ?.
     */
    private static final String URL = "http://media.test/a.png";

    @Test
    public void sizedModesAskTheMediaHostForTheTargetSize() {
        assertEquals(URL + "?x-oss-process=image/resize,m_fill,h_100,w_200,image/format,jpg",
                OssImageRequest.ofBoth(URL).buildUrl(200, 100));
        assertEquals(URL + "?x-oss-process=image/resize,w_200,image/format,jpg",
                OssImageRequest.ofWidth(URL).buildUrl(200, 100));
        assertEquals(URL + "?x-oss-process=image/resize,h_100,image/format,jpg",
                OssImageRequest.ofHeight(URL).buildUrl(200, 100));
        // With an existing query, v=2 stays first and the process step follows after &.
        assertEquals(URL + "?v=2&x-oss-process=image/resize,m_fill,h_100,w_200,image/format,jpg",
                OssImageRequest.ofBoth(URL + "?v=2").buildUrl(200, 100));
    }

    @Test
    public void originalLocalEmptyAndUnsizedRequestsKeepTheUrl() {
        assertEquals(URL, OssImageRequest.ofOriginal(URL).buildUrl(200, 100));
        // A size of 0 or below on a side the mode uses leaves the URL as it is: ofBoth with width
        // 0, ofWidth with width -1, ofHeight with height 0.
        assertEquals(URL, OssImageRequest.ofBoth(URL).buildUrl(0, 100));
        assertEquals(URL, OssImageRequest.ofWidth(URL).buildUrl(-1, 100));
        assertEquals(URL, OssImageRequest.ofHeight(URL).buildUrl(200, 0));
        assertEquals("file:///sdcard/a.png", OssImageRequest.ofBoth("file:///sdcard/a.png").buildUrl(200, 100));
        assertEquals("", OssImageRequest.ofBoth("").buildUrl(200, 100));
    }

    @Test
    public void relativePathsResolveUnderTheMediaHost() {
        String media = ApiEndpoints.rawBaseUrl();
        assertEquals(media + "img/a.png", OssImageRequest.ofOriginal("img/a.png").buildUrl(200, 100));
        // Width-only mode ignores the height, so height 0 still yields w_300.
        assertEquals(media + "img/a.png?x-oss-process=image/resize,w_300,image/format,jpg",
                OssImageRequest.ofWidth("img/a.png").buildUrl(300, 0));
        assertEquals(media + "img/a.png", ImageOptionsBuilder.create("img/a.png").getUrl());
    }

    @Test
    public void buildersChooseOriginalOrSizedRequests() {
        assertEquals(URL + "?x-oss-process=image/resize,m_fill,h_100,w_200,image/format,jpg",
                ImageBuilder.of(URL).buildRequest().buildUrl(200, 100));
        assertEquals(URL, ImageBuilder.of(URL).disableCrossFade().fromUrl().buildRequest().buildUrl(200, 100));
        assertEquals(URL, ImageOptionsBuilder.create(URL).buildRequest().buildUrl(200, 100));
        // fromDrawable(640) switches to a height-only resize and drops the image/format step.
        assertEquals(URL + "?x-oss-process=image/resize,h_100",
                ImageOptionsBuilder.create(URL).fromDrawable(640).buildRequest().buildUrl(200, 100));
    }
}
