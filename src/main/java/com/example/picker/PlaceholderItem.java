/*
 * Declares an empty package-private class with no members.
 */
package com.example.picker;

class PlaceholderItem {
}
