package unnamed

/**
 * A custom drawer button's page inside the main screen (a CustomButton that is not external): the
 * "url" argument under the "title" argument, with DOM storage. Links are followed as in
 * WebPageFragment (DialogWebViewClient kind 5).
 */
class WebContentFragment : WebPageFragment() {
    override val linkKind = 5

    override val domStorage = true

    companion object {
        @JvmStatic
        fun newInstance(url: String, title: String) = WebContentFragment().apply { arguments = pageArguments(url, title) }
    }
}
