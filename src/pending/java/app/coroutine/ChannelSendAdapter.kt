/*
 * Forwards each emitted value, cast to ChannelEvent, into the channel of the wrapped
 * EventProducer, and exposes a reference to EventProducer.send as its function delegate.
 */
package app.coroutine

import kotlin.jvm.internal.FunctionAdapter
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow collector standing for a reference to [EventProducer.send].
 */
class ChannelSendAdapter(val channel: EventProducer) : FlowCollector<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> {
        return FunctionReferenceImpl(2, channel, EventProducer::class.java, "send",
            "send(Ljava/lang/Object;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0)
    }

    override suspend fun emit(value: Any?) {
        val event = value as ChannelEvent
        channel.channel.send(event)
    }

    /**
     * Equality and hashCode both go through the delegate, so two adapters wrapping the same
     * producer compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other is FlowCollector<*> && other is FunctionAdapter) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
