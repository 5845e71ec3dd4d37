/*
 * Defines a Binder IPC interface with six calls, plus both of its ends. Stub is the service side:
 * onTransact reads a transaction code and its arguments, calls the matching abstract method, and
 * writes an empty reply. Proxy is the client side: each method packs the interface token and
 * arguments into a Parcel, sends it under a fixed code, and reads back any exception. asInterface
 * chooses between a same-process Stub and a new Proxy. Codes and argument order must match on both
 * sides: 1 setCustomId, 2 setToken, 3 resetState, 4 sendTokenAndContacts, 5 deleteToken, 6
 * sendStatusPush.
 */
package ucp;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface UcpService extends IInterface {

    void deleteToken();

    /**
     * Sent as two strings with id first, and read back in that order by onTransact.
     */
    void sendStatusPush(String id, String text);

    void sendTokenAndContacts(int userId);

    void setCustomId(String customId);

    void setToken(String token);

    void resetState();

    public static abstract class Stub extends Binder implements UcpService {

        /**
         * Token that every Proxy call writes and onTransact checks. Both sides must use exactly
         * the same string, or enforceInterface throws SecurityException.
         */
        private static final String DESCRIPTOR = "ru.x5.platform_services.push.ucp.IUcpService";

        /**
         * attachInterface registers this object under the descriptor, so queryLocalInterface on
         * this binder returns it.
         */
        public Stub() {
            attachInterface(
                    this,
                    DESCRIPTOR
            );
        }

        /**
         * A null binder yields null. If the binder belongs to this process, its own Stub is
         * returned and calls run directly without Parcels. Otherwise a Proxy marshals each call
         * through transact.
         */
        public static UcpService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(
                    DESCRIPTOR
            );
            if (queryLocalInterface != null && (queryLocalInterface instanceof UcpService)) {
                return (UcpService) queryLocalInterface;
            }
            return new Proxy(iBinder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(
                int i,
                Parcel parcel,
                Parcel parcel2,
                int i2
        ) throws RemoteException {
            // Only user transaction codes carry the interface token, and system codes such as
            // INTERFACE_TRANSACTION do not. The token is therefore checked only in the
            // FIRST_CALL_TRANSACTION to LAST_CALL_TRANSACTION range.
            if (i >= FIRST_CALL_TRANSACTION && i <= LAST_CALL_TRANSACTION) {
                parcel.enforceInterface(DESCRIPTOR);
            }
            if (i == INTERFACE_TRANSACTION) {
                // Answers descriptor queries with the interface name and reports the code as
                // handled.
                parcel2.writeString(DESCRIPTOR);
                return true;
            }
            switch (i) {
                // writeNoException after each call lets the Proxy's readException return normally.
                // If the method throws, the exception leaves onTransact before this line.
                case 1:
                    setCustomId(parcel.readString());
                    parcel2.writeNoException();
                    return true;
                case 2:
                    setToken(parcel.readString());
                    parcel2.writeNoException();
                    return true;
                case 3:
                    resetState();
                    parcel2.writeNoException();
                    return true;
                case 4:
                    sendTokenAndContacts(parcel.readInt());
                    parcel2.writeNoException();
                    return true;
                case 5:
                    deleteToken();
                    parcel2.writeNoException();
                    return true;
                case 6:
                    // Java evaluates the two readString calls left to right, so id is read before
                    // text, matching the Proxy's write order.
                    sendStatusPush(
                            parcel.readString(),
                            parcel.readString()
                    );
                    parcel2.writeNoException();
                    return true;
                default:
                    // Unknown codes go to Binder.onTransact, which handles the built-in codes and
                    // returns false for the rest.
                    return super.onTransact(
                            i,
                            parcel,
                            parcel2,
                            i2
                    );
            }
        }

        /**
         * Client-side implementation holding the remote binder. Each call blocks until the reply
         * arrives.
         */
        public static class Proxy implements UcpService {

            private IBinder binder;

            public Proxy(IBinder binder) {
                this.binder = binder;
            }

            @Override
            public IBinder asBinder() {
                // Returns the wrapped binder, so the proxy can be passed on across IPC as that
                // binder.
                return binder;
            }

            @Override
            public void deleteToken() {
                try {
                    // Request and reply Parcels come from the shared pool and are recycled in
                    // finally, so neither may be used after the call returns.
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    try {
                        obtain.writeInterfaceToken(DESCRIPTOR);
                        // Flag 0 makes the call synchronous: transact waits until the service has
                        // written the reply.
                        binder.transact(
                                5,
                                obtain,
                                obtain2,
                                0
                        );
                        // readException rethrows an exception the service recorded in the reply.
                        // After the service's writeNoException, it returns normally.
                        obtain2.readException();
                    } finally {
                        obtain2.recycle();
                        obtain.recycle();
                    }
                } catch (Throwable thrown) {
                    // Every failure, whether from the Parcel calls, transact or readException,
                    // goes through rethrow and is thrown as the same object.
                    throw rethrow(thrown);
                }
            }

            @Override
            public void sendStatusPush(
                    String id,
                    String text
            ) {
                try {
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    try {
                        obtain.writeInterfaceToken(DESCRIPTOR);
                        obtain.writeString(id);
                        obtain.writeString(text);
                        // Code 6 must match the sendStatusPush case in onTransact.
                        binder.transact(
                                6,
                                obtain,
                                obtain2,
                                0
                        );
                        obtain2.readException();
                    } finally {
                        obtain2.recycle();
                        obtain.recycle();
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public void sendTokenAndContacts(int i) {
                try {
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    try {
                        obtain.writeInterfaceToken(DESCRIPTOR);
                        // Written with writeInt to match readInt in case 4 of onTransact.
                        obtain.writeInt(i);
                        binder.transact(
                                4,
                                obtain,
                                obtain2,
                                0
                        );
                        obtain2.readException();
                    } finally {
                        obtain2.recycle();
                        obtain.recycle();
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public void setCustomId(String customId) {
                try {
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    try {
                        obtain.writeInterfaceToken(DESCRIPTOR);
                        obtain.writeString(customId);
                        binder.transact(
                                1,
                                obtain,
                                obtain2,
                                0
                        );
                        obtain2.readException();
                    } finally {
                        obtain2.recycle();
                        obtain.recycle();
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public void setToken(String token) {
                try {
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    try {
                        obtain.writeInterfaceToken(DESCRIPTOR);
                        obtain.writeString(token);
                        binder.transact(
                                2,
                                obtain,
                                obtain2,
                                0
                        );
                        obtain2.readException();
                    } finally {
                        obtain2.recycle();
                        obtain.recycle();
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public void resetState() {
                try {
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    try {
                        obtain.writeInterfaceToken(DESCRIPTOR);
                        binder.transact(
                                3,
                                obtain,
                                obtain2,
                                0
                        );
                        obtain2.readException();
                    } finally {
                        obtain2.recycle();
                        obtain.recycle();
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            // Rethrows checked exceptions (e.g. RemoteException) without declaring them.
            @SuppressWarnings("unchecked")
            private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                // The cast to T is erased at run time, so the original exception object is thrown
                // unchanged. The RuntimeException return type only lets callers write throw
                // rethrow(...).
                throw (T) thrown;
            }
        }
    }
}
