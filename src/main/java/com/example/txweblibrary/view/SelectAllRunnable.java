package com.example.txweblibrary.view;

class SelectAllRunnable implements Runnable {

	final AddressFocusListener outer;
	SelectAllRunnable(AddressFocusListener knock) {
          outer = knock;
    }

	@Override
	public void run() {
		outer.homePage.urlEditText.selectAll();
	}
 }
