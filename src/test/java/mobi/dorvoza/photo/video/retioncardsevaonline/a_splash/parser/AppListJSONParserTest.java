/*
 * Checks that SetAppListPropertiesFromJSONArray parses a complete entry but returns null for the
 * whole array once any entry lacks a field.
 */
package mobi.dorvoza.photo.video.retioncardsevaonline.a_splash.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.json.JSONArray;
import org.junit.Test;

public class AppListJSONParserTest {

    @Test
    public void anEntryMissingAFieldRejectsTheWholeList() throws Exception {
        AppListJSONParser parser = new AppListJSONParser();
        JSONArray apps = new JSONArray("[{\"application_name\":\"A\",\"application_link\":\"l\",\"icon_link\":\"i\"}]");
        assertEquals("A", parser.SetAppListPropertiesFromJSONArray(apps).get(0).getAppName());
        // The second entry has no "icon_link", so even the valid first entry is no longer
        // returned.
        apps.put(new org.json.JSONObject("{\"application_name\":\"B\",\"application_link\":\"l\"}"));
        assertNull(parser.SetAppListPropertiesFromJSONArray(apps));
    }
}
