package app.common.album;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.ContactsContract;

import app.jalnovan.main.feature.AppGlobals;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * The phone's address book (AppGlobals.sessionManager): reads the local contacts and matches them
 * with the address-book users the server knows.
 */
public class StatsManager {

    /** One address-book entry: a local contact, or a registered user found by its mobile. */
    public static class ContactInfo implements Serializable {
        private static final long serialVersionUID = 1L;
        public String name;
        public String mobile;
        public String uid;
        public String avatar;
        public String nickName;
        public int relation;
        public int photo_num;
        public boolean isRegister;

        public String getMobile() {
            return mobile;
        }

        public String getUid() {
            return uid;
        }

        public int getPhoto_num() {
            return photo_num;
        }

        public boolean isRegister() {
            return isRegister;
        }

        public void setRegister(boolean register) {
            isRegister = register;
        }

        /** Entries are the same contact when their mobiles are. */
        @Override
        public boolean equals(Object o) {
            return o instanceof ContactInfo && Objects.equals(normalize(mobile), normalize(((ContactInfo) o).mobile));
        }

        @Override
        public int hashCode() {
            return Objects.hashCode(normalize(mobile));
        }
    }

    /** The mobile without spaces, dashes and a leading +86. */
    public static String normalize(String mobile) {
        if (mobile == null) {
            return null;
        }
        String digits = mobile.replace(" ", "").replace("-", "");
        return digits.startsWith("+86") ? digits.substring(3) : digits;
    }

    /** The contacts with a phone number, in address-book order, one entry per number. */
    public List<ContactInfo> getLocalContacts() {
        List<ContactInfo> contacts = new ArrayList<>();
        ContentResolver resolver = AppGlobals.context.getContentResolver();
        String[] projection = {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER};
        try (Cursor cursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                ContactInfo contact = new ContactInfo();
                contact.name = cursor.getString(0);
                contact.mobile = normalize(cursor.getString(1));
                if (contact.mobile != null && !contact.mobile.isEmpty() && !contacts.contains(contact)) {
                    contacts.add(contact);
                }
            }
        }
        return contacts;
    }

    /** Gives a server entry the name it has in the local address book. */
    public void applyLocalInfo(ContactInfo contact, List<?> localContacts) {
        int index = localContacts.indexOf(contact);
        if (index >= 0) {
            contact.name = ((ContactInfo) localContacts.get(index)).name;
        }
    }
}
