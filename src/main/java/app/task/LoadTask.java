/*
 * Background task over an array of Item. doInBackground keeps the array and null-checks each
 * element, returning true unless a check throws. The completion and cancel callbacks walk the same
 * array again. The cancel callbacks stop early when items was never set.
 */
package app.task;

import android.os.AsyncTask;

import java.util.Objects;

public class LoadTask extends AsyncTask<Item, Void, Boolean> {
    public Item[] items;

    @Override
    public Boolean doInBackground(Item... itemArr) {
        // Stored so that the callbacks after completion or cancellation can see the same array.
        this.items = itemArr;
        for (Item item : itemArr) {
            Objects.requireNonNull(item);
        }
        return Boolean.valueOf(true);
    }

    @Override
    public void onCancelled(Boolean bool) {
        super.onCancelled(bool);
        // A task cancelled before doInBackground ran has no items and a null result.
        if (this.items == null) return;
        for (Item item : this.items) {
            // Reached only once items is set, that is, after doInBackground has run.
            bool.booleanValue();
            Objects.requireNonNull(item);
        }
    }

    @Override
    public void onPostExecute(Boolean bool) {
        // There is no null guard here, because onPostExecute follows a finished doInBackground,
        // which has already set items.
        for (Item item : this.items) {
            Objects.requireNonNull(item);
        }
    }

    @Override
    public void onCancelled() {
        super.onCancelled();
        if (this.items == null) return;
        for (Item item : this.items) {
            Objects.requireNonNull(item);
        }
    }
}
