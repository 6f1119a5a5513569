/*
 * Serializable holder for a page's name, url, title, icon URL, date, source and description. Dates
 * are kept as strings, and the constructor sets every field except description, which stays null.
 */
package com.example.browser.txweblibrary.data;

import java.io.Serializable;

public class PageInfo implements Serializable {
    public String description;
    public String name;
    public String date;
    public String source;
    public String url;
    public String iconUrl;
    public String title;

    public PageInfo(String name, String url, String title, String iconUrl, String date, String source) {
        super();
        this.name = name;
        this.url = url;
        this.title = title;
        this.iconUrl = iconUrl;
        this.date = date;
        this.source = source;
    }
}
