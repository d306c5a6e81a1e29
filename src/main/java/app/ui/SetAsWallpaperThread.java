/*
 * On its own thread, builds an ACTION_ATTACH_DATA intent with one Event's content URI and MIME
 * type and grants read access to that URI. It then starts a chooser titled with R.string.setas for
 * a result with request code 258, which returns to the activity's onActivityResult.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import app.data.Event;

import com.dordevo.R;

import c.p.b0.AppHelper;

public class SetAsWallpaperThread extends Thread{

    public final Event event;
    public final Activity activity;

    public SetAsWallpaperThread(Event event,Activity act){
        this.event = event;
        this.activity = act;
    }

    @Override
    public void run(){
        Uri uri = AppHelper.getContentUri(event,activity);
        Intent image = new Intent();
        image.setAction(Intent.ACTION_ATTACH_DATA);
        image.setDataAndType(uri,AppHelper.mimeType(event,activity));
        image.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(Intent.createChooser(image,activity.getResources().getString(R.string.setas)),258);

    }

}
