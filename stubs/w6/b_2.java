// Stands in for Firebase's FirebaseApiNotAvailableException.
package w6;

public class b_2 extends Exception {}
