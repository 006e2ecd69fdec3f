/*
 * With auto-login on, passes the main activity's pending item at index lastActionTimestamp, if
 * present, to updateCredentials with this user.
 */
package com.lanredor.arktrader.view

import com.lanredor.arktrader.data.model.User
import com.lanredor.arktrader.data.model.realm.UnPwRealm
import com.lanredor.arktrader.data.repository.SymbolOrderRepository
import unnamed.AppUtils

suspend fun User.updateUnPwInner() {
    // The size check keeps the index in range: three items and a value of 2 select the last. A
    // negative index yields null, so nothing is updated.
    if (AppUtils.getPrefs().pull("autoLogin", false)
        && AppUtils.getMainActivity().pendingItems.size > AppUtils.getMainActivity().lastActionTimestamp.toInt()
    )
        (AppUtils.getMainActivity().pendingItems.getOrNull(AppUtils.getMainActivity().lastActionTimestamp.toInt()) as UnPwRealm?)
            ?.let { SymbolOrderRepository.updateCredentials(it, this) }
}
