/*
 * Public-field photo record; selected holds the pick state and thumbPath a path kept apart from
 * path.
 */
package com.example.zzb.model;

import java.io.Serializable;

/**
 * One gallery photo; an entry without a path is the camera cell.
 */
public class PhotoInfo implements Serializable {
    public long id;
    public String path;
    public long lastModified;
    public String dateText;
    public String thumbPath;
    public boolean selected;
}
