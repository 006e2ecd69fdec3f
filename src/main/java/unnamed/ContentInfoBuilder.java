package unnamed;

import android.net.Uri;
import android.os.Bundle;

import androidx.core.view.ContentInfoCompat;

/**
 * Builds the content a view receives (a paste or a drop): the extras, the link URI and the flags
 * are set one by one, then build gives the ContentInfoCompat.
 */
public interface ContentInfoBuilder {
    ContentInfoCompat build();

    void onBundle(Bundle extras);

    void onUri(Uri linkUri);

    void onDrawable(int flags);
}
