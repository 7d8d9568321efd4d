// Stands in for the Firebase Realtime Database's internal persistent connection interface.
package websocket;

public interface f_2 {}
