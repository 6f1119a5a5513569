/*
 * Plain public holder for one news entry; the constructor takes the fields in the order source,
 * title, url, imageUrl, rowKey.
 */
package com.example.browser.txweblibrary.data;

/**
 * One row of the home page news list; rowKey marks its place in the server's feed.
 */
public class NewsItem {
    public String source;
    public String title;
    public String url;
    public String imageUrl;
    public String rowKey;

    public NewsItem(String source, String title, String url, String imageUrl, String rowKey) {
        this.source = source;
        this.title = title;
        this.url = url;
        this.imageUrl = imageUrl;
        this.rowKey = rowKey;
    }
}
