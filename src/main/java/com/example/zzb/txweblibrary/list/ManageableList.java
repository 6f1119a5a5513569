/*
 * Contract for list pages with an edit mode: enterEditMode starts it, exitEditMode ends it, and
 * the delete methods act on the rows.
 */
package com.example.zzb.txweblibrary.list;

/**
 * A list page whose rows can be selected and deleted in edit mode.
 */
public interface ManageableList {
    void deleteSelected();

    void deleteAll();

    void enterEditMode();

    /**
     * Returns true only when the list was in edit mode and has left it.
     */
    boolean exitEditMode();
}
