/*
 * Deletes the media of one Event shown in an Act_Preview and acts on the outcome. On success it
 * sets the PrefsHelper dirty and refresh flags and posts a refresh of the preview's current media
 * list to the UI thread. On failure it removes key from the preview's deletedPaths.
 */
package app.preview;

import com.dordevo.Preview.Act_Preview;

import app.data.Event;
import app.listener.LoadCallback;
import app.ui.PrefsHelper;

import java.util.ArrayList;

public class PreviewCheckTask implements LoadCallback
{
    public final Act_Preview preview;
    public final Event item;
    public final String key;

    public PreviewCheckTask (Act_Preview  _preview, Event  _item, String _key)
    {
        preview = _preview;
        item = _item;
        key = _key;
    }

    @Override
    public void execute()
    {
        // The boolean from deleteMedia picks the branch: true leads to the flags and the refresh,
        // false only undoes the deletedPaths entry.
        if (c.p.b0.AppHelper.deleteMedia (item, preview))
        {
            PrefsHelper.mediaDirty = true;
            PrefsHelper.refreshNeeded = true;

            // Read before posting, so the runnable refreshes this list even if mediaList is later
            // reassigned.
            ArrayList<Event> list = preview.mediaList;
            preview.runOnUiThread ( new Runnable()
            {
                @Override
                public void run()
                {
                    Act_Preview.refreshItems(preview, list, true);
                }
            });
        }
        else
        {
            preview.deletedPaths.remove(key);
        }
    }
}
