/*
 * Suspends on the user repository's heartbeat and returns its result; proceedWithHeartbeatOrLogin
 * treats a null result as failure.
 */
package com.lanredor.arktrader.view

import com.lanredor.arktrader.data.repository.UserRepository

suspend fun heartBeatDeferred() = UserRepository.startHeartBeat()
