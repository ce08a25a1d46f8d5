/*
 * Singleton message bus. register() stores envelopes in per-code lists. post() can be called from
 * any thread and hands the values to MainHandler on the main looper, which calls dispatch() there.
 * dispatch() calls sticky listeners at once. For each non-sticky listener it queues a copy and
 * wakes DispatchThread, which runs that callback on its own thread. The queue and the lock are
 * shared with that thread.
 */
package com.talnovan.callback;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.LinkedList;

public class EventBus
{
  private static EventBus instance = null;        //单例
  /**
   * Created when the class loads and bound to the main looper, so every message posted through it
   * is handled on the main thread.
   */
  private static Handler handler = new MainHandler(Looper.getMainLooper());

  private Hashtable listenersByType = null;          //注册的消息响应函数, key为消息类型
  /**
   * Additions here and removals in DispatchThread are made while holding this list's monitor.
   */
  LinkedList queue = null;                                        //消息队列, 保证消息响应顺序
  /**
   * DispatchThread waits on this monitor; dispatch() notifies it after each enqueue.
   */
  Object lock = new Object();                                  
  private Thread dispatchThread;                            //从队列中读取消息并分发
  
  private EventBus()
  {
    // The thread is created first but started only at the end, after queue has been assigned,
    // because run() reads bus.queue straight away.
    dispatchThread = new DispatchThread(this);
    
    if(listenersByType == null)
    {
      listenersByType = new Hashtable();
    }
    else
    {
      listenersByType.clear();
    }
    
    if (queue == null)
    {
      queue = new LinkedList();
    }
    else
    {
      queue.clear();
    }
    
    //start dispatchThread if it is not running
    synchronized (dispatchThread)
    {
      if (!dispatchThread.isAlive())
      {
        dispatchThread.start();
      }
    }
  }

  /**
   * Synchronized on the class, so concurrent first calls still create only one bus and one
   * dispatch thread.
   */
  public static synchronized EventBus getInstance()
  {
    if (instance == null)
    {
      instance = new EventBus();
    }

    return instance;
  }

  /**
   * Sticky listeners run inside this synchronized method on the calling thread. Each non-sticky
   * listener gets its own queued copy. For example, two non-sticky listeners for code 5 produce
   * two queue entries and two notify calls.
   */
  final synchronized void dispatch(int what, int arg1, int arg2, Object obj)
  {
    if(listenersByType == null)
    {
      return;
    }

    // The int code is boxed to an Integer key, the same form register() stores it under.
    ArrayList listenerList = (ArrayList) listenersByType.get(what);
    if (listenerList == null)
    {
      return;
    }

    //遍历监听器, 找到所有事件类型为what的监听器
    for (int k = 0; k < listenerList.size(); k++)
    {
      Envelope target = (Envelope)listenerList.get(k);
      //已注册的监听器, 是否接收该类型消息
      if(target.getWhat() == what)
      {
        if(target.isSticky())
        {
          //sticky事件, 立即通知
          target.getCallback().onMessage(what, arg1, arg2, obj);
        }
        else
        {
          //非sticky事件, 异步通知
          Envelope queued = new Envelope(this, target.getWhat(), target.getCallback(), target.isSticky());
          queued.arg1 = arg1;
          queued.arg2 = arg2;
          queued.setPayload(obj);

          //添加到队列
          synchronized (queue)
          {
            queue.add(queued);
          }
          try
          {
            synchronized (lock)
            {
              //通知消息到达
              lock.notify();
            }
          }
          catch (Exception e)
          {
            
          }
        }
      }
    }
  }

  
  /**
   * @param what 事件类型
   */
  public void removeAllListeners(int what)
  {
    // Removes the whole list for this code. Deliveries already queued are separate envelopes and
    // still run.
    listenersByType.remove(what);
  }

  /**
   * Nothing is delivered inside this call. The values reach dispatch() later on the main thread
   * through MainHandler.
   */
  public void post(int what, int arg1, int arg2, Object obj)
  {
    Message msg = new Message();
    msg.what = what;
    msg.arg1 = arg1;
    msg.arg2 = arg2;
    msg.obj = obj;

    //发送到主线程
    handler.sendMessage(msg);
  }

  /**
   * @param what 事件类型
   * @param cb 消息回调函数
   * @return true for success, others for fail
   */
  public boolean register(int what, Callback cb)
  {
    // Defaults to sticky, so dispatch() calls cb directly rather than through the queue.
    return register(what, cb, true);
  }

  /**
   * 注册消息类型和监听器
   * @param what 事件类型
   * @param cb 回调函数
   * @param sticky false for multi-thread, true for main-thread
   * @return true for success, others for fail
   */
  public synchronized boolean register(int what, Callback cb, boolean sticky)
  {
    // Returns false without adding anything when the same callback object is already registered
    // for this code, whatever its sticky flag. Registering cb for code 3 as sticky and then as
    // non-sticky keeps only the sticky entry.
    Envelope env = new Envelope(this, what, cb, sticky);

    //某一类型消息, 有多个监听器
    ArrayList listenerList = (ArrayList) listenersByType.get(what);
    if (listenerList != null)
    {
      //检查是否已注册过该类型消息
      for(int i = 0; i < listenerList.size(); i++)
      {
        Envelope registered = (Envelope) listenerList.get(i);
        //已注册过, 不再添加
        if(env.matches(registered))
        {
          return false;
        }
      }

      //列表中无该监听器, 则添加
      listenerList.add(env);
    }
    else
    {
      // The first listener for a code creates that code's list.
      listenerList = new ArrayList();
      listenerList.add(env);
      listenersByType.put(what, listenerList);
    }

    return true;
  }

  /**
   * @param what 事件类型
   * @param cb 回调函数
   */
  public synchronized void unregister(int what, Callback cb)
  {
    // An unknown code or callback does nothing. Copies of this listener already queued are not
    // removed and still reach cb.
    ArrayList listenerList = (ArrayList) listenersByType.get(what);
    if (listenerList != null)
    {
      //遍历该消息类型下的所有监听器, 找到匹配的监听器, 删除即可, 因为注册时会检查是否重复
      for(int i = 0; i < listenerList.size(); i++)
      {
        Envelope registered = (Envelope) listenerList.get(i);
        if((registered.getWhat() == what) && (registered.getCallback() == cb))
        {
          listenerList.remove(i);
          //因为不可能注册两个相同的监听器, 所以退出循环即可
          break;
        }
      }
    }
  }
}
