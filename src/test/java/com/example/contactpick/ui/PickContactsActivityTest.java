/*
 * Drives the contact picker under Robolectric against contacts rows held in TableProvider, and
 * checks the list it builds, the result it returns and how its modes treat taps. Each test calls
 * start, which builds the activity with a pick mode and checks that a loading dialog is up. It
 * then runs the held background work and drains the main looper, so the loaded list is laid out
 * before any assertion. The photo bytes for the one contact with a photo come from an input stream
 * registered on the resolver, not from the provider.
 */
package com.example.contactpick.ui;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.picker.TableProvider;
import com.example.resource.ViewIds;
import com.example.zzb.model.ContactInfo;
import com.example.zzb.resource.DrawableIds;
import com.example.zzb.ui.view.CircleImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PickContactsActivityTest {
    /**
     * Holds AsyncTask work until runAll, so start can see the loading dialog before the contacts
     * have loaded.
     */
    final PausedExecutorService background = new PausedExecutorService();

    /**
     * Inserts one row from alternating key and value arguments at a path under the contacts
     * authority; for example, path data/phones becomes table t_data_phones in TableProvider. An
     * odd number of arguments throws on the missing value.
     */
    static void put(String path, Object... pairs) {
        ContentValues values = new ContentValues();
        for (int i = 0; i < pairs.length; i += 2) {
            // Integers stay integers so TableProvider gives the column INTEGER affinity; anything
            // else, null included, goes through the String overload.
            if (pairs[i + 1] instanceof Integer) {
                values.put((String) pairs[i], (Integer) pairs[i + 1]);
            } else {
                values.put((String) pairs[i], (String) pairs[i + 1]);
            }
        }
        RuntimeEnvironment.getApplication().getContentResolver().insert(Uri.withAppendedPath(ContactsContract.AUTHORITY_URI, path), values);
    }

    /** The phone's contacts: Zhang (two numbers, a red photo), alice (no photo), Bob (no number). */
    @Before
    public void fillContacts() {
        Robolectric.setupContentProvider(TableProvider.class, ContactsContract.AUTHORITY);
        String photoUri = "content://com.android.contacts/contacts/1/photo";
        put("contacts", "_id", 1, "display_name", "Zhang", "has_phone_number", 1, "photo_uri", photoUri);
        put("contacts", "_id", 2, "display_name", "alice", "has_phone_number", 1, "photo_uri", null);
        // Bob has no number, so the list is expected to leave him out and show two rows, not
        // three.
        put("contacts", "_id", 3, "display_name", "Bob", "has_phone_number", 0, "photo_uri", null);
        // Zhang's second number is inserted after alice's row, yet the picked result must still
        // hold both of his numbers in insertion order.
        put("data/phones", "contact_id", 1, "data1", "555-1");
        put("data/phones", "contact_id", 2, "data1", "666");
        put("data/phones", "contact_id", 1, "data1", "555-2");
        // Only a filter lookup of 555-1 finds a table, and it answers contact 1; a filter on any
        // other number answers an empty cursor.
        put("data/phones/filter/555-1", "contact_id", 1);

        // A 300 by 200 red photo: its width shows up as the avatar's intrinsic width, and its
        // colour is checked at the centre of the returned bitmap.
        Bitmap photo = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.PNG, 100, png);
        final byte[] bytes = png.toByteArray();
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // The supplier makes a new stream on every call, so the photo can be opened more than
        // once.
        shadowOf(resolver).registerInputStreamSupplier(Uri.parse(photoUri), () -> new ByteArrayInputStream(bytes));
        ShadowPausedAsyncTask.overrideExecutor(background);
    }

    PickContactsActivity start(int mode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PickContactsActivity.class).putExtra("pick_mode", mode);
        PickContactsActivity activity = Robolectric.buildActivity(PickContactsActivity.class, intent).setup().get();
        assertTrue("loading dialog while contacts load", ShadowDialog.getLatestDialog().isShowing());
        // Runs the loading task, then idles the main looper so its result reaches the UI thread.
        background.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void tappingAContactReturnsItWithItsNumbersAndAvatar() {
        PickContactsActivity activity = start(0);

        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(2, activity.listView.getChildCount());
        ImageView[] avatars = new ImageView[2];
        String[] names = new String[2];
        for (int i = 0; i < 2; i++) {
            avatars[i] = (CircleImageView) activity.listView.getChildAt(i).findViewById(ViewIds.iv_item_pick_contacts);
            names[i] = ((TextView) activity.listView.getChildAt(i).findViewById(ViewIds.tv_name_item_pick_contacts)).getText().toString();
        }
        // Plain code-point order would put Zhang before alice, since uppercase sorts before
        // lowercase; the expected order is alice first.
        assertEquals(Arrays.asList("alice", "Zhang"), Arrays.asList(names));
        // Zhang's row shows only his first number, 555-1.
        assertEquals("555-1", ((TextView) activity.listView.getChildAt(1).findViewById(ViewIds.tv_phone_item_pick_contacts)).getText().toString());
        assertEquals(DrawableIds.app_contacts, shadowOf(avatars[0].getDrawable()).getCreatedFromResId());
        assertEquals(300, avatars[1].getDrawable().getIntrinsicWidth());

        // Row 1 is Zhang; in mode 0 a tap finishes the screen with that one contact.
        activity.listView.performItemClick(activity.listView.getChildAt(1), 1, 1);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        List picked = (List) result.getSerializableExtra("pick_result");
        assertEquals(1, picked.size());
        ContactInfo contact = (ContactInfo) picked.get(0);
        assertEquals("Zhang", contact.getName());
        assertEquals(Arrays.asList("555-1", "555-2"), contact.getPhones());
        Bitmap avatar = result.getParcelableExtra("pick_bitmap");
        // The returned bitmap matches the avatar view's width and fits within 256 pixels both
        // ways, although the source photo is 300 wide.
        assertEquals(avatars[1].getWidth(), avatar.getWidth());
        assertTrue(avatar.getWidth() <= 256 && avatar.getHeight() <= 256);
        assertEquals(Color.RED, avatar.getPixel(avatar.getWidth() / 2, avatar.getHeight() / 2));
    }

    @Test
    public void aRecycledRowShowsNoNumberForAContactWithoutOne() {
        PickContactsActivity activity = start(0);
        ContactInfo carol = new ContactInfo();
        carol.setName("carol");
        // Row 1's view, still showing 555-1, is passed in as the recycled view; carol's empty
        // number list must clear that text rather than leave it.
        carol.setPhones(new java.util.ArrayList());
        activity.contacts.add(carol);
        android.view.View row = activity.contactsAdapter.getView(2, activity.listView.getChildAt(1), activity.listView);
        assertEquals("carol", ((TextView) row.findViewById(ViewIds.tv_name_item_pick_contacts)).getText().toString());
        assertEquals("", ((TextView) row.findViewById(ViewIds.tv_phone_item_pick_contacts)).getText().toString());
    }

    @Test
    public void otherModesIgnoreTapsAndBackCancels() {
        // In mode 1, taps on rows are ignored, and only the back button ends the screen, with
        // RESULT_CANCELED.
        PickContactsActivity activity = start(1);

        activity.listView.performItemClick(activity.listView.getChildAt(0), 0, 0);
        assertFalse(activity.isFinishing());

        activity.findViewById(ViewIds.iv_back_activity_pick_contacts).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
