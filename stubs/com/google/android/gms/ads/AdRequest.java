// Stand-in for the mobile ads SDK (AdRequest).
package com.google.android.gms.ads;

public class AdRequest {
    public AdRequest(Builder builder) {}

    public static class Builder {}
}
