/*
 * Compile-time constants for the mod id, display name and version.
 */
package me.telvitec.srp_info;

public class Tags {

    public static final String MOD_ID = "srp-info";
    public static final String MOD_NAME = "Scape & Run: Parasites Info";
    public static final String VERSION = "0.2.0";

    private Tags() {}
}
