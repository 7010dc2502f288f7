/*
 * Defines a Binder IPC contract for file operations in another process: creating, deleting,
 * listing and opening files and thumbnails, reading metadata and checking whether one path lies
 * under another. Callers get an implementation from Stub.asInterface, which returns the local
 * object when the binder is in the same process and otherwise wraps the binder in a Proxy. Proxy
 * writes each call into a Parcel as an interface token, a transaction code and its arguments. On
 * the serving side, Stub.onTransact reads them back in the same order, calls the abstract method
 * and writes the result. ParcelUtils gives both sides one null-flag encoding for Parcelable
 * values, and NullFileService answers every call with null, false or nothing.
 */
package com.calculator.app.hider.space.services;

import app.codec.StringDecoder;

import android.graphics.Point;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;
import android.os.RemoteException;

import java.util.List;
import java.util.Map;

public interface FileService extends IInterface {
  /**
   * The token that identifies this interface on the wire. Stub and Proxy decode the same bytes
   * themselves instead of reading this field, so every decode site must yield the same string.
   */
  String DESCRIPTOR = StringDecoder.decode(new byte[] {}, new byte[] {});

  String createFile(String parentPath, String mimeType, String displayName) throws RemoteException;

  String deleteFile(String path) throws RemoteException;

  boolean isChildOf(String parentPath, String path) throws RemoteException;

  Map loadFileMeta(String path) throws RemoteException;

  List loadFiles(String path) throws RemoteException;

  ParcelFileDescriptor openFile(String path, String mode) throws RemoteException;

  ParcelFileDescriptor openThumbnail(String path, Point size) throws RemoteException;

  void ping() throws RemoteException;

  public static abstract class Stub extends Binder implements FileService {
    /**
     * Each code selects one case in onTransact and must equal the code Proxy sends for that
     * method. All eight codes lie between FIRST_CALL_TRANSACTION and LAST_CALL_TRANSACTION, so
     * every call gets the token check.
     */
    public static final int TRANSACTION_createFile = 6;

    public static final int TRANSACTION_ping = 1;

    public static final int TRANSACTION_loadFiles = 2;

    public static final int TRANSACTION_isChildOf = 8;

    public static final int TRANSACTION_openThumbnail = 5;

    public static final int TRANSACTION_deleteFile = 7;

    public static final int TRANSACTION_openFile = 4;

    public static final int TRANSACTION_loadFileMeta = 3;

