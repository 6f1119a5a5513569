/*
 * Five text size steps, declared in order from smallest to largest.
 */
package com.example.browser.txweblibrary;

enum FontSize {
	FONT_SIZE_SMALLEST, FONT_SIZE_SMALLER, FONT_SIZE_NORMAL, FONT_SIZE_LARGER, FONT_SIZE_LARGEST
}
