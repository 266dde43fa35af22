/*
 * Base RecyclerView adapter that tracks selected positions in a SparseBooleanArray holding only
 * true entries, so its size is the selection count, and redraws each affected row when the
 * selection changes.
 */
package status.gallery;

import android.util.SparseBooleanArray;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

abstract public class SelectableAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public final SparseBooleanArray selectedItems = new SparseBooleanArray();

    public void clearSelection() {
        // Copied before clearing so the formerly selected rows can still be redrawn.
        List<Integer> selection = getSelectedItems();
        selectedItems.clear();
        for (Integer i : selection) {
            notifyItemRangeChanged(i, 1, null);
        }
    }

    public void toggleSelection(int position) {
        if (selectedItems.get(position, false)) {
            selectedItems.delete(position);
        } else {
            selectedItems.put(position, true);
        }
        notifyItemRangeChanged(position, 1, null);
    }

    public int getSelectedCount() {
        return selectedItems.size();
    }

    public List<Integer> getSelectedItems() {
        List<Integer> items = new ArrayList<>(selectedItems.size());
        // Keys come out in ascending order, so the list is sorted.
        for (int i = 0; i < selectedItems.size(); i++) {
            items.add(selectedItems.keyAt(i));
        }
        return items;
    }
}
