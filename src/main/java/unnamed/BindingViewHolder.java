/*
 * RecyclerView row holder that keeps a StatementsBinding and uses the binding's root, cast to
 * ConstraintLayout, as the item view.
 */
package unnamed;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class BindingViewHolder extends RecyclerView.ViewHolder {
    public final StatementsBinding binding;

    public BindingViewHolder(StatementsBinding binding) {
        super((ConstraintLayout) binding.root);
        this.binding = binding;
    }
}
