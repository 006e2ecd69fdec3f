package com.lanredor.arktrader.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import unnamed.AccountTreeBinding
import unnamed.ClickTarget

/**
 * The accounts page (ObjectFactory kind 24): the accounts tree, and while a search runs the list
 * of matching accounts (ListenerHub's query listener switches between them and filters mAdapter).
 */
class AccountFragment : BaseFragment() {
    lateinit var binding: AccountTreeBinding

    /** The adapter of the search result list. */
    lateinit var mAdapter: ClickTarget

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = AccountTreeBinding.inflate(inflater, container)
        return binding.root
    }
}
