/*
 * Holds either one listener registration or one queued delivery: the message code, the callback,
 * the sticky flag and, for deliveries, the two ints and the payload.
 */
package com.talnovan.callback;

class Envelope
{
	final EventBus bus;
	
	private int what;
	int arg1;
	int arg2;
	private Callback callback;
	private boolean sticky;
	private Object payload;
	
	public Envelope(EventBus bus, int what, Callback callback, boolean isSticky)
	{
		this.bus = bus;
		// Fields are zeroed and then overwritten from the arguments. arg1, arg2 and payload keep
		// their defaults until the bus fills them on a queued copy.
		this.what = 0;
		arg1 = 0;
		arg2 = 0;
		this.callback = null;
		sticky = false;
		payload = null;
		
		this.what = what;
		this.callback = callback;
		sticky = isSticky;
	}
	
	void setPayload(Object payload)
	{
		this.payload = payload;
	}
	
	final Object getPayload()
	{
		return payload;
	}
	
	public int getWhat()
	{
		return what;
	}
	
	public boolean matches(Envelope other)
	{
		// Registrations match on code and on the callback's identity. The sticky flag and the
		// arguments are ignored.
		if(other.getWhat() == what && other.getCallback() == callback)
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	
	public int getArg1()
	{
		return arg1;
	}
	
	public int getArg2()
	{
		return arg2;
	}
	
	public Callback getCallback()
	{
		return callback;
	}
	
	public boolean isSticky()
	{
		return sticky;
	}
}
