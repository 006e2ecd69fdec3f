package com.lanredor.arktrader.view.fragment

/** A main-screen page made by ObjectFactory; nothing else reaches into it. */
class SettingsFragment : BaseFragment()
