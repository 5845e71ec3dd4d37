package ipc.proxy;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class ServiceProxy implements RemoteService, IInterface {
    public final IBinder remote;

    /**
     * Create a new ServiceProxy that wraps the supplied {@link IBinder}.
     */
    public ServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    /**
     * Sends {@code data} to the remote binder with the given transaction code and returns the
     * reply, throwing any exception the reply carries. {@code data} is always recycled.
     */
    public final Parcel transact(Parcel data, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            // Rethrows an exception the remote side wrote into the reply.
            reply.readException();
        } catch (RuntimeException | RemoteException e) {
            // The caller never receives the reply on this path, so it is recycled here. On success
            // the caller owns the reply and must recycle it.
            reply.recycle();
            throw e;
        } finally {
            // Runs on every path, so the caller must not touch data after this call.
            data.recycle();
        }
        return reply;
    }

    @Override
    public final IBinder asBinder() {
        return remote;
    }
}
