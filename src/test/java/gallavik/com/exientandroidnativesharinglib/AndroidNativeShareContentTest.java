/*
 * Tests how share content keeps the custom parameters that Gson reads from the spec JSON: single
 * values and value lists are stored apart, so a key of one kind looked up as the other gives false
 * or null, and content without any gives false and null for every lookup.
 */
package gallavik.com.exientandroidnativesharinglib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Test;

public class AndroidNativeShareContentTest
{
    private static AndroidNativeShareContent contentOf(String specJson, String destination)
    {
        // The whole spec is parsed and then one destination's content is picked, so contentOf
        // exercises the lookup as well as the parse.
        return new Gson().fromJson(specJson, AndroidNativeShareSpec.class).GetNativeShareContentForDestinationOrDefault(destination);
    }

    @Test
    public void customParametersAreReadFromTheSpec()
    {
        AndroidNativeShareContent content = contentOf("{\"contentByDestination\":{\"TWITTER\":{"
            + "\"customParamKeyValuePairs\":{\"hashtag\":\"#win\"},"
            + "\"customParamKeyValueListPairs\":{\"mentions\":[\"@a\",\"@b\"]}}}}", "TWITTER");

        assertTrue(content.HasSingleValueCustomParam("hashtag"));
        assertEquals("#win", content.GetCustomParamValue("hashtag"));
        assertTrue(content.HasMultiValueCustomParam("mentions"));
        assertArrayEquals(new String[]{"@a", "@b"}, content.GetCustomParamValueList("mentions"));

        assertFalse(content.HasSingleValueCustomParam("mentions"));
        assertNull(content.GetCustomParamValue("mentions"));
        assertFalse(content.HasMultiValueCustomParam("hashtag"));
        assertNull(content.GetCustomParamValueList("hashtag"));
    }

    @Test
    public void contentWithoutCustomParametersHasNone()
    {
        // EMAIL has no entry, so the content checked comes from the fallback lookup, and it still
        // must not be null.
        AndroidNativeShareContent content = contentOf("{\"contentByDestination\":{\"GENERIC\":{\"text\":\"Hi\"}}}", "EMAIL");

        assertFalse(content.HasSingleValueCustomParam("hashtag"));
        assertNull(content.GetCustomParamValue("hashtag"));
        assertFalse(content.HasMultiValueCustomParam("mentions"));
        assertNull(content.GetCustomParamValueList("mentions"));
    }
}
