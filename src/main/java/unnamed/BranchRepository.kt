package unnamed

import com.lanredor.arktrader.data.AppContext
import com.lanredor.arktrader.data.model.Bank
import com.lanredor.arktrader.data.model.Branch
import com.lanredor.arktrader.data.model.response.GetBanksResponse
import com.lanredor.arktrader.data.model.response.GetBranchesResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The broker's enabled branches (from getBranches) and banks (from getBanks), shared by the cash
 * request, deposit request and souk screens.
 */
object BranchRepository {
    @JvmField
    val branches = ArrayList<Branch>()

    @JvmField
    val banks = ArrayList<Bank>()

    /** The last getBranches call. */
    @JvmField
    var branchCall: Call<GetBranchesResponse>? = null

    /**
     * Reloads the branches and then runs the callback. Only 200 and 201 count as success; only
     * enabled branches are kept. Errors go to the app's error handler and the callback does not run.
     */
    @JvmStatic
    fun load(callback: () -> Unit) {
        val call = ApiService.api.getBranches()
        branchCall = call
        call.enqueue(object : Callback<GetBranchesResponse> {
            override fun onResponse(call: Call<GetBranchesResponse>, response: Response<GetBranchesResponse>) {
                val code = response.code()
                if (code == 200 || code == 201) {
                    branches.clear()
                    response.body()?.data?.let { data -> branches.addAll(data.filter { it.enable }) }
                    callback()
                } else {
                    AppContext.getInstance().handleErrorBody(response.errorBody()!!.string(), null)
                }
            }

            override fun onFailure(call: Call<GetBranchesResponse>, t: Throwable) {
                AppContext.getInstance().handleError(t, null)
            }
        })
    }

    /**
     * Reloads the banks (only the enabled ones are kept) and then runs the callback, as load does
     * for the branches.
     */
    @JvmStatic
    fun loadBanks(callback: () -> Unit) {
        ApiService.api.getBanks().enqueue(object : Callback<GetBanksResponse> {
            override fun onResponse(call: Call<GetBanksResponse>, response: Response<GetBanksResponse>) {
                val code = response.code()
                if (code == 200 || code == 201) {
                    banks.clear()
                    response.body()?.data?.let { data -> banks.addAll(data.filter { it.enable }) }
                    callback()
                } else {
                    AppContext.getInstance().handleErrorBody(response.errorBody()!!.string(), null)
                }
            }

            override fun onFailure(call: Call<GetBanksResponse>, t: Throwable) {
                AppContext.getInstance().handleError(t, null)
            }
        })
    }
}
