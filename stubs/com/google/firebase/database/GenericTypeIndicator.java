// Stand-in for Firebase Realtime Database's GenericTypeIndicator: a subclass keeps the generic type for DataSnapshot.getValue.
package com.google.firebase.database;

public abstract class GenericTypeIndicator<T> {
}
