/*
 * Estimates whether more memory can be allocated: Java heap in use, plus native heap allocated,
 * plus a fixed 1538 KiB margin must stay strictly below the heap's maximum size.
 */
package com.xyz.imageview.util;

import android.os.Debug;

public final class MemoryUtil {

    public static boolean hasEnoughMemory() {

        double totalMemory = Runtime.getRuntime().totalMemory();
        double usedMemory = totalMemory - Runtime.getRuntime().freeMemory();
        double nativeMemory = Debug.getNativeHeapAllocatedSize();
        double softLimit = 1538 * 1024D;
        double totalUsed = usedMemory + nativeMemory + softLimit;
        double maxMemory = Runtime.getRuntime().maxMemory();

        if (totalUsed < maxMemory) {
            return true;
        } else {
            return false;
        }
    }
}
