/*
 * Shows the terms in a dialog that the user must answer by accepting or declining. The page loads
 * into a web view. The accept button is enabled only while the box is ticked. A tap on accept
 * shows the spinner and sends the gateway request. A successful reply closes the dialog. An HTTP
 * error or a network failure hides the spinner, passes the problem to the session's error handler
 * and leaves the dialog open with the box still ticked, so accept can be tapped again.
 */
package com.lanredor.arktrader.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.lanredor.arktrader.DataBinderMapperImpl
import com.lanredor.arktrader.data.AppSession
import com.lanredor.arktrader.data.model.response.BaseResponse
import com.lanredor.arktrader.view.MainActivity
import com.osensetrader.osensetrader.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import unnamed.ApiService
import unnamed.ServerRepository
import unnamed.TermsConditionsBinding

/**
 * The broker's terms after sign-in (MainActivity.showTermsConditions): its EULA page in a web view.
 * With the box ticked, accepting tells the gateway (acceptTerms), which does not ask again;
 * declining signs out.
 */
class TermsConditionsFragment : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Without this, back or a tap outside would close the dialog with the terms neither
        // accepted nor declined.
        isCancelable = false
        val view = inflater.inflate(R.layout.fragment_terms_conditions, container, false)
        // Binds the view inflated above by its layout id, so every binding field points into the
        // view this method returns.
        val binding = DataBinderMapperImpl().getDataBinder(null, view, R.layout.fragment_terms_conditions) as TermsConditionsBinding
        // The same page the settings screen opens: the server's EULA, else the default one.
        val url = ServerRepository.currentServer.eulaURL
        binding.webView.loadUrl(if (url.isEmpty()) "https://terms.example/eula.html" else url)
        binding.checkBox.setText(R.string.terms_agree)
        binding.primaryButton.setText(R.string.terms_accept)
        // Starts disabled so a tap before the box is ticked sends nothing; the listener below
        // keeps it in step with the box, so unticking disables it again.
        binding.primaryButton.isEnabled = false
        binding.checkBox.setOnCheckedChangeListener { _, checked -> binding.primaryButton.isEnabled = checked }
        binding.secondaryButton.setText(R.string.terms_decline)
        // Declining sends no request; it relies on the host being MainActivity, otherwise the cast
        // throws.
        binding.secondaryButton.setOnClickListener { (activity as MainActivity).logoutAndRestart() }
        binding.progressBar.hide()
        binding.primaryButton.setOnClickListener {
            binding.progressBar.show()
            ApiService.api.acceptTerms().enqueue(object : Callback<BaseResponse> {
                override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                    binding.progressBar.hide()
                    // Closing with allowed state loss avoids the exception dismiss() throws when
                    // the reply arrives after the host has saved its state; a non-2xx reply such
                    // as 500 becomes a Throwable reading "HTTP 500".
                    if (response.isSuccessful) dismissAllowingStateLoss()
                    else AppSession.getInstance().handleError(Throwable("HTTP " + response.code()), null)
                }

                // Reached on network or conversion failure, with no HTTP reply at all.
                override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                    binding.progressBar.hide()
                    AppSession.getInstance().handleError(t, null)
                }
            })
        }
        return view
    }
}
