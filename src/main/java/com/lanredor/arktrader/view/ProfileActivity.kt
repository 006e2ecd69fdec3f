package com.lanredor.arktrader.view

import android.os.Bundle
import android.view.MenuItem
import com.lanredor.arktrader.data.AppContext
import com.lanredor.arktrader.data.model.DataModel
import com.lanredor.arktrader.data.model.response.GetProfileInfoResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import unnamed.ActionClickListener2
import unnamed.ActivityProfileBinding
import unnamed.ApiService
import unnamed.AppContainer

/**
 * Edit-profile screen (Settings case 1). It loads the profile (profileInfo) into its fields; Save
 * (ActionClickListener2 case 15) sends only the fields that differ from profile, the values the
 * server last returned; a field whose stored value is null is never sent.
 */
class ProfileActivity : BaseActivity() {

    lateinit var binding: ActivityProfileBinding

    /**
     * The profile as loaded from the server, in the shape of the update request. It stays null
     * until a profileInfo reply has been read into it.
     */
    var profile: DataModel.UpdateUserProfileRequest? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        AppContainer.setup(this)
        super.onCreate(savedInstanceState)
        binding = ActivityProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.saveButton.setOnClickListener(ActionClickListener2(this, 15))
        showLoading()
        ApiService.api.getProfileInfo().enqueue(object : Callback<GetProfileInfoResponse> {
            override fun onResponse(call: Call<GetProfileInfoResponse>, response: Response<GetProfileInfoResponse>) {
                hideLoading()
                val loaded = response.body()?.data
                if (!response.isSuccessful || loaded == null) {
                    AppContext.AppSession.getInstance().handleErrorBody(response.errorBody()?.string(), null)
                    return
                }
                showProfile(loaded)
            }

            override fun onFailure(call: Call<GetProfileInfoResponse>, t: Throwable) {
                hideLoading()
                AppContext.AppSession.getInstance().handleError(t, null)
            }
        })
    }

    /** Keeps the loaded profile and shows its values in the fields (a null value leaves a field empty). */
    fun showProfile(loaded: DataModel.UpdateUserProfileRequest) {
        profile = loaded
        binding.firstNameInput.setText(loaded.firstName)
        binding.lastNameInput.setText(loaded.lastName)
        binding.userNameInput.setText(loaded.username)
        binding.mobileInput.setText(loaded.mobile)
        binding.emailInput.setText(loaded.email)
        binding.addressInput.setText(loaded.address)
        binding.telephonePassInput.setText(loaded.telephonePass)
        binding.quotesOnlySwitch.isChecked = loaded.quotesOnly == 1
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar up arrow just closes this screen.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
