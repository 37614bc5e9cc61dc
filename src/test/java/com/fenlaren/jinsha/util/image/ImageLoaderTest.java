/*
 * Robolectric tests of ImageLoader against a local HTTP server that serves the app's own asset
 * images. Each test starts a server on a free port and hands LoaderImageView URLs under it, or
 * asset and malformed URLs. It then waits on a latch that the loader's listener counts down, and
 * idles the main looper so that posted view updates run before the centre pixel is read. The
 * centre colour shows which image, or the placeholder, a view ends up showing.
 */
package com.fenlaren.jinsha.util.image;

import static com.fenlaren.jinsha.Screens.centrePixel;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.ImageView;

import com.fenlaren.jinsha.R;
import com.fenlaren.jinsha.listener.PathSelectListener;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {
    private static final int BLUE = 0xFF1E88E5;   // img/banner_1.png
    private static final int PURPLE = 0xFF8E24AA; // img/banner_2.png
    private static final int TEAL = 0xFF00897B;   // composer_camera

    private final Context context = RuntimeEnvironment.getApplication();
    private HttpServer server;
    private String base;

    @Before
    public void serveImages() throws Exception {
        // Port 0 asks the system for any free port, so runs never clash over a fixed one. The real
        // port is read back into base after start.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // Only the last path segment picks the asset, so "/slow/banner_1.png" serves
            // img/banner_1.png after a half-second delay. An unknown name makes open throw, and
            // the catch answers 404.
            try (InputStream in = context.getAssets().open("img/" + path.substring(path.lastIndexOf('/') + 1))) {
                if (path.startsWith("/slow/")) {
                    Thread.sleep(500);
                }
                // sendResponseHeaders declares the body length before anything is written, so the
                // whole asset is read into a sized array first.
                byte[] png = new byte[in.available()];
                in.read(png);
                exchange.sendResponseHeaders(200, png.length);
                OutputStream out = exchange.getResponseBody();
                out.write(png);
                out.close();
            } catch (Exception e) {
                // A length of -1 tells HttpServer that there is no response body.
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After
    public void stop() {
        // A delay of 0 does not wait for open exchanges, so a slow request still in flight is cut
        // off at teardown.
        server.stop(0);
    }

    /** Counts the loads that end, and keeps the last file fetched. */
    private static class Done implements PathSelectListener {
        /**
         * Sized to the number of loads a test starts. Either callback counts one load as ended,
         * whichever one the loader calls.
         */
        final CountDownLatch latch;
        File file;

        Done(int loads) {
            latch = new CountDownLatch(loads);
        }

        @Override
        public void onFileSelected(File path) {
            file = path;
            latch.countDown();
        }

        @Override
        public void onPathSelected(String path) {
            latch.countDown();
        }

        void await() throws InterruptedException {
            // Fails the test, rather than hanging, if the loads have not all ended within ten
            // seconds. Idling afterwards runs the view updates the loader posted to the main
            // thread.
            assertTrue(latch.await(10, TimeUnit.SECONDS));
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * The teal composer_camera drawable shows until a load succeeds. The first test checks that
     * FIT_XY and the background are applied at once.
     */
    private static ImageOptions placeholder() {
        ImageOptions options = new ImageOptions();
        options.scaleType = ImageView.ScaleType.FIT_XY;
        options.placeholder = R.drawable.composer_camera;
        options.backgroundRes = R.color.dynamic_image_bg;
        return options;
    }

    @Test
    public void aServedImageReplacesThePlaceholderOnTheMainThread() throws Exception {
        LoaderImageView view = new LoaderImageView(context);
        Done done = new Done(1);
        ImageLoader.getInstance().display(context, view, base + "banner_1.png", placeholder(), done);
        // Scale type, background and placeholder are all checked before any download can end, so
        // display must set them synchronously.
        assertEquals(ImageView.ScaleType.FIT_XY, view.getScaleType());
        assertEquals(R.color.dynamic_image_bg, shadowOf(view.getBackground()).getCreatedFromResId());
        assertEquals(TEAL, centrePixel(view));
        done.await();
        assertEquals(BLUE, centrePixel(view));
        // The fetched file must lie under the cache directory, which shows where the download is
        // written.
        assertTrue(done.file.getPath().startsWith(context.getCacheDir().getPath()));
    }

    @Test
    public void anAssetImageIsShown() throws Exception {
        LoaderImageView view = new LoaderImageView(context);
        ImageLoader.getInstance().displayImage(context, view, "file:///android_asset/img/banner_2.png", placeholder(), null);
        // No listener is given, so the test relies on the asset load having posted its result by
        // the time the looper goes idle.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PURPLE, centrePixel(view));
    }

    @Test
    public void aFailedImageLeavesThePlaceholder() throws Exception {
        LoaderImageView view = new LoaderImageView(context);
        // Three failures: a 404 from the server, a string that is not a URL, and an absent asset.
        // Each must still reach the listener, or await times out.
        Done done = new Done(3);
        ImageLoader.getInstance().display(context, view, base + "missing.png", placeholder(), done);
        ImageLoader.getInstance().display(context, view, "not a url", placeholder(), done);
        ImageLoader.getInstance().display(context, view, "file:///android_asset/img/missing.png", placeholder(), done);
        done.await();
        // Teal means no failure cleared or replaced the placeholder.
        assertEquals(TEAL, centrePixel(view));
    }

    @Test
    public void aReusedViewEndsWithTheLastUrlsImage() throws Exception {
        LoaderImageView view = new LoaderImageView(context);
        Done done = new Done(2);
        // The server delays this first request by 500 ms, so it ends after the second one. Ending
        // on PURPLE means the loader must drop a result for a URL the view no longer wants.
        // Options may be null here, since no placeholder is needed.
        ImageLoader.getInstance().display(context, view, base + "slow/banner_1.png", null, done);
        ImageLoader.getInstance().display(context, view, base + "banner_2.png", null, done);
        done.await();
        assertEquals(PURPLE, centrePixel(view));
    }
}
