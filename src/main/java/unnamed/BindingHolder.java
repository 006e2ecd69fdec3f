package unnamed;

/**
 * A screen showing a web page over a loading view (DialogWebViewClient kind 3): the client hides
 * the binding's loadingView once the page has loaded.
 */
public interface BindingHolder {
    LoginBinding getBinding();
}
