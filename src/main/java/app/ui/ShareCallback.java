/*
 * When execute is called, shares one Event through the system chooser. It logs the item's content
 * URI and MIME type from AppHelper, then builds an ACTION_SEND intent with them. It grants the
 * receiving app read access to that URI and starts the chooser.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.TransactionTooLargeException;
import android.util.Log;

import app.data.Event;
import app.listener.LoadCallback;

import com.dordevo.R;

import c.p.b0.AppHelper;

public class ShareCallback implements LoadCallback{


    public final Event item;
    public final Activity activity;

    public ShareCallback(Event item, Activity act){
        this.item = item;
        this.activity = act;
    }

    @Override
    public void execute() {
        Uri uri = AppHelper.getContentUri(item,activity);
        Log.d("aj12", "callback: " +uri);


        Log.d("aj12", "callback:2 " +AppHelper.mimeType(item,activity));


        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_STREAM, uri);
        share.setType(AppHelper.mimeType(item,activity));
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        try {
            activity.startActivity(Intent.createChooser(share, activity.getResources().getString(R.string.share)));
        } catch (Exception e) {

            Log.d("aj12", "callback: " +e.getMessage());


            // A TransactionTooLargeException cause means the intent was too large for the binder
            // call, which shows the max_limit_reach message; any other failure shows a toast with
            // the literal text "null".
            if (e.getCause() instanceof TransactionTooLargeException) {
                AppHelper.showToast(activity, activity.getResources().getString(R.string.max_limit_reach));
            } else {
                AppHelper.showToast(activity, "null");
            }
        }
    }
}
