/*
 * Runnable that writes the captured temperature, city and weather strings into the layout's header
 * views when it runs.
 */
package com.example.txweblibrary.view;

class HomePageTextUpdater implements Runnable {
    final String temperature;
    final String city;
    final String weather;
    final HomePageLayout layout;

    HomePageTextUpdater(HomePageLayout homePageLayout, String temperature, String city, String weather) {
        this.layout = homePageLayout ;
        this.temperature = temperature;
        this.city = city ;
        this.weather = weather ;
    }

    @Override
    public void run() {
        // A degree sign is appended, so "23" shows as 23° and a null temperature shows as null°.
        layout.tempView.setText(this.temperature + "°");
        layout.cityView.setText(this.city );
        layout.qualityView.setText(this.weather);
    }
}
