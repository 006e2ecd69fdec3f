/*
 * A file-private object that forwards to ServerRealm::enableEditProfile, a non-null Boolean.
 */
package com.lanredor.arktrader.data.model.realm

import kotlin.reflect.KMutableProperty1

private object ServerRealmEnableEditProfileField :
    KMutableProperty1<ServerRealm, Boolean> by ServerRealm::enableEditProfile
