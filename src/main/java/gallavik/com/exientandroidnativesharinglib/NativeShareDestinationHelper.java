/*
 * Maps an Android package name to a share destination constant by substring checks, falling back
 * to GENERIC. Checks run in order and the first match wins.
 */
package gallavik.com.exientandroidnativesharinglib;

public class NativeShareDestinationHelper
{
    public static String getDefaultDestinationType()
    {
        return "GENERIC";
    }

    public static String[] getAllLibrarySupportedDestinationTypes()
    {
        return NativeShareDestinationConstants.getAllLibrarySupportedDestinationTypes();
    }


    public static String getDestinationTypeForPackageName(String packageName)
    {
        if(packageName == null)
            return "GENERIC";
        // Must come before the plain facebook check, because any package containing both words
        // would otherwise be returned as FACEBOOK.
        if(packageName.contains("facebook") && packageName.contains("messenger"))
            return "FACEBOOK_MESSENGER";
        if(packageName.contains("facebook"))
            return "FACEBOOK";

        if(packageName.contains("twitter"))
            return "TWITTER";

        if(packageName.contains("instagram"))
            return "INSTAGRAM";

        if(packageName.contains("whatsapp"))
            return "WHATSAPP";

        if(packageName.contains("imessage"))
            return "IOS_IMESSAGE";

        if(packageName.contains("mms") || packageName.contains("com.samsung.android.messaging"))
            return "SMS";

        // Any package containing android.gm is treated as EMAIL, which later gives it the
        // message/rfc822 type in the sharing tool.
        if (packageName.contains("android.gm"))
            return "EMAIL";

        return "GENERIC";
    }
}
