package unnamed

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lanredor.arktrader.data.model.DepositRequest
import com.osensetrader.osensetrader.R

/**
 * The options of a pending deposit request, as a sheet like the cash request's
 * (request_action_sheet): update opens it for editing, delete asks to confirm deleting it
 * (DepositRequestClickListener modes 0 and 1).
 */
class RequestOptionsDialog(fragment: ServerAction, request: DepositRequest) :
    BottomSheetDialog(fragment.requireContext(), R.style.BottomSheetDialogTheme) {

    init {
        val sheet = FormViewHolder.inflate(layoutInflater)
        setContentView(sheet.root)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        sheet.container.setBackgroundResource(
            if (AppUtils.isDarkModeEnabled()) R.drawable.popup_rounded_bg_night else R.drawable.popup_rounded_bg)
        sheet.layoutUpdate.setOnClickListener(DepositRequestClickListener(this, request, fragment, 0))
        sheet.layoutDelete.setOnClickListener(DepositRequestClickListener(this, request, fragment, 1))
    }
}
