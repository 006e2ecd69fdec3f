package com.lanredor.arktrader.data;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import unnamed.KotlinIntrinsics;
import unnamed.MainDispatchers;
import unnamed.RedisConnectionManager;

/**
 * Receives channel and message pairs for one subscription, identified by subscriberId.
 */
public final class PriceMessageListener implements Function2 {

    public final long subscriberId;

    public PriceMessageListener(long subscriberId) {
        this.subscriberId = subscriberId;
    }

    public final Object invoke(Object channelArg, Object messageArg) {
        String channel = (String) channelArg;
        String message = (String) messageArg;
        // A null channel or message throws here, before any check.
        KotlinIntrinsics.checkNotNullParameter(channel, "channel");
        KotlinIntrinsics.checkNotNullParameter(message, "message");
        // Only the current subscription handles messages, and only the first one starts price handling
        if (RedisConnectionManager.generation.get() == this.subscriberId) {
            // compareAndSet lets one message win even under concurrent delivery; later
            // messageQueue messages are dropped while priceStarted stays true.
            if (channel.equals("messageQueue") && RedisConnectionManager.priceStarted.compareAndSet(false, true)) {
                kotlinx.coroutines.a.c(RedisConnectionManager.scope, MainDispatchers.main, new RedisConnectionManager$handlePriceMessage$1(this.subscriberId, message, null), 2);
            }
        }
        return Unit.INSTANCE;
    }
}
