/*
 * A file-private object standing for ServerRealm::hideOneClick, delegating every interface call.
 */
package com.lanredor.arktrader.data.model.realm

import kotlin.reflect.KMutableProperty1

private object ServerRealmHideOneClickField :
    KMutableProperty1<ServerRealm, Boolean> by ServerRealm::hideOneClick
