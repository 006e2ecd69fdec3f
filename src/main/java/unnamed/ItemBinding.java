package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds one list row's views; the row's root goes to its view holder. The account picker's rows
 * (layout fragment_user_list_dialog_item) also keep their adapter and the card, the initial's tag,
 * the account text and the check box in binding.
 */
public final class ItemBinding extends RecyclerView.ViewHolder {

    public final View root;

    public final HistoryAndUserAdapter adapter;

    public final DialogBinding binding;

    public ItemBinding(View root) {
        super(root);
        this.root = root;
        this.adapter = null;
        this.binding = null;
    }

    public ItemBinding(HistoryAndUserAdapter adapter, DialogBinding binding) {
        super(binding.root);
        this.root = binding.root;
        this.adapter = adapter;
        this.binding = binding;
    }

    public View getRoot() {
        return root;
    }
}
