package gallavik.com.exientandroidnativesharinglib;

/**
 * Every destination string that NativeShareDestinationHelper can give for a package name.
 */
public class NativeShareDestinationConstants
{
    public static String[] getAllLibrarySupportedDestinationTypes()
    {
        return new String[]{
            "GENERIC",
            "FACEBOOK_MESSENGER",
            "FACEBOOK",
            "TWITTER",
            "INSTAGRAM",
            "WHATSAPP",
            "IOS_IMESSAGE",
            "SMS",
            "EMAIL"};
    }
}
