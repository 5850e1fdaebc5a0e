/*
 * Holds a LockActivity3 reference and implements ItemMarker, but adds no behaviour of its own.
 */
package com.bririlix.charmlock;

import com.xyz.imageview.util.ItemMarker;

final class UnlockStateListener3
    implements ItemMarker
{
    final LockActivity3 activity;

    UnlockStateListener3(LockActivity3 locactivity3)
    {
        super();
        activity = locactivity3;
    }
}
