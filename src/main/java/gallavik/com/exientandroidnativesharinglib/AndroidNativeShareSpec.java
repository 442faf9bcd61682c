package gallavik.com.exientandroidnativesharinglib;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Share options read from JSON: a title, an optional destination list, and content keyed by the
 * destination strings from NativeShareDestinationHelper.
 */
public class AndroidNativeShareSpec
{
    public AndroidNativeShareSpec()
    {

    }

    @SerializedName("sharingActionTitle")
    public String sharingActionTitle;

    @SerializedName("strictDestinationList")
    public ArrayList<String> strictDestinationList;

    @SerializedName("contentByDestination")
    public HashMap<String,AndroidNativeShareContent> contentByDestination;//note that the special type "GENERIC" denotes the default content, which will be used if no specific destination content is made available.


    public String GetSharingActionTitle()
    {
        return sharingActionTitle;
    }

    public HashMap<String,AndroidNativeShareContent> GetMapContentByDestination()
    {
        return contentByDestination;
    }

    /**
     * A null or empty list means no restriction.
     */
    public boolean DoesThisSpecRequireAStrictDestinationList()
    {
        return strictDestinationList !=null && strictDestinationList.size() > 0;
    }

    /**
     * A null destination is never allowed; without a strict list every non-null destination is.
     * For example, the list ["TWITTER"] allows only "TWITTER".
     */
    public boolean IsThisDestinationAllowed(String destinationConstant)
    {
        if(destinationConstant == null)
            return false;//we shouldn't receive null destinations.

        if(DoesThisSpecRequireAStrictDestinationList() == false)
            return true; //we always allow.

        if(strictDestinationList == null)
            return true; // means all destinations are allowed.

        if(strictDestinationList != null)
        {
            return strictDestinationList.contains(destinationConstant);
        }
        else
        {
            return true; // means all destinations are allowed.
        }
    }

    public AndroidNativeShareContent GetNativeShareContentForDestination(String destinationConstant)    {

        if (contentByDestination != null)
        {
            if(destinationConstant != null && contentByDestination.containsKey(destinationConstant))
            {
                return contentByDestination.get(destinationConstant);
            }
        }

        return null;//not all destinations need to be individually described.
    }

    // may return null if no content for default.
    public AndroidNativeShareContent GetNativeShareContentForDestinationOrDefault(String destinationConstant)
    {
        // Falls back to the "GENERIC" entry when the destination has none of its own.
        AndroidNativeShareContent item = GetNativeShareContentForDestination(destinationConstant);
        if (item == null)
            item = GetNativeShareContentForDestination("GENERIC");// get default

        return item;
    }

}
