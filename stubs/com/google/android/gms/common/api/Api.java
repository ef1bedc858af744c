// Stand-in for Google Play services' Api: a token that the stand-in client takes and ignores.
package com.google.android.gms.common.api;

/**
 * Not generic, unlike Play services' Api<O>.
 */
public class Api {
}
