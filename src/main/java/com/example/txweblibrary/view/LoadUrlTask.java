/*
 * Loads a URL in the home page when run, discarding any exception from the load so that it does
 * not leave run.
 */
package com.example.txweblibrary.view;

class LoadUrlTask implements Runnable{
    final HomePageLayout homePage;
    final String url;
    LoadUrlTask(HomePageLayout homePage,String url){
        this.homePage=homePage;
        this.url=url;
    }

    @Override
    public void run() {
        try {
            homePage.loadUrl(url);
        }catch (Exception x){

        }
    }
}