    public Stub() {
      // Registering this object under the token lets queryLocalInterface in asInterface find it
      // in-process, so same-process callers skip parceling entirely.
      attachInterface(this, StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    public static FileService asInterface(IBinder binder) {
      if (binder == null)
        return null; 
      IInterface iInterface = binder.queryLocalInterface(StringDecoder.decode(new byte[] {}, new byte[] {}));
      // queryLocalInterface returns null for a binder from another process, which then gets a
      // Proxy. The instanceof test keeps a different local interface registered under the same
      // token from being cast.
      return (iInterface != null && iInterface instanceof FileService) ? (FileService)iInterface : new Proxy(binder);
    }

    public IBinder asBinder() {
      return this;
    }

    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      String descriptor = StringDecoder.decode(new byte[] {}, new byte[] {});
      String str;
      // enforceInterface consumes the token that Proxy wrote before the arguments and throws
      // SecurityException on a mismatch, so it must run before any argument is read.
      if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION)
        data.enforceInterface(descriptor); 
      // The system's descriptor query carries no token, so it is answered before the switch.
      if (code == IBinder.INTERFACE_TRANSACTION) {
        reply.writeString(descriptor);
        return true;
      } 
      switch (code) {
        default:
          // Codes not listed here fall back to Binder's own handling of system transactions.
          return super.onTransact(code, data, reply, flags);
        case TRANSACTION_isChildOf:
          str = data.readString();
          // The first string read is parentPath and the second is path, matching Proxy's write
          // order. The boolean crosses as int 1 or 0.
          int childOf = isChildOf(str, data.readString()) ? 1 : 0;
          // Proxy calls readException before reading the value, so the no-exception marker must
          // precede the result.
          reply.writeNoException();
          reply.writeInt(childOf);
          return true;
        case TRANSACTION_deleteFile:
          str = deleteFile(data.readString());
          reply.writeNoException();
          reply.writeString(str);
          return true;
        case TRANSACTION_createFile:
          // Java evaluates arguments left to right, so the three reads map to parentPath, mimeType
          // and displayName in the order Proxy wrote them.
          str = createFile(data.readString(), data.readString(), data.readString());
          reply.writeNoException();
          reply.writeString(str);
          return true;
        case TRANSACTION_openThumbnail:
          // The Point arrives behind a null flag written by writeNullable, so a null size
          // round-trips as null.
          ParcelFileDescriptor thumbnail = openThumbnail(data.readString(), ParcelUtils.readNullable(data, Point.CREATOR));
          reply.writeNoException();
          // With PARCELABLE_WRITE_RETURN_VALUE, ParcelFileDescriptor closes this side's copy of
          // the descriptor once it has been written into the reply.
          ParcelUtils.writeNullable(reply, thumbnail, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
          return true;
        case TRANSACTION_openFile:
          ParcelFileDescriptor file = openFile(data.readString(), data.readString());
          reply.writeNoException();
          ParcelUtils.writeNullable(reply, file, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
          return true;
        case TRANSACTION_loadFileMeta:
          Map meta = loadFileMeta(data.readString());
          reply.writeNoException();
          // writeMap and writeList tag each element with Parcel's generic value types; Proxy reads
          // them back with readHashMap and readArrayList.
          reply.writeMap(meta);
          return true;
        case TRANSACTION_loadFiles:
          List files = loadFiles(data.readString());
          reply.writeNoException();
          reply.writeList(files);
          return true;
        case TRANSACTION_ping:
          // ping leaves the switch here; the code after it is reached only through this case.
          break;
      } 
      ping();
      reply.writeNoException();
      return true;
    }

    public static class Proxy implements FileService {
      /**
       * The remote binder on which every call transacts; asBinder hands it back unchanged.
       */
      public IBinder mRemote;

      public Proxy(IBinder remote) {
        this.mRemote = remote;
      }

      public IBinder asBinder() {
        return this.mRemote;
      }

      public String createFile(String parentPath, String mimeType, String displayName) throws RemoteException {
        // Every call follows the same order: obtain two parcels, write the token and arguments,
        // transact synchronously with flags 0, rethrow any server exception through readException,
        // then read the result. The finally block recycles both parcels even when a call throws.
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(StringDecoder.decode(new byte[] {}, new byte[] {}));
          data.writeString(parentPath);
          data.writeString(mimeType);
          data.writeString(displayName);
          this.mRemote.transact(TRANSACTION_createFile, data, reply, 0);
          reply.readException();
          return reply.readString();
        } finally {
          reply.recycle();
          data.recycle();
        } 
      }

      public String deleteFile(String path) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(StringDecoder.decode(new byte[] {}, new byte[] {}));
          data.writeString(path);
          this.mRemote.transact(TRANSACTION_deleteFile, data, reply, 0);
          reply.readException();
          path = reply.readString();
          return path;
        } finally {
          reply.recycle();
          data.recycle();
        } 
      }

      public String getInterfaceDescriptor() {
        return StringDecoder.decode(new byte[] {}, new byte[] {});
      }

      public boolean isChildOf(String parentPath, String path) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        boolean bool = false;
        try {
          data.writeInterfaceToken(StringDecoder.decode(new byte[] {}, new byte[] {}));
          data.writeString(parentPath);
          data.writeString(path);
          this.mRemote.transact(TRANSACTION_isChildOf, data, reply, 0);
          reply.readException();
          // Any nonzero int counts as true; the Stub only ever writes 1 or 0.
          if (reply.readInt() != 0)
            bool = true; 
          return bool;
        } finally {
          reply.recycle();
          data.recycle();
        } 
      }

