package com.lanredor.arktrader.view.fragment

/**
 * The security settings screen. When the two-factor set-up data arrives (ViewHolderAdapter kind
 * 7), it shows the authenticator dialog (QR code, secret code, code field) over this screen.
 */
class SecuritySettingsFragment : BaseFragment()
