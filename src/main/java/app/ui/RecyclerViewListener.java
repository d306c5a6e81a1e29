package app.ui;

import com.dordevo.Utility.MyRecyclerView;

/**
 * Only keeps a reference to the view passed in.
 */
public class RecyclerViewListener implements MyRecyclerView.ZoomTarget {

    public final MyRecyclerView view;

    public RecyclerViewListener(MyRecyclerView view){
        this.view = view;
    }

}
