/*
 * Names the Boolean hideQuotesSupportButton of ServerRealm as a delegating property object.
 */
package com.lanredor.arktrader.data.model.realm

import kotlin.reflect.KMutableProperty1

private object ServerRealmHideQuotesSupportButtonField :
    KMutableProperty1<ServerRealm, Boolean> by ServerRealm::hideQuotesSupportButton
