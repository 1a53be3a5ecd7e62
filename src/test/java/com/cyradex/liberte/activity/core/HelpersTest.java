/*
 * Checks the helper singletons on a bare Activity after Helpers.init. Stored categories are
 * reloaded from the string array when the rows differ, and brightness goes back to the level saved
 * before the first change. Downloads give null for a bad URL or a cut transfer and succeed on
 * retry, and article HTML reaches a WebView without losing '#' or '%'. setUp builds a fresh
 * activity for each test.
 */
package com.cyradex.liberte.activity.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.net.Uri;
import android.provider.Settings;
import android.util.Base64;
import android.webkit.WebView;

import com.cyradex.liberte.activity.R;
import com.cyradex.liberte.activity.commonBinding.ModelBinder;
import com.cyradex.liberte.activity.models.Category;
import com.cyradex.liberte.activity.utils.HelperApplinova;
import com.cyradex.liberte.activity.utils.HelperDisplay;
import com.cyradex.liberte.activity.utils.Helpers;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/** The helpers' rules: stored categories, brightness restore, downloads, article HTML. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class HelpersTest {

    private Activity activity;
    private String[] names;

    @Before
    public void setUp() {
        // A plain Activity is enough, since the helpers only need a context.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        GoogleAnalytics.getInstance(activity).setDryRun(true);
        Helpers.manager().init(activity);
        // Expected category names in order, from the same resource the app loads.
        names = activity.getResources().getStringArray(R.array.categories);
    }

    @Test
    public void changedCategoryCountGivesOnlyTheNewRows() {
        // One stray row makes the stored count differ from the resource, so loading rebuilds the
        // list.
        storeCategory("ancienne");
        List<Category> loaded = HelperApplinova.manager().loadCatgories();
        assertEquals(names.length, loaded.size());
        assertEquals(names[0], loaded.get(0).getName());

        // A second stray row checks the same through the overload that takes a context.
        storeCategory("ancienne");
        assertEquals(names.length, HelperApplinova.manager().loadCatgories(activity).size());
    }

    @Test
    public void rebuiltCategoriesKeepTheirMenuGroupValuesAsRowIds() {
        storeCategory("ancienne");
        storeCategory("ancienne 2");
        // After two stray rows the reload must rebuild so that ids 1 to names.length match the
        // names in order; for example, id 1 holds names[0].
        HelperApplinova.manager().loadCatgories();
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], Category.findById(Category.class, (long) (i + 1)).getName());
        }
    }

    @Test
    public void brightnessChangedTwiceIsRestoredToTheUsersLevel() {
        ContentResolver resolver = activity.getContentResolver();
        // Manual mode, so the stored level is a plain value the helper can save and restore.
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 120);
        HelperDisplay.manager().changeBrightness(50);
        // The second change must not overwrite the saved 120 with the 50 set by the first.
        HelperDisplay.manager().changeBrightness(50);
        HelperDisplay.manager().toDefaultBrightness();
        assertEquals(120, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS, -1));

        // a later change saves the level of that time
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 200);
        // After a restore, the next change saves the level current at that time, here 200.
        HelperDisplay.manager().changeBrightness(50);
        HelperDisplay.manager().toDefaultBrightness();
        assertEquals(200, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS, -1));
    }

    @Test
    public void downloadOfAnInvalidUrlGivesNull() {
        // A string that is not a URL gives null instead of an exception.
        assertNull(Helpers.manager().downloadFile("pas une adresse"));
    }

    @Test
    public void downloadCutMidwayIsFetchedAgainByTheNextCall() throws Exception {
        // An array, so the handler lambda sees the change made after the first attempt.
        boolean[] cut = {true};
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // Length 0 means a chunked body of unknown size, so the client learns of the cut only
            // when the stream breaks.
            exchange.sendResponseHeaders(200, 0);
            exchange.getResponseBody().write("GIF89a".getBytes(StandardCharsets.US_ASCII));
            exchange.getResponseBody().flush();
            // the connection drops before the end of the body
            if (cut[0]) throw new IOException("cut");
            exchange.getResponseBody().write(" entier".getBytes(StandardCharsets.US_ASCII));
            exchange.close();
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/files/bandeau.gif";
            // The cut transfer yields null.
            assertNull(Helpers.manager().downloadFile(url));
            cut[0] = false;
            // The retry must return the whole body, so the partial content from the first attempt
            // is not what comes back.
            String path = Helpers.manager().downloadFile(url);
            assertEquals("GIF89a entier", new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.US_ASCII));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void articleHtmlWithHashAndPercentReachesTheWebViewWhole() throws Exception {
        WebView webView = new WebView(activity);
        // The text holds a '%' and a '#', the two characters that a data: URL treats specially.
        ModelBinder.setOnLoadHtml(webView, "<p>Hausse de 5 % #économie</p>");
        ShadowWebView.LoadData load = shadowOf(webView).getLastLoadData();
        // the data of a data: URL ends at '#' and '%' starts an escape, unless it is Base64
        String shown = "base64".equals(load.encoding)
                ? new String(Base64.decode(load.data, Base64.DEFAULT), StandardCharsets.UTF_8)
                : Uri.decode(load.data.split("#")[0]);
        // The helper wraps the HTML in a justified div; everything inside must arrive unchanged.
        assertEquals("<div align='justify'><p>Hausse de 5 % #économie</p><div/>", shown);
    }

    private static void storeCategory(String name) {
        // Saves a row with only a name, outside the resource list.
        Category category = new Category();
        category.setName(name);
        category.save();
    }
}
