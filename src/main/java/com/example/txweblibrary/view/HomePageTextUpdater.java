package com.example.txweblibrary.view;

class HomePageTextUpdater implements Runnable {
    final String percent;
    final String title;
    final String subtitle;
    final HomePageLayout layout;

    HomePageTextUpdater(HomePageLayout homePageLayout, String str, String str2, String str3) {
        this.layout = homePageLayout ;
        this.percent = str;
        this.title = str2 ;
        this.subtitle = str3 ;
    }

    @Override
    public void run() {
        layout.tempView.setText(this.percent + "°");
        layout.cityView.setText(this.title );
        layout.qualityView.setText(this.subtitle);
    }
}
