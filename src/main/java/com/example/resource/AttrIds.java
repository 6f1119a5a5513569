/*
 * Declares no members, and being final it cannot be subclassed.
 */
package com.example.resource;

public final class AttrIds {
}
