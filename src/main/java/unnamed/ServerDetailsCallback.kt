package unnamed

import android.util.Log
import com.lanredor.arktrader.data.model.LicensePublicV2EncryptedResponse
import com.lanredor.arktrader.data.model.Server
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The details of the company chosen after the company list arrived (CallbackHandler kind 5): the
 * payload must decrypt to a Server, which then becomes the current server and GetServers is sent.
 * noUser and noSavedServers tell how the company was chosen (no signed-in user, no recent server
 * names). A refused or undecryptable answer leaves the selection as it was.
 */
class ServerDetailsCallback(
    val repository: ServerRepository,
    val noUser: Boolean,
    val noSavedServers: Boolean
) : Callback<LicensePublicV2EncryptedResponse> {

    override fun onResponse(call: Call<LicensePublicV2EncryptedResponse>, response: Response<LicensePublicV2EncryptedResponse>) {
        if (!response.isSuccessful) {
            Log.e("serverList", "company details: HTTP " + response.code())
            return
        }
        try {
            val payload = response.body()?.data
            if (payload == null || payload.p1.isEmpty() || payload.p2.isEmpty()) {
                Log.e("serverList", "company details: empty payload")
                return
            }
            val server = repository.gson.fromJson(repository.decryptor!!.decrypt(payload), Server::class.java) ?: return
            ServerRepository.replaceServer(repository, server)
            repository.setCurrentServer(server)
            AnalyticsTracker.send("", "com.lanredor.arktrader.GetServers")
        } catch (e: Exception) {
            Log.e("serverList", "company details failed", e)
        }
    }

    override fun onFailure(call: Call<LicensePublicV2EncryptedResponse>, t: Throwable) {
        Log.e("serverList", "company details failed", t)
    }
}
