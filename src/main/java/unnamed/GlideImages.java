/*
 * Loads remote images into image views through Glide with shared options and one target size.
 * getImageSize derives that size from the display; loadImage uses it for a single view, and
 * preloadImages fills Glide's caches with the same options and size so later loadImage calls for
 * those URLs can be answered from the cache.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.osensetrader.osensetrader.R;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.SequencesKt;
import kotlin.text.StringsKt;

public abstract class GlideImages {
    public static final RequestOptions insideOptions;
    public static final RequestOptions fitOptions;

    static {
        // Caches both source and transformed images, scales down to fit inside, shows the small
        // logo while loading and on failure, and skips the fade-in.
        BaseRequestOptions dontAnimate = ((RequestOptions) ((RequestOptions) ((RequestOptions) ((RequestOptions) ((RequestOptions) new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).centerInside()).placeholder(R.drawable.ic_logo_small)).error(R.drawable.ic_logo_small)).dontAnimate());
        Intrinsics.checkNotNullExpressionValue(dontAnimate, "dontAnimate(...)");
        insideOptions = (RequestOptions) dontAnimate;
        // Same caching and logo, but with fitCenter and the default animation.
        BaseRequestOptions error = ((RequestOptions) ((RequestOptions) new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).fitCenter().placeholder(R.drawable.ic_logo_small)).error(R.drawable.ic_logo_small);
        Intrinsics.checkNotNullExpressionValue(error, "error(...)");
        fitOptions = (RequestOptions) error;
    }

    public static Pair getImageSize(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        float f = displayMetrics.density;
        // Height is 120dp; width is half the screen minus 12dp, never below the height. At density
        // 3 and 1080 pixels wide that is 504 by 360; at density 1 and 240 wide the width 108 is
        // raised to 120.
        int i = (int) (120 * f);
        int i2 = (displayMetrics.widthPixels / 2) - ((int) (12 * f));
        if (i2 < i) {
            i2 = i;
        }
        return new Pair(Integer.valueOf(i2), Integer.valueOf(i));
    }

    public static void loadImage(ImageView imageView, String str) {
        if (str == null || StringsKt.isBlank(str)) {
            // Clearing cancels any request still pending on this view, so an earlier load cannot
            // land over the logo.
            Glide.with(imageView).clear(imageView);
            imageView.setImageResource(R.drawable.ic_logo_small);
            return;
        }
        Context context = imageView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        // The override makes Glide decode at this fixed size rather than the view's measured size.
        Pair imageSize = getImageSize(context);
        int intValue = ((Number) imageSize.component1()).intValue();
        int intValue2 = ((Number) imageSize.component2()).intValue();
        ((RequestBuilder) Glide.with(imageView).load(str).apply(insideOptions).override(intValue, intValue2)).into(imageView);
    }

    public static void preloadImages(Context context, ArrayList arrayList) {
        if (arrayList.isEmpty()) {
            return;
        }
        // The application context keeps preloads independent of any activity's lifecycle.
        Context applicationContext = context.getApplicationContext();
        Intrinsics.checkNotNull(applicationContext);
        Pair imageSize = getImageSize(applicationContext);
        int intValue = ((Number) imageSize.component1()).intValue();
        int intValue2 = ((Number) imageSize.component2()).intValue();
        // Blank URLs are dropped and duplicates skipped, so each distinct URL is requested once.
        Iterator iterator = SequencesKt.distinct(SequencesKt.filter(CollectionsKt.asSequence((Iterable<String>) arrayList), (String it) -> !StringsKt.isBlank(it))).iterator();
        // Each request uses the same options and override size as loadImage, since Glide keys
        // cached results on them.
        while (true) {
            Iterator sequenceIterator = iterator;
            if (!sequenceIterator.hasNext()) {
                return;
            }
            ((RequestBuilder) Glide.with(applicationContext).load((String) sequenceIterator.next()).apply(insideOptions).override(intValue, intValue2)).preload(intValue, intValue2);
        }
    }
}
