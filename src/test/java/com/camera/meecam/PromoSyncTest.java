/*
 * Checks the promo sync against the local Parse server. Before any test, its REST API is cleared
 * and seeded with two MoreAppsItem rows through call(), which sends the master key. The test then
 * polls until the app has pinned both rows into Parse's local datastore and the launcher's pager
 * has an adapter. Finally it checks the pages' texts and the intent a page click starts.
 */
package com.camera.meecam;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.camera.meecam.activity.Launcher;
import com.camera.meecam.activity.LocalMoreAppsItem;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The promo sync against the local Parse server (server/start.sh): rows are put there with the master key
 * before the app starts.
 */
public class PromoSyncTest extends AppTest {
    /**
     * The REST endpoint for the MoreAppsItem class on the local server.
     */
    static final String ITEMS = "http://127.0.0.1:1337/parse/classes/MoreAppsItem";

    /**
     * Sends one request with the application-id and master-key headers, and a UTF-8 JSON body only
     * when body is not null. The \A delimiter makes the Scanner return the whole response as one
     * token, and an empty response gives "". An error status makes getInputStream throw, so a
     * failed call fails the test.
     */
    static String call(String method, String url, String body) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
        http.setRequestMethod(method);
        http.setRequestProperty("X-Parse-Application-Id", "YOUR_PARSE_APPLICATION_ID");
        http.setRequestProperty("X-Parse-Master-Key", "meecam-local-master-key");
        if (body != null) {
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = http.getOutputStream()) {
                out.write(body.getBytes("UTF-8"));
            }
        }
        try (InputStream in = http.getInputStream(); Scanner all = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return all.hasNext() ? all.next() : "";
        }
    }

    static void put(String name) throws Exception {
        // The name fills appName, the tail of appUrl and both descriptions, which the pager test
        // looks for as "Short Name" and "Long Name".
        call("POST", ITEMS, "{\"appName\":\"" + name + "\",\"appUrl\":\"https://example.org/" + name
                + "\",\"appIcon\":\"\",\"shortDescription\":\"Short " + name + "\",\"longDescription\":\"Long "
                + name + "\",\"rating\":\"4.5\",\"pubName\":\"Pub\"}");
    }

    @BeforeClass
    public static void twoRowsOnTheServer() throws Exception {
        // Every objectId in the listing is deleted first, so the server holds only the two rows
        // added next, which the count of 2 relies on.
        Matcher ids = Pattern.compile("\"objectId\":\"(\\w+)\"").matcher(call("GET", ITEMS, null));
        while (ids.find()) {
            call("DELETE", ITEMS + "/" + ids.group(1), null);
        }
        put("Alpha");
        put("Beta");
    }

    /** The start pins both server rows, and the pager shows them and opens a page's app URL. */
    @Test
    public void serverRowsArePinnedAndShownInThePager() throws Exception {
        // Poll up to 100 times with 100 ms sleeps, about 10 s, until two rows are pinned locally;
        // the assertion after the loop fails if they never arrive.
        for (int i = 0; i < 100 && LocalMoreAppsItem.getQuery().fromLocalDatastore().count() < 2; i++) {
            idle();
            Thread.sleep(100);
        }
        assertEquals(2, LocalMoreAppsItem.getQuery().fromLocalDatastore().count());
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        ViewPager pager = (ViewPager) launcher.findViewById(R.id.pager);
        // The pager gets its adapter later, so it is polled the same way.
        for (int i = 0; i < 100 && pager.getAdapter() == null; i++) {
            idle();
            Thread.sleep(100);
        }
        idle();
        assertEquals(2, pager.getAdapter().getCount());
        for (String text : new String[]{"Short Alpha", "Long Alpha", "Short Beta", "Long Beta"}) {
            assertEquals(text, 1, withText(pager, text).size());
        }
        // A click on the first page must open an ACTION_VIEW intent whose data is one of the
        // seeded app URLs.
        pager.getChildAt(0).performClick();
        Intent view = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertTrue(view.getDataString().startsWith("https://example.org/"));
    }
}
