/*
 * A Runnable that calls Act_Preview.refreshItems with true for the preview and the list captured
 * at construction, so it refreshes that list even if another one is assigned later.
 */
package app.preview;

import com.dordevo.Preview.Act_Preview;

import java.util.ArrayList;

public class PreviewRefreshTask implements Runnable
{
    public final Act_Preview preview;
    public final ArrayList items;

    public PreviewRefreshTask(Act_Preview _preview, ArrayList _items)
    {
        preview = _preview;
        items = _items;
    }

    @Override
    public void run()
    {
        Act_Preview.refreshItems(preview, items, true);
    }
}
