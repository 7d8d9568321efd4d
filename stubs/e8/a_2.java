// Stands in for Firebase's FirebaseNoSignedInUserException.
package e8;

public class a_2 extends Exception {}
