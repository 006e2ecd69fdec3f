/*
 * Plugs Coil into the material drawer's image loading: set queues an asynchronous request that
 * loads the URI into the image view with the given placeholder, cancel disposes any request tied
 * to that view, and placeholder picks a drawable per tag. Tags are matched by hash code first and
 * then confirmed with equals, so a colliding hash still needs the exact string; null or unknown
 * tags fall back to the base class placeholder.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import coil.Coil;
import coil.ImageLoader;
import coil.request.ImageRequest;
import coil.target.ImageViewTarget;
import coil.util.CoilUtils;

import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.materialdrawer.util.AbstractDrawerImageLoader;
import com.mikepenz.materialdrawer.util.DrawerUtils;

import kotlin.jvm.internal.Intrinsics;

public final class CoilDrawerImageLoader extends AbstractDrawerImageLoader {
    @Override
    public final void set(ImageView imageView, Uri uri, Drawable placeholder, String tag) {
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        Intrinsics.checkNotNullParameter(uri, "uri");
        Intrinsics.checkNotNullParameter(placeholder, "placeholder");
        Context context = imageView.getContext();
        // The shared image loader is built once, on first use, and then shared by every later call.
        ImageLoader imageLoader = Coil.imageLoader(context);

        ImageRequest.Builder builder1 = new ImageRequest.Builder(imageView.getContext());
        builder1.data(uri);
        builder1.target(new ImageViewTarget(imageView));
        // Hardware bitmaps are turned off so the loaded bitmap can still be read and drawn in
        // software.
        builder1.allowHardware(false);
        builder1.placeholder(placeholder);

        imageLoader.enqueue(builder1.build());
    }

    @Override
    public final void cancel(ImageView imageView) {
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        // Disposing cancels the request in flight for this view, so a reused view does not later
        // receive an older image.
        CoilUtils.dispose(imageView);
    }

    @Override
    public final Drawable placeholder(Context ctx, String tag) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        if (tag != null) {
            int hashCode = tag.hashCode();
            if (hashCode != "https://cdn.example/serials/mobilelogos/logo.png".hashCode()) {
                if (hashCode != 408556937) {
                    if (hashCode == 990070015 && tag.equals("ACCOUNT_HEADER")) {
                        return new IconicsDrawable(ctx, " ").apply(new PlaceholderIconStyle(1));
                    }
                } else if (tag.equals("PROFILE")) {
                    return DrawerUtils.getPlaceHolder(ctx);
                }
            } else if (tag.equals("https://cdn.example/serials/mobilelogos/logo.png")) {
                return new IconicsDrawable(ctx, " ").apply(new PlaceholderIconStyle(2));
            }
        }

        // Reached for null tags, unmatched tags and hash matches whose equals check fails.
        return super.placeholder(ctx, tag);
    }
}
