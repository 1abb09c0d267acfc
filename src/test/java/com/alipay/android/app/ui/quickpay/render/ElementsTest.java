/*
 * Renders form blocks parsed by UiParser into real views and checks their backgrounds, icons and
 * app buttons. A local server serves a 4 x 3 PNG for paths ending in .png and an empty 404 for any
 * other path, so each element can be given an image that loads or one that fails.
 */
package com.alipay.android.app.ui.quickpay.render;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alipay.android.app.TestHttp;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class ElementsTest
{
    private HttpServer server;
    private Activity activity;

    @Before
    public void setUp() throws Exception
    {
        final byte[] png = TestHttp.png(4, 3);
        server = TestHttp.start(0, exchange -> {
            boolean found = exchange.getRequestURI().getPath().endsWith(".png");
            TestHttp.respond(exchange, found ? 200 : 404, found ? png : new byte[0]);
        });
        activity = Robolectric.setupActivity(Activity.class);
    }

    @After
    public void tearDown()
    {
        server.stop(0);
    }

    private ViewGroup block(String children, String attributes) throws Exception
    {
        // The attributes string is inserted as it is, so it must be empty or start with a comma.
        String json = "[{'type':'block'" + attributes + ",'value':[" + children + "]}]";
        json = json.replace("URL", TestHttp.url(server, ""));
        // Only the first parsed container is turned into a view.
        return new UiParser().parseContainers(null, new JSONArray(json)).get(0).generateView(activity);
    }

    @Test
    public void blockTakesItsImageElseItsColour() throws Exception
    {
        // An image that loads becomes a BitmapDrawable background.
        final ViewGroup image = block("", ",'background':'URL/bg.png'");
        // The image fails with 404, so the colour is used instead.
        final ViewGroup colour = block("", ",'background':'URL/gone','backgroundColor':'#ff0000'");
        // A failed image together with an unparsable colour leaves no background at all.
        final ViewGroup badColour = block("", ",'background':'URL/gone2','backgroundColor':'nocolour'");
        // The wait also requires an entry logged under the ImageLoader tag before the checks run.
        TestHttp.waitFor(() -> image.getBackground() instanceof BitmapDrawable
                && colour.getBackground() instanceof ColorDrawable
                && !ShadowLog.getLogsForTag("ImageLoader").isEmpty());
        // "#ff0000" parses with full alpha, which gives 0xffff0000.
        assertEquals(0xffff0000, ((ColorDrawable) colour.getBackground()).getColor());
        assertNull(badColour.getBackground());
    }

    @Test
    public void iconShowsItsImageRoundedForCornerTypes() throws Exception
    {
        // Three icons: center scaling, corner scaling with a 20 x 10 size, and no scale type.
        final ViewGroup group = block("{'type':'Icon','src':'URL/i.png','scaleType':'center'},"
                + "{'type':'Icon','src':'URL/i.png','scaleType':'corner','width':'20','height':'10'},"
                + "{'type':'Icon','src':'URL/i.png'}", "");
        TestHttp.waitFor(() -> ((ImageView) group.getChildAt(0)).getDrawable() != null
                && ((ImageView) group.getChildAt(2)).getDrawable() != null);
        // The non-corner icons show the downloaded bitmap unchanged, 4 pixels wide.
        assertEquals(4, ((BitmapDrawable) ((ImageView) group.getChildAt(0)).getDrawable()).getBitmap().getWidth());
        BitmapDrawable rounded = (BitmapDrawable) ((ImageView) group.getChildAt(1)).getDrawable();
        // The corner icon's bitmap is redrawn at the given width and height, 20 x 10.
        assertEquals(20, rounded.getBitmap().getWidth());
        assertEquals(10, rounded.getBitmap().getHeight());
        assertEquals(4, ((BitmapDrawable) ((ImageView) group.getChildAt(2)).getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void appButtonLaunchesAnInstalledApp() throws Exception
    {
        // Registers an installed package with a MAIN and LAUNCHER activity, so that a launch
        // intent for it can be resolved.
        ShadowPackageManager packageManager = shadowOf(activity.getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.wallet";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        packageManager.installPackage(info);
        ComponentName main = new ComponentName(info.packageName, "com.example.wallet.Main");
        packageManager.addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        packageManager.addIntentFilterForActivity(main, filter);

        ViewGroup group = block("{'type':'App','packageName':'com.example.wallet'},"
                + "{'type':'App','packageName':'com.example.none'}", "");
        // The package that is not installed gets no click listener.
        assertFalse(group.getChildAt(1).hasOnClickListeners());
        group.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Once the looper runs, the click has started the package's launcher activity and logged
        // the package name under the LogEngine tag.
        assertEquals(main, shadowOf(activity).getNextStartedActivity().getComponent());
        assertTrue(ShadowLog.getLogsForTag("LogEngine").stream().anyMatch(log -> log.msg.equals("com.example.wallet")));
    }
}
