package unnamed

import android.content.Intent
import android.view.View
import com.lanredor.arktrader.data.model.SoukItem
import com.lanredor.arktrader.view.ESoukImageActivity

/**
 * A tap on an eSouq item's picture opens it full screen in ESoukImageActivity (extra imgURL).
 * Kind 0 is the grid layout's picture, 1 the list layout's.
 */
class ImageClickListener(val item: SoukItem, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val intent = Intent(v.context, ESoukImageActivity::class.java)
        intent.putExtra("imgURL", item.itemImageURL)
        v.context.startActivity(intent)
    }
}
