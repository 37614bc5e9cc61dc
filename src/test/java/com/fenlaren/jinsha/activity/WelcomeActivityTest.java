/*
 * Runs the start screen end to end: the launcher intent, the storage permission request and its
 * answer, the config download from a local HTTP server, and the screen opened after it. The
 * download's answer arrives off the test thread. Tests therefore poll the main looper until the
 * start screen finishes or time runs out, then read the started intent. Results are checked on the
 * OneController and GridController singletons, so tests that check the URL was not set clear it
 * first. A last test calls DownloadManager directly to check a server error.
 */
package com.fenlaren.jinsha.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.fenlaren.jinsha.controller.AppController;
import com.fenlaren.jinsha.controller.DownloadManager;
import com.fenlaren.jinsha.controller.GridController;
import com.fenlaren.jinsha.controller.OneController;
import com.fenlaren.jinsha.listener.PathSelectListener;
import com.fenlaren.jinsha.util.FileUtil;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {
    /**
     * One server per test, stopped after the test so its port is freed.
     */
    private HttpServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    /** WelcomeActivity as the launcher starts it; configUrl null keeps template.json's own. */
    private WelcomeActivity start(String configUrl, int grant) {
        // The launcher's MAIN intent, as the start screen receives it on launch.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
        // The config URL is swapped in after setup but before the permission answer, so the
        // download that follows a grant uses it.
        if (configUrl != null) {
            AppController.getInstance().getTemplate().setConfigurl(configUrl);
        }
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        // Pops the permission dialog's intent, so the next started intent read later is the opened
        // screen.
        shadowOf(activity.getApplication()).getNextStartedActivity(); // the permission dialog
        // A single grant result answers the request's code, as the system would after the dialog.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{grant});
        return activity;
    }

    /**
     * Waits for the download's answer (on okhttp's thread, then the main one) to start a screen
     * and finish the start screen, which comes last.
     */
    private Intent awaitStartedScreen(WelcomeActivity activity, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        // Polls every 20 ms, running queued main-thread work, until the start screen finishes or
        // time is up; the result is null when no screen was started.
        while (!activity.isFinishing() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return shadowOf(activity.getApplication()).getNextStartedActivity();
    }

    private String serve(final String body) throws Exception {
        return serve(200, body);
    }

    private String serve(final int status, final String body) throws Exception {
        // Port 0 picks a free port on loopback, which is read back below to build the URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/webconfig.json", exchange -> {
            byte[] bytes = body.getBytes("utf-8");
            // The response length is the byte count of the UTF-8 body, not its character count.
            exchange.sendResponseHeaders(status, bytes.length);
            OutputStream out = exchange.getResponseBody();
            out.write(bytes);
            out.close();
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/webconfig.json";
    }

    @Test
    public void opensTheTemplateScreenWithTheBundledConfigWhenNothingAnswers() throws Exception {
        // template.json's configurl, on this machine, where nothing answers
        WelcomeActivity activity = start(null, PackageManager.PERMISSION_GRANTED);
        // The long wait allows for the failed download to be given up before the screen opens.
        Intent started = awaitStartedScreen(activity, 30000);
        System.out.println("WelcomeActivity opened " + started.getComponent().getShortClassName());
        assertEquals(OneActivity.class.getName(), started.getComponent().getClassName());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // The bundled config gives the home page, five tab items and four grid items.
        assertEquals("file:///android_asset/web/index.html#home", OneController.getInstance().getUrl());
        assertEquals(5, OneController.getInstance().getItems().size());
        assertEquals(4, GridController.getInstance().getItems().size());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void usesTheDownloadedConfig() throws Exception {
        // A config with one type-1 entry, its own URL and a single jumptype-1 rule, which become
        // OneController's URL and first config.
        String url = serve("[{\"type\":1,\"url\":\"http://127.0.0.1/served\",\"isnav\":1,"
                + "\"data\":[{\"url\":\"tel:\",\"jumptype\":1}]}]");
        WelcomeActivity activity = start(url, PackageManager.PERMISSION_GRANTED);
        Intent started = awaitStartedScreen(activity, 10000);
        assertEquals(OneActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("http://127.0.0.1/served", OneController.getInstance().getUrl());
        assertEquals("tel:", OneController.getInstance().getConfigs().get(0).getUrl());
        assertEquals(1, OneController.getInstance().getConfigs().get(0).getJumptype());
    }

    @Test
    public void fallsBackToTheBundledConfigWhenTheDownloadIsNoConfig() throws Exception {
        OneController.getInstance().setUrl(null);
        // A body that is not JSON still opens the screen, with the bundled home URL.
        WelcomeActivity activity = start(serve("<html>not a config</html>"), PackageManager.PERMISSION_GRANTED);
        Intent started = awaitStartedScreen(activity, 10000);
        assertEquals(OneActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("file:///android_asset/web/index.html#home", OneController.getInstance().getUrl());
    }

    @Test
    public void deniedStorageLoadsNoConfigAndOpensNothing() throws Exception {
        OneController.getInstance().setUrl(null);
        WelcomeActivity activity = start(serve("[{\"type\":1,\"url\":\"http://127.0.0.1/served\"}]"),
                PackageManager.PERMISSION_DENIED);
        // One second is enough here since nothing should start at all; the URL stays as cleared
        // and the start screen stays open.
        assertNull(awaitStartedScreen(activity, 1000));
        assertNull(OneController.getInstance().getUrl());
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void asksAgainForStorageOnceDeniedAndOpensTheScreenWhenGranted() throws Exception {
        // With the rationale flag set, a grant must still open the screen with the served config.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        WelcomeActivity activity = start(serve("[{\"type\":1,\"url\":\"http://127.0.0.1/served\"}]"),
                PackageManager.PERMISSION_GRANTED);
        assertEquals(OneActivity.class.getName(), awaitStartedScreen(activity, 10000).getComponent().getClassName());
        assertEquals("http://127.0.0.1/served", OneController.getInstance().getUrl());
    }

    @Test
    public void aServerErrorIsAFailedDownloadAndLeavesTheFileAsItWas() throws Exception {
        // The target file starts as [] so that an unchanged file shows the failed download wrote
        // nothing.
        File file = File.createTempFile("webconfig", ".json");
        FileOutputStream out = new FileOutputStream(file);
        out.write("[]".getBytes("utf-8"));
        out.close();
        final String[] told = new String[1];
        final CountDownLatch answered = new CountDownLatch(1);
        // onFileSelected marks success and onPathSelected marks failure; either one releases the
        // latch.
        DownloadManager.getInstance().download(serve(500, "[{\"type\":1}]"), file.getPath(), new PathSelectListener() {
            @Override
            public void onFileSelected(File path) {
                told[0] = "downloaded";
                answered.countDown();
            }

            @Override
            public void onPathSelected(String path) {
                told[0] = "failed";
                answered.countDown();
            }
        });
        // The callback comes on another thread, hence the latch with a ten-second limit.
        assertTrue(answered.await(10, TimeUnit.SECONDS));
        assertEquals("failed", told[0]);
        assertEquals("[]", FileUtil.readFile(file));
    }
}
