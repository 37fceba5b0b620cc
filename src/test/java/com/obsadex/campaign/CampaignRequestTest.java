/*
 * Checks the campaign requests by decoding what they build. The whole query is URL-safe Base64
 * text, and inside it the clever parameter holds a second Base64 layer, a JSON array. decode and
 * payload remove these two layers in turn. Each test polls with waitFor until the request has
 * called back or set its url, because the request is built off the test's own thread of steps.
 */
package com.obsadex.campaign;

import static com.t550211788.dile.ServerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.obsadex.Config;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;

@RunWith(RobolectricTestRunner.class)
public class CampaignRequestTest {

    /** The request's parameters, read back from the encoded "p". */
    private static Uri decode(String p) {
        return Uri.parse("http://x/?" + new String(Base64.getUrlDecoder().decode(p), StandardCharsets.UTF_8));
    }

    private static String payload(Uri params) {
        // The second layer: the clever parameter decodes to the text of a JSON array.
        return new String(Base64.getUrlDecoder().decode(params.getQueryParameter("clever")), StandardCharsets.UTF_8);
    }

    @Test
    public void aKeywordRequestEncodesItsKeywordsAndTellsItsCallback() throws Exception {
        KeywordRequest request = new KeywordRequest(RuntimeEnvironment.getApplication());
        BaseRequest[] told = new BaseRequest[1];
        // The callback fills a one-slot array, which waitFor polls while it runs the main looper.
        request.setCallback(r -> told[0] = r);
        request.loadKeywords(null, "v1", Arrays.asList("a", "b"), "novel", "free");
        waitFor(() -> told[0] != null);

        // substring(2) drops the first two characters of the request data before the Base64 part
        // is decoded.
        Uri params = decode(request.requestData.b().substring(2));
        assertEquals("1", params.getQueryParameter("is_clever"));
        JSONObject entry = new JSONArray(payload(params)).getJSONObject(0);
        // A null first argument to loadKeywords comes out as an empty p in the entry.
        assertEquals("", entry.getString("p"));
        assertEquals("v1", entry.getString("v"));
        assertEquals("b", entry.getJSONArray("ul").getString(1));
        assertEquals("novel", entry.getString("kw"));
        assertEquals("free", entry.getString("fl"));
    }

    @Test
    public void aCleverTypeRequestBuildsItsUrlFromThePackages() throws Exception {
        CleverTypeRequest request = new CleverTypeRequest(RuntimeEnvironment.getApplication());
        request.setCleverType("2");
        request.setCleverUpValue(3);
        request.loadCampaigns(Arrays.asList("com.source.app", "com.other.app"));
        waitFor(() -> request.url != null);

        // The url is the base url with the encoded parameters as p, so cutting off that prefix
        // leaves just the encoded part.
        assertTrue(request.url.startsWith(Config.BASE_URL + "?p="));
        Uri params = decode(request.url.substring((Config.BASE_URL + "?p=").length()));
        assertEquals("2", params.getQueryParameter("clever_type"));
        assertEquals("3", params.getQueryParameter("clever_update"));
        // The first package given becomes pkg_source, yet both packages still appear in the clever
        // array, the second one at index 1.
        assertEquals("com.source.app", params.getQueryParameter("pkg_source"));
        JSONArray packages = new JSONArray(payload(params));
        assertEquals(2, packages.length());
        assertEquals("com.other.app", packages.getJSONObject(1).getString("p"));
    }
}
