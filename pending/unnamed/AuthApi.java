/*
 * Builds the single sign-in API object at class load from its name string, a client builder and a
 * default context.
 */
package unnamed;

/**
 * The Google SignIn API.
 */
public abstract class AuthApi {

    public static final MultiPurposeHelper signInApi;


    static {
        DefaultContext defaultContext = new DefaultContext(7);
        SignInClientBuilder clientBuilder = new SignInClientBuilder(4);
        MultiPurposeHelper api = new MultiPurposeHelper("Auth.GOOGLE_SIGN_IN_API", clientBuilder, defaultContext);
        signInApi = api;
    }

}
