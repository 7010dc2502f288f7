/*
 * Interface that yields the Tile for tile coordinates x and y at a zoom level, or null.
 */
package com.google.android.gms.internal.maps;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.Tile;

import javax.annotation.Nullable;

public interface Oooo0_2 extends IInterface {
   @Nullable
   Tile zzb(int x, int y, int zoom) throws RemoteException;
}
