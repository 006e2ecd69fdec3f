/*
 * Starts updateUnPwInner for the user in this scope and returns the launched Job.
 */
package com.lanredor.arktrader.view

import com.lanredor.arktrader.data.model.User
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun CoroutineScope.updateUnPw(user: User) = launch { user.updateUnPwInner() }
