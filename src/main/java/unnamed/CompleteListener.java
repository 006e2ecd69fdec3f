package unnamed;

import android.os.Bundle;

import com.facebook.FacebookException;

/**
 * Receives the end of an OAuthWebDialog: the redirect's parameters on success, or the error.
 */
public interface CompleteListener {
    void onComplete(Bundle values, FacebookException error);
}
