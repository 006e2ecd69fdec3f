/*
 * Handles the buttons of a rating dialog shown over MainActivity. A positive click opens the store
 * listing for ratings of 4 or more, with a web page as the fallback. Lower ratings open a mail
 * composer, either a generic send chooser or, when feedbackTarget is set, a mailto chooser whose
 * subject and body carry the rating. Choices persist in a SharedPreferences file named after this
 * class. Positive and neutral clicks set "disabled", while a negative click resets "numOfAccess"
 * to 0. After any click the dialog is hidden if one is held.
 */
package com.lanredor.arktrader.utils.fivestarsdialog;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.RatingBar;

import com.lanredor.arktrader.view.MainActivity;

import androidx.appcompat.app.AlertDialog;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import unnamed.ChoiceCallback;
import unnamed.ErrorReporter;
import unnamed.FiveStarsShowKt;

public final class FiveStarsDialog implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public RatingBar ratingBar;
    /**
     * getSimpleName gives "FiveStarsDialog", which becomes the preferences file name.
     */
    public final String tag = FiveStarsDialog.class.getSimpleName();
    /**
     * The preferences are opened lazily, on the first getPreferences call. Mode 0 is
     * Context.MODE_PRIVATE.
     */
    public final Lazy preferencesLazy = kotlin.LazyKt.lazy(() -> FiveStarsDialog.this.activity.getSharedPreferences(FiveStarsDialog.this.tag, 0));
    /**
     * The first element is a String used as the mail subject prefix, and the second is the
     * MainActivity that starts the chooser.
     */
    public Pair feedbackTarget;
    public String packageLabel;
    public AlertDialog dialog;
    public String storeLabel;
    public ChoiceCallback ratingListener;
    public View rootView;

    public FiveStarsDialog(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public final SharedPreferences getPreferences() {
        Object value = this.preferencesLazy.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
        return (SharedPreferences) value;
    }

    public final void onClick(DialogInterface dialogInterface, int which) {
        // -1 is DialogInterface.BUTTON_POSITIVE, -3 is BUTTON_NEUTRAL and -2 is BUTTON_NEGATIVE.
        if (which == -1) {
            RatingBar ratingBar2 = this.ratingBar;
            // ratingBar must be set before a positive click, or checkNotNull throws.
            Intrinsics.checkNotNull(ratingBar2);
            // High ratings open the store page, low ones ask for feedback by mail
            if (ratingBar2.getRating() >= 4) {
                String packageName = this.activity.getPackageName();
                try {
                    MainActivity mainActivity = this.activity;
                    StringBuilder sb = new StringBuilder("market://details?id=");
                    sb.append(packageName);
                    mainActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(sb.toString())));
                } catch (ActivityNotFoundException e) {
                    ErrorReporter.report(e);
                    MainActivity mainActivity2 = this.activity;
                    StringBuilder sb2 = new StringBuilder("https://play.google.com/store/apps/details?id=");
                    sb2.append(packageName);
                    mainActivity2.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(sb2.toString())));
                }
            } else {
                Pair dispatcher = this.feedbackTarget;
                // Without a feedbackTarget, a plain send chooser is shown with only the subject
                // filled in.
                if (dispatcher == null) {
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("plain/text");
                    intent.putExtra("android.intent.extra.EMAIL", new String[]{"feedback@mail.example"});
                    StringBuilder sb3 = new StringBuilder("App Report (");
                    MainActivity mainActivity3 = this.activity;
                    sb3.append(mainActivity3.getPackageName());
                    sb3.append(')');
                    intent.putExtra("android.intent.extra.SUBJECT", sb3.toString());
                    intent.putExtra("android.intent.extra.TEXT", "");
                    mainActivity3.startActivity(Intent.createChooser(intent, "Send mail..."));
                } else {
                    RatingBar ratingBar3 = this.ratingBar;
                    Intrinsics.checkNotNull(ratingBar3);
                    // The cast truncates, so a 3.5 rating appears as 3 in the subject and body.
                    int rating = (int) ratingBar3.getRating();
                    Intent intent2 = new Intent("android.intent.action.SENDTO", Uri.fromParts("mailto", "feedback@mail.example", null));
                    intent2.putExtra("android.intent.extra.SUBJECT", (String) dispatcher.getFirst() + " Feedback - " + rating + " star(s) review");
                    intent2.putExtra("android.intent.extra.TEXT", "I gave " + rating + " star(s) review to the App because my notes are: \n\n 1) ");
                    Intent createChooser = Intent.createChooser(intent2, "Send your feedback...");
                    ((MainActivity) dispatcher.getSecond()).startActivity(createChooser);
                }
            }
            // Set after either branch of a positive click, whatever the rating was.
            getPreferences().edit().putBoolean("disabled", true).apply();
            if (this.ratingListener != null) {
                RatingBar ratingBar4 = this.ratingBar;
                Intrinsics.checkNotNull(ratingBar4);
                ratingBar4.getRating();
            }
        }
        if (which == -3) {
            getPreferences().edit().putBoolean("disabled", true).apply();
        }
        if (which == -2) {
            // A negative click only resets the counter and does not set "disabled".
            getPreferences().edit().putInt("numOfAccess", 0).apply();
        }
        // Hidden after every button, including clicks that match none of the three codes.
        AlertDialog popupDialog2 = this.dialog;
        if (popupDialog2 != null) {
            popupDialog2.hide();
        }
    }

    /**
     * Returns at once; the showing is done by the background coroutine (FiveStarsShow.showAfter).
     */
    public final void scheduleShow() {
        FiveStarsShowKt.showAfter(this, 0);
    }
}