      public Map loadFileMeta(String path) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(StringDecoder.decode(new byte[] {}, new byte[] {}));
          data.writeString(path);
          this.mRemote.transact(TRANSACTION_loadFileMeta, data, reply, 0);
          reply.readException();
          // Proxy's class loader is used to resolve any Parcelable values stored in the map.
          return reply.readHashMap(getClass().getClassLoader());
        } finally {
          reply.recycle();
          data.recycle();
        } 
      }

      public List loadFiles(String path) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(StringDecoder.decode(new byte[] {}, new byte[] {}));
          data.writeString(path);
          this.mRemote.transact(TRANSACTION_loadFiles, data, reply, 0);
          reply.readException();
          return reply.readArrayList(getClass().getClassLoader());
        } finally {
          reply.recycle();
          data.recycle();
        } 
      }

      public ParcelFileDescriptor openFile(String path, String mode) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(StringDecoder.decode(new byte[] {}, new byte[] {}));
          data.writeString(path);
          data.writeString(mode);
          this.mRemote.transact(TRANSACTION_openFile, data, reply, 0);
          reply.readException();
          // A leading 0 flag yields null, which is what the Stub writes when the implementation
          // returned no descriptor.
          ParcelFileDescriptor parcelFileDescriptor = ParcelUtils.readNullable(reply, ParcelFileDescriptor.CREATOR);
          return parcelFileDescriptor;
        } finally {
          reply.recycle();
          data.recycle();
        } 
      }

      public ParcelFileDescriptor openThumbnail(String path, Point size) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(StringDecoder.decode(new byte[] {}, new byte[] {}));
          data.writeString(path);
          // Flags are 0 because the Point is an argument rather than a return value.
          ParcelUtils.writeNullable(data, size, 0);
          this.mRemote.transact(TRANSACTION_openThumbnail, data, reply, 0);
          reply.readException();
          return ParcelUtils.readNullable(reply, ParcelFileDescriptor.CREATOR);
        } finally {
          reply.recycle();
          data.recycle();
        } 
      }

      public void ping() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(StringDecoder.decode(new byte[] {}, new byte[] {}));
          // Only the token is sent; a dead remote process surfaces as a RemoteException from
          // transact.
          this.mRemote.transact(TRANSACTION_ping, data, reply, 0);
          reply.readException();
          return;
        } finally {
          reply.recycle();
          data.recycle();
        } 
      }
    }
  }

  /**
   * Nullable Parcelables are encoded as an int 1 followed by the object, or a lone int 0. Reader
   * and writer must be paired, or every later field is read from the wrong offset.
   */
  public static class ParcelUtils {
    /**
     * Raw-typed entry point that delegates to readNullable.
     */
    public static Object readNullableObject(Parcel parcel, Parcelable.Creator creator) {
      return readNullable(parcel, creator);
    }

    public static <T> T readNullable(Parcel parcel, Parcelable.Creator<T> creator) {
      // The flag consumes one int, and the creator then reads the object from the position right
      // after it.
      return (parcel.readInt() != 0) ? creator.createFromParcel(parcel) : null;
    }

    public static <T extends Parcelable> void writeNullable(Parcel parcel, T value, int flags) {
      if (value != null) {
        parcel.writeInt(1);
        value.writeToParcel(parcel, flags);
      } else {
        parcel.writeInt(0);
      } 
    }

    /**
     * Raw-typed entry point that delegates to writeNullable.
     */
    public static void writeNullableParcelable(Parcel parcel, Parcelable value, int flags) {
      writeNullable(parcel, value, flags);
    }
  }

  /**
   * A no-op implementation: asBinder returns null, so it cannot cross processes. Its list, map,
   * path and descriptor results are null, so callers must check them.
   */
  public static class NullFileService implements FileService {
    public IBinder asBinder() {
      return null;
    }

    public String createFile(String parentPath, String mimeType, String displayName) throws RemoteException {
      return null;
    }

    public String deleteFile(String path) throws RemoteException {
      return null;
    }

    public boolean isChildOf(String parentPath, String path) throws RemoteException {
      return false;
    }

    public Map loadFileMeta(String path) throws RemoteException {
      return null;
    }

    public List loadFiles(String path) throws RemoteException {
      return null;
    }

    public ParcelFileDescriptor openFile(String path, String mode) throws RemoteException {
      return null;
    }

    public ParcelFileDescriptor openThumbnail(String path, Point size) throws RemoteException {
      return null;
    }

    /**
     * Does nothing and never throws, unlike Proxy.ping, which reports a dead remote.
     */
    public void ping() throws RemoteException {}
  }
}
