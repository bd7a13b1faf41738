/*
 * Stand-in for Firebase Realtime Database, which the registry does not serve and whose server
 * can't be reached here: a small working replacement that serves a JSON tree in the database's
 * export format from the file that the system property "firebase.database.file" names.
 */
package com.google.firebase.database;

public class FirebaseDatabase {
    private static final FirebaseDatabase instance = new FirebaseDatabase();

    public static FirebaseDatabase getInstance() {
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(new String[0]);
    }
}
