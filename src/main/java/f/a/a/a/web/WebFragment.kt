/*
 * Shows one web page under a toolbar carrying a caller-supplied title. newInstance stores the URL
 * and title in the arguments, readArguments copies them into the url and title fields, and
 * onSaveInstanceState writes them back out. onCreateView reads the saved state first and
 * onViewCreated then reads the arguments, so when both bundles are present the arguments win. The
 * WebView is then configured and loads url.
 */
package f.a.a.a.web

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.privovio.loginlibrary.R
import f.a.a.a.base.BaseFragment

class WebFragment : BaseFragment() {

    companion object FACTORY {
        /**
         * These keys must match the ones used in readArguments and onSaveInstanceState.
         */
        fun newInstance(url: String, title: String): WebFragment {
            return WebFragment().also { fragment ->
                fragment.arguments = Bundle().also { bundle ->
                    bundle.putString("LoginLibrary_URL_KEY", url)
                    bundle.putString("LoginLibrary_WEB_TITLE_KEY", title)
                }
            }
        }
    }

    var url = ""
    var title = ""
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Saved state is read first and is overwritten in onViewCreated by the arguments; for
        // example, with saved URL A and argument URL B, B is loaded.
        readArguments(savedInstanceState)
        return inflater.inflate(R.layout.fragment_web_loginlibrary, container, false)
    }


    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("LoginLibrary_URL_KEY", url)
        outState.putString("LoginLibrary_WEB_TITLE_KEY", title)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When the arguments bundle exists but lacks a key, the matching field is reset to an
        // empty string by the getString default.
        readArguments(arguments)

        val toolBarTitle = title
        val activity = mainActivity
        requireView().findViewById<Toolbar>(R.id.normal_toolbar).let { toolbar ->
            requireView().findViewById<TextView>(R.id.toolbar_title_textView).let { titleTextView ->
                val showTitle = true
                titleTextView.text = toolBarTitle
                // The toolbar becomes the host's action bar with the up arrow enabled; this
                // happens only when mainActivity is non-null.
                activity?.setSupportActionBar(toolbar)
                activity?.supportActionBar?.let { actionBar ->
                    actionBar.setDisplayHomeAsUpEnabled(showTitle)
                }
                // The toolbar's own title is cleared so that only the custom title TextView shows
                // text.
                toolbar?.setTitle("")
            }
        }

        val webViewUrl = url

        requireView().findViewById<WebView>(R.id.show_url_webView).apply {
            // JavaScript and DOM storage are turned on for pages that need them, while media still
            // requires a user gesture to play.
            settings.setJavaScriptEnabled(true)
            settings.setMediaPlaybackRequiresUserGesture(true)
            settings.setDomStorageEnabled(true)
        }

        // With a WebViewClient installed, links open inside this WebView instead of being handed
        // to another app.
        requireView().findViewById<WebView>(R.id.show_url_webView).setWebViewClient(WebViewClient())

        requireView().findViewById<WebView>(R.id.show_url_webView).setWebChromeClient(WebChromeClient())

        // Focus is requested so the page can receive key input.
        requireView().findViewById<WebView>(R.id.show_url_webView).requestFocus()
        requireView().findViewById<WebView>(R.id.show_url_webView).loadUrl(webViewUrl)
    }

    /**
     * A null bundle leaves both fields unchanged.
     */
    fun readArguments(bundle: Bundle?) {
        bundle?.let {
            val urlStr = it.getString("LoginLibrary_URL_KEY", "")
            url = urlStr
            title = it.getString("LoginLibrary_WEB_TITLE_KEY", "")
        }
    }
}
