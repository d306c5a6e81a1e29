/*
 * Supplies the pager's pages from a list of Event items, one fragment per position, and keeps a
 * map from position to fragment. getItem adds an entry when a page is built, and destroyItem
 * removes it before the superclass releases the page, so the map holds the pages that were created
 * and not yet destroyed.
 */
package app.preview;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.data.Event;

import java.util.ArrayList;
import java.util.HashMap;

public class PreviewPagerAdapter extends FragmentStatePagerAdapter
{
    /**
     * Copied into each new page's arguments as initialize_fragment, so a change affects only pages
     * built afterwards.
     */
    public boolean enabled = true;
    /**
     * getCount returns its size, so each position given to getItem indexes straight into this
     * list.
     */
    public ArrayList<Event> items;
    public final HashMap<Integer, PreviewFragmentBase> cachedFragments = new HashMap<>();


    public PreviewPagerAdapter(FragmentManager fm, ArrayList<Event> _items)
    {
        // The value 1 is the behavior flag under which only the current page reaches the resumed
        // lifecycle state.
        super(fm, 1);
        items = _items;
    }

    /**
     * A video item (isVideo) gets a MediaViewer, any other item a PhotoPreviewFragment; the page
     * is kept in cachedFragments under its position.
     */
    @Override
    public Fragment getItem(int position)
    {
        Event media = items.get(position);
        PreviewFragmentBase fragment = media.isVideo ? new MediaViewer() : new PhotoPreviewFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("media", media);
        bundle.putBoolean("initialize_fragment", enabled);
        fragment.setArguments(bundle);
        cachedFragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem (ViewGroup container, int position, Object object)
    {
        cachedFragments.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount()
    {
        return items.size();
    }
}
