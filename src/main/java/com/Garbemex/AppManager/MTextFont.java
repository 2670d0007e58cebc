/*
 * Loads a Typeface from a file path once and caches it by path in a static table, so later calls
 * for that path return the same object. A failed load is logged and returns null without being
 * cached, so the next call tries the file again.
 */
package com.Garbemex.AppManager;

import android.graphics.Typeface;
import android.util.Log;

import java.util.Hashtable;

public class MTextFont {

    private static final String TAG = "Typefaces";

    private static final Hashtable<String, Typeface> cache = new Hashtable<String, Typeface>();

    public static Typeface get(String FilePath) {
        // The whole check, load and store sequence runs under one lock, so two threads cannot both
        // load the same path between the containsKey check and the put.
        synchronized (cache) {
        	
            if (!cache.containsKey(FilePath)) {
                try {
                	Typeface t=Typeface.createFromFile(FilePath);
                    cache.put(FilePath, t);
                } catch (Exception e) {
                    Log.e(TAG, "Could not get typeface '" + FilePath
                            + "' because " + e.getMessage());
                    return null;
                }
            }
            return cache.get(FilePath);
        }
    }

}
