/*
 * One table of package names and expected destinations serves both tests: each lookup must give
 * its value, and the supported list must equal the set of values, so the list holds every
 * destination a lookup gives and nothing else. The table has eleven entries but nine distinct
 * values, since two packages give SMS, which the set collapses.
 */
package gallavik.com.exientandroidnativesharinglib;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class NativeShareDestinationHelperTest
{
    private static final Map<String, String> DESTINATION_BY_PACKAGE = new LinkedHashMap<>();
    static
    {
        DESTINATION_BY_PACKAGE.put("com.facebook.messenger", "FACEBOOK_MESSENGER");
        DESTINATION_BY_PACKAGE.put("com.facebook.katana", "FACEBOOK");
        DESTINATION_BY_PACKAGE.put("com.twitter.android", "TWITTER");
        DESTINATION_BY_PACKAGE.put("com.instagram.android", "INSTAGRAM");
        DESTINATION_BY_PACKAGE.put("com.whatsapp", "WHATSAPP");
        DESTINATION_BY_PACKAGE.put("com.example.imessage", "IOS_IMESSAGE");
        DESTINATION_BY_PACKAGE.put("com.android.mms", "SMS");
        DESTINATION_BY_PACKAGE.put("com.samsung.android.messaging", "SMS");
        DESTINATION_BY_PACKAGE.put("com.google.android.gm", "EMAIL");
        DESTINATION_BY_PACKAGE.put("org.example.notes", "GENERIC");
        // LinkedHashMap takes a null key, so a null package name is checked to give GENERIC.
        DESTINATION_BY_PACKAGE.put(null, "GENERIC");
    }

    @Test
    public void packageNamesMapToDestinations()
    {
        for (Map.Entry<String, String> entry : DESTINATION_BY_PACKAGE.entrySet())
            assertEquals(entry.getKey(), entry.getValue(),
                NativeShareDestinationHelper.getDestinationTypeForPackageName(entry.getKey()));
        assertEquals("GENERIC", NativeShareDestinationHelper.getDefaultDestinationType());
    }

    @Test
    public void allSupportedTypesAreEveryDestinationThatALookupGives()
    {
        Set<String> supported = new HashSet<>(Arrays.asList(NativeShareDestinationHelper.getAllLibrarySupportedDestinationTypes()));
        assertEquals(new HashSet<>(DESTINATION_BY_PACKAGE.values()), supported);
    }
}
