/*
 * Dialog whose constructor passes zero as the theme argument to its base class.
 */
package unnamed;

import android.content.Context;

public class ThemedDialog extends DialogBase {
   public ThemedDialog(Context context) {
      super(context, 0);
   }
}
