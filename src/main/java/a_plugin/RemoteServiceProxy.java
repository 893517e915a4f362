/*
 * RemoteService proxy that adds nothing beyond passing the binder, descriptor and code to
 * BinderProxyBase.
 */
package a_plugin;

import android.os.IBinder;

public final class RemoteServiceProxy extends BinderProxyBase implements RemoteService {
   public RemoteServiceProxy(IBinder binder, String descriptor, int code) {
      super(binder, descriptor, code);
   }
}
