/*
 * Holds the state of a suspended asynchronous IPC request. When resumed, it stores the result,
 * sets the sign bit of label, and calls the client's makeAsyncRequest again with itself as the
 * continuation. Every other argument is passed as null or 0L, and the call's return value is
 * passed straight back.
 */
package app.ipc;

import app.coroutine.InterceptingContinuation;
import bp.Continuation;
import com.vk.push.core.ipc.BaseIPCClient;
import kotlin.jvm.functions.Function1;

public final class IpcRequestContinuation extends InterceptingContinuation {

  public final BaseIPCClient client;
  public BaseIPCClient savedClient;
  public Function1 ipcClient;
  public Object result;
  public int label;

  public IpcRequestContinuation(BaseIPCClient ipcClient, Continuation continuation) {
    super(continuation);
    this.client = ipcClient;
  }

  @Override public Object invokeSuspend(Object result) {
    this.result = result;
    label |= Integer.MIN_VALUE;
    return client.makeAsyncRequest(null, null, null, null, null, 0L, this);
  }
}
