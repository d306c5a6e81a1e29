/*
 * Implements MyRecyclerView.ZoomTarget for the given MyRecyclerView, which it keeps in a final
 * field; it declares no methods of its own.
 */
package app.ui;

import com.dordevo.Utility.MyRecyclerView;

public class RecyclerViewListener implements MyRecyclerView.ZoomTarget {

    public final MyRecyclerView recyclerView;

    public RecyclerViewListener(MyRecyclerView view){
        this.recyclerView = view;
    }

}
