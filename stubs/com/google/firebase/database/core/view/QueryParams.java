// Stands in for the Firebase Realtime Database's internal QueryParams, the query a tagged
// operation belongs to.
package com.google.firebase.database.core.view;

public final class QueryParams {}
