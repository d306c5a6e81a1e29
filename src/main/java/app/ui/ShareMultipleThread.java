/*
 * On its own thread, shares a list of Events through the system chooser. A single item is sent
 * with ACTION_SEND and its own MIME type. Any other count, an empty list included, builds a list
 * of content URIs and sends it with ACTION_SEND_MULTIPLE. Both paths grant read access to the URIs
 * and turn a failed start into a toast.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.TransactionTooLargeException;

import app.data.Event;

import com.dordevo.R;

import c.p.b0.AppHelper;

import java.util.ArrayList;

public class ShareMultipleThread extends Thread {

    public final ArrayList<Event> items;
    public final Activity activity;

    public ShareMultipleThread(ArrayList<Event> items,Activity activity){
        this.items = items;
        this.activity=activity;
    }

    @Override
    public void run() {
        Uri uri;
        // A single item keeps its exact MIME type from AppHelper.mimeType, so the chooser can
        // match apps to that type.
        if(items.size() == 1){
            uri = AppHelper.getContentUri(items.get(0),activity);
            Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND);
            share.putExtra(Intent.EXTRA_STREAM, uri);
            share.setType(AppHelper.mimeType(items.get(0), activity));
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                activity.startActivity(Intent.createChooser(share,activity.getResources().getString(R.string.share)));
            } catch (Exception e) {
                if (e.getCause() instanceof TransactionTooLargeException) {
                    AppHelper.showToast(activity,activity.getResources().getString(R.string.max_limit_reach));
                }else{
                    AppHelper.showToast(activity,"Share Failed.");
                }
            }
        }else {
            ArrayList<Uri> uri_list;
            uri_list = new ArrayList<>();
            for(Event item : items){
                uri_list.add(AppHelper.getContentUri(item, activity));
            }
            Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND_MULTIPLE);
            share.setType("*/*");
            share.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uri_list);
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                activity.startActivity(Intent.createChooser(share,activity.getResources().getString(R.string.share)));
            } catch (RuntimeException e) {
                // A TransactionTooLargeException cause means the URI list made the intent too
                // large for the binder call; any other failure shows the generic failure toast.
                if (e.getCause() instanceof TransactionTooLargeException) {
                    AppHelper.showToast(activity,activity.getResources().getString(R.string.max_limit_reach));
                }else{
                    AppHelper.showToast(activity,"Share Failed.");
                }
            }
        }
    }

}
