/*
 * RecyclerView row holder for a DialogOtpBinding; its root must be a MaterialCardView, or the
 * constructor's cast throws ClassCastException.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

public final class MaterialCardViewHolder extends RecyclerView.ViewHolder {

  public final DialogOtpBinding binding;

  public MaterialCardViewHolder(DialogOtpBinding dialogOtpBinding) {
    super((MaterialCardView) dialogOtpBinding.root);
    this.binding = dialogOtpBinding;
  }
}
