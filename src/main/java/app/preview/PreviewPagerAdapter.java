package app.preview;

import android.os.Bundle;
import android.view.ViewGroup;

import c.m.b.c0;
import c.m.b.i0;
import c.m.b.j0;

import app.data.Event;

import java.util.ArrayList;
import java.util.HashMap;

public class PreviewPagerAdapter extends j0
{
    public boolean enabled = true;
    public ArrayList<Event> items;
    public final HashMap<Integer, PreviewFragmentBase> cachedFragments = new HashMap<>();


    public PreviewPagerAdapter(c0 fm, ArrayList<Event> _items)
    {
        super(fm, 1);
        items = _items;
    }

    /**
     * Drops the cached fragment, stores its saved state at position, and removes it.
     */
    @Override
    public void a (ViewGroup container, int position, Object object)
    {
        // Removed first, so cachedFragments never returns a fragment being destroyed at this
        // position.
        cachedFragments.remove(position);
        c.m.b.m fragment = (c.m.b.m) object;
        if (d_5 == null)
        {
            d_5 = new c.m.b.a_2(b);
        }
        // Pads with nulls so the set at position stays in bounds; size 2 and position 4 add three
        // entries.
        while (e.size() <= position)
        {
            e.add(null);
        }
        // Keep the saved state of a fragment that is still attached
        c.m.b.m.f_2 savedState = null;
        if (fragment.F())
        {
            i0 stateManager = b.c_4.h(fragment.r_2);
            if (stateManager == null || !stateManager.c_4.equals(fragment))
            {
                b.j0(new IllegalStateException(d.b.a.a.a_2.n("Fragment ", fragment,
                        " is not currently in the FragmentManager")));
                throw null;
            }
            // When m_2 is -1 or below, or the bundle is null, null is stored.
            if (stateManager.c_4.m_2 > -1)
            {
                Bundle bundle = stateManager.o();
                if (bundle != null)
                {
                    savedState = new c.m.b.m.f_2(bundle);
                }
            }
        }
        e.set(position, savedState);
        f.set(position, null);
        d_5.d(fragment);
        // Cleared so g never refers to a fragment that has been removed.
        if (fragment.equals(g))
        {
            g = null;
        }
    }

    @Override
    public int c()
    {
        // The page count always follows the current items list.
        return items.size();
    }
}
