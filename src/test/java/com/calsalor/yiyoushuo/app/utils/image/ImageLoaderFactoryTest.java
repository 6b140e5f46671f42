/*
 * Serves one 400×200 red PNG from a JDK HttpServer on a free loopback port and loads it through
 * the app's loaders into image views, recording each request path. Paths that contain missing get
 * a 404 with no body. Each test starts a load, and await() then idles the main looper and sleeps
 * until the view or listener shows the result, for up to ten seconds. Native graphics mode gives
 * the bitmaps real pixels to read. tearDown clears Glide through GlideHelper and stops the server.
 */
package com.calsalor.yiyoushuo.app.utils.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calsalor.yiyoushuo.component.imageload.GlideHelper;
import com.calsalor.yiyoushuo.component.imageload.ImageBuilder;
import com.calsalor.yiyoushuo.component.imageload.ImageLoadListenerAdapter;
import com.calsalor.yiyoushuo.component.imageload.ImageLoader2;
import com.calsalor.yiyoushuo.component.imageload.ImageOptionsBuilder;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/**
 * Images go from a loopback media host through the app's loaders (Glide with CustomGlideModule)
 * into image views.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageLoaderFactoryTest {

    /**
     * Written on the server's threads and read on the test thread, so a thread-safe list is used.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private HttpServer server;
    private String host;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        // Every pixel is red, so any pixel of the result stays red unless the loader masks it.
        BufferedImage image = new BufferedImage(400, 200, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 400; x++) {
            for (int y = 0; y < 200; y++) {
                image.setRGB(x, y, 0xFF0000);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        // Port 0 lets the system pick a free port; the URL base is read back from it after start.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestURI().toString());
            boolean found = !exchange.getRequestURI().getPath().contains("missing");
            // Length -1 sends a 404 with no body; a 200 is sent with the PNG's byte count.
            exchange.sendResponseHeaders(found ? 200 : 404, found ? png.size() : -1);
            if (found) {
                try (OutputStream body = exchange.getResponseBody()) {
                    png.writeTo(body);
                }
            }
            // Closing the exchange ends the response in both cases.
            exchange.close();
        });
        server.start();
        host = "http://127.0.0.1:" + server.getAddress().getPort();
        // A fully set-up Activity gives the loaders a live context.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        GlideHelper.clearGlide();
        server.stop(0);
    }

    @Test
    public void loadFetchesTheViewSizedImageIntoTheView() {
        ImageView view = sizedView();
        // The 200×100 view sets the size the loader asks for.
        ImageLoaderFactory.create(activity).load(host + "/img/cover.png", view);

        Bitmap bitmap = awaitBitmap(view);
        // The request asks for a fill resize to h_100, w_200 in jpg. The test server ignores the
        // query and sends the full 400×200 image, so the 200×100 bitmap is sized on the app's
        // side.
        assertEquals("/img/cover.png?x-oss-process=image/resize,m_fill,h_100,w_200,image/format,jpg",
                requests.get(0));
        assertEquals(200, bitmap.getWidth());
        assertEquals(100, bitmap.getHeight());
        // The centre pixel is still red after scaling.
        assertEquals(Color.RED, bitmap.getPixel(100, 50));
    }

    @Test
    public void loadCircleCropsToATransparentCornerCircle() {
        ImageView view = sizedView();
        // The circle crop of this 200×100 view ends as 100×100, the view's shorter side.
        ImageLoaderFactory.with(activity).loadCircle(host + "/img/avatar.png", view);

        Bitmap bitmap = awaitBitmap(view);
        assertEquals(100, bitmap.getWidth());
        assertEquals(100, bitmap.getHeight());
        // The corner lies outside the circle and is fully transparent, while the centre keeps the
        // image's red.
        assertEquals(0, Color.alpha(bitmap.getPixel(0, 0)));
        assertEquals(Color.RED, bitmap.getPixel(50, 50));
    }

    @Test
    public void failingUrlShowsTheCallersErrorDrawable() {
        ImageView view = sizedView();
        ColorDrawable placeholder = new ColorDrawable(Color.GRAY);
        ColorDrawable error = new ColorDrawable(Color.BLUE);
        ImageLoader2.with(activity).display(ImageBuilder.of(host + "/img/missing.png")
                .setPlaceholder(placeholder).setErrorDrawable(error), view);
        // The placeholder is set at once, before any response comes back.
        assertEquals(placeholder, view.getDrawable());

        // Identity check: the view must hold the very error drawable passed in, set after the 404.
        await(() -> view.getDrawable() == error);
        // The failed load still used the resize query; only its prefix is checked because the size
        // parameters follow.
        assertTrue(requests.get(0).startsWith("/img/missing.png?x-oss-process=image/resize,m_fill"));
    }

    @Test
    public void listenerLoadFetchesTheOriginalAndReportsTheBitmap() {
        List<String> events = new CopyOnWriteArrayList<>();
        String url = host + "/img/ad.png";
        // A listener load with plain options fetches the path with no resize query and reports the
        // full 400×200 bitmap.
        ImageLoader2.with(activity).load(ImageOptionsBuilder.create(url), new ImageLoadListenerAdapter() {
            @Override
            public void onLoadSuccess(String loaded, Bitmap bitmap) {
                events.add(loaded + " " + bitmap.getWidth() + "x" + bitmap.getHeight());
            }

            @Override
            public void onLoadFinished() {
                events.add("finished");
            }
        });

        // Once finished is recorded, the success line is already first in events.
        await(() -> events.contains("finished"));
        assertEquals("/img/ad.png", requests.get(0));
        assertEquals(url + " 400x200", events.get(0));
    }

    private ImageView sizedView() {
        ImageView view = new ImageView(activity);
        // Fixed 200×100 layout params give Glide a target size without a layout pass.
        view.setLayoutParams(new ViewGroup.LayoutParams(200, 100));
        return view;
    }

    private static Bitmap awaitBitmap(ImageView view) {
        // Only a loaded image gives a BitmapDrawable; the placeholders in these tests are
        // ColorDrawables.
        await(() -> view.getDrawable() instanceof BitmapDrawable);
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    private static void await(BooleanSupplier done) {
        // Ten-second wall-clock limit; on timeout, fail throws an AssertionError that ends the
        // loop.
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                fail("image load did not finish");
            }
            // Idling the main looper runs the posted callbacks that deliver results to views and
            // listeners, and the sleep gives the server and loader threads time.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt during the wait becomes a test failure.
                throw new AssertionError(e);
            }
        }
    }
}
