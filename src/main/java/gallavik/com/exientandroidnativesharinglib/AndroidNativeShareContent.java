/*
 * Holds one destination's share payload, deserialised from JSON by Gson, with each JSON key bound
 * to a field through SerializedName. The getters return fields as stored. The custom-parameter
 * lookups return false or null when a map is missing or lacks the key, so callers need no special
 * handling when a JSON section is absent.
 */
package gallavik.com.exientandroidnativesharinglib;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class AndroidNativeShareContent
{
    @SerializedName("subject")
    public String subject = null;

    @SerializedName("text")
    public String text = null;

    @SerializedName("url")
    public String url = null;

    @SerializedName("imageFilePath")
    public String imageFilePath = null;

    @SerializedName("imageMimeType")
    public String imageMimeType = null;


    /**
     * Stays null when the JSON omits it, which is why every lookup below checks for null before
     * use.
     */
    @SerializedName("customParamKeyValuePairs")
    public HashMap<String,String> customParamKeyValuePairs;
    @SerializedName("customParamKeyValueListPairs")
    public HashMap<String,String[]> customParamKeyValueListPairs;


    public String GetSubject()
    {
        return subject;
    }

    public String GetText()
    {
        return text;
    }

    public String GetURL()
    {
        return url;
    }

    public String GetImageFilePath()
    {
        return imageFilePath;
    }

    public String GetImageMimeType()
    {
        return imageMimeType;
    }

    public boolean HasSingleValueCustomParam(String name)
    {
        return customParamKeyValuePairs != null && customParamKeyValuePairs.containsKey(name);
    }

    public boolean HasMultiValueCustomParam(String name)
    {
        return customParamKeyValueListPairs != null && customParamKeyValueListPairs.containsKey(name);
    }

    /**
     * A key present with a JSON null value also returns null, so use HasSingleValueCustomParam to
     * tell a missing key apart from a null value.
     */
    public String GetCustomParamValue(String name)
    {
        if (customParamKeyValuePairs != null && customParamKeyValuePairs.containsKey(name))
        {
            return customParamKeyValuePairs.get(name);
        }

        return null;
    }

    public String[] GetCustomParamValueList(String name)
    {
        if (customParamKeyValueListPairs != null && customParamKeyValueListPairs.containsKey(name))
        {
            return customParamKeyValueListPairs.get(name);
        }

        return null;
    };
}
