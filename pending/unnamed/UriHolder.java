/*
 * A w subtype built from an int id that adds a mutable uri field, which stays null until assigned.
 */
package unnamed;

import android.net.Uri;

public final class UriHolder extends w {
   public Uri uri;

   public UriHolder(int id) {
      super(id);
   }
}
