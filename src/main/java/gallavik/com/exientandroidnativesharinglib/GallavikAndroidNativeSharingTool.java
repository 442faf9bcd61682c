/*
 * Turns a JSON share spec into a system chooser that lists one explicit share intent per installed
 * app accepting plain-text sends. onShareClick parses the spec with Gson and asks the package
 * manager for matching activities. It maps each package to a destination constant through
 * NativeShareDestinationHelper, keeps those the spec allows, and fills each intent from that
 * destination's content or the GENERIC fallback through NativeShareContentBuilder. Apps without
 * content are left out, and nothing is shown if parsing fails or no app remains.
 */
package gallavik.com.exientandroidnativesharinglib;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class GallavikAndroidNativeSharingTool
{
    /**
     * Parse errors are printed and swallowed, so a null or malformed string shows no chooser and
     * throws nothing to the caller.
     */
    public static void onShareClick(Context activity, String androidNativeShareSpecAsJsonString)
    {
        AndroidNativeShareSpec deserialisedObject = null;

        try
        {
            Gson gson = new Gson();
            deserialisedObject = gson.fromJson(androidNativeShareSpecAsJsonString, AndroidNativeShareSpec.class);
        }
        catch (Exception exc)
        {
            exc.printStackTrace();
        }

        if (deserialisedObject != null)
        {
            PackageManager packageManager = activity.getPackageManager();
            Intent intent_query = new Intent(Intent.ACTION_SEND);
            // Only apps that accept text/plain sends are listed, even when the content includes an
            // image.
            intent_query.setType("text/plain");

            List<ResolveInfo> resolveInfoList = packageManager
                .queryIntentActivities(intent_query, 0);
            List<LabeledIntent> intentList = new ArrayList<LabeledIntent>();

            //first get all the share destination options.
            for (int i = 0; i < resolveInfoList.size(); i++)
            {
                ResolveInfo resolveInfo = resolveInfoList.get(i);

                String packageName = resolveInfo.activityInfo.packageName;
                // Every package maps to some constant, with GENERIC as the catch-all, so the
                // equals checks below never see null.
                String sharingChannelDestinationConstantFromPackageName = NativeShareDestinationHelper.getDestinationTypeForPackageName(packageName);

                // With no strict list every app passes; with one, only apps whose mapped constant
                // is listed, so a list holding only WHATSAPP hides all apps mapped to GENERIC.
                if (deserialisedObject.IsThisDestinationAllowed(sharingChannelDestinationConstantFromPackageName) == false)
                    continue;// we are not to visualise this destination.

                {
                    //build the intent
                    AndroidNativeShareContent content = deserialisedObject.GetNativeShareContentForDestinationOrDefault(sharingChannelDestinationConstantFromPackageName);
                    // Null means neither this destination nor GENERIC has content, so the app is
                    // dropped from the chooser.
                    if (content != null)
                    {
                        Intent intent = new Intent();
                        // The explicit component targets the exact activity that was found, so its
                        // chooser entry opens that app directly.
                        intent.setComponent(new ComponentName(packageName,
                            resolveInfo.activityInfo.name));
                        intent.setAction(Intent.ACTION_SEND);
                        intent.setType("text/plain");

                        //customisations by channel.
                        if (sharingChannelDestinationConstantFromPackageName.equals("FACEBOOK"))
                        {
                            intent.setType("text/plain");
                            UseDefaultMethodToBuildContentForShareIntent(intent, content, activity);
                        }
                        else if (sharingChannelDestinationConstantFromPackageName.equals("EMAIL"))
                        {
                            UseDefaultMethodToBuildContentForShareIntent(intent, content, activity);
                            // Set after the content is built, so message/rfc822 replaces both
                            // text/plain and any image MIME type the builder set.
                            intent.setType("message/rfc822");
                        }
                        else
                        {
                            UseDefaultMethodToBuildContentForShareIntent(intent, content, activity);
                        }


                        if (content != null)
                        {
                            // The label and icon let the chooser show this entry as the app it
                            // targets.
                            intentList.add(new LabeledIntent(intent, packageName,
                                resolveInfo.loadLabel(packageManager), resolveInfo.icon));
                        }
                    }
                }
            }

            if (intentList.size() > 0)
            {
                // the first intent goes to the chooser, the rest are added as initial intents
                Intent main_intent_to_supply = intentList.remove(0);

                // Stays null when only one app qualifies, so EXTRA_INITIAL_INTENTS is not added;
                // with three qualifying apps, the first becomes the chooser target and the other
                // two go in as initial intents.
                LabeledIntent[] extraIntents = null;

                if (intentList.size() > 0) {
                    extraIntents = intentList.toArray( new LabeledIntent[ intentList.size() ]);
                }

                // The title is null when the spec omits sharingActionTitle.
                Intent chooserIntent = Intent.createChooser(main_intent_to_supply, deserialisedObject.GetSharingActionTitle());
                // NEW_TASK lets the chooser start even when the Context is not an activity.
                chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);


                if (extraIntents != null)
                {
                    chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, extraIntents);
                }

                activity.startActivity(chooserIntent);
            }
        }
    }

    /**
     * Sets text/plain first so that the image step can override the type once an image URI is
     * resolved; text and URL both append to EXTRA_TEXT, so this order puts the URL after the text.
     */
    private static void UseDefaultMethodToBuildContentForShareIntent(Intent intent, AndroidNativeShareContent content, Context activity)
    {
        if(intent != null && content != null && activity != null )
        {
            intent.setType("text/plain");
            NativeShareContentBuilder.SetSubjectForThisShareIntent(intent, content.GetSubject());
            NativeShareContentBuilder.AddTextToThisShareIntent(intent, content.GetText());
            NativeShareContentBuilder.AddURLToThisShareIntent(intent, content.GetURL());
            NativeShareContentBuilder.AddImageToThisShareIntent(intent, content.GetImageFilePath(), content.GetImageMimeType(), activity);
        }
    }
}
