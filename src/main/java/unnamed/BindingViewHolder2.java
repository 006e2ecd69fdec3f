/*
 * RecyclerView holder that keeps an ItemBinding and uses its root as the item view.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class BindingViewHolder2 extends RecyclerView.ViewHolder {
    public final ItemBinding binding;

    public BindingViewHolder2(ItemBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
