/*
 * Background consumer that takes envelopes from the bus queue in FIFO order and runs each one's
 * callback on this thread, outside the queue lock. When the queue is empty, it waits on the bus
 * lock until the bus's dispatch() queues a message and notifies. An InterruptedException ends the
 * loop.
 */
package com.talnovan.callback;

class DispatchThread extends Thread
{
	final EventBus bus;
	
	DispatchThread(EventBus bus)
	{
		this.bus = bus;
	}
	
	@Override
	public void run()
    {
        try
        {
        	while(true)
        	{
	        	//消息队列非空
	            if (!bus.queue.isEmpty())
	            {
	              Envelope env;
	              synchronized(bus.queue)
	              {
	                //取队列中下一个消息
	                env = (Envelope)bus.queue.getFirst();
	                //移除该元素
	                bus.queue.removeFirst();
	              }
	              
	              //在队列锁之外执行callback
	              env.getCallback().onMessage(env.getWhat(), env.getArg1(), env.getArg2(), env.getPayload());
	              
	              // Drops the payload reference once it has been delivered, so the spent envelope
	              // no longer holds that object.
	              env.setPayload(null);
	            }
	            else
	            {
	              synchronized(bus.lock)
	              {
	                // Sleeps until dispatch() adds a message and notifies; a message added since the
	                // check above is taken without waiting.
	                if (bus.queue.isEmpty())
	                {
	                  bus.lock.wait();
	                }
	              }
	            }
        	}
          
        }
        catch (InterruptedException e)
        {
          // An interrupt while waiting ends run(), and this thread then delivers no further queued
          // messages.
          e.printStackTrace();
        }
    }
}
