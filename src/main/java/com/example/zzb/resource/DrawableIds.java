/*
 * Changing a value here reaches only classes that are recompiled, since readers hold inlined
 * copies.
 */
package com.example.zzb.resource;

/**
 * Each value is a compile-time constant that res/values/public.xml pins to the same number, so
 * javac copies it into every class that reads it.
 */
public final class DrawableIds {
	public static final int app_contacts = 0x7f020000;
	public static final int ic_camera_screen_lock = 0x7f020001;
}
