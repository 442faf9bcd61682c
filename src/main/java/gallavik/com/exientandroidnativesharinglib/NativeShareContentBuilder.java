/*
 * Static helpers that each add one part of a share payload to an Intent, skipping null arguments
 * and logging instead of throwing on failure. Text and URL both append to EXTRA_TEXT, so calling
 * them in sequence gives one combined string. The image helper resolves a content URI through
 * androidx FileProvider, found by reflection, so a missing androidx.core only skips the image.
 */
package gallavik.com.exientandroidnativesharinglib;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.lang.reflect.Method;

public class NativeShareContentBuilder
{

    /**
     * Replaces any earlier subject rather than appending to it.
     */
    public static void SetSubjectForThisShareIntent(Intent intent, String text)
    {
        if(intent != null && text != null)
        {
            try
            {
                intent.putExtra(Intent.EXTRA_SUBJECT, text);
            }
            catch (Exception exc)
            {
                Log.e("XLog", "SetSubjectForThisShareIntent: ", exc);
            }
        }
    }

    /**
     * Each call adds a space before the new part; starting with no text, adding Hi and then a URL
     * u gives " Hi u", with a leading space.
     */
    public static void AddTextToThisShareIntent(Intent intent, String text)
    {
        if(intent != null && text != null)
        {
            try
            {
                String existingText = intent.getStringExtra(Intent.EXTRA_TEXT);
                if(existingText == null)
                    existingText = "";

                intent.putExtra(Intent.EXTRA_TEXT, existingText + " " + text);
            }
            catch (Exception exc)
            {
                Log.e("XLog", "AddTextToThisShareIntent: ", exc);
            }
        }
    }

    /**
     * Shares EXTRA_TEXT with AddTextToThisShareIntent, so the URL ends up after any text already
     * added.
     */
    public static void AddURLToThisShareIntent(Intent intent, String url)
    {
        if(intent != null && url != null)
        {
            try
            {
                String existingText = intent.getStringExtra(Intent.EXTRA_TEXT);
                if(existingText == null)
                    existingText = "";

                intent.putExtra(Intent.EXTRA_TEXT, existingText + " " + url);
            }
            catch (Exception exc)
            {
                Log.e("XLog", "AddURLToThisShareIntent: ", exc);
            }
        }
    }

    /**
     * All four arguments must be non-null; otherwise the intent is left unchanged and keeps its
     * earlier type.
     */
    public static void AddImageToThisShareIntent(Intent intent, String imageFilePath, String imageMimeType, Context sender)
    {
        if(intent != null && imageFilePath != null && imageMimeType != null && sender != null)
        {//requires androidx.core, looked up by reflection.

            Uri imageFileUri = null;

            Class fileProviderClass = null;

            try{
                // Class.forName throws when androidx.core is absent; the exception is ignored and
                // the image step is skipped.
                fileProviderClass = Class.forName("androidx.core.content.FileProvider");
            }
            catch(Exception exc)
            {

            }

            try
            {
                Method getUriForFileCallSig = null;
                if(fileProviderClass != null)
                {
                    try
                    {
                        getUriForFileCallSig = fileProviderClass
                            .getMethod("getUriForFile", Context.class, String.class, File.class);

                    }catch (Exception exc)
                    {
                        Log.e("XLog", "AddImageToThisShareIntent: ", exc);
                    }
                }

                if(fileProviderClass != null && getUriForFileCallSig != null)
                {
                    try
                    {
                        // The authority is the app's package name plus ".provider", so for package
                        // com.example.app it is com.example.app.provider; getUriForFile fails
                        // unless a FileProvider with that authority is declared in the manifest.
                        Object[] methodArgs = new Object[]{
                            sender,
                            sender.getPackageName()+".provider",
                            new File(imageFilePath)};

                        try
                        {
                            // getUriForFile is static, hence the null receiver; if it rejects the
                            // file, the exception is logged and the URI stays null.
                            imageFileUri = (Uri)getUriForFileCallSig.invoke(null, methodArgs);
                        }
                        catch (Exception exc)
                        {
                            Log.e("XLog", "Failed getting URI for file: ", exc);
                            exc.printStackTrace();
                        }
                    }
                    catch (Exception exc)
                    {

                        Log.e("XLog", "AddImageToThisShareIntent: ", exc);
                    }

                    // The flag, stream and MIME type are set only together, so a failed lookup
                    // leaves a text-only intent.
                    if(imageFileUri != null)
                    {
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);// grants the receiving app temporary read access to the provider URI.
                        intent.putExtra(Intent.EXTRA_STREAM, imageFileUri);
                        intent.setType(imageMimeType);
                    }
                }
            }
            catch(Exception exc)
            {
                Log.e("XLog", "AddImageToThisShareIntent: ", exc);
            }
        }
    }

}
