/*
 * Delayed task from AddressFocusListener that selects all text in the address field.
 */
package com.example.txweblibrary.view;

class SelectAllRunnable implements Runnable {

	final AddressFocusListener outer;
	SelectAllRunnable(AddressFocusListener listener) {
          outer = listener;
    }

	@Override
	public void run() {
		outer.homePage.urlEditText.selectAll();
	}
 }
