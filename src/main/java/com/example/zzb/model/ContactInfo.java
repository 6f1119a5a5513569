/*
 * Serializable contact record with id, name, photo URI and untyped phone and email lists, filled
 * through setters.
 */
package com.example.zzb.model;

import java.io.Serializable;
import java.util.List;

public class ContactInfo implements Serializable {
    private String id;
    private String name;
    private String photoUri;
    /**
     * Raw lists: element types are not fixed here, and serializing needs every element to be
     * serializable too.
     */
    private List phones;
    private List emails;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhotoUri() {
        return photoUri;
    }

    public void setPhotoUri(String photoUri) {
        this.photoUri = photoUri;
    }

    public List getPhones() {
        return phones;
    }

    public void setPhones(List phones) {
        this.phones = phones;
    }


    public void setEmails(List emails) {
        this.emails = emails;
    }
}
