/*
 * Receives each published price message as a channel and message pair. It launches the
 * price-message task only when the listener belongs to the current subscription generation. It
 * also launches only for the first qualifying message on the queue channel.
 */
package com.lanredor.arktrader.data;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import unnamed.RedisConnectionManager;

public final class PriceMessageListener implements Function2<String, String, Unit> {

    /**
     * A listener left over from an older subscription holds a different number than
     * RedisConnectionManager.generation, so its messages are ignored.
     */
    public final long subscriberId;

    public PriceMessageListener(long subscriberId) {
        this.subscriberId = subscriberId;
    }

    public final Unit invoke(String channel, String message) {
        Intrinsics.checkNotNullParameter(channel, "channel");
        Intrinsics.checkNotNullParameter(message, "message");
        // Only the current subscription handles messages, and only the first one starts price handling
        if (RedisConnectionManager.generation.get() == this.subscriberId) {
            // compareAndSet flips priceStarted atomically, so even if two messages arrive
            // together, only one of them launches the task.
            if (channel.equals("messageQueue") && RedisConnectionManager.priceStarted.compareAndSet(false, true)) {
                final long generation = this.subscriberId;
                // The task runs on the main dispatcher inside the manager's scope. It is given the
                // captured generation and the message text.
                BuildersKt.launch(RedisConnectionManager.scope, Dispatchers.getMain(), CoroutineStart.DEFAULT,
                        (scope, continuation) -> HandlePriceMessageTaskKt.handlePriceMessageTask(generation, message, continuation));
            }
        }
        return Unit.INSTANCE;
    }
}
