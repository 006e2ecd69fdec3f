package com.lanredor.arktrader.view

import android.os.Bundle
import android.view.MenuItem
import com.lanredor.arktrader.data.model.DataModel
import unnamed.ActionClickListener2
import unnamed.ActivityProfileBinding
import unnamed.AppContainer

/**
 * Edit-profile screen (Settings case 1). Save (ActionClickListener2 case 15) sends only the fields
 * that differ from profile, the values the server last returned; a field whose stored value is
 * null is never sent.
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
